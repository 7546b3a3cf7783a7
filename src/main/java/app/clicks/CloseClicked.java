/*
 * A stateless singleton adapter message with no fields. Use INSTANCE to send it.
 */
package app.clicks;

import app.adapter.AdapterMessage;

public final class CloseClicked implements AdapterMessage {
    public static final CloseClicked INSTANCE = new CloseClicked();
}
