/*
 * Bridges preference change callbacks into a flow's producer: each instance reacts to the one key
 * chosen by kind and re-reads that preference when it changes. The ftue flow functions create one
 * per collection, register it with the preference store and remove it in awaitClose.
 */
package ftue

import app.prefs.listeners.SharedPrefListener
import kotlinx.coroutines.channels.ProducerScope
import app.result.Success

// kind selects which preference key this observer reacts to
class FtueSharedPrefObserver(
        private val collector: ProducerScope<Any>,
        private val ftueManager: FtueManager,
        private val kind: Int
    ) : SharedPrefListener {

    /**
     * trySend is used because this callback is not a suspend function; its result is ignored, so a
     * full or closed channel drops the value.
     */
    override fun onSharedPrefChanged(prefKey: String) {
        when (kind) {
            0->{
                if("bookmark_profile_ftue"==prefKey){
                collector.trySend(Success(FtueState.values()[ftueManager.ftueSharedPreferences.bookmarkProfileFtueState()]))
            }}
            1->{
                if("category_preference_profile_ftue_state"==prefKey){
                    collector.trySend(ftueManager.ftueSharedPreferences.categoryPreferenceProfileFtueState)
                }
            }
            2->{
                if("category_preference_tab_ftue_state"==prefKey){
                    collector.trySend(ftueManager.ftueSharedPreferences.categoryPreferenceTabFtueState())
                }
            }
            3->{
                if("has_visited_bhaskar_games_section"==prefKey){
                    collector.trySend(Success(ftueManager.ftueSharedPreferences.hasVisitedGamesSection))
                }
            }
            4->{
                if("has_visited_bhaskar_games_section_from_settings"==prefKey){
                    collector.trySend(Success(ftueManager.ftueSharedPreferences.hasVisitedGamesSectionFromSettings))
                }
            }
            else ->{
                // Any kind besides 0 to 4 lands here and follows the video key.
                if("has_visited_video_section"==prefKey){
                    collector.trySend(ftueManager.ftueSharedPreferences.hasVisitedVideoSection)
                }
            }
        }
    }
    
}
