package app.util2

import app.adreporter.ExchangeRateCalculator

// Supplies no header entries and no extra entries.
class ExtraProvider: ExchangeRateCalculator {
    override fun getHeaderMap(): Map<String, Any> {
        return mutableMapOf<String, Any>()
    }

    override fun getExtraMap(): Map<String, Any> {
        return mutableMapOf<String, Any>()
    }

}
