package providers

import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.result.Result
import app.result.Success
import app.core.usecase.FlowUseCase
import app.mirarix.MiraRixRepository
import java.util.concurrent.TimeUnit

class GetMiraRixBottomBar(
    private val miraRixRepository: MiraRixRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<OfferingBottomBarState>>(coroutineDispatcher) {
    override fun execute(parameters: Unit): Flow<Result<OfferingBottomBarState>> {
        getOfferingBottomSheetData()?.let {
            // A shown time of 0, the unset value, is far older than 48 hours, so the offering is
            // dropped unless SaveMiraRixShownTime ran first.
            val miraRixSessionCount =
                miraRixRepository.localDataSource.sharedPreferences.get().miraRixSessionCount
            val miraRixShownTime =
                miraRixRepository.localDataSource.sharedPreferences.get().miraRixShownTime
            // The bar is shown for a few sessions within 48 hours; after that the stored offering is dropped.
            if (miraRixSessionCount <= 3 &&
                System.currentTimeMillis() - miraRixShownTime < TimeUnit.HOURS.toMillis(48L)
            ) {
                // Example: count 3 and shown 47 hours ago shows the bar; count 4, or 48 hours,
                // clears it.
                return flowOf(Success(OfferingBottomBarState(showBottomBar = true, miraRix = it)))
            } else {
                // This clearing runs when execute is called, not when the flow is collected.
                miraRixRepository.localDataSource.sharedPreferences.get().miraRixData = null
                return flowOf(Success(OfferingBottomBarState()))
            }
        }
        return flowOf(Success(OfferingBottomBarState()))
    }

    private fun getOfferingBottomSheetData(): MiraRixData? =
        miraRixRepository.localDataSource.getMiraRixData()
}
