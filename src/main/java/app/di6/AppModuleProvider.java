/*
 * Supplies application-scoped objects from the Application held by an AppContextProvider; the
 * constructor used fixes id, and get() then builds either an ApplicationHolder or an
 * ApplicationService.
 */
package app.di6;

import android.app.Application;

import app.di12.AppContextProvider;

import appservices.ApplicationService;

import app.analytics.bridge.NewsFeedTransientDataSource2;

import providers.InstanceFactory;

public final class AppModuleProvider implements InstanceFactory {
    // Selects what get() builds: 0 = ApplicationHolder, otherwise ApplicationService.
    public final int id;
    public final AppContextProvider module;

    public AppModuleProvider(AppContextProvider module) {
        this.id = 0;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                // Each call to get() builds a new object; nothing is cached, and the application
                // is cast to Application on every call.
                Application application = (Application) this.module.module.application;
                return new ApplicationHolder(application);
            }
            default: {
                Application application = (Application) this.module.module.application;
                return new ApplicationService(application);
            }
        }
    }

    // The first parameter only tells this constructor apart from the other one.
    public AppModuleProvider(NewsFeedTransientDataSource2 dataSourceImpl2, AppContextProvider module) {
        this.id = 1;
        this.module = module;
    }
}
