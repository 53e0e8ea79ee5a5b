/*
 * An open SplashActivity subclass that adds no behaviour of its own.
 */
package app.splash

open class DeepLinkRedirectActivity : SplashActivity()
