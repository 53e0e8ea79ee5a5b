package imageengine

// The picture selector's image engine under the name the app's engine implements.
typealias ExchangeRateCalculator = com.luck.picture.lib.engine.ImageEngine
