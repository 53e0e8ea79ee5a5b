package ads.fullscreen

// What a web page tells its screen.
interface WebPageListener {
    fun onError(e: Exception)
    fun onPageStarted(url: String?)
    fun onTitleReceived(title: String?)
    fun onPageFinished(url: String?)
}
