/*
 * Holds a magazine page binding for a RecyclerView item, passing the binding's root view to the
 * base holder and keeping the binding in a field.
 */
package app.holders;

import androidx.recyclerview.widget.RecyclerView;

import epaper.databinding.MagazineBindingBase;

public final class PageViewHolder extends RecyclerView.ViewHolder {

    public static final PageBindingJumpSheet Companion = new PageBindingJumpSheet();
    public final MagazineBindingBase binding;

    public PageViewHolder(MagazineBindingBase magazineBindingBase) {
        super(magazineBindingBase.getRoot());
        this.binding = magazineBindingBase;
    }
}
