/*
 * Supplies two separate shared instances, negative and positive, of a callback class with no
 * fields of its own.
 */
package subscription2;

public final class ButtonClickEvent extends AdapterMessageCallback {
    public static final ButtonClickEvent negative = new ButtonClickEvent();
    public static final ButtonClickEvent positive;

    static {
        ButtonClickEvent buttonClickEvent = new ButtonClickEvent();
        positive = buttonClickEvent;
    }
}
