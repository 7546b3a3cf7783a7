/*
 * Adjusts a navigation request before it is followed. A login deep link becomes an empty uri for a
 * logged-in user, and a mini podcast player link gets its flag set. Only the host and path of the
 * template URIs are compared; their query placeholders play no part.
 */
package app.home.referral

import android.net.Uri
import app.core.usecase.SuspendUseCase
import app.login3.LoginRepository
import kotlinx.coroutines.CoroutineDispatcher

class ResolveNavigationUseCase(
    private val loginRepository: LoginRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<NavigationData, NavigationData>(dispatcher) {

    override suspend fun execute(parameters: NavigationData): NavigationData {
        return resolveNavigation(parameters)
    }

    private suspend fun resolveNavigation(navData: NavigationData): NavigationData {
        val loggedInDeepLink = Uri
            .parse("dbapp://logininternal/?source={source}&skippable={skippable}&loginMessage={loginMessage}" +
                        "&allowEditProfile={allowEditProfile}")

        // A logged-in user is not sent to the login screen again
        if (navData.uri.host == loggedInDeepLink.host) {
            // Returns a copy with Uri.EMPTY and every other field kept; a logged-out user falls
            // through to the podcast check.
            if (loginRepository.getLocalDataSource().isUserLoggedIn()) {
                return navData.copy(uri = Uri.EMPTY)
            }
        }

        val miniPodcastPlayerDeepLink = Uri
            .parse("dbapp://podcast/mini/?source={source}&storyId={storyId}&shareUri={shareUri}&catDisplayName={catDisplayName}&title={title}&slug={slug}&thumbUrl={thumbUrl}&podcastUrl={podcastUrl}&categoryColor={categoryColor}&duration={duration}&subSource={subSource}&bpAttributionData={bpAttributionData}")

        val host = navData.uri.host + navData.uri.path
        if (host == miniPodcastPlayerDeepLink.host + miniPodcastPlayerDeepLink.path) {
            return navData.copy(isPodcastMiniPlayer = true)
        }

        return navData
    }

}
