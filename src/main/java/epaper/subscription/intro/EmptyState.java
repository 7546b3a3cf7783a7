/*
 * A stateless IntroState subtype with a single shared instance.
 */
package epaper.subscription.intro;

public final class EmptyState extends IntroState {
    public static final EmptyState instance = new EmptyState();
}
