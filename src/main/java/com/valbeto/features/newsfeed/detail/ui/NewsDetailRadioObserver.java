/*
 * Serves as an Observer whose three untyped fields mean different things by type code. Code 0
 * treats them as adapter, fragment and scroll listener, and hands each Result to the fragment's
 * news detail handler. Any other code treats all three as radio buttons and checks one of them,
 * chosen by an Integer carried in an Event that has not yet been handled.
 */
package com.valbeto.features.newsfeed.detail.ui;

import android.widget.RadioButton;

import androidx.lifecycle.Observer;

import app.base.Event;
import app.result.Result;

public final class NewsDetailRadioObserver implements Observer {
    public final int type;
    /**
     * These fields are untyped so one class can hold either the code-0 objects or three
     * RadioButtons. The casts in onChanged define what each one must be.
     */
    public final Object third;
    public final Object first;
    public final Object second;

    public NewsDetailRadioObserver(Object first, Object second, int i, Object third) {
        this.type = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                NewsDetailFragment$initRecyclerView$onScrollListener$1 scrollListener = (NewsDetailFragment$initRecyclerView$onScrollListener$1) this.third;
                Result it = (Result) obj;
                NewsDetailFragment.onNewsDetailResult((NewsDetailRecyclerViewAdapter) this.first, (NewsDetailFragment) this.second, scrollListener, it);
                return;
            default:
                Object content = ((Event) obj).getContentIfNotHandled();
                // A null from getContentIfNotHandled leaves every button unchanged.
                if (content != null) {
                    int intValue = (Integer) content;
                    // 2 checks second and 3 checks first. Any other number, say 1 or 7, checks
                    // third.
                    if (intValue == 2) {
                        ((RadioButton) this.second).setChecked(true);
                        return;
                    } else if (intValue != 3) {
                        ((RadioButton) this.third).setChecked(true);
                        return;
                    } else {
                        ((RadioButton) this.first).setChecked(true);
                        return;
                    }
                }
                return;
        }
    }
}
