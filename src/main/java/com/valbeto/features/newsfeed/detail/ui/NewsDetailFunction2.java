/*
 * Adapts four two-argument static NewsDetailFragment callbacks to one Kotlin Function2 class keyed
 * by a type code. invoke casts both arguments and returns the chosen handler's result.
 */
package com.valbeto.features.newsfeed.detail.ui;

import android.view.View;

import app.ui.menu.PopupMenuItem;
import app.uicomponents.models.ComponentModel;
import app.carousel.d_2;

public final class NewsDetailFunction2 implements kotlin.jvm.functions.Function2 {
    public final int type;

    public final NewsDetailFragment fragment;

    public NewsDetailFunction2(int i, NewsDetailFragment newsDetailFragment) {
        this.type = i;
        this.fragment = newsDetailFragment;
    }

    @Override
    public final Object invoke(Object pos, Object data) {
        // Code 0 takes a View and a PopupMenuItem. Codes 1 and 2 take an Integer position with a
        // ComponentModel, for clicks and for visibility. Any other code pairs the position with a
        // d_2 value. A mismatched argument type throws ClassCastException.
        switch (this.type) {
            case 0:
                View view = (View) pos;
                PopupMenuItem item = (PopupMenuItem) data;
                return NewsDetailFragment.onPopupMenuItemSelected(this.fragment, view, item);
            case 1:
                return NewsDetailFragment.onComponentClicked(this.fragment, (Integer) pos, (ComponentModel) data);
            case 2:
                return NewsDetailFragment.onComponentVisible(this.fragment, (Integer) pos, (ComponentModel) data);
            default:
                return NewsDetailFragment.onItemAtPositionClicked(this.fragment, (Integer) pos, (d_2) data);
        }
    }
}
