/*
 * Groups the app's providers, factories and schedulers as public mutable fields in one object that
 * has no logic of its own. Each field starts null and can only be used once something assigns it,
 * so readers must not dereference a field before that assignment.
 */
package app.di3;

import app.clock.ClockProvider;
import app.di.ModuleSupplier;
import app.di.ServiceSupplier;
import app.di.factory.ProviderFactory;
import app.di.factory.StoreFactory;
import app.di5.ComponentProvider;
import app.jobs.JobScheduler;
import app.locationselection2.ServiceProvider;
import app.locationselection2.SwitchingProvider;
import app.work.WorkScheduler;

public final class DependencyContainer {
    public ProviderFactory adStore;
    public ProviderFactory bannerStore;
    public ProviderFactory bookmarkStore;
    public ServiceSupplier cacheConfig;
    public ProviderFactory clockStore;
    public ProviderFactory commentStore;
    /**
     * Typed as ConfigProvider, so it hands out Default or IO coroutine dispatchers according to
     * the type index it was built with.
     */
    public ConfigProvider configProvider;
    public ProviderFactory configStore;
    public ModuleSupplier connectivityHelper;
    public ComponentProvider datatypeHelper;
    /**
     * Fields typed as the raw dagger.internal.Provider accept any provider implementation,
     * including a ConfigProvider, and callers must cast the value that get() returns.
     */
    public dagger.internal.Provider dbHelper;
    public StoreFactory dbProvider;
    public ProviderFactory deviceStore;
    public dagger.internal.Provider dispatcherHelper;
    public dagger.internal.Provider dispatcherProvider;
    public ProviderFactory draftStore;
    public ProviderFactory eventStore;
    public ProviderFactory feedStore;
    public ClockProvider fileCache;
    public ProviderFactory historyStore;
    public ModuleSupplier imageStore;
    public ModuleSupplier intentHelper;
    public JobScheduler jobScheduler;
    public ProviderFactory mediaStore;
    public ServiceSupplier networkConfig;
    public ProviderFactory profileStore;
    public ProviderFactory pushStore;
    public ProviderFactory reactionStore;
    public ClockProvider retryPolicy;
    public dagger.internal.Provider schedulerProvider;
    public ServiceProvider schedulerServiceHelper;
    public ProviderFactory searchStore;
    public ProviderFactory sessionProvider;
    public ProviderFactory sessionStore;
    public SwitchingProvider switchingProvider;
    public ComponentProvider tokenManager;
    public StoreFactory tokenProvider;
    public ProviderFactory tokenStore;
    /**
     * Uses the fully qualified name because this ProviderFactory comes from app.imagestory and
     * would otherwise clash with the imported app.di.factory.ProviderFactory.
     */
    public app.imagestory.ProviderFactory urlHelper;
    public ProviderFactory userStore;
    public ProviderFactory videoStore;
    public WorkScheduler workScheduler;
}
