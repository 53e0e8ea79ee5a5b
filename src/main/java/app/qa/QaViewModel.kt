/*
 * Keeps a pass count that is saved in PreferenceStore, and exposes it through state flows together
 * with the current config and a matching question row. incrementPassCount saves and republishes
 * the new count, then calls loadSelectedConfig. That method looks up the rows whose id equals
 * passCount on the IO dispatcher.
 */
package app.qa

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.prefs.PreferenceStore
import app.quiz.db.QuestionAnswer
import app.quiz.db.QuestionDatabaseSource
import app.util2.StringTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QaViewModel(application: Application) : BaseViewModel(application) {

    private val totalCount = 472
    val configState = MutableStateFlow<QAConfig?>(null)
    val passCountState = MutableStateFlow<Int>(0)
    val selectedConfigState = MutableStateFlow<QuestionAnswer?>(null)
    private val prefKey = StringTable.decode("", "")
    /**
     * Read once when the view model is built; falls back to 1 when nothing has been stored under
     * prefKey.
     */
    var passCount = PreferenceStore.getInstance().getInt(prefKey, 1)
        private set

    fun updateConfig(qaConfig: QAConfig) {
        configState.value = qaConfig
        // Publishes the count again alongside each new config, so observers receive both together.
        passCountState.value = passCount
    }

    fun loadSelectedConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            val questionList = QuestionDatabaseSource.getDao().findById(passCount)
            // When no row matches, the previously selected row stays in selectedConfigState.
            if (questionList.isNotEmpty()) {
                selectedConfigState.value = questionList[0]
            }
        }
    }

    fun incrementPassCount() {
        passCount++
        PreferenceStore.getInstance().putInt(prefKey, passCount)
        passCountState.value = passCount
        loadSelectedConfig()
    }
}
