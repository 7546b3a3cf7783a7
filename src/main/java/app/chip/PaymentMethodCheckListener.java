/*
 * Check-change listener with two behaviours, picked by the constructor id. Id 0 routes a chip's
 * check changes into its group's selection state, notifies the group only on a real change, then
 * passes the event to the chip's own listener. Any other id copies the checked value into a
 * payment method's recurringEnabled flag.
 */
package app.chip;

import android.widget.CompoundButton;

import callbacks.ChipCheckedCallback;

import com.valbeto.libraries.subscriptioncommons.data.PaymentMethodData;
import com.google.android.material.chip.Chip;

import ui.chip.ChipGroupCallback;
import ui.chip.ChipSelectionState;

public final class PaymentMethodCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int $r8$classId;
    public final Object f$0;

    public PaymentMethodCheckListener(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.$r8$classId) {
            case 0:
                Chip chip = (Chip) this.f$0;
                ChipGroupCallback groupCallback = chip.f_2;
                if (groupCallback != null) {
                    ChipSelectionState selectionState = (ChipSelectionState) ((ChipCheckedCallback) groupCallback).target;
                    // checkChip and uncheckChip return whether the selection changed, and
                    // notifyChanged runs only when it did. Unchecking also receives the state's
                    // selectionRequired setting.
                    if (z ? selectionState.checkChip(chip) : selectionState.uncheckChip(chip, selectionState.selectionRequired)) {
                        selectionState.notifyChanged();
                    }
                }
                // The chip's own listener, if set, is called whether or not the group state
                // changed, and also when the chip has no group callback.
                CompoundButton.OnCheckedChangeListener listener = chip.e_2;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
            default:
                PaymentMethodData paymentMethodData = (PaymentMethodData) this.f$0;
                paymentMethodData.recurringEnabled = z;
                return;
        }
    }
}
