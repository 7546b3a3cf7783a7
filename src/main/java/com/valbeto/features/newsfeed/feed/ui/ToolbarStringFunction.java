/*
 * One-argument callback that passes a String and the captured MaterialToolbar to the static
 * updateToolbarTitle of either NewsCategoryFeedFragment or CategoryGridFragment.
 */
package com.valbeto.features.newsfeed.feed.ui;

import com.valbeto.features.newsfeed.grid.ui.CategoryGridFragment;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.functions.Function1;

public final class ToolbarStringFunction implements Function1 {
    // 0 forwards to NewsCategoryFeedFragment, otherwise to CategoryGridFragment.
    public final int variant;
    public final MaterialToolbar toolbar;

    public ToolbarStringFunction(MaterialToolbar toolbar, int variant) {
        this.variant = variant;
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return NewsCategoryFeedFragment.updateToolbarTitle(toolbar, (String) obj);
            default:
                return CategoryGridFragment.updateToolbarTitle(toolbar, (String) obj);
        }
    }
}
