package app.chat.model

import com.b.w.mobile.ui.gchat.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatInfoViewModelTest {

    // an added chat reaches the list's collectors as a new list (a flow hands on no change to the one it holds)
    @Test
    fun anAddedChatIsHandedOnAsANewList() {
        val viewModel = ChatInfoViewModel(RuntimeEnvironment.getApplication())
        val shown = viewModel.chatInfos.value

        viewModel.addChatInfo(R.string.gchatString2, R.drawable.gchatIcon6)

        assertNotSame(shown, viewModel.chatInfos.value)
        assertEquals(2, viewModel.chatInfos.value.size)
    }
}
