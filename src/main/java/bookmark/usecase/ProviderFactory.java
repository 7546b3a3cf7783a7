/*
 * Dagger factory that builds one of three bookmark use cases on each get() call. The index fixed
 * at construction chooses the type, and every branch pulls a BookmarkRepository from
 * serviceFactory and then a CoroutineDispatcher from the constant supplier. Nothing is cached, so
 * every get() returns a new use case instance.
 */
package bookmark.usecase;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import app.di.ConstantSupplier;
import app.di10.ServiceFactory;
import repository.BookmarkRepository;

public final class ProviderFactory implements Factory {
    public final ServiceFactory serviceFactory;
    public final ConstantSupplier dispatcherProvider;
    /**
     * Selects the product: 0 gives BookmarkCountUseCase, 1 gives BookmarkCountFlowUseCase, and any
     * other value, negative ones included, gives BookmarkHasReadFlowUseCase.
     */
    public final int index;

    public ProviderFactory(ServiceFactory serviceFactory, ConstantSupplier dispatcherSupplier, int index) {
        this.index = index;
        this.serviceFactory = serviceFactory;
        this.dispatcherProvider = dispatcherSupplier;
    }

    // Builds the use case selected by the index.
    @Override
    public final Object get() {
        switch (this.index) {
            case 0: {
                // The cast throws ClassCastException if the supplier yields something other than a
                // BookmarkRepository. The same holds for the dispatcher cast.
                BookmarkRepository repository = (BookmarkRepository) this.serviceFactory.get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.dispatcherProvider.get();
                return new BookmarkCountUseCase(repository, dispatcher);
            }
            case 1: {
                BookmarkRepository repository = (BookmarkRepository) this.serviceFactory.get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.dispatcherProvider.get();
                return new BookmarkCountFlowUseCase(repository, dispatcher);
            }
            default: {
                BookmarkRepository repository = (BookmarkRepository) this.serviceFactory.get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.dispatcherProvider.get();
                return new BookmarkHasReadFlowUseCase(repository, dispatcher);
            }
        }
    }
}
