/*
 * Hands out a kotlinx coroutine dispatcher chosen by the integer type fixed at construction: each
 * get() switches on type and returns either Dispatchers.Default or Dispatchers.IO. The
 * ArticleFetcher module is held but only null-checked, never read, so every result depends on type
 * alone. The Dispatchers accessors return shared objects, so repeated get() calls with the same
 * type yield the same dispatcher instance.
 */
package app.di3;

import kotlinx.coroutines.Dispatchers;

import dagger.internal.Preconditions;

import articles.ArticleFetcher;

public final class ConfigProvider implements dagger.internal.Provider {
    /**
     * Selects the dispatcher, and the mapping from type to dispatcher is fixed by the switch in
     * get().
     */
    public final int type;
    public final ArticleFetcher module;

    public ConfigProvider(ArticleFetcher module, int i) {
        this.type = i;
        this.module = module;
    }

    @Override
    public final Object get() {
        // Types 0, 2, 4 and 6, and every type from 8 to 12, give Default. Types 1, 3, 5 and 7 and
        // any value outside 0 to 12 give IO. For example, type 6 yields Default, type 7 yields IO,
        // and type 13 or -1 falls to the default branch and yields IO.
        switch (this.type) {
            case 0: {
                // Calling getClass() on the module throws NullPointerException when module is
                // null, so a provider built with a null module fails on its first get() instead of
                // returning a dispatcher.
                this.module.getClass();
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // Dagger's checkNotNullFromProvides throws if the dispatcher is null, which keeps
                // the rule that get() never returns null.
                Preconditions.checkNotNullFromProvides(dispatcher);
                return dispatcher;
            }
            case 1: {
                this.module.getClass();
                kotlinx.coroutines.CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                return ioDispatcher;
            }
            case 2: {
                this.module.getClass();
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(dispatcher);
                return dispatcher;
            }
            case 3: {
                this.module.getClass();
                kotlinx.coroutines.CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                return ioDispatcher;
            }
            case 4: {
                this.module.getClass();
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(dispatcher);
                return dispatcher;
            }
            case 5: {
                this.module.getClass();
                kotlinx.coroutines.CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                return ioDispatcher;
            }
            case 6: {
                this.module.getClass();
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(dispatcher);
                return dispatcher;
            }
            case 7: {
                this.module.getClass();
                kotlinx.coroutines.CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                return ioDispatcher;
            }
            case 8: {
                this.module.getClass();
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(dispatcher);
                return dispatcher;
            }
            // From 8 onward every listed case returns Default, so the even and odd alternation
            // only holds for types 0 through 8.
            case 9: {
                this.module.getClass();
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(dispatcher);
                return dispatcher;
            }
            case 10: {
                this.module.getClass();
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(dispatcher);
                return dispatcher;
            }
            case 11: {
                this.module.getClass();
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(dispatcher);
                return dispatcher;
            }
            case 12: {
                this.module.getClass();
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(dispatcher);
                return dispatcher;
            }
            // Any unlisted type, whether negative or above 12, lands here and gets IO.
            default: {
                this.module.getClass();
                kotlinx.coroutines.CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                return ioDispatcher;
            }
        }
    }
}
