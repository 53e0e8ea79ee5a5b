/*
 * Keeps typed values under string keys in one MMKV instance. The store passed to setStore is used
 * from then on. Before one is set, the first access opens MMKV's default instance and keeps it,
 * and a later setStore replaces it. The get and put methods map straight onto MMKV's decode and
 * encode, each getter returns its default when the key is missing, and the set and has names are
 * aliases of them.
 */
package app.prefs

import com.tencent.mmkv.MMKV

/** The app's key-value preferences, kept in MMKV (the store AppBootstrap opens, else MMKV's default one). */
object PreferenceStore {
    private var store: MmkvStore? = null
    /**
     * The default store is cached in store, so it is made only on the first access that finds no
     * store.
     */
    private val kv: MMKV get() = (store ?: MmkvStore(MMKV.defaultMMKV()).also { store = it }).mmkv

    /**
     * Every one of these names returns this same object, for callers that expect a singleton
     * getter.
     */
    @JvmField val instance = this
    @JvmStatic fun getInstance() = this
    @JvmStatic fun instance() = this
    @JvmStatic fun get() = this
    @JvmStatic fun shared() = this
    @JvmStatic fun getPreferences() = this
    @JvmStatic fun getDefault() = this

    @JvmStatic fun setStore(store: MmkvStore) { this.store = store }

    fun getBoolean(key: String, default: Boolean = false) = kv.decodeBool(key, default)
    fun putBoolean(key: String, value: Boolean) { kv.encode(key, value) }
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)
    fun setFlag(key: String, value: Boolean) = putBoolean(key, value)
    fun getInt(key: String, default: Int = 0) = kv.decodeInt(key, default)
    fun putInt(key: String, value: Int) { kv.encode(key, value) }
    fun setInt(key: String, value: Int) = putInt(key, value)
    fun getLong(key: String, default: Long = 0L) = kv.decodeLong(key, default)
    fun putLong(key: String, value: Long) { kv.encode(key, value) }
    fun setLong(key: String, value: Long) = putLong(key, value)
    fun getString(key: String, default: String? = null) = kv.decodeString(key, default)
    fun putString(key: String, value: String?) { kv.encode(key, value) }
    fun setString(key: String, value: String?) = putString(key, value)
    fun getStringSet(key: String, default: Set<String>? = null) = kv.decodeStringSet(key, default)
    fun putStringSet(key: String, value: Set<String>?) { kv.encode(key, value) }
    fun getBytes(key: String, default: ByteArray? = null) = kv.decodeBytes(key, default)
    fun putBytes(key: String, value: ByteArray?) { kv.encode(key, value) }
    fun contains(key: String) = kv.containsKey(key)
    fun hasKey(key: String) = contains(key)
    fun remove(key: String) { kv.removeValueForKey(key) }
    /**
     * clearAll removes every key in the current MMKV instance, including keys this object did not
     * write.
     */
    fun reset() = kv.clearAll()
}
