package app.loaders

import com.valbeto.features.profile.ui.profile.RewardsAction

/**
 * What RewardsActionUseCase answers: the rewards banner's action to open, or null when rewards are
 * off or no banner carries one (the profile's rewards row then shares the invite link instead).
 */
internal data class ShowBanner(val action: RewardsAction?)
