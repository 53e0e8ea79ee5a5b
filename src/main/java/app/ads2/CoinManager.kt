/*
 * Makes WalletManager usable under the name CoinManager within this package.
 */
package app.ads2

/**
 * An alias creates no new type; both names are interchangeable.
 */
typealias CoinManager = WalletManager
