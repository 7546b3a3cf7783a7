/*
 * Reacts to asynchronous typeface results in one of two ways, chosen by the id given at
 * construction. With id 0 the target is a Chip: a loaded font makes it re-set its text and lay out
 * again, and a failure is ignored. With any other id the target is a ChipFontRequest: a failure,
 * or a load whose boolean flag is false, marks its text dirty and notifies its state callback.
 */
package app.chip;

import ui.chip.ChipFontRequest;
import ui.chip.ChipStateCallback;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import fonts.TypefaceCallback;

public final class FontCallbackAdapter extends TypefaceCallback {
    /**
     * Selects the behaviour: 0 for a Chip target, any other value for a ChipFontRequest target.
     */
    public final int $r8$classId;
    public final Object f$0;

    public FontCallbackAdapter(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // fonts.TypefaceCallback
    public final void onFontFailed(int i) {
        switch (this.$r8$classId) {
            case 0:
                return;
            default:
                ChipFontRequest chipFontRequest = (ChipFontRequest) this.f$0;
                chipFontRequest.textDirty = true;
                // callbackRef.get() may return null. In that case textDirty is still set, but no
                // callback is notified.
                ChipStateCallback chipStateCallback = (ChipStateCallback) chipFontRequest.callbackRef.get();
                if (chipStateCallback != null) {
                    chipStateCallback.onStateChanged();
                    return;
                }
                return;
        }
    }

    @Override // fonts.TypefaceCallback
    public final void onFontLoaded(Typeface typeface, boolean z) {
        switch (this.$r8$classId) {
            case 0:
                Chip chip = (Chip) this.f$0;
                ChipShapeDrawable drawable = chip.a;
                // The text is re-set to the drawable's text when drawText is on, and to the chip's
                // current text otherwise. The layout and redraw requests then apply the new
                // typeface.
                chip.setText(drawable.drawText ? drawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // A true flag does nothing. Only a false flag marks the request dirty and notifies
                // the callback.
                if (!z) {
                    ChipFontRequest chipFontRequest = (ChipFontRequest) this.f$0;
                    chipFontRequest.textDirty = true;
                    ChipStateCallback chipStateCallback = (ChipStateCallback) chipFontRequest.callbackRef.get();
                    if (chipStateCallback != null) {
                        chipStateCallback.onStateChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
