// Stand-in for Tencent MMKV (its AAR needs Android's native library): a key-value store kept in memory and saved to a file.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final HashMap<String, Object> values = new HashMap<>();
    private final File file;

    private MMKV(File file) {
        this.file = file;
        if (file != null && file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                @SuppressWarnings("unchecked") Map<String, Object> saved = (Map<String, Object>) in.readObject();
                values.putAll(saved);
            } catch (Exception e) {
                values.clear();
            }
        }
    }

    /** Sets the folder that the stores are saved in; stores opened before it stay in memory. */
    public static String initialize(Context context, String rootDir) {
        new File(rootDir).mkdirs();
        MMKV.rootDir = rootDir;
        return rootDir;
    }

    /**
     * The mode is ignored, so stores live in this process only, whereas MMKV's MULTI_PROCESS_MODE
     * shares one store across processes.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            // Before initialize, the store stays in memory and is never saved, while MMKV itself
            // throws until initialize has been called.
            kv = new MMKV(rootDir == null ? null : new File(rootDir, mmapID));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE);
    }

    private synchronized boolean put(String key, Object value) {
        values.put(key, value);
        return save();
    }

    private synchronized Object value(String key, Object defaultValue) {
        Object v = values.get(key);
        return v == null || defaultValue != null && !defaultValue.getClass().isInstance(v) ? defaultValue : v;
    }

    private boolean save() {
        if (file == null) return true;
        // Each change rewrites the whole map with Java serialization, while MMKV appends to a
        // memory-mapped file instead.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, String value) { return value == null ? removeValueForKey(key) : put(key, value); }
    public boolean encode(String key, byte[] value) { return value == null ? removeValueForKey(key) : put(key, value.clone()); }
    public boolean encode(String key, Set<String> value) { return value == null ? removeValueForKey(key) : put(key, new HashSet<>(value)); }

    public boolean decodeBool(String key, boolean defaultValue) { return (Boolean) value(key, defaultValue); }
    public int decodeInt(String key, int defaultValue) { return (Integer) value(key, defaultValue); }
    public long decodeLong(String key, long defaultValue) { return (Long) value(key, defaultValue); }
    public String decodeString(String key, String defaultValue) {
        Object v = value(key, null);
        return v instanceof String ? (String) v : defaultValue;
    }
    public byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = value(key, null);
        return v instanceof byte[] ? ((byte[]) v).clone() : defaultValue;
    }
    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = value(key, null);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    public synchronized boolean containsKey(String key) { return values.containsKey(key); }

    public synchronized boolean removeValueForKey(String key) {
        values.remove(key);
        return save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }
}
