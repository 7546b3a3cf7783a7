/*
 * Holds a single shared NotificationPromptDefault instance in the static DEFAULT field.
 */
package app.location.presenter;

public abstract class NotificationPromptConstants {
    public static final NotificationPromptDefault DEFAULT = new NotificationPromptDefault();
}
