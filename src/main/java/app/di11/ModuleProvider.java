/*
 * Covers four bindings with one Factory class, chosen by the selector fixed at construction: 0
 * gives an AdParamsHolder with an empty HashMap as params, 1 a Timestamp, 2 a LogSettings, and
 * every other value a RemoteConfig. Each get() builds a new object.
 */
package app.di11;

import dagger.internal.Factory;
import ads.AdParamsHolder;
import app.logging.LogSettings;
import app.model2.Timestamp;
import converters.DateConverter;
import rewards2.RemoteConfig;

import java.util.HashMap;

public final class ModuleProvider implements Factory {
    public final int selector;
    public final DateConverter module;

    public ModuleProvider(DateConverter dateConverter, int i) {
        this.selector = i;
        this.module = dateConverter;
    }

    @Override
    public final Object get() {
        switch (this.selector) {
            case 0:
                DateConverter dateConverter = this.module;
                // getClass() throws NullPointerException on a null module, so every branch fails
                // before building anything.
                dateConverter.getClass();
                AdParamsHolder adParamsHolder = new AdParamsHolder();
                // Each call gets its own map, so holders from separate get() calls share no
                // params.
                adParamsHolder.params = new HashMap<>();
                return adParamsHolder;
            case 1:
                DateConverter dateConverter2 = this.module;
                dateConverter2.getClass();
                return new Timestamp();
            case 2:
                DateConverter dateConverter3 = this.module;
                dateConverter3.getClass();
                return new LogSettings();
            default:
                DateConverter dateConverter4 = this.module;
                dateConverter4.getClass();
                return new RemoteConfig();
        }
    }
}
