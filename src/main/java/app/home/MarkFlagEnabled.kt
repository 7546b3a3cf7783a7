/*
 * Sets the FTUE flag to enabled in the owner's home repository.
 */
package app.home

internal class MarkFlagEnabled(
    private val owner: HomeViewModel,
) {
    suspend operator fun invoke() {
        owner.homeRepository.setFtueFlagEnabled(true)
    }
}
