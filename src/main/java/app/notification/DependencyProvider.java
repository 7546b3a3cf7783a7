/*
 * A single factory type that builds one of four objects from seven injected providers, with
 * factoryId picking which. Each get call asks every provider in a fixed order and passes the
 * results to the chosen constructor, so what each provider slot must hold depends on factoryId. Id
 * 0 builds a NotificationAutostartViewModel, id 1 a CategoryPreferenceViewModel, id 2 a
 * CompositeService, and any other id an hg.b_2. The casts in each branch require the slots to hold
 * exactly the types that branch expects; a mismatch throws ClassCastException when get runs, not
 * at construction.
 */
package app.notification;

import android.content.Context;

import com.valbeto.libraries.actions.data.CategoryPreferenceDeepLinkData;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import app.appcontext.ContextFactory;
import app.autostart.AutostartChecker;
import app.bindings.NotificationAnalyticsFactory;
import app.blocker.ProviderFactory;
import app.categoryanalytics.CategoryPreferenceTracker;
import app.categorydata.CategoryRepository;
import app.categorydata.CategoryRepositoryFactory;
import app.categorydata.CategorySelectionRepository;
import app.categorydata.CategoryUseCaseFactory;
import app.categorydata.ObserveCategoryPreferenceUseCase;
import app.categorydata.SaveCategoryPreferenceUseCase;
import cysatra.CategoryPreferenceViewModel;
import app.composite.CompositeAnalytics;
import app.composite.CompositeCache;
import app.composite.CompositeClient;
import app.composite.CompositeConfig;
import app.composite.CompositeLogger;
import app.composite.CompositePartFactory;
import app.composite.CompositeScheduler;
import app.composite.CompositeService;
import app.composite.CompositeStore;
import app.factories.AutostartCheckerFactory;
import app.notificationstore.NotificationChannelStore;
import app.notificationstore.NotificationPreferenceStore;
import app.notificationstore.NotificationStoreFactory;
import app.notificationstore.NotificationTokenStore;
import app.notificationusecase.AutostartPreferenceUseCase;
import app.di6.NotificationAnalytics;
import app.usecases.AutostartUseCaseFactory;

public final class DependencyProvider implements dagger.internal.Factory {
    /**
     * Set once in the constructor; ids other than 0, 1 and 2 all reach the default branch.
     */
    public final int factoryId;
    public final dagger.internal.Factory firstProvider;
    public final dagger.internal.Factory fourthProvider;
    public final dagger.internal.Factory secondProvider;
    public final dagger.internal.Factory thirdProvider;
    /**
     * The sixth and seventh slots are typed as Provider rather than Factory; branches either call
     * get on them directly or cast them first.
     */
    public final dagger.internal.Provider sixthProvider;
    public final dagger.internal.Provider seventhProvider;
    public final dagger.internal.Factory fifthProvider;

    /**
     * Parameters fill the first to seventh slots in order, and the factory id comes last.
     */
    public DependencyProvider(dagger.internal.Factory factory, dagger.internal.Factory factory2, dagger.internal.Factory factory3, dagger.internal.Factory factory4, dagger.internal.Factory factory5, dagger.internal.Provider provider, dagger.internal.Provider provider2, int factoryId) {
        this.factoryId = factoryId;
        this.firstProvider = factory;
        this.secondProvider = factory2;
        this.thirdProvider = factory3;
        this.fourthProvider = factory4;
        this.fifthProvider = factory5;
        this.sixthProvider = provider;
        this.seventhProvider = provider2;
    }

    @Override
    public final Object get() {
        // factoryId selects which object this shared factory builds
        switch (this.factoryId) {
            case 0:
                {
                    // The context is read directly from the module behind the first slot instead
                    // of through get.
                    Context context = ((ContextFactory) firstProvider).module.context;
                    NotificationPreferenceStore preferenceStore = (NotificationPreferenceStore) ((NotificationStoreFactory) secondProvider).get();
                    NotificationChannelStore channelStore = (NotificationChannelStore) ((NotificationStoreFactory) thirdProvider).get();
                    NotificationTokenStore tokenStore = (NotificationTokenStore) ((NotificationStoreFactory) fourthProvider).get();
                    AutostartChecker autostartChecker = (AutostartChecker) ((AutostartCheckerFactory) fifthProvider).get();
                    AutostartPreferenceUseCase preferenceUseCase = (AutostartPreferenceUseCase) ((AutostartUseCaseFactory) sixthProvider).get();
                    NotificationAnalytics analytics = (NotificationAnalytics) ((NotificationAnalyticsFactory) seventhProvider).get();
                    // Argument order matches slot order one to one, so moving a slot means
                    // changing both the constructor call that fills it and this line.
                    return new NotificationAutostartViewModel(context, preferenceStore, channelStore, tokenStore, autostartChecker, preferenceUseCase, analytics);
                }
            case 1:
                {
                    // The first two slots must be CategoryRepositoryFactory and the next two
                    // CategoryUseCaseFactory; the casts fail otherwise.
                    CategoryRepository categoryRepository = (CategoryRepository) ((CategoryRepositoryFactory) firstProvider).get();
                    CategorySelectionRepository selectionRepository = (CategorySelectionRepository) ((CategoryRepositoryFactory) secondProvider).get();
                    SaveCategoryPreferenceUseCase saveUseCase = (SaveCategoryPreferenceUseCase) ((CategoryUseCaseFactory) thirdProvider).get();
                    ObserveCategoryPreferenceUseCase observeUseCase = (ObserveCategoryPreferenceUseCase) ((CategoryUseCaseFactory) fourthProvider).get();
                    CategoryPreferenceTracker tracker = (CategoryPreferenceTracker) ((ProviderFactory) fifthProvider).get();
                    // The deep link data and the context come from the sixth and seventh slots
                    // through plain casts on the provided values, with no factory cast.
                    CategoryPreferenceDeepLinkData data = (CategoryPreferenceDeepLinkData) sixthProvider.get();
                    Context context = (Context) seventhProvider.get();
                    return new CategoryPreferenceViewModel(categoryRepository, selectionRepository, saveUseCase, observeUseCase, tracker, data, context);
                }
            case 2:
                {
                    // All seven slots must be CompositePartFactory here, and each supplies one
                    // part of the service in constructor order.
                    CompositeConfig config = (CompositeConfig) ((CompositePartFactory) firstProvider).get();
                    CompositeStore store = (CompositeStore) ((CompositePartFactory) secondProvider).get();
                    CompositeCache cache = (CompositeCache) ((CompositePartFactory) thirdProvider).get();
                    CompositeClient client = (CompositeClient) ((CompositePartFactory) fourthProvider).get();
                    CompositeLogger logger = (CompositeLogger) ((CompositePartFactory) fifthProvider).get();
                    CompositeScheduler scheduler = (CompositeScheduler) ((CompositePartFactory) sixthProvider).get();
                    CompositeAnalytics analytics = (CompositeAnalytics) ((CompositePartFactory) seventhProvider).get();
                    return new CompositeService(config, store, cache, client, logger, scheduler, analytics);
                }
            default:
                {
                    // The first four slots must be kg.a_2 and the last three B4.v_2; the values go
                    // to hg.b_2 in slot order, with the Firebase Performance RemoteConfigManager
                    // and SessionManager in the fifth and seventh places.
                    tf.f core = (tf.f) ((kg.a_2) firstProvider).get();
                    Zf.b_2 firstLazy = (Zf.b_2) ((kg.a_2) secondProvider).get();
                    ag.d_2 identity = (ag.d_2) ((kg.a_2) thirdProvider).get();
                    Zf.b_2 secondLazy = (Zf.b_2) ((kg.a_2) fourthProvider).get();
                    RemoteConfigManager remoteConfigManager = (RemoteConfigManager) ((B4.v_2) fifthProvider).get();
                    jg.a_2 config = (jg.a_2) ((B4.v_2) sixthProvider).get();
                    SessionManager sessionManager = (SessionManager) ((B4.v_2) seventhProvider).get();
                    return new hg.b_2(core, firstLazy, identity, secondLazy, remoteConfigManager, config, sessionManager);
                }
        }
    }
}
