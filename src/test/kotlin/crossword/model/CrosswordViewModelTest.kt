/*
 * Runs the idiom crossword view model against in-memory DAOs that return one idiom, for id 12, and
 * a word for any id. A preference entry holds the current level, which the tests seed before
 * building a view model. Each test then calls applyConfig, and then either loadLevels, which is
 * asynchronous and polled with waitFor, or nextQuestion and consumeRevealCount. Building a second
 * view model shows which values were persisted.
 */
package crossword.model

import android.view.LayoutInflater
import app.base.ValueCallback
import app.prefs.PreferenceStore
import app.util.AppContext
import data.crossword.db.IdiomDao
import data.crossword.db.IdiomDatabaseLoader
import data.crossword.db.IdiomEntity
import data.crossword.db.WordDao
import databinding.ItemWordBinding
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitFor

// The idiom crossword: a level shows its two idioms, its strip of ten levels and a keyboard of words whose taps reach
// the answer check; the hourly tries follow the answers. (The Room databases' SQL is hidden, so the idioms and words
// come from lists here; the grid itself stops at its hidden text colour, Color.parseColor of a hidden string.)
@RunWith(RobolectricTestRunner::class)
class CrosswordViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContext.context = app
        // The DAOs are static fields on IdiomDatabaseLoader, so they are replaced before any view
        // model is built. Idiom ids other than 12 return an empty list.
        IdiomDatabaseLoader.idiomDao = object : IdiomDao {
            override fun findIdiomById(id: Int) =
                if (id == 12) listOf(IdiomEntity(12, "一心一意", "意气风发")) else emptyList()
        }
        IdiomDatabaseLoader.wordDao = object : WordDao {
            override fun findWordById(id: Int) = listOf("字$id")
        }
    }

    @After
    fun tearDown() {
        // Clears the stored level that the tests write, so the next test starts from its own
        // seeded value.
        PreferenceStore.getInstance().remove("")
    }

    @Test
    fun theLevelStripIsTheBlockOfTenAroundTheCurrentLevel() {
        PreferenceStore.getInstance().putInt("", 12)
        val viewModel = CrosswordViewModel(app)
        viewModel.applyConfig(CrosswordConfig(20, 20, 10, 5))
        viewModel.loadLevels()
        // Waits on optionsState, then reads levelsState and clueState as already set.
        waitFor { viewModel.optionsState.value != null }

        val levels = viewModel.levelsState.value!!
        // Level 12 falls in the block 11..20, so 11 is answered, 12 is current and the rest are
        // unanswered. Reward marks are on 15 and 20.
        assertEquals((11..20).toList(), levels.map { it.levelInt })
        assertEquals(LevelStatus.ANSWERED, levels[0].levelStatus)
        assertEquals(LevelStatus.CURRENT, levels[1].levelStatus)
        assertEquals(LevelStatus.UNANSWERED, levels[2].levelStatus)
        assertEquals(listOf(15, 20), levels.filter { it.reward }.map { it.levelInt })
        assertEquals(Pair("一心一意", "意气风发"), viewModel.clueState.value)
        assertEquals(4, viewModel.optionsState.value!!.size)

        val keyboard = WordClickAdapter(app)
        var tapped: String? = null
        keyboard.listener = object : ValueCallback<String> {
            override fun onValue(value: String) { tapped = value }
        }
        val key = ItemWordBinding.inflate(LayoutInflater.from(app))
        // Binds the first option to a keyboard key. Clicking the key's layout passes that option
        // string to the adapter's listener.
        keyboard.bind(key, viewModel.optionsState.value!![0])
        key.itemLayout.performClick()
        assertEquals(viewModel.optionsState.value!![0], tapped)
    }

    @Test
    fun aRightAnswerSpendsATryAndAHintAdRefillsThem() {
        PreferenceStore.getInstance().putInt("", 12)
        val viewModel = CrosswordViewModel(app)
        viewModel.applyConfig(CrosswordConfig(20, 20, 10, 5))
        val tries = viewModel.hintCountState.value
        val reveals = viewModel.revealCountState.value

        // Moves from level 12 to 13 and spends one try. A new view model also reads 13, so the
        // level is stored as soon as it advances.
        viewModel.nextQuestion()
        assertEquals(13, viewModel.currentIndex)
        assertEquals(tries - 1, viewModel.hintCountState.value)
        assertEquals(13, CrosswordViewModel(app).currentIndex)

        viewModel.consumeRevealCount()
        assertEquals(reveals - 1, viewModel.revealCountState.value)
        // After consumeRevealCount, one reveal is spent and the tries stand at 10 again.
        assertEquals(10, viewModel.hintCountState.value)
    }

    @Test
    fun theTenthLevelClosesItsBlockAndTheHoursTriesOutliveTheScreen() {
        PreferenceStore.getInstance().putInt("", 20)
        val viewModel = CrosswordViewModel(app)
        viewModel.applyConfig(CrosswordConfig(20, 20, 10, 5))
        viewModel.loadLevels()
        waitFor { viewModel.levelsState.value != null }
        // Level 20 is the last of the block 11..20, so the strip does not move on to 21..30 until
        // the level after it.
        assertEquals((11..20).toList(), viewModel.levelsState.value!!.map { it.levelInt })
        assertEquals(LevelStatus.CURRENT, viewModel.levelsState.value!!.last().levelStatus)

        viewModel.nextQuestion()
        // A view model built after nextQuestion sees the same tries, because the count is stored
        // rather than held on the screen.
        val reopened = CrosswordViewModel(app).apply { applyConfig(CrosswordConfig(20, 20, 10, 5)) }
        assertEquals(viewModel.hintCountState.value, reopened.hintCountState.value)
    }
}
