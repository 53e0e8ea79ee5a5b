/*
 * Supplies this view model with a fixed list of task strings. The list is built lazily once per
 * instance, returned by getTasks, and also used as the starting value of tasksFlow.
 */
package app.award.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.util2.StringTable
import kotlinx.coroutines.flow.MutableStateFlow

class NoviceAwardViewModel(application: Application) : BaseViewModel(application) {

    // 所有任务
    private val tasksLazy = lazy { DefaultTaskList() }
    /**
     * Calling getTasks here forces tasksLazy during construction. This works only because
     * tasksLazy is declared above it: Kotlin runs property initialisers in order, so a later
     * declaration would still be null at this point.
     */
    val tasksFlow = MutableStateFlow(getTasks())

    /**
     * Every call returns the same list instance, built on first access, and tasksFlow starts with
     * that same instance.
     */
    fun getTasks(): List<String> {
        return tasksLazy.value
    }
    /**
     * This stateless singleton is the lazy initializer. Each invoke decodes every entry again and
     * builds a new list, so the lazy wrapper is what limits decoding to once per view model.
     */
    private object DefaultTaskList : () -> List<String> {
        override fun invoke(): List<String> {
            // listOf keeps the entries in the order written.
            return listOf(
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", ""),
                StringTable.Decoder.decode("", "")
            )
        }
    }
}
