/*
 * Abstract binding for the profile screen layout. It holds final references to the mapped views,
 * four included child bindings, two view stubs and the nullable profile view model variable. A
 * concrete subclass such as VersionInfoBinding resolves each view from its mapped bindings array
 * and passes it to this constructor. The subclass then implements setViewModel to store the model
 * and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.profile.ProfileViewModel;

public abstract class ContentBaseBinding extends ViewDataBinding {

    // views
    public final View aboutDivider;
    public final View backgroundView;
    /**
     * These four fields are the included child bindings, which VersionInfoBinding registers as
     * contained bindings and drives from its own executeBindings.
     */
    public final AdapterMessageCallback notificationCenterItem;
    public final View dividerView;
    public final FooterBase gamesItem;
    public final View headerView;
    public final View aboutHeader;
    public final BaseRecyclerViewHolder bookmarkItem;
    public final View aboutSubheader;
    public final CoordinatorLayout coordinatorLayout;
    public final CitySyncContext notificationItem;
    public final LinearLayout container;
    public final View footerView;
    public final View aboutSpacer;
    public final TextView versionText;
    public final TextView faqLabel;
    public final TextView helpLabel;
    public final TextView contactLabel;
    public final TextView supportLabel;
    public final TextView donateLabel;
    public final TextView websiteLabel;
    public final Toolbar toolbar;

    // stubs
    @NonNull
    public final ViewStubProxy contentStub;
    @NonNull
    public final ViewStubProxy footerStub;

    // variables
    public @Nullable ProfileViewModel viewModel;

    public ContentBaseBinding(DataBindingComponent bindingComponent, View view, TextView versionText,
                       View headerView, View backgroundView, AdapterMessageCallback notificationCenterItem,
                       FooterBase gamesItem, BaseRecyclerViewHolder bookmarkItem, CitySyncContext notificationItem,
                       ViewStubProxy contentStub, CoordinatorLayout coordinatorLayout, LinearLayout container,
                       View dividerView, TextView faqLabel, TextView helpLabel, TextView contactLabel,
                       TextView supportLabel, TextView donateLabel, TextView websiteLabel,
                       Toolbar toolbar, View aboutHeader, View aboutSubheader, View aboutDivider,
                       View aboutSpacer, ViewStubProxy footerStub, View footerView) {
        // The 4 is the count of observable local fields this binding can track. It matches local
        // ids 0 to 3 handled in VersionInfoBinding.onFieldChange.
        super((Object) bindingComponent, view, 4);

        // views
        this.versionText = versionText;
        this.headerView = headerView;
        this.backgroundView = backgroundView;
        this.notificationCenterItem = notificationCenterItem;
        this.dividerView = dividerView;
        this.gamesItem = gamesItem;
        this.bookmarkItem = bookmarkItem;
        this.notificationItem = notificationItem;
        this.contentStub = contentStub;
        this.coordinatorLayout = coordinatorLayout;
        this.container = container;
        this.faqLabel = faqLabel;
        this.helpLabel = helpLabel;
        this.contactLabel = contactLabel;
        this.supportLabel = supportLabel;
        this.donateLabel = donateLabel;
        this.websiteLabel = websiteLabel;
        this.toolbar = toolbar;
        this.aboutHeader = aboutHeader;
        this.aboutSubheader = aboutSubheader;
        this.aboutDivider = aboutDivider;
        this.aboutSpacer = aboutSpacer;
        this.footerView = footerView;

        // stubs
        this.footerStub = footerStub;
    }

    /**
     * VersionInfoBinding's version stores the model, sets dirty bit 0x10, raises property 16 and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

}
