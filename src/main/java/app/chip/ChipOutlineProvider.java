/*
 * Supplies a chip's view outline by copying the outline of its chip drawable, so the view's
 * outline follows the drawable's shape.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        com.google.android.material.chip.ChipDrawable drawable = (com.google.android.material.chip.ChipDrawable) this.chip.getChipDrawable();
        // When there is no drawable, the outline is given alpha 0, so it is fully transparent.
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}
