/*
 * getAdvertisingIdInfo blocks and throws when called on the main thread, so this use case relies
 * on being run on a background dispatcher.
 */
package homedomain

import android.content.Context
import app.core.usecase.SuspendUseCase
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher

/** The device's advertising id info from Play services (a failure when they are absent). */
class ResolveAdInfoUseCase(
    private val context: Context,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, AdvertisingIdClient.Info>(dispatcher) {
    override suspend fun execute(request: Unit): AdvertisingIdClient.Info =
        AdvertisingIdClient.getAdvertisingIdInfo(context)
}
