/*
 * Two callbacks receive a NoviceAwardDayTask; one also gets an overdue flag.
 */
package app.award.viewmodel

import app.award.db.NoviceAwardDayTask

interface TaskCallback {

    fun onTaskStatusChanged(task: NoviceAwardDayTask, overdue: Boolean)

    fun onTaskSelected(task: NoviceAwardDayTask)
}
