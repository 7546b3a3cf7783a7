/*
 * Dagger component that injects NewsFeedSyncWorker instances with a NewsFeedSyncUseCase. Builder
 * collects the worker module and three parent components, rejects nulls, and build() checks that
 * all four were set before creating NewsFeedWorkComponentImpl. The constructor stores the database
 * component, then initialize wires memoized providers for the context and the activities count
 * delegate. Each inject() call builds a new use case from the IO dispatcher, that shared delegate
 * and the database's read status merger, and writes it into the worker.
 */
package com.valbeto.features.newsfeed.work.dagger;

import kotlinx.coroutines.Dispatchers;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import app.dbcomponent.DatabaseComponent;

import dagger.internal.Preconditions;

import app.database2.NewsFeedReadStatusMerger;
import app.session.DependencyContainer;
import app.di11.CoreComponent;
import app.di11.CoroutinesComponent;

import com.valbeto.features.newsfeed.work.NewsFeedSyncWorker;
import com.valbeto.features.newsfeed.work.NewsFeedSyncWorker_MembersInjector;
import com.valbeto.features.newsfeed.work.domain.NewsFeedSyncUseCase;
import app.dbcomponent.DatabaseComponentImpl;

import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DaggerNewsFeedWorkComponent {

    public static final class NewsFeedWorkComponentImpl implements NewsFeedWorkComponent {
        private final CoroutinesComponent coroutinesComponent;
        private final DatabaseComponent dBComponent;
        /**
         * Wrapped in DoubleCheck, so the module's provideActivitiesCountDelegate runs at most once
         * per component and every use case gets the same DependencyContainer.
         */
        Provider provideActivitiesCountDelegateProvider;
        /**
         * Also memoized; its single Context is the one fed to the activities count delegate.
         */
        Provider provideContextProvider;
        private final NewsFeedWorkComponentImpl newsFeedWorkComponentImpl = this;

        private void initialize(NewsFeedWorkerProvideModule newsFeedWorkerProvideModule, CoreComponent coreComponent, DatabaseComponent database2Component, CoroutinesComponent coroutinesComponent) {
            // The context provider must be assigned before the next line, which passes it into the
            // delegate factory; with the two lines swapped, that factory would receive a null
            // provider.
            this.provideContextProvider = DoubleCheck.provider(NewsFeedWorkerProvideModule_ProvideContextFactory.create(newsFeedWorkerProvideModule));
            this.provideActivitiesCountDelegateProvider = DoubleCheck.provider(NewsFeedWorkerProvideModule_ProvideActivitiesCountDelegateFactory.create(newsFeedWorkerProvideModule, this.provideContextProvider));
        }

        private NewsFeedSyncWorker injectNewsFeedSyncWorker(NewsFeedSyncWorker newsFeedSyncWorker) {
            NewsFeedSyncWorker_MembersInjector.injectNewsFeedSyncUseCase(newsFeedSyncWorker, newsFeedSyncUseCase());
            return newsFeedSyncWorker;
        }

        @Override // com.valbeto.features.newsfeed.work.dagger.NewsFeedWorkComponent
        public void inject(NewsFeedSyncWorker newsFeedSyncWorker) {
            injectNewsFeedSyncWorker(newsFeedSyncWorker);
        }

        public NewsFeedSyncUseCase newsFeedSyncUseCase() {
            // The dispatcher always comes from Dispatchers.IO here, not from any provider or
            // parent component.
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            Preconditions.checkNotNullFromProvides(dispatcher);
            DependencyContainer activitiesCountDelegate = (DependencyContainer) this.provideActivitiesCountDelegateProvider.get();
            // The database component is cast to DatabaseComponentImpl, so the object given to the
            // builder must be that class or this line throws ClassCastException.
            NewsFeedReadStatusMerger newsFeedScreenInfoDao = ((DatabaseComponentImpl) this.dBComponent).database().newsFeedReadStatusMerger();
            // Each call yields a new use case; only the delegate is shared between them.
            return new NewsFeedSyncUseCase(dispatcher, activitiesCountDelegate, newsFeedScreenInfoDao);
        }

        public NewsFeedWorkComponentImpl(NewsFeedWorkerProvideModule newsFeedWorkerProvideModule, CoreComponent coreComponent, DatabaseComponent database2Component, CoroutinesComponent coroutinesComponent) {
            this.coroutinesComponent = coroutinesComponent;
            // newsFeedSyncUseCase reads this field on every inject call to reach the database.
            this.dBComponent = database2Component;
            initialize(newsFeedWorkerProvideModule, coreComponent, database2Component, coroutinesComponent);
        }
    }

    public static final class Builder {
        private NewsFeedWorkerProvideModule newsFeedWorkerProvideModule;
        private CoreComponent coreComponent;
        private DatabaseComponent dBComponent;
        private CoroutinesComponent coroutinesComponent;

        private Builder() {}

        public Builder newsFeedWorkerProvideModule(NewsFeedWorkerProvideModule newsFeedWorkerProvideModule) {
            // Each setter throws NullPointerException on null right away, so build() only has to
            // detect setters that were never called.
            this.newsFeedWorkerProvideModule = Objects.requireNonNull(newsFeedWorkerProvideModule);
            return this;
        }

        public Builder coreComponent(CoreComponent coreComponent) {
            this.coreComponent = Objects.requireNonNull(coreComponent);
            return this;
        }

        public Builder dBComponent(DatabaseComponent dBComponent) {
            this.dBComponent = Objects.requireNonNull(dBComponent);
            return this;
        }

        public Builder coroutinesComponent(CoroutinesComponent coroutinesComponent) {
            this.coroutinesComponent = Objects.requireNonNull(coroutinesComponent);
            return this;
        }

        public NewsFeedWorkComponent build() {
            // Any of the four dependencies left unset makes build() throw, naming the missing
            // class.
            Preconditions.checkBuilderRequirement(this.newsFeedWorkerProvideModule, NewsFeedWorkerProvideModule.class);
            Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
            Preconditions.checkBuilderRequirement(this.dBComponent, DatabaseComponent.class);
            Preconditions.checkBuilderRequirement(this.coroutinesComponent, CoroutinesComponent.class);
            return new NewsFeedWorkComponentImpl(this.newsFeedWorkerProvideModule, this.coreComponent, this.dBComponent, this.coroutinesComponent);
        }
    }

    private DaggerNewsFeedWorkComponent() {}

    /**
     * Usage order is builder(), then all four setters in any order, then build().
     */
    public static Builder builder() {
        return new Builder();
    }
}
