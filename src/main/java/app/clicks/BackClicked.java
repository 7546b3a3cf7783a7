/*
 * A stateless singleton adapter message. ActionClickListener sends it for kind 2.
 */
package app.clicks;

import app.adapter.AdapterMessage;

public final class BackClicked implements AdapterMessage {
    public static final BackClicked INSTANCE = new BackClicked();
}
