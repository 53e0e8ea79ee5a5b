/*
 * Holds the check-in screen's state as two StateFlows: a fixed list of looked-up label strings and
 * seven day cells. Each cell carries a state of 0, 1 or 2, and every cell starts at 0.
 * refreshCells reads the marked days and an elapsed-day count from QuotaManager on the IO
 * dispatcher. It updates the shared cells list in place and then publishes fresh copies to
 * cellsFlow.
 */
package app.checkin

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.util2.StringTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CheckinViewModel(app: Application) : BaseViewModel(app) {

    /**
     * The list is built on first access, but labelsFlow below calls getLabels() during
     * construction, so every lookup runs when the view model is created.
     */
    private val labels = lazy {
        listOf(
            StringTable.lookup("㨬䂤䙅䖽画崘崡嬞㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽画崡嬞㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽画崡嬗㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽嵯崘嬍㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽嬁嗚і㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽崖嬑㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽崔嬙㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽崙嬝㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽崞嵫嬕㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽画嵷嬉㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽画嬌㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽范嬝㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽嵯嬥㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽嬩嗔塀嬆㧬",""),
            StringTable.lookup("㨬䂤䙅䖽崳嬪㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽嬁ѣ㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽嵯嬠㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽崳嬲㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽畉嬴㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽崘崡嬜㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽嬩嗔崆嬘㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽嵯嬢㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽遗嵼嬚㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽崔嵋嬖㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽衾嵖嬙㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽畒嵱嬈㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽画崒嬗㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽崙崘嬝㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽画嵷嬀㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽畬嵽嬦㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽画嵷嬈㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽画嬌㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽衾嵖嬔㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽画崌崓嬌㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽画嬳㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽衾嵖嬈㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽衾嵖嬗㞇㞊帜",""),
            StringTable.lookup("㨬䂤䙅䖽嵾嵜嬎㞇㞊帜","")
        )
    }
    fun getLabels() = labels.value
    private val labelsFlow = MutableStateFlow(getLabels())

    fun getLabelsFlow() = labelsFlow
    /**
     * Cells are numbered 1 to 7, and each cell's number minus one is its index in this list;
     * refreshCells relies on that mapping.
     */
    private val cells = listOf(
        SignItem(
            1,
            StringTable.lookup("坉刾岛坉刾岚岂",""),
            0
        ),
        SignItem(
            2,
            StringTable.lookup("坉刾岠坉刾岚岂",""),
            0
        ),
        SignItem(
            3,
            StringTable.lookup("坉刾岫坉刾岚岂",""),
            0
        ),
        SignItem(
            4,
            StringTable.lookup("坉刾岶坉刾岚岂",""),
            0
        ),
        SignItem(
            5,
            StringTable.lookup("坉刾岯坉刾岚岂",""),
            0
        ),
        SignItem(
            6,
            StringTable.lookup("坉刾岩坉刾岚岂",""),
            0
        ),
        SignItem(
            7,
            StringTable.lookup("坉刾岱坉刾岚岂",""),
            0
        ),
    )
    /**
     * The flow holds copies, so later in-place edits to cells never change a list that collectors
     * already received.
     */
    private val cellsFlow = MutableStateFlow(cells.map { it.copy() })

    fun getCellsFlow() = cellsFlow

    fun refreshCells() {
        viewModelScope.launch(Dispatchers.IO) {
            val signed = QuotaManager.loadDigits()
            if (signed.isNotEmpty()) {
                // Each loaded value must lie in 1..7, or the index lookup throws. Matching cells
                // get state 2, and states are never reset to 0, so marks persist across calls.
                signed.forEach { n -> cells[n.toInt() - 1].state = 2 }
            }
            // Adding one turns the elapsed count into a 1-based cell number. For example, 2
            // elapsed days gives cell 3, which gets state 1 unless 3 is among the loaded values.
            val today = QuotaManager.elapsedDays() + 1
            // If the count falls outside 1..7, no cell is marked as today.
            if (today in 1..7 && today !in signed) {
                cells[today - 1].state = 1
            }
            // Emitting a new list of copies lets collectors see the updated states.
            cellsFlow.value = cells.map { it.copy() }
        }
    }

}
