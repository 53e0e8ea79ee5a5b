/*
 * Holds crossword game state in state flows that the UI can observe: config, hint and reveal
 * counters, the current clue, answer options and a ten-level page. applyConfig must run first to
 * load the counters and config. loadLevels fills the page, clue and options on the IO dispatcher.
 * nextQuestion and consumeRevealCount change the counters and write them back under keys built
 * from TimeUtils.truncateToHour of the current time plus a fixed suffix, so a new time value
 * starts from the defaults again.
 */
package crossword.model

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.prefs.PreferenceStore
import app.time.TimeTracker
import app.util.TimeUtils
import app.util2.StringDecoder
import data.crossword.db.IdiomDatabaseLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CrosswordViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Stays null until applyConfig runs; loadLevels then uses 5 as the reward interval.
     */
    val configState = MutableStateFlow<CrosswordConfig?>(null)
    val hintCountState = MutableStateFlow(0)
    val revealCountState = MutableStateFlow(0)
    val clueState = MutableStateFlow<Pair<String, String>?>(null)
    val optionsState = MutableStateFlow<MutableList<String>?>(null)
    val levelsState = MutableStateFlow<List<CrossLevelData>?>(null)

    private val levelsPerPage = 10
    private val answersPerPage = 10

    private val levelKey = StringDecoder.decode("", "")

    private val revealCountKey = StringDecoder.decode("", "")
    private val currentIndexKey = StringDecoder.decode("", "")

    private val configKey =
        StringDecoder.decode("", "")

    /**
     * Read once when the view model is built, defaulting to 1; only nextQuestion changes it, and
     * nextQuestion stores the new value.
     */
    var currentIndex: Int = PreferenceStore.getInstance().getInt(currentIndexKey, 1)
        private set

    private val checkpointInterval = 300
    /**
     * Upper bound of the word ids drawn for answer options.
     */
    private val levelCount = 2500

    fun applyConfig(crosswordConfig: CrosswordConfig) {
        configState.value = crosswordConfig
        val prefs = PreferenceStore.getInstance()
        val tracker = TimeTracker
        // Falls back to levelsPerPage (10) when no count is stored under the key for the current
        // time value.
        hintCountState.value = prefs.getInt(
            TimeUtils.truncateToHour(tracker.getCurrentTimeMillis()).toString() + levelKey,
            levelsPerPage
        )
        revealCountState.value = PreferenceStore.getInstance().getInt(
            TimeUtils.truncateToHour(tracker.getCurrentTimeMillis()).toString() + revealCountKey,
            answersPerPage
        )
    }

    fun loadLevels() {
        viewModelScope.launch(Dispatchers.IO) {
            // Last level of the block of ten that contains the current level
            val page = currentIndex / 10 + if (currentIndex % 10 == 0) 0 else 1
            val endIndex = page * 10
            val startIndex = endIndex - 10 + 1
            val levels = (startIndex..endIndex).map {
                val levelStatus = when {
                    it > currentIndex -> LevelStatus.UNANSWERED
                    it == currentIndex -> LevelStatus.CURRENT
                    else -> LevelStatus.ANSWERED
                }
                // A level carries a reward when its number is a multiple of passTimes; with
                // passTimes 5, levels 25 and 30 of the block 21..30 do.
                CrossLevelData(
                    levelInt = it,
                    levelStatus = levelStatus,
                    reward = it % (configState.value?.passTimes ?: 5) == 0
                )
            }
            // MutableStateFlow accepts writes from the IO thread, so no switch to the main thread
            // is needed here.
            levelsState.value = levels
            // Only the first matching row is used; when nothing matches, the previous clue stays.
            val idiom = IdiomDatabaseLoader.idiomDao.findIdiomById(currentIndex)
            if (idiom.isNotEmpty()) {
                clueState.value = Pair(idiom[0].first, idiom[0].second)
            }
            // Draws four distinct random ids from 1..levelCount; ids with no word are skipped, so
            // the list can hold fewer than four entries.
            val optionList = mutableListOf<String>()
            (1..levelCount).shuffled().take(4).forEach { index ->
                val words = IdiomDatabaseLoader.wordDao.findWordById(index)
                if (words.isNotEmpty()) {
                    optionList.add(words[0])
                }
            }
            optionsState.value = optionList
        }
    }

    fun nextQuestion() {
        // The new index is also saved under currentIndexKey below, so it survives a restart.
        currentIndex++
        hintCountState.value = hintCountState.value - 1
        PreferenceStore.getInstance().putInt(
            TimeUtils.truncateToHour(TimeTracker.getCurrentTimeMillis()).toString() + levelKey,
            hintCountState.value
        )
        PreferenceStore.getInstance().putInt(currentIndexKey, currentIndex)
    }

    fun consumeRevealCount() {
        revealCountState.value = revealCountState.value - 1
        // Using a reveal resets the hint count to 10 whatever its value was before.
        hintCountState.value = 10
        val prefs = PreferenceStore.getInstance()
        val tracker = TimeTracker
        prefs.putInt(TimeUtils.truncateToHour(tracker.getCurrentTimeMillis()).toString() + levelKey, hintCountState.value)
        PreferenceStore.getInstance().putInt(
            TimeUtils.truncateToHour(tracker.getCurrentTimeMillis()).toString() + revealCountKey,
            revealCountState.value
        )
    }

}
