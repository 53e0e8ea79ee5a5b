/*
 * Shows one row per day, where each entry's key is the day number and its value is that day's
 * tasks. Binding a row fills in the title, hides the connector for days up to the current day, and
 * attaches a nested NoviceAwardTaskAdapter. Nested adapters are cached by the entry's index in
 * items, so each position builds its adapter once and reuses it. Every nested adapter gets the
 * same currentDay and callback.
 */
package com.app.mob.ui.noviceaward

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.award.db.NoviceAwardDayTask
import app.base.BaseBindingAdapter
import app.award.viewmodel.TaskCallback
import databinding.DayGroupBinding

class NoviceAwardDayAdapter(
    context: Context,
    private val currentDay: Int,
    private val option: TaskCallback
) : BaseBindingAdapter<Map.Entry<Int, List<NoviceAwardDayTask>>, DayGroupBinding>(context) {

    /**
     * The map is created on the first getAdapters call and stays for the life of this adapter,
     * keyed by row index.
     */
    private val adapterCache = lazy { mutableMapOf<Int, NoviceAwardTaskAdapter>() }

    fun getAdapters(): MutableMap<Int, NoviceAwardTaskAdapter> = adapterCache.value

    override fun createBinding(parent: ViewGroup, viewType: Int): DayGroupBinding {
        return DayGroupBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(viewBinding: DayGroupBinding, entry: Map.Entry<Int, List<NoviceAwardDayTask>>) {
        with(viewBinding) {
            title.text = context.getString(
                R.string.day_title_format,
                entry.key
            )

            connector.apply {
                // With currentDay 3, days 1 to 3 hide the connector and day 4 shows it.
                visibility = if (currentDay >= entry.key) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            // One task adapter per day position, created on first bind and reused afterwards
            getAdapters()[items.indexOf(entry)]
                ?: NoviceAwardTaskAdapter(context, currentDay, option)
                    .also {
                        // Tasks are passed only when the adapter is created, so a cached adapter
                        // keeps the list it first received.
                        it.setItems(entry.value, true)
                        getAdapters()[items.indexOf(entry)] = it
                    }
            // The map is read again after the insert so both branches attach the same adapter.
            taskList.adapter = getAdapters()[items.indexOf(entry)]
        }
    }
}
