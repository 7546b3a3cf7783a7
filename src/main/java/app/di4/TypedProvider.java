package app.di4;

import dagger.internal.Provider;

/**
 * Provider type accepted by {@link ScopedProvider#of(TypedProvider)}.
 */
public interface TypedProvider extends Provider {}
