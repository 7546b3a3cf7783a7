/*
 * Holds a popup menu entry (item id, icon resource id and name) with value equality over all three
 * fields and a readable toString such as PopupMenuItem(itemId=2, iconResId=5, name=Share).
 */
package app.ui.menu;

public final class PopupMenuItem {
  public final int itemId;
  public final int iconResId;
  public final String name;

  public PopupMenuItem(int itemId, int iconResId, String name) {
    this.itemId = itemId;
    this.iconResId = iconResId;
    this.name = name;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PopupMenuItem)) {
      return false;
    }
    PopupMenuItem popupMenuItem = (PopupMenuItem) obj;
    if (this.itemId != popupMenuItem.itemId) {
      return false;
    }
    if (this.iconResId != popupMenuItem.iconResId) {
      return false;
    }
    // name must be non-null, since a null name throws NullPointerException here and in hashCode.
    if (!this.name.equals(popupMenuItem.name)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: itemId 2 and iconResId 5 give (2*31+5)*31 = 2077, plus the name's hash. Equal items
    // hash alike because all three fields feed the result.
    return this.name.hashCode() + ((((this.itemId * 31) + this.iconResId) * 31) + 0);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PopupMenuItem(itemId=");
    sb.append(this.itemId);
    sb.append(", iconResId=");
    sb.append(this.iconResId);
    sb.append(", name=");
    return sb.append(this.name).append(")").toString();
  }
}
