/*
 * Single shared SubscriptionState value with no members of its own.
 */
package app.subscription.ui;

public final class DefaultSubscriptionState extends SubscriptionState {
    public static final DefaultSubscriptionState INSTANCE = new DefaultSubscriptionState();
}
