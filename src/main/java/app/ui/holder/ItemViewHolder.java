/*
 * Wraps an ItemBinding as a RecyclerView row, using the binding's root as the item view and
 * keeping the binding in a final field.
 */
package app.ui.holder;

import epaper.databinding.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
  public static final ItemHolderCompanion Companion = new ItemHolderCompanion();

  public final ItemBinding binding;

  public ItemViewHolder(ItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
