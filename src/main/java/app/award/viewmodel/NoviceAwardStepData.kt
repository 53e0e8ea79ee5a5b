/*
 * Holds two Int values, iconRes and textRes, with data-class equality and copy.
 */
package app.award.viewmodel

data class NoviceAwardStepData(val iconRes: Int, val textRes: Int)
