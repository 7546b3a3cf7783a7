package app.cityselection;

import androidx.recyclerview.widget.GridLayoutManager;

import app.citylist.CityGridAdapter;

/**
 * Makes header rows span the full grid width; all other cells take one span.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final CityGridAdapter adapter;

    public HeaderSpanSizeLookup(CityGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        CityGridAdapter adapter = this.adapter;
        int spanSize;
        // items of view type -1 take the whole row
        if (adapter.getItemViewType(position) == -1) {
            // Assumes adapter.spanCount equals the GridLayoutManager's span count, or the header
            // will not fill the row.
            spanSize = adapter.spanCount;
        } else {
            spanSize = 1;
        }

        return spanSize;
    }
}
