package app.qa

import app.prefs.PreferenceStore
import app.quiz.db.QuestionAnswer
import app.quiz.db.QuestionAnswerDao
import app.quiz.db.QuestionDatabaseSource
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitFor

// The quiz's view model: a passed question moves on to the next one. (The Room database's own SQL is hidden, so
// QADatabase_Impl stops at creating its table; the questions come from a list here.)
@RunWith(RobolectricTestRunner::class)
class QaViewModelTest {

    @Test
    fun aPassedQuestionLoadsTheNextOne() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.context = app
        val questions = listOf(QuestionAnswer(1, "q1", "right1", "wrong1"), QuestionAnswer(2, "q2", "right2", "wrong2"))
        QuestionDatabaseSource.setDao(object : QuestionAnswerDao {
            override fun findById(id: Int) = questions.filter { it.id == id }
        })
        val viewModel = QaViewModel(app)
        assertEquals(1, viewModel.passCount)

        viewModel.incrementPassCount()
        waitFor { viewModel.selectedConfigState.value != null }

        assertEquals("q2", viewModel.selectedConfigState.value?.question)
        assertEquals(2, PreferenceStore.getInstance().getInt("", 0))
    }
}
