/*
 * One click listener type is shared by four views of a market watch row. The index given at
 * construction selects which static handler on MarketWatchViewHolder receives the holder and the
 * clicked view.
 */
package app.feed.ui;

import android.view.View;

import com.valbeto.features.newsfeed.feed.ui.marketwatch.MarketWatchViewHolder;

public final class MarketWatchClickListener implements View.OnClickListener {
    public final MarketWatchViewHolder holder;
    public final int index;

    public MarketWatchClickListener(MarketWatchViewHolder marketWatchViewHolder, int i) {
        this.index = i;
        this.holder = marketWatchViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index 0 is the market layout, 1 the table layout and 2 the chip group; 3 and any other
        // index go to the loader container.
        switch (this.index) {
            case 0:
                MarketWatchViewHolder.onMarketLayoutClick(this.holder, view);
                return;
            case 1:
                MarketWatchViewHolder.onTableLayoutClick(this.holder, view);
                return;
            case 2:
                MarketWatchViewHolder.onChipGroupClick(this.holder, view);
                return;
            default:
                MarketWatchViewHolder.onLoaderContainerClick(this.holder, view);
                return;
        }
    }
}
