/*
 * Callback set for cancel, confirm, refresh and close actions, with no return values.
 */
package epaper.subscription.intro;

public interface SubscriptionIntroListener {
    void onCancel();

    void onConfirm();

    void onRefresh();

    void onClose();
}
