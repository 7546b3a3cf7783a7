/*
 * A process-wide concurrent map, shared through a single static field.
 */
package app.signature;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SignatureCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
