/*
 * Runs the performance-enable use case once with Unit and ignores its result.
 */
package app.home

class InitialStateLoader(private val viewModel: HomeViewModel) {

    suspend fun load() {
        viewModel.performanceEnableUseCase.invoke(Unit)
    }
}
