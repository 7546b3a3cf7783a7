/*
 * Dagger factory that builds one of two objects, chosen by kind, from the same repository and
 * coroutine dispatcher: 0 gives a BaseRecyclerViewHolder, and any other value gives a
 * RewardsActionUseCase.
 */
package app.usecase;

import app.imagestory.ProviderFactory;
import app.di.ConstantSupplier;
import repository.RewardsBannerFetchRepository;
import app.loaders.RewardsActionUseCase;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ConfiguredFactory implements Factory {
  public final int kind;

  public final ProviderFactory repoProvider;

  public final ConstantSupplier clientProvider;

  public ConfiguredFactory(ProviderFactory repoProvider,
      ConstantSupplier clientProvider, int kind) {
    this.kind = kind;
    this.repoProvider = repoProvider;
     this.clientProvider = clientProvider;
  }

  @Override
  public final Object get() {
    // Each call fetches values from both suppliers again. The casts assume repoProvider yields a
    // RewardsBannerFetchRepository and clientProvider a CoroutineDispatcher.
    switch (kind){
        case 0: {
          RewardsBannerFetchRepository repository = (RewardsBannerFetchRepository) repoProvider.get();
          CoroutineDispatcher dispatcher = (CoroutineDispatcher) clientProvider.get();
          return new BaseRecyclerViewHolder(repository, dispatcher);
        }
        default: {
          RewardsBannerFetchRepository repository = (RewardsBannerFetchRepository) repoProvider.get();
          CoroutineDispatcher dispatcher = (CoroutineDispatcher) clientProvider.get();
          return new RewardsActionUseCase(repository, dispatcher);
        }
    }
  }
}
