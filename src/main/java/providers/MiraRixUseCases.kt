/*
 * Bundles the seven offering use cases into one value that can be passed as a single parameter;
 * the class adds no logic of its own.
 */
package providers

data class MiraRixUseCases(
    val fetchOnboardingVideo: FetchOnboardingVideo,
    val saveMiraRix: SaveMiraRix,
    val resetMiraRixSessionCount: ResetMiraRixSessionCount,
    val saveMiraRixShownTime: SaveMiraRixShownTime,
    val getMiraRixBottomBar: GetMiraRixBottomBar,
    val updateMiraRixSessionCount: UpdateMiraRixSessionCount,
    val expireMiraRix: ExpireMiraRix,
)
