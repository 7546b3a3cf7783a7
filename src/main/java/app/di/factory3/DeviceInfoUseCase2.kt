package app.di.factory3

import app.core.ValueEncoder
import app.core.usecase.FlowUseCase
import app.login.LoginRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Use case that collects device identifiers, encrypts them and passes them to the login repository.
 *
 * @property repository The login repository.
 * @param getAdvertisingIdUseCase Use case for the advertising ID.
 * @property getAndroidIdUseCase Use case for the system Android ID.
 * @property getUUIDUseCase Use case for the UUID of the app instance.
 * @property cryptor ValueEncoder for encrypting the identifiers.
 */
class DeviceInfoUseCase2(
    internal val repository: LoginRepository,
    getAdvertisingIdUseCase: AdvertisingIdUseCase,
    internal val getAndroidIdUseCase: AndroidIdUseCase,
    internal val getUUIDUseCase: DeviceInfoUseCase,
    internal val cryptor: ValueEncoder,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<String, String>(coroutineDispatcher) {

    /**
     * The parameters string is used as the advertising ID; the injected advertising ID use case is
     * never read here.
     */
    override fun execute(parameters: String): Flow<String> =
        flow {
            // Each identifier is read once per request; a missing Android ID ends this flow with
            // the use case's exception.
            val androidId = getAndroidIdUseCase.execute(Unit)
            val uuid = getUUIDUseCase.execute(Unit)

            // Encrypt the device identifiers before they are sent
            val request =
                DeviceInfoRequest(
                    adid = cryptor.encode(parameters),
                    androidId = cryptor.encode(androidId),
                    uuid = cryptor.encode(uuid),
                )
            // Every response from the repository is re-emitted; the flow completes when the
            // repository flow does.
            emitAll(repository.deviceAuth(request))
        }
}
