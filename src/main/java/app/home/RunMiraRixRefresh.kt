/*
 * Runs the owner's MiraRix refresh use case once and ignores its result.
 */
package app.home

internal class RunMiraRixRefresh(
    private val owner: HomeViewModel,
) {
    suspend operator fun invoke() {
        owner.miraRixUseCases.refreshUseCase(Unit)
    }
}
