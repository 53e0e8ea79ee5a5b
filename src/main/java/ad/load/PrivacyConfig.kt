package ad.load

// Privacy settings handed to the ad SDKs.
class PrivacyConfig
