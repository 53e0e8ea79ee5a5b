package ad.model

// An ad network: its platform code and its name in the strategy (the network's app id).
data class AdPlacementType(val id: Int, val name: String?)
