/*
 * Single shared Notifier instance, reached through INSTANCE; adds no members.
 */
package app.subscription.ui;

public final class SubscriptionSingleton extends Notifier {
    public static final SubscriptionSingleton INSTANCE = new SubscriptionSingleton();
}
