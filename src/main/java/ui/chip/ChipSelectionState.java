/*
 * Keeps the set of checked chip ids and applies single-selection and keep-one rules. checkChip
 * unchecks the current single-selection chip before adding the new id. uncheckChip can refuse to
 * remove the last id. Both methods also set the chip's own checked state to match the set.
 * getCheckedChipIdsIn returns the checked ids in the order their chips appear in a view group.
 */
package ui.chip;

import F3.RootDeepLinkHandler;
import Le.CheckedStateListener;
import app.analytics.bridge.MultiTypeWrapper;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ChipSelectionState {

    public RootDeepLinkHandler binding;
    public boolean singleSelection;
    public final HashMap chipsById = new HashMap();
    public final HashSet checkedIds = new HashSet();
    public boolean selectionRequired;

    public final boolean checkChip(CheckableItem chip){
        int chipId = chip.getId();
        if (checkedIds.contains(chipId)) {
            return false;
        } else {
            // In single-selection mode the chip already checked is unchecked first; otherwise
            // getCheckedId gives -1, which is used as the lookup key.
            CheckableItem previous = (CheckableItem)chipsById.get(this.getCheckedId());
            if (previous != null) {
                uncheckChip(previous, false);
            }

            boolean added = checkedIds.add(chipId);
            if (!chip.isChecked()) {
                chip.setChecked(true);
            }

            return added;
        }
    }

    public final ArrayList getCheckedChipIdsIn(ViewGroup viewGroup) {
        // Tests each child against a copy of the set and skips children that are not
        // CheckableItem. For example, children with ids 5, 7 and 9 and checked set {9, 5} give [5,
        // 9].
        HashSet checkedCopy = new HashSet(this.checkedIds);
        ArrayList ids = new ArrayList();
        int viewChecked = 0;

        for(int childCount = viewGroup.getChildCount(); viewChecked < childCount; ++viewChecked) {
            View child = viewGroup.getChildAt(viewChecked);
            if (child instanceof CheckableItem && checkedCopy.contains(child.getId())) {
                ids.add(Integer.valueOf(child.getId()));
            }
        }

        return ids;
    }

    public final int getCheckedId() {
        // Returns the first id the set's iterator yields. It returns -1 when single selection is
        // off or nothing is checked.
        return this.singleSelection && !this.checkedIds.isEmpty() ? (Integer)checkedIds.iterator().next() : -1;
    }

    public final void updateChipGroup(){
        if (binding != null) {
            HashSet snapshot = new HashSet(this.checkedIds);
            ChipGroup group = (ChipGroup)binding.target;
            CheckedStateListener listener = group.g;
            if (listener != null) {
                group.h.getCheckedChipIdsIn(group);
                ChipGroup listenerGroup = (ChipGroup)((MultiTypeWrapper)listener).target;
                if (listenerGroup.h.singleSelection) {
                    listenerGroup.getCheckedChipId();
                    throw null;
                }
            }
        }

    }

    public final boolean uncheckChip(CheckableItem chip, boolean ensureNonEmptyChecked) {
        int chipId = chip.getId();
        if (!checkedIds.contains(chipId)) {
            return false;
        } else if (ensureNonEmptyChecked && checkedIds.size() == 1) {
            if (checkedIds.contains(chipId)) {
                chip.setChecked(true);

                return false;
            } else {
                return false;
            }
        } else {
            // This returns true, because the id was found in the set above.
            boolean remove = checkedIds.remove(chipId);
            if (chip.isChecked()) {
                chip.setChecked(false);
            }

            return remove;
        }
    }
}
