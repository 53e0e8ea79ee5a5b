package options

// Per-request options: the server address to use instead of the default one (null: the default).
class RequestOptions(val baseUrl: String?)
