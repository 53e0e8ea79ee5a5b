/*
 * Builds a ChatRpAdapter with a RewardRequester that records each request, loads one message
 * through setItems and appends a second with addMessage. The second row is then bound into a
 * single view holder and its action icon is clicked. Rebinding the same holder after setItemType
 * changes that row's type shows that the click listener is gone.
 */
package app.chat.model

import android.widget.FrameLayout
import android.view.View
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The group chat's rows: a red packet asks for its reward with its message and position; once claimed it is an
// opened packet that asks for nothing.
@RunWith(RobolectricTestRunner::class)
class ChatRpAdapterTest {

    @Test
    fun aRedPacketAsksForItsRewardUntilItIsOpened() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.context = app
        val asked = mutableListOf<Pair<Int, Int>>()
        val adapter = ChatRpAdapter(app, 0, object : RewardRequester {
            override fun requestReward(messageId: Int, position: Int) { asked += Pair(messageId, position) }
        })
        adapter.setItems(listOf(ChatMessage(1, 2, 1, "Ann", null, "hello", null)))
        // Appended after setItems, so it sits at position 1, behind the first message.
        adapter.addMessage(ChatMessage(2, 3, 2, "Bob", null, null, null))
        assertEquals(2, adapter.itemCount)

        val parent = FrameLayout(app)
        // One holder serves both binds, so the second bind has to drop the listener the first one
        // set.
        val row = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals(View.VISIBLE, row.binding.actionIcon.visibility)
        row.binding.actionIcon.performClick()
        // The requester receives message id 2 together with adapter position 1.
        assertEquals(listOf(Pair(2, 1)), asked)

        adapter.setItemType(1, 6)
        adapter.onBindViewHolder(row, 1)
        assertFalse(row.binding.actionIcon.hasOnClickListeners())
    }
}
