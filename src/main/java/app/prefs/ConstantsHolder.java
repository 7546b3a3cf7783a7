/*
 * Exposes one Dagger factory under two names; it builds a new PreferenceReader on every get().
 */
package app.prefs;

import dagger.internal.Factory;

public abstract class ConstantsHolder {
    public static final Factory<PreferenceReader> cache = PreferenceReader::new;
    public static final Factory<PreferenceReader> INSTANCE = cache;
}
