package app.award.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 新人奖励每日任务
 */
@Entity(tableName = "novice_award_day_task")
data class NoviceAwardDayTask(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "day")
    val day: Int,
    @ColumnInfo(name = "day_mode")
    val dayMode: Int,
    @ColumnInfo(name = "lock_status")
    val lockStatus: Boolean,
    @ColumnInfo(name = "task_type")
    val taskType: Int,
    @ColumnInfo(name = "task_name")
    val taskName: String,
    @ColumnInfo(name = "task_progress_total")
    val taskProgressTotal: Int,
    @ColumnInfo(name = "task_progress_current")
    var taskProgressCurrent: Int,
    @ColumnInfo(name = "task_receive")
    var taskReceive: Boolean,
    @ColumnInfo(name = "task_reward")
    val taskReward: Int,
)
