package address

// The city answer of PureApi.fetchCity under the names its callers use.
typealias AddressData = DefaultAddressData

fun String.asAddressResp(): DefaultAddress? = parseAddressResponse(this)
