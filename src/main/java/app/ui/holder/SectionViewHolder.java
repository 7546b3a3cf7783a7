/*
 * Wraps an EpaperItemBindingBase as a RecyclerView row: the binding's root becomes the item view,
 * and the binding stays reachable through the final binding field.
 */
package app.ui.holder;

import epaper.databinding.EpaperItemBindingBase;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
  public static final SectionHolderCompanion Companion = new SectionHolderCompanion();

  public final EpaperItemBindingBase binding;

  public SectionViewHolder(EpaperItemBindingBase binding) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
