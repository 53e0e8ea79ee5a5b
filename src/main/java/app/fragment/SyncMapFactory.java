/*
 * Returns a new empty HashMap wrapped so each single map call synchronizes on the wrapper;
 * iterating it still needs a manual lock on that map.
 */
package app.fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SyncMapFactory {
    public static Map newSynchronizedHashMap() {
        return Collections.synchronizedMap(new HashMap<>());
    }
}
