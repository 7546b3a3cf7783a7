/*
 * Serves objects from a J1_2 component by integer id. Each get() call runs the switch again and
 * returns whatever the mapped J1_2 call returns, with no caching in this class.
 */
package app.di12;

import dagger.internal.Preconditions;

import com.google.android.gms.internal.measurement.J1_2;

import cachedb.TransientCache;
import app.store.ArticleStore;
import app.config.ConfigHolder;

import dagger.internal.Provider;

public final class ServiceProvider implements Provider {
    /**
     * The listed cases cover 0 to 21, and several ids share a target: 0, 5, 8 and 18 all return
     * u(), 4, 12, 14 and 16 all return E(), and 3, 11, 13 and 15 all return D().
     */
    public final int id;

    public final J1_2 serviceComponent;

    public ServiceProvider(J1_2 serviceComponent, int id) {
        this.id = id;
        this.serviceComponent = serviceComponent;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                return serviceComponent.u();
            case 1:
                return serviceComponent.v();
            case 2:
                return serviceComponent.C();
            case 3:
                return serviceComponent.D();
            case 4:
                return serviceComponent.E();
            case 5:
                return serviceComponent.u();
            case 6:
                // Values reached through J() are null-checked, so a null result throws
                // NullPointerException here instead of being returned.
                TransientCache cache = serviceComponent.J().n();
                Preconditions.checkNotNull(cache);
                return cache;
            case 7:
                return serviceComponent.t();
            case 8:
                return serviceComponent.u();
            case 9:
                return serviceComponent.A();
            case 10:
                return serviceComponent.B();
            case 11:
                return serviceComponent.D();
            case 12:
                return serviceComponent.E();
            case 13:
                return serviceComponent.D();
            case 14:
                return serviceComponent.E();
            case 15:
                return serviceComponent.D();
            case 16:
                return serviceComponent.E();
            case 17:
                ArticleStore articleStore = serviceComponent.J().p();
                Preconditions.checkNotNull(articleStore);
                return articleStore;
            case 18:
                return serviceComponent.u();
            case 19:
                return serviceComponent.A();
            case 20:
                return serviceComponent.B();
            case 21:
                return serviceComponent.C();
            // Catches every id not listed, including 22 and negative values, so an unexpected id
            // still returns the value from J().u().
            default:
                ConfigHolder configHolder = serviceComponent.J().u();
                Preconditions.checkNotNull(configHolder);
                return configHolder;
        }
    }
}
