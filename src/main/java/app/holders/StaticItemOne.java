/*
 * One shared instance of a MagazineNavEvent subtype with no fields of its own.
 */
package app.holders;

public final class StaticItemOne extends MagazineNavEvent {
    public static final StaticItemOne INSTANCE = new StaticItemOne();
}
