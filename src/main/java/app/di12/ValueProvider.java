/*
 * Adapts a ValueSource to a Provider: every get() calls getValue() again and returns its result
 * unchanged.
 */
package app.di12;

import app.values.ValueSource;

import dagger.internal.Provider;

public final class ValueProvider implements Provider {
    public final ValueSource provider;

    public ValueProvider(ValueSource provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object instance = this.provider.getValue();
        return instance;
    }
}
