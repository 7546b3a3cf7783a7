/*
 * Four plain constants with no fields; their reader maps the stored status onto one of them.
 */
package app.epaper3

/**
 * The reader's e-paper subscription state, as GetSubscriptionState reads it from the stored status
 * (written from its uses there and in the edition link's gate, EpaperCropViewModel).
 */
enum class SubscriptionState {
    NEW_USER,
    ACTIVE,
    PREMIUM_EXPIRE,
    TRIAL_EXPIRE,
}
