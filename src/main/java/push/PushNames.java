/*
 * Exposes the text of PushType.FCM as a constant fixed when the interface initializes.
 */
package push;

public interface PushNames {
    String fcmName = PushType.FCM.toString();
}
