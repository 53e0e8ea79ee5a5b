/*
 * Singleton keys by which channelFor picks the matching strategy.
 */
package app.channel

sealed class PlatformKey {
    object AppContextPlatform : PlatformKey()
    object TurboPlatform : PlatformKey()
    object ApkPlatform : PlatformKey()
    object ReservedPlatform : PlatformKey()
}
