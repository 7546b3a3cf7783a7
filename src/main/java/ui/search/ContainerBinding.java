/*
 * Abstract data binding for the empty-state container. It exposes the container's LinearLayout and
 * declares no observed fields, which is the 0 passed to ViewDataBinding.
 */
package ui.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public ContainerBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout rootLayout) {
        super((Object) _bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }

    /** The empty state's call-to-action text (layout_search_empty's content_container). */
    public View getEmptyStateCtaView() {
        // The view is searched in rootLayout's subtree on every call, with no caching. The method
        // returns null when no content_container lies inside it.
        return rootLayout.findViewById(com.valbeto.R.id.content_container);
    }
}
