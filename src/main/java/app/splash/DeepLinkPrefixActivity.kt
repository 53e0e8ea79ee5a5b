/*
 * A SplashActivity subclass whose screen name is taken from the string table.
 */
package app.splash

import app.util2.StringTable

open class DeepLinkPrefixActivity : SplashActivity() {
    override fun getScreenName(): String = StringTable.decode("", "")
}
