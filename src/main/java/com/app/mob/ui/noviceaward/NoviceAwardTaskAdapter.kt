/*
 * Binds each task row of one day: name, percentage bar, current/total text, reward and a status
 * button. The button's icon and enabled state depend on whether the task's day is before, equal to
 * or after currentDay, and on whether the task is complete and claimed. A row's first or last
 * place in items decides its divider, top margin and timeline lines. Clicks go to TaskCallback,
 * either to claim a reward or to report a status change.
 */
package com.app.mob.ui.noviceaward

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.award.db.NoviceAwardDayTask
import app.base.BaseBindingAdapter
import app.award.viewmodel.TaskCallback
import app.util2.StringDecoder
import databinding.TaskItemBinding
import app.util.setGone
import app.util.setVisible

class NoviceAwardTaskAdapter(
    context: Context,
    private val currentDay: Int,
    private val option: TaskCallback
) : BaseBindingAdapter<NoviceAwardDayTask, TaskItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): TaskItemBinding {
        return TaskItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(viewBinding: TaskItemBinding, task: NoviceAwardDayTask) {
        with(viewBinding) {
            taskName.text = task.taskName

            // Multiplying before dividing keeps integer precision: 3 of 4 gives 300 / 4 = 75,
            // while 3 / 4 first would give 0.
            progressBar.progress = task.taskProgressCurrent * 100 / task.taskProgressTotal

            progressText.text = context.getString(
                R.string.task_progress_format,
                task.taskProgressCurrent,
                task.taskProgressTotal
            )
            // Completion means exact equality, so a current value above total counts as not
            // complete throughout this method.
            if (task.taskProgressCurrent == task.taskProgressTotal) {
                progressText.setTextColor(Color.WHITE)
            } else {
                progressText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }
            rewardText.text = context.getString(R.string.task_reward_format, task.taskReward)
            // == uses equals, so a task equal to the last item also loses its divider.
            divider.visibility = if (items.last() == task) View.GONE else View.VISIBLE

            (taskName.layoutParams as ConstraintLayout.LayoutParams).apply {
                // getDimension returns pixels as a float, and toInt drops the fraction.
                topMargin = context.resources.getDimension(
                    if (items.first() == task) {
                        com.app.mobile.ui.core.R.dimen.task_first_top_margin
                    } else {
                        com.app.mobile.ui.core.R.dimen.task_top_margin
                    }
                ).toInt()
            }

            when {
                // A future day's task is locked and disabled whatever its progress, so its click
                // listener does not fire.
                task.day > currentDay -> {
                    statusButton.isEnabled = false
                    statusButton.setVisible()
                    checkIcon.setGone()
                    statusButton.setImageResource(R.drawable.ic_task_locked)
                }

                // For today, a claimed task shows only the check icon, a complete unclaimed one
                // shows claim, and any other shows go.
                task.day == currentDay -> {
                    if (task.taskProgressCurrent == task.taskProgressTotal) {
                        if (task.taskReceive) {
                            statusButton.isEnabled = false
                            statusButton.setGone()
                            checkIcon.setVisible()
                        } else {
                            statusButton.isEnabled = true
                            statusButton.setVisible()
                            checkIcon.setGone()
                            statusButton.setImageResource(R.drawable.ic_task_claim)
                        }
                    } else {
                        statusButton.isEnabled = true
                        statusButton.setVisible()
                        checkIcon.setGone()
                        statusButton.setImageResource(R.drawable.ic_task_go)
                    }
                }

                else -> {
                    // Past days follow today's rules, except that an incomplete task shows catch
                    // up instead of go.
                    if (task.taskProgressCurrent == task.taskProgressTotal) {
                        if (task.taskReceive) {
                            statusButton.isEnabled = false
                            statusButton.setGone()
                            checkIcon.setVisible()
                        } else {
                            statusButton.isEnabled = true
                            statusButton.setVisible()
                            checkIcon.setGone()
                            statusButton.setImageResource(R.drawable.ic_task_claim)
                        }
                    } else {
                        statusButton.isEnabled = true
                        statusButton.setVisible()
                        checkIcon.setGone()
                        statusButton.setImageResource(R.drawable.ic_task_catch_up)
                    }
                }
            }

            // ==========================
            // Click Event
            // ==========================
            statusButton.setOnClickListener {
                // A task at 5 of 5 and not yet claimed is sent for claiming; every other enabled
                // tap reports a status change.
                if (task.taskProgressCurrent == task.taskProgressTotal && !task.taskReceive) {
                    option.onTaskSelected(task)
                } else {
                    // The flag is true only for an incomplete task from an earlier day, which is
                    // the case that shows the catch up icon.
                    option.onTaskStatusChanged(task, task.day < currentDay && task.taskProgressCurrent != task.taskProgressTotal)
                }
            }

            boxIcon.apply {
                if (task.taskProgressCurrent == task.taskProgressTotal) {
                    setImageResource(R.drawable.ic_box_complete)
                } else {
                    setImageResource(R.drawable.ic_box_incomplete)
                }
            }

            // Both lines are shown first and hidden only at the ends, so a row bound earlier as
            // first or last does not keep a hidden line.
            topLine.setVisible()
            bottomLine.setVisible()

            // With a single task, both lines are hidden.
            if (items.first() == task) {
                topLine.setGone()
            }
            if (items.last() == task) {
                bottomLine.setGone()
            }
        }
    }
}
