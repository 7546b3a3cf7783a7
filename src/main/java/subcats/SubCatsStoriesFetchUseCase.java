/*
 * Sub-category story fetch use case that adds no behaviour of its own. It passes the IO dispatcher
 * and an ISubCatsStoriesRepository to BaseStoriesFetchUseCase in that order.
 */
package subcats;

import kotlinx.coroutines.CoroutineDispatcher;

import com.valbeto.libraries.newscommonmodels.grid.data.domain.BaseStoriesFetchUseCase;
import com.valbeto.libraries.newscommonmodels.grid.data.repository.ISubCatsStoriesRepository;

public final class SubCatsStoriesFetchUseCase extends BaseStoriesFetchUseCase {
    public SubCatsStoriesFetchUseCase(CoroutineDispatcher ioDispatcher, ISubCatsStoriesRepository repository) {
        super(ioDispatcher, repository);
    }
}
