// Stand-in for pokercc's ExpandableRecyclerView item clipper (com.github.pokercc:ExpandableRecyclerView,
// which no registry serves): each row holder of an expandable adapter keeps one for the view it may
// clip while a group opens or closes. Here groups open and close at once, so it only holds the view.
package pokercc.android.expandablerecyclerview;

import android.view.View;

public class ItemClipper {

    private final View view;

    public ItemClipper(View view) {
        this.view = view;
    }

    @Override
    public String toString() {
        return "ItemClipper(view=" + view + ")";
    }
}
