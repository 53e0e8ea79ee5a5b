/*
 * Receives progress values; LaunchProgress always passes 0 for repeatTimes.
 */
package app.launch

interface ProgressCallback {
    fun onProgress(
        progress: Int,
        repeatTimes: Int,
    )
}
