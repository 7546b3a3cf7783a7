package app.di.providers;

import app.city.OnBoardRepository;
import app.client.ClientProvider;
import app.factory.ServiceFactory;
import Ei.v_2;
import dagger.internal.Factory;

public final class UseCaseProvider implements Factory {
    public final int classId;
    public final ServiceFactory provider;
    public final ClientProvider provider2;

    @Override
    public final Object get() {
        // classId 0 builds CheckTokenRegisteredUseCase, and every other value builds
        // ShouldShowOnBoardUseCase.
        switch (this.classId) {
            case 0:
                return new CheckTokenRegisteredUseCase((OnBoardRepository) this.provider.get(), (v_2) this.provider2.get());
            default:
                return new ShouldShowOnBoardUseCase((OnBoardRepository) this.provider.get(), (v_2) this.provider2.get());
        }
    }

    public UseCaseProvider(ServiceFactory provider, ClientProvider provider2, int i) {
        this.classId = i;
        this.provider = provider;
        this.provider2 = provider2;
    }
}
