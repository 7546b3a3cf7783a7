/*
 * Loads referral validation data and, only when it carries a non-blank branch link, schedules a
 * one-off ReferralRewardsValidationWorker. The request's input is the link plus the view model's
 * previous, current and section screen info. It is enqueued as unique work under a fixed name with
 * REPLACE, so each call supersedes any earlier request of that name. The work carries no network
 * requirement, so it may run offline.
 */
package app.features

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.valbeto.features.fenrodor.work.ReferralRewardsValidationWorker
import app.facebook.FacebookSdkUtils

class EnqueueReferralWorkCoroutine(private val viewModel: LoginViewModel) {
    suspend fun execute() {
        // Returns without scheduling anything when the use case result unwraps to null.
        val deeplinkDto =
            FacebookSdkUtils.unwrapOrNull(
                viewModel.getReferralValidationDataUseCase.invoke(
                    Unit,
                ),
            ) ?: return
        val branchLink = deeplinkDto.branchLink
        if (branchLink.isNullOrBlank()) return

        val screenInfo =
            viewModel.screenInfo
        val screenInfoPrev = screenInfo.prev
        val screenInfoCurrent = screenInfo.current

        val workRequest =
            OneTimeWorkRequest.Builder(
                ReferralRewardsValidationWorker::class.java,
            ).addTag("ReferralRewardsValidationWorker")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                        .build(),
                )
                .setInputData(
                    workDataOf(
                        "branchLink" to
                            branchLink,
                        "screenInfoPrev" to
                            screenInfoPrev,
                        "screenInfoCurrent" to
                            screenInfoCurrent,
                        "screenInfoSection" to
                            screenInfo.section,
                    ),
                ).build()
        // REPLACE cancels any pending or running work with this unique name and queues this
        // request in its place.
        WorkManager.getInstance(viewModel.appContext).enqueueUniqueWork(
            "features.fenrodor.work.ReferralRewardsValidationWorker",
            ExistingWorkPolicy.REPLACE,
            workRequest,
        )
    }
}
