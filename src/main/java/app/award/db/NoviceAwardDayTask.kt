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
    @JvmField
    val id: Int,
    @ColumnInfo(name = "day")
    @JvmField
    val day: Int,
    @ColumnInfo(name = "day_mode")
    @JvmField
    val dayMode: Int,
    @ColumnInfo(name = "lock_status")
    @JvmField
    val lockStatus: Boolean,
    @ColumnInfo(name = "task_type")
    @JvmField
    val taskType: Int,
    @ColumnInfo(name = "task_name")
    @JvmField
    val taskName: String,
    @ColumnInfo(name = "task_progress_total")
    @JvmField
    val taskProgressTotal: Int,
    @ColumnInfo(name = "task_progress_current")
    @JvmField
    var taskProgressCurrent: Int,
    @ColumnInfo(name = "task_receive")
    @JvmField
    var taskReceive: Boolean,
    @ColumnInfo(name = "task_reward")
    @JvmField
    val taskReward: Int,
)
