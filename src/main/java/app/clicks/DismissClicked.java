/*
 * A stateless singleton adapter message. ActionClickListener sends it for any kind other than 0, 1
 * or 2.
 */
package app.clicks;

import app.adapter.AdapterMessage;

public final class DismissClicked implements AdapterMessage {
    public static final DismissClicked INSTANCE = new DismissClicked();
}
