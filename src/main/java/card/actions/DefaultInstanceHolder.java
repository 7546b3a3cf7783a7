/*
 * Exposes one shared DefaultInstanceHolder, a field-less AdapterMessage, through INSTANCE.
 */
package card.actions;

import app.adapter.AdapterMessage;

public final class DefaultInstanceHolder implements AdapterMessage {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
