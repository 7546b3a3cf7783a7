/*
 * Single shared back-navigation event with no fields, created once when the class initializes.
 */
package subscription2;

public final class NavigateBackEvent extends NavigationEvent {
    public static final NavigateBackEvent instance;

    static {
        NavigateBackEvent navigateBackEvent = new NavigateBackEvent();
        instance = navigateBackEvent;
    }
}
