/*
 * Adapter payload whose key is always FEEDBACK_STATE_CHANGED, and getKey returns that constant for
 * every instance.
 */
package app.feedback3;

import app.screen3.AdapterPayload;
import app.screen3.EventType;

public final class FeedbackStateKey implements AdapterPayload {
    public final EventType key = EventType.FEEDBACK_STATE_CHANGED;

    @Override
    public EventType getKey() {
        return this.key;
    }
}
