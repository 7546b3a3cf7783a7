package app.clicks;

import app.adapter.AdapterMessage;

/**
 * Stateless message, so one shared instance is enough.
 */
public final class RetryClicked implements AdapterMessage {
    public static final RetryClicked INSTANCE = new RetryClicked();
}
