/*
 * Carries the single pass-times value that QaViewModel.updateConfig publishes to observers.
 */
package app.qa

data class QAConfig(
    val passTimes: Int,
)
