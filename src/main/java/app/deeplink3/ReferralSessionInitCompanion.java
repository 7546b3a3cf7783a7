package app.deeplink3;

/**
 * Companion holder of ReferralSessionInit (its Companion field); no caller reads a member of it.
 */
public final class ReferralSessionInitCompanion {
}
