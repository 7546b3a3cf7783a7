/*
 * Stores an offering whose id is new as JSON in shared preferences, records the id and emits
 * Success(true). A known id emits Success(false) and stores nothing. The writes happen when
 * execute is called, not when the returned flow is collected.
 */
package providers

import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.result.Result
import app.result.Success
import app.core.usecase.FlowUseCase
import app.mirarix.MiraRixRepository

class SaveMiraRix(
    private val miraRixRepository: MiraRixRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<MiraRixData, Result<Boolean>>(coroutineDispatcher) {
    override fun execute(parameters: MiraRixData): Flow<Result<Boolean>> {
        val miraRixId = parameters.id

        return with(miraRixRepository.localDataSource) {
            // An offering is stored only if its id has not been seen before.
            if (sharedPreferences.get().miraRixIdExistSet?.contains(miraRixId) != true) {
                val jsonEncoded = json.encodeToString(MiraRixData.serializer(), parameters)
                sharedPreferences.get().miraRixData = jsonEncoded
                // The stored set is passed in, or an empty set when none exists yet, so the first
                // saved id starts a new set.
                addIdToMiraRixSet(
                    miraRixId,
                    sharedPreferences.get().miraRixIdExistSet.orEmpty(),
                )
                return@with flowOf(Success(true))
            }
            flowOf(Success(false))
        }
    }
}
