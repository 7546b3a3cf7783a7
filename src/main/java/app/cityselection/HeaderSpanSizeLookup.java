/*
 * Grid span sizing for a sectioned list: items whose view type is -1 fill the whole grid width,
 * and every other item takes one column.
 */
package app.cityselection;

import androidx.recyclerview.widget.GridLayoutManager;

import listadapter.SectionAdapter;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SectionAdapter adapter;

    public HeaderSpanSizeLookup(SectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        SectionAdapter adapter = this.adapter;
        int spanSize;
        // items of view type -1 take the whole row
        if (adapter.getItemViewType(position) == -1) {
            // The span count is read from the adapter on each call. With a count of 3, a type -1
            // item gets 3 and any other item gets 1.
            spanSize = adapter.getSpanCount();
        } else {
            spanSize = 1;
        }

        return spanSize;
    }
}
