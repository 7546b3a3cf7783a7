/*
 * Keeps a chip group's selection state in step with the chips added to or removed from it, then
 * forwards every hierarchy event to an optional delegate. When a chip is added, it gets an id if
 * it needs one, is registered by id, has its checked state recorded and receives an internal check
 * listener. When a chip is removed, those steps are undone.
 */
package app.chip;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import callbacks.ChipCheckedCallback;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ui.chip.ChipSelectionState;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ChipGroup chipGroup;
    /**
     * Optional second listener, called after the chip bookkeeping for every child add or remove,
     * including children that are not chips.
     */
    public ViewGroup.OnHierarchyChangeListener delegate;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View view, View view2) {
        ChipGroup chipGroup = this.chipGroup;
        // Only Chip children of this exact group are tracked. Other views, and events from other
        // parents, go straight to the delegate.
        if (view == chipGroup && (view2 instanceof Chip)) {
            // A chip without an id (-1) gets a generated one, because chips are keyed by id in
            // chipsById and checkedIds.
            if (view2.getId() == -1) {
                view2.setId(ViewCompat.generateViewId());
            }
            Chip chip = (Chip) view2;
            ChipSelectionState chipSelectionState = chipGroup.h;
            chipSelectionState.chipsById.put(chip.getId(), chip);
            boolean isChecked = chip.isChecked();
            // A chip that arrives already checked goes through checkChip so the group's checked
            // set includes it.
            if (isChecked) {
                chipSelectionState.checkChip(chip);
            }
            chip.setInternalOnCheckedChangeListener(new ChipCheckedCallback(chipSelectionState, 7));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(view, view2);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View view, View view2) {
        ChipGroup chipGroup = this.chipGroup;
        if (view == chipGroup && (view2 instanceof Chip)) {
            Chip chip = (Chip) view2;
            ChipSelectionState chipSelectionState = chipGroup.h;
            chipSelectionState.getClass();
            // Clearing the internal listener first stops the removed chip from reporting later
            // check changes into this group's state.
            chip.setInternalOnCheckedChangeListener(null);
            chipSelectionState.chipsById.remove(Integer.valueOf(chip.getId()));
            chipSelectionState.checkedIds.remove(chip.getId());
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(view, view2);
        }
    }
}
