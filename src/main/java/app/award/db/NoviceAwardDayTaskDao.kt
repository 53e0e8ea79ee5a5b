/*
 * Room queries over novice_award_day_task, scoped by day_mode; the two Flow queries re-emit when
 * the table changes, so writes through updateTask or completeProgress reach their observers.
 */
package app.award.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update

@Dao
interface NoviceAwardDayTaskDao {
    @Query(value = "SELECT * FROM novice_award_day_task WHERE day_mode=:dayMode")
    fun observeTasks(dayMode: Int): kotlinx.coroutines.flow.Flow<List<NoviceAwardDayTask>>

    @Update
    suspend fun updateTask(task: NoviceAwardDayTask)

    @Query(
        value = "SELECT SUM(task_reward) AS completedTaskReward FROM novice_award_day_task WHERE day_mode=:dayMode AND task_receive=1"
    )
    /**
     * SUM gives null when no row matches, hence the nullable Int.
     */
    fun observeCompletedReward(dayMode: Int): kotlinx.coroutines.flow.Flow<Int?>

    @Query(
        value = "UPDATE novice_award_day_task SET task_progress_current=1 WHERE day_mode=:dayMode AND day<=:day AND task_type=1"
    )
    suspend fun completeProgress(dayMode: Int, day: Int)
}
