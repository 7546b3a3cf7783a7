/*
 * Abstract class exposing one shared DefaultsCompanion instance as its static Companion.
 */
package app.context;

public abstract class Defaults {

   public final static DefaultsCompanion Companion = new DefaultsCompanion();

}
