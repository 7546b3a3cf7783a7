/*
 * Exposes values of a ValueHolder through a Dagger Provider, selected by an int code.
 */
package app.di.provider2;

import dagger.internal.Provider;
import app.feedback.FeedbackIntentBuilder;
import app.module.ValueHolder;

public final class ValueProvider implements Provider {

    public final int type;
    public final ValueHolder holder;

    public ValueProvider(ValueHolder holder, int type){
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        // Code 0 returns primary as is, code 1 wraps primary in a new FeedbackIntentBuilder on
        // each call, and any other code returns secondary.
        switch (this.type){
            case 0: return this.holder.primary;
            case 1:
                return new FeedbackIntentBuilder(this.holder.primary);
            default: return this.holder.secondary;
        }
    }
}
