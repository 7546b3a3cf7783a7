/*
 * Class initialization passes a new androidx.room.f(24) to af.a_2.a. Reading the compile-time
 * constant STATE_NONE alone does not trigger that initialization.
 */
package app.subscription5;

public abstract class SubscriptionConstants {

    public static final int STATE_NONE = 0;

    static {
        af.a_2.a(new androidx.room.f(24));
    }
}
