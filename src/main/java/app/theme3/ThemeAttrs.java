/*
 * Holds three integer attribute ids in one shared static array.
 */
package app.theme3;

public abstract class ThemeAttrs {
   public static final int[] themeAttrs = new int[] {
      2130969701, 2130969704, 2130969705
   };
}
