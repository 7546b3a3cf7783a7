/*
 * Stateless AdapterMessage exposed through one shared INSTANCE field.
 */
package app.listitems;

import app.adapter.AdapterMessage;

public final class SharedInstanceHolder implements AdapterMessage {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
