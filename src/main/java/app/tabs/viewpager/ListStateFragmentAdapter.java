/*
 * Tab list diff callback that also keeps the tab handler; its constructor takes the new list first
 * but passes old, then new, to the superclass.
 */
package app.tabs.viewpager;

import java.util.List;

public final class ListStateFragmentAdapter extends TabListDiffCallback {
    public final ViewPagerTabHandler tabHandler;

    public ListStateFragmentAdapter(   List newDataList,
                                   ViewPagerTabHandler adapter,
        List oldDataList) {
        super(oldDataList,newDataList);
        this.tabHandler = adapter;
    }

}
