/*
 * Single shared instance of this MagazineNavEvent subtype, which declares no state.
 */
package app.holders;

public final class StaticItemThree extends MagazineNavEvent {
    public static final StaticItemThree INSTANCE = new StaticItemThree();
}
