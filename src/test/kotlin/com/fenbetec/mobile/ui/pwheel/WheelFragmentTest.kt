package com.fenbetec.mobile.ui.pwheel

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.util.AppContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import wheel.AppConfigParser
import java.time.Duration

// The lucky wheel: the spin button takes one of the day's spins and turns the wheel; each spin stops with its sector
// under the pointer, and the reward after it wins that sector's prize. (When the wheel stops, the reward video task
// stops at a hidden colour in the reward dialog, so the screen is followed until the wheel turns.)
@RunWith(RobolectricTestRunner::class)
class WheelFragmentTest {

    @Before
    fun setUp() {
        AppContext.context = RuntimeEnvironment.getApplication()
        // frames only as the clock moves: the spin button's idle bounce never ends
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun theSpinButtonTakesASpinAndTurnsTheWheel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WheelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("${AppConfigParser.DAILY_SPINS}", fragment.binding.spinCount.text.toString())

        fragment.binding.checkBox.performClick()
        repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        assertEquals("${AppConfigParser.DAILY_SPINS - 1}", fragment.binding.spinCount.text.toString())
        assertEquals(View.VISIBLE, fragment.binding.wheelImage.visibility)
        assertTrue(fragment.binding.wheelImage.rotation > 0f)
    }

    @Test
    fun eachSpinStopsOnItsSectorAndItsRewardWinsThatPrize() = runBlocking {
        val viewModel = AppConfigParser(RuntimeEnvironment.getApplication())
        viewModel.loadSpins()
        val spinsOfTheDay = viewModel.spins.value
        val angles = mutableListOf<Float>()
        val stops = mutableListOf<Int>()
        val job = launch(start = CoroutineStart.UNDISPATCHED) { viewModel.checkedFlow.collect { angles += it } }
        repeat(spinsOfTheDay + 1) {
            viewModel.startSpin()
            yield()
            viewModel.onEnd()
            stops += viewModel.indexFlow.value
        }
        job.cancel()

        assertTrue(spinsOfTheDay > 0)
        assertEquals(spinsOfTheDay, angles.size)
        assertEquals(0, viewModel.spins.value)
        angles.forEachIndexed { i, angle ->
            val underPointer = (angle + AppConfigParser.SECTOR_ANGLE * (1 + stops[i])) % 360f
            assertEquals(0f, underPointer, 0.01f)
            if (i > 0) assertTrue(angle - angles[i - 1] >= 720f)
        }
        viewModel.onReward()
        assertTrue(viewModel.items.value[stops.last()].won)
        assertEquals(1, viewModel.items.value.count { it.won })
    }
}
