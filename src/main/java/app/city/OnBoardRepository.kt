package app.city

import app.network.OnboardingRepository
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore

/**
 * Coordinates onboarding data across local and remote sources.
 */
class OnBoardRepository(
    private val localDataSource: OnboardingRepository,
    private val onBoardLocalDataSource: CityDataLocalDataSource,
    private val onBoardRemoteDataSource: OnBoardRemoteDataSource,
    private val miraRixLocalDataSource: MiraRixPrefsStore,
)
