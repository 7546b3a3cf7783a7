/*
 * Row holder for a RecyclerView built on a NudgeBindingBase. The binding's root becomes the item
 * view, and the binding itself is kept for later access.
 */
package epaper.subscription.intro;

import androidx.recyclerview.widget.RecyclerView;

import epaper.databinding.NudgeBindingBase;

public final class OrderViewHolder extends RecyclerView.ViewHolder {
    public static final OrderViewHolderCompanion Companion = new OrderViewHolderCompanion();
    public final NudgeBindingBase binding;

    public OrderViewHolder(NudgeBindingBase nudgeBindingBase) {
        super(nudgeBindingBase.getRoot());
        this.binding = nudgeBindingBase;
    }
}
