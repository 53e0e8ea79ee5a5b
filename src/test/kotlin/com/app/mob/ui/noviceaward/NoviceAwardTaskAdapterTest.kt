/*
 * Exercises the novice-award adapters by building and binding their view holders directly, with no
 * RecyclerView involved. The task adapter receives the current day (2) and a set of finished
 * tasks. Only enabled status buttons are clicked, and the callback's log shows which rows could be
 * claimed. The day adapter receives one entry per day, and the test checks the nested task list
 * and the connector on each bound row.
 */
package com.app.mob.ui.noviceaward

import android.view.View
import android.widget.FrameLayout
import app.award.db.NoviceAwardDayTask
import app.award.viewmodel.TaskCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The novice award's task rows: a finished task is claimed once, on its day or later, and a later day stays locked.
// (The screen itself stops at its prefs, which open the task database under a hidden name; a row of an unfinished
// task takes its text colour from a hidden string, so the rows here are finished ones.)
@RunWith(RobolectricTestRunner::class)
class NoviceAwardTaskAdapterTest {
    /**
     * Builds a task with the given day, progress and received flag. Every other constructor
     * argument is the same for all tasks.
     */
    private fun task(day: Int, current: Int, total: Int, received: Boolean = false) =
        NoviceAwardDayTask(day, day, 3, false, 2, "task $day", total, current, received, 30)

    @Test
    fun finishedRowsAreClaimedOnceAndLaterDaysStayLocked() {
        // Logs each callback as text, so a single list comparison checks both which buttons fired
        // and their order.
        val calls = mutableListOf<String>()
        val callback = object : TaskCallback {
            override fun onTaskStatusChanged(task: NoviceAwardDayTask, overdue: Boolean) { calls += "go ${task.day} $overdue" }
            override fun onTaskSelected(task: NoviceAwardDayTask) { calls += "claim ${task.day}" }
        }
        // Rows in order: day 1 unclaimed, day 1 already received, day 2 (the current day), day 3
        // (a later day). All are complete, with current equal to total.
        val tasks = listOf(task(1, 3, 3), task(1, 3, 3, received = true), task(2, 3, 3), task(3, 3, 3))
        // 2 is the current day. Only rows for that day or earlier can be claimed.
        val adapter = NoviceAwardTaskAdapter(RuntimeEnvironment.getApplication(), 2, callback)
        adapter.setItems(tasks)
        val rows = tasks.indices.map { i ->
            adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0).also { adapter.onBindViewHolder(it, i) }.binding
        }
        // Only enabled buttons are clicked. Rows 0 and 2 give "claim 1" and "claim 2", and no
        // onTaskStatusChanged call occurs for finished tasks.
        rows.filter { it.statusButton.isEnabled }.forEach { it.statusButton.performClick() }

        assertEquals(listOf("claim 1", "claim 2"), calls)
        // The received row swaps its button for the check icon, so it cannot be claimed again.
        assertEquals(View.VISIBLE, rows[1].checkIcon.visibility)
        assertEquals(View.GONE, rows[1].statusButton.visibility)
        assertFalse(rows[3].statusButton.isEnabled)
    }

    @Test
    fun eachDayKeepsItsOwnTaskListAndOnlyDaysAheadShowTheConnector() {
        val app = RuntimeEnvironment.getApplication()
        val callback = object : TaskCallback {
            override fun onTaskStatusChanged(task: NoviceAwardDayTask, overdue: Boolean) {}
            override fun onTaskSelected(task: NoviceAwardDayTask) {}
        }
        val days = mapOf(1 to listOf(task(1, 3, 3)), 2 to listOf(task(2, 3, 3)), 3 to listOf(task(3, 3, 3))).entries.toList()
        val adapter = NoviceAwardDayAdapter(app, 2, callback)
        adapter.setItems(days)
        val rows = days.indices.map { i ->
            adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, i) }.binding
        }
        // A second holder bound to position 0 is given the same nested adapter instance (checked
        // below), so each day's task adapter is reused instead of rebuilt.
        val rebound = adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, 0) }.binding

        assertEquals(days.map { it.value }, rows.map { (it.taskList.adapter as NoviceAwardTaskAdapter).items })
        assertSame(rows[0].taskList.adapter, rebound.taskList.adapter)
        // With day 2 current, only day 3's row shows the connector. Days 1 and 2 hide it.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), rows.map { it.connector.visibility })
    }
}
