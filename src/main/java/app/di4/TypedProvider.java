package app.di4;

import ei.a_2;

/**
 * Provider type accepted by {@link ScopedProvider#of(TypedProvider)}.
 */
public interface TypedProvider extends a_2 {}
