package app.checkin

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

// The check-in's money rules: the first check-in pays 79.90, each later one the rest of 99.00 over five (to the
// fifth), ten (to the tenth), then fifteen, never under one cent and never past the 99.00 in all; a check-in kept on
// an earlier day (or year) is past, one of today is not.
@RunWith(RobolectricTestRunner::class)
class QuotaManagerTest {

    @Test
    fun eachCheckInPaysTheRestOverItsStepAndTheWholeStaysUnder99() {
        assertEquals(listOf(7990, 382, 305, 244, 195, 156, 62, 56, 51, 45, 41, 24), (0..11).map { QuotaManager.tableValue(it) })
        val all = (0..QuotaManager.MAX_INDEX).map { QuotaManager.tableValue(it) }
        assertTrue(all.all { it >= 1 })
        assertEquals(9891, all.sum())
        assertEquals(1, QuotaManager.tableValue(QuotaManager.MAX_INDEX + 1))
    }

    @Test
    fun aCheckInOfAnEarlierDayOrYearIsPastAndOneOfTodayIsNot() {
        val now = System.currentTimeMillis()
        assertFalse(QuotaManager.isPastDay(now))
        assertTrue(QuotaManager.isPastDay(now - QuotaManager.MILLIS_PER_DAY))
        val lastYearsLastDay = Calendar.getInstance().apply {
            add(Calendar.YEAR, -1)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 31)
        }.timeInMillis
        assertTrue(QuotaManager.isPastDay(lastYearsLastDay))
    }
}
