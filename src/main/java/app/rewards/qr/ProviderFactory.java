/*
 * Dagger factory that builds one of three QR scan use cases on each get, chosen by index: 0 gives
 * QrScanRewardUseCase, 1 gives QrScanFlowUseCase and any other value gives QrScanDataUseCase.
 * Every branch asks both held providers for a value and passes the repository and dispatcher to
 * the chosen constructor.
 */
package app.rewards.qr;

import kotlinx.coroutines.CoroutineDispatcher;

import app.di3.ConfigProvider;
import app.rewards.api.QrScanRepository;

import epaper.subscription.intro.QrScanRepositoryProvider;

public final class ProviderFactory implements dagger.internal.Factory {
    public final int index;
    /**
     * Despite its name, this field holds the repository provider; get casts its result to
     * QrScanRepository.
     */
    public final QrScanRepositoryProvider configProvider;
    /**
     * Despite its name, this field holds the dispatcher source; get casts its result to
     * CoroutineDispatcher.
     */
    public final ConfigProvider cacheProvider;

    public ProviderFactory(QrScanRepositoryProvider qrScanRepositoryProvider, ConfigProvider configProvider, int i) {
        this.index = i;
        this.configProvider = qrScanRepositoryProvider;
        this.cacheProvider = configProvider;
    }

    @Override
    public final Object get() {
        ConfigProvider configProvider = this.cacheProvider;
        QrScanRepositoryProvider qrScanRepositoryProvider = this.configProvider;
        switch (this.index) {
            case 0:
                QrScanRepository qrScanRepository = (QrScanRepository) qrScanRepositoryProvider.get();
                CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) configProvider.get();
                return new QrScanRewardUseCase(qrScanRepository, coroutineDispatcher);
            case 1:
                QrScanRepository qrScanRepository2 = (QrScanRepository) qrScanRepositoryProvider.get();
                CoroutineDispatcher coroutineDispatcher2 = (CoroutineDispatcher) configProvider.get();
                return new QrScanFlowUseCase(qrScanRepository2, coroutineDispatcher2);
            // Any index other than 0 or 1 lands here, including negative values.
            default:
                QrScanRepository qrScanRepository3 = (QrScanRepository) qrScanRepositoryProvider.get();
                CoroutineDispatcher coroutineDispatcher3 = (CoroutineDispatcher) configProvider.get();
                return new QrScanDataUseCase(qrScanRepository3, coroutineDispatcher3);
        }
    }
}
