/*
 * A lone shared MagazineNavEvent subtype instance that carries no fields.
 */
package app.holders;

public final class StaticItemTwo extends MagazineNavEvent {
    public static final StaticItemTwo INSTANCE = new StaticItemTwo();
}
