/*
 * Single shared retry action event with no fields, built when the class initializes.
 */
package subscription2;

public final class RetryEvent extends ActionEvent {
    public static final RetryEvent instance;

    static {
        RetryEvent retryEvent = new RetryEvent();
        instance = retryEvent;
    }
}
