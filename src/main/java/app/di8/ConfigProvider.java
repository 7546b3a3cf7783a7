/*
 * Serves the FeedbackModule's value by switchId: id 0 returns it as is, and any other id wraps it
 * in a new FeedbackIntentBuilder on each get() call.
 */
package app.di8;

import app.feedbackdi.FeedbackModule;

import app.feedback.FeedbackIntentBuilder;

import dagger.internal.Factory;

public final class ConfigProvider implements Factory {
    public final FeedbackModule source;
    public final int switchId;

    public ConfigProvider(FeedbackModule feedbackModule, int switchId) {
        this.switchId = switchId;
        this.source = feedbackModule;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                return this.source.value;
            default:
                return new FeedbackIntentBuilder(this.source.value);
        }
    }
}
