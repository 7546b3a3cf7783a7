/*
 * Exposes one static ReferralContinuation instance under the name Companion.
 */
package bravizo;

public abstract class SharedState {
    public static final ReferralContinuation Companion = new ReferralContinuation();
}
