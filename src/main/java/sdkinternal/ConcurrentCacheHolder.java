/*
 * Exposes one static, raw-typed ConcurrentHashMap shared across the process.
 */
package sdkinternal;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentCacheHolder {

    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
