/*
 * Static lookup from integer binding ids to variable names, filled once when the class loads with
 * the 20 ids 0 through 19.
 */
package app.glide;

import android.util.SparseArray;

public abstract class BindingKeys {

  /**
   * The initial capacity of 20 matches the number of entries; get() returns null for an id that
   * was never put.
   */
  public static final SparseArray<String> bindingKeys = new SparseArray<>(20);

  static {
    // Id 0 maps to "_all", so every real variable name starts at id 1.
    bindingKeys.put(0, "_all");
    bindingKeys.put(1, "autoStartInfo");
    bindingKeys.put(2, "category");
    bindingKeys.put(3, "categoryInfo");
    bindingKeys.put(4, "cityInfo");
    bindingKeys.put(5, "citySelectionViewModel");
    bindingKeys.put(6, "clickListener");
    bindingKeys.put(7, "exploreViewModel");
    bindingKeys.put(8, "feedbackViewModel");
    bindingKeys.put(9, "headerTitle");
    bindingKeys.put(10, "imageurl");
    bindingKeys.put(11, "info");
    bindingKeys.put(12, "model");
    bindingKeys.put(13, "noCityClickListener");
    bindingKeys.put(14, "nudgeInfo");
    bindingKeys.put(15, "pageHead");
    bindingKeys.put(16, "profileViewModel");
    bindingKeys.put(17, "rajyaInfo");
    bindingKeys.put(18, "retryClickListener");
    bindingKeys.put(19, "topic");
  }
}
