/*
 * Holds one flag, which markSubscriptionPromptShown only ever sets to true.
 */
package session

/**
 * What the video screens remember for one app session: whether a video's subscription prompt was
 * already shown in it (SubscriptionPromptViewModel marks it when it asks for a prompt).
 */
class VideoAppSessionProps {
    /**
     * The var is public, so callers can also reset it directly.
     */
    var subscriptionPromptShown: Boolean = false

    fun markSubscriptionPromptShown() {
        subscriptionPromptShown = true
    }
}
