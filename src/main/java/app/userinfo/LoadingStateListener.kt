/*
 * Four callbacks, one per screen state (loading, error, empty, content), and a nested object that
 * declares attach and detach for a listener.
 */
package app.userinfo

interface LoadingStateListener {
    fun onLoading()
    fun onError()
    fun onEmpty()
    fun onContent()

    object ActionCallbacksHelper {
        fun attach(listener: LoadingStateListener) {

        }

        fun detach(listener: LoadingStateListener) {
        }

    }


}
