package user

// The steps of a user load (sign-in) that a page follows.
interface LoadStateListener {
    fun onLoadSuccess()
    fun onLoadFailed()
    fun onLoadCanceled()
    fun onLoadStarted()
}
