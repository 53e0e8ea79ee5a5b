package net

// Entry point of the form client: one call per API path.
class ModuleRef private constructor() {
    fun create(api: String): ApiCall = ApiCall(api)

    companion object {
        @JvmStatic
        val instance = ModuleRef()
    }
}
