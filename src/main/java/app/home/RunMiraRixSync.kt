/*
 * Runs the owner's MiraRix sync use case once and ignores its result.
 */
package app.home

internal class RunMiraRixSync(
    private val owner: HomeViewModel,
) {
    suspend operator fun invoke() {
        owner.miraRixUseCases.syncUseCase(Unit)
    }
}
