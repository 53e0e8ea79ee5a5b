package app.identifier

/** Receives the advertising id an [AdIdSource] fetched, or why it could not. */
interface IdGetter {
    fun onSuccess(id: String)
    fun onError(error: IdError)
}

class IdError(message: String) : Exception(message)

typealias AdIdCallback = IdGetter
typealias AdIdError = IdError
