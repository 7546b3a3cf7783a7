/*
 * Marks a banner as closed by passing the given string to the repository, on the dispatcher handed
 * to the base use case.
 */
package com.valbeto.features.newsfeed.banner.domain

import app.core.usecase.SuspendUseCase
import com.valbeto.features.newsfeed.banner.data.repository.BannerRepository
import kotlinx.coroutines.CoroutineDispatcher

class CloseBannerUseCase(
    private val bannerRepository: BannerRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<String, Unit>(dispatcher) {
    override suspend fun execute(input: String) {
        bannerRepository.setBannerClosed(input)
    }
}
