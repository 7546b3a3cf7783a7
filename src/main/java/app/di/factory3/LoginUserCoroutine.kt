/*
 * Builds a login request from the Android id, the UUID use case's result and the encoded phone
 * number, then emits the repository's login results into the calling flow.
 */
package app.di.factory3

import com.valbeto.features.login.data.sources.remote.LoginPost
import com.valbeto.libraries.core.network.models.BaseResponse
import app.result.unwrapOrNull as getOrNull
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import logging.LoggerHolder
import app.result.Result
import app.result.Success

suspend fun FlowCollector<Result<BaseResponse<String>>>.loginUserCoroutine(
    dependencies: DeviceInfoUseCase2,
    phoneNumber: String
) {
    // A failed lookup leaves androidId null, whereas a failed UUID lookup below is sent as an
    // empty string.
    val androidId = (dependencies.getAndroidIdUseCase(Unit)).getOrNull()

    val advertisingId = when (val uuidResult = dependencies.getUUIDUseCase(Unit)) {
        is Success -> uuidResult.data
        else -> ""
    }

    val encodedPhoneNumber = dependencies.cryptor.encode(phoneNumber)

    val loginPost = LoginPost(
        preference = encodedPhoneNumber,
        androidId = androidId, uuid = advertisingId
    )
    LoggerHolder.logger.v("LoginUserUseCase: loginPost $loginPost")
    emitAll(dependencies.repository.loginUser(loginPost).asFlow())
}
