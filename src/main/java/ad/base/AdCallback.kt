package ad.base

// A full-screen ad that can be dismissed from outside.
interface AdCallback {
    fun close()
}
