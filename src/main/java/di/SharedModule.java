/*
 * Single AdapterMessage object with no fields, reached through INSTANCE.
 */
package di;

import app.adapter.AdapterMessage;

public final class SharedModule implements AdapterMessage {
    public static final SharedModule INSTANCE = new SharedModule();
}
