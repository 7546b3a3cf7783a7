/*
 * Two shared OptionKind instances, FIRST and SECOND, told apart only by identity.
 */
package app.glide;

import R.BaseOption;

public final class OptionKind extends BaseOption {
  public static final OptionKind FIRST = new OptionKind();
  public static final OptionKind SECOND = new OptionKind();
}
