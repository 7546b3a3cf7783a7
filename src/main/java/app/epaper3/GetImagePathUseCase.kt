/*
 * Resolves a stored image path for the given string and returns it, or throws.
 */
package app.epaper3

import app.core.usecase.SuspendUseCase
import app.epaper2.EpaperImageLoader
import kotlinx.coroutines.CoroutineDispatcher
import app.result.Failure
import app.result.Success

class GetImagePathUseCase(
    private val epaperImageRepository: EpaperImageLoader,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<String, String>(dispatcher) {

    override suspend fun execute(params: String): String {
        // Success returns its value and Failure rethrows its own exception. Any other result type
        // throws a generic Exception.
        return when(val state = epaperImageRepository.getImagePath(params)){
            is Success -> state.value
            is Failure -> throw state.exception
            else -> throw Exception("something went wrong")
        }
    }
}
