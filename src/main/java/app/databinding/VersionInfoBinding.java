/*
 * Binds the profile screen layout as the concrete ContentBaseBinding. It maps 37 view slots, wires
 * seventeen label click listeners, shows a formatted version line, and hands the profile view
 * model to four included child bindings. Each ActionClickListener is created with this binding as
 * handler, and onClick turns its action id into a handleAction code on the current view model.
 * Changes build up in pendingFlags under the object's lock. executeBindings takes and clears that
 * mask, refreshes only the parts whose bits are set, then runs the included children and any
 * inflated stub binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.callback.ClickHandler;
import app.profile.ProfileViewModel;
import app.ui.listener.ActionClickListener;

public final class VersionInfoBinding extends ContentBaseBinding implements ClickHandler {

    // data bindings
    public final ActionClickListener licenseClickListener;
    public final ActionClickListener helpClickListener;
    public final ActionClickListener bookmarkClickListener;
    public final ActionClickListener rateClickListener;
    public final ActionClickListener contactClickListener;
    public final ActionClickListener centerClickListener;
    public final ActionClickListener faqClickListener;
    public final ActionClickListener supportClickListener;
    public final ActionClickListener gamesClickListener;
    public final ActionClickListener settingsClickListener;
    public final ActionClickListener privacyClickListener;
    public final ActionClickListener shareClickListener;
    public final ActionClickListener notificationClickListener;
    public final ActionClickListener websiteClickListener;
    public final ActionClickListener feedbackClickListener;
    public final ActionClickListener donateClickListener;
    public final ActionClickListener termsClickListener;

    // views
    public final TextView gamesLabel;
    public final TextView privacyLabel;
    public final TextView licenseLabel;
    public final TextView centerLabel;
    public final TextView bookmarkLabel;
    public final TextView settingsLabel;
    public final TextView notificationLabel;
    public final TextView shareLabel;
    public final TextView rateLabel;
    public final TextView feedbackLabel;
    public final TextView termsLabel;

    // includes
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    // views by id
    public static final SparseIntArray viewIds;
    static {
        // 37 is the total slot count and must equal the size passed to mapBindings in the
        // constructor.
        includedLayouts = new ViewDataBinding.IncludedLayouts(37);
        includedLayouts.setIncludes(1, new String[] {"layout_notification_center_item",
                "layout_games_item", "layout_bookmark_item", "layout_notification_item"
        }, new int[]{20, 21, 22, 23}, new int[]{R.layout.layout_notification_center_item,
                R.layout.layout_games_item, R.layout.layout_bookmark_item, R.layout.layout_notification_item
        });
        // Views found by id rather than by binding tag fill slots 24 to 36.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.aboutSubhead, 24);
        viewIds.put(R.id.toolbar, 25);
        viewIds.put(R.id.appBarLayout, 26);
        viewIds.put(R.id.collapsingToolbar, 27);
        viewIds.put(R.id.settingsLabel, 28);
        viewIds.put(R.id.notificationLabel, 29);
        viewIds.put(R.id.centerLabel, 30);
        viewIds.put(R.id.bookmarkLabel, 31);
        viewIds.put(R.id.gamesLabel, 32);
        viewIds.put(R.id.versionLabel, 33);
        viewIds.put(R.id.websiteLabel, 34);
        viewIds.put(R.id.aboutHead, 35);
        viewIds.put(R.id.headerView, 36);
    }

    /**
     * Dirty bits: 0x1 to 0x8 mark changes for local fields 0 to 3, 0x10 a new view model, and 0x20
     * a full invalidation. It starts with every bit set until the constructor's invalidateAll
     * replaces it with 0x20.
     */
    public long pendingFlags = -1;

    public VersionInfoBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, includedLayouts, viewIds));
    }

    private VersionInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match ContentBaseBinding's parameter order. Swapping two arguments of
        // the same type still compiles but binds the wrong view. Slots 27 and 29 hold ViewStubs,
        // which are wrapped in ViewStubProxy.
        super(bindingComponent, root, ((TextView) bindings[19]),
                ((View) bindings[30]), ((View) bindings[36]),
                ((AdapterMessageCallback) bindings[22]), ((FooterBase) bindings[21]),
                ((BaseRecyclerViewHolder) bindings[20]), ((CitySyncContext) bindings[23]),
                new ViewStubProxy((ViewStub) bindings[27]), ((CoordinatorLayout) bindings[0]),
                ((LinearLayout) bindings[1]), ((View) bindings[34]),
                ((TextView) bindings[7]), ((TextView) bindings[14]),
                ((TextView) bindings[13]), ((TextView) bindings[3]),
                ((TextView) bindings[12]), ((TextView) bindings[2]),
                ((Toolbar) bindings[25]), ((View) bindings[33]),
                ((View) bindings[32]), ((View) bindings[35]),
                ((View) bindings[31]), new ViewStubProxy((ViewStub) bindings[29]),
                ((View) bindings[28]));

        // views
        versionText.setTag(null);

        // stubs
        setContainedBinding(this.notificationCenterItem);
        setContainedBinding(this.gamesItem);
        setContainedBinding(this.bookmarkItem);
        setContainedBinding(this.notificationItem);
        // Makes this the parent of whatever the content stub inflates, so executeBindings can
        // reach that binding through getBinding.
        this.contentStub.setContainingBinding(this);

        // views
        coordinatorLayout.setTag(null);
        container.setTag(null);

        // Fields declared in this class are read from their slots here, while the inherited ones
        // went through the super constructor. setTag(null) clears the tag mapBindings used to
        // locate each view.
        centerLabel = ((TextView) bindings[10]);
        centerLabel.setTag(null);
        gamesLabel = ((TextView) bindings[11]);
        gamesLabel.setTag(null);
        bookmarkLabel = ((TextView) bindings[15]);
        bookmarkLabel.setTag(null);
        notificationLabel = ((TextView) bindings[16]);
        notificationLabel.setTag(null);
        settingsLabel = ((TextView) bindings[17]);
        settingsLabel.setTag(null);
        feedbackLabel = ((TextView) bindings[18]);
        feedbackLabel.setTag(null);
        rateLabel = ((TextView) bindings[4]);
        rateLabel.setTag(null);
        shareLabel = ((TextView) bindings[5]);
        shareLabel.setTag(null);
        privacyLabel = ((TextView) bindings[6]);
        privacyLabel.setTag(null);
        termsLabel = ((TextView) bindings[8]);
        termsLabel.setTag(null);
        licenseLabel = ((TextView) bindings[9]);
        licenseLabel.setTag(null);
        faqLabel.setTag(null);
        helpLabel.setTag(null);
        contactLabel.setTag(null);
        supportLabel.setTag(null);
        donateLabel.setTag(null);
        websiteLabel.setTag(null);

        // stubs
        footerStub.setContainingBinding(this);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);

        // data bindings
        helpClickListener = new ActionClickListener(12, 1, this);
        licenseClickListener = new ActionClickListener(8, 1, this);
        bookmarkClickListener = new ActionClickListener(16, 1, this);
        rateClickListener = new ActionClickListener(3, 1, this);
        contactClickListener = new ActionClickListener(13, 1, this);
        centerClickListener = new ActionClickListener(9, 1, this);
        faqClickListener = new ActionClickListener(6, 1, this);
        supportClickListener = new ActionClickListener(2, 1, this);
        gamesClickListener = new ActionClickListener(14, 1, this);
        settingsClickListener = new ActionClickListener(10, 1, this);
        privacyClickListener = new ActionClickListener(5, 1, this);
        websiteClickListener = new ActionClickListener(1, 1, this);
        feedbackClickListener = new ActionClickListener(17, 1, this);
        donateClickListener = new ActionClickListener(11, 1, this);
        termsClickListener = new ActionClickListener(7, 1, this);
        notificationClickListener = new ActionClickListener(15, 1, this);
        shareClickListener = new ActionClickListener(4, 1, this);

        // Replaces the mask with 0x20 and schedules the first rebind, which attaches every
        // listener and sets the version text.
        invalidateAll();
    }

    @Override
    public void onClick(int action, View view) {
        // Each case copies the view model to a local and checks it for null, so a click with no
        // model set is ignored. Ids outside 1 to 17 match no case and do nothing.
        switch (action) {
            case 1:
                ProfileViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    viewModel1.handleAction(16);
                }
                break;
            case 2:
                ProfileViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.handleAction(19);
                }
                break;
            case 3:
                ProfileViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModel3.handleAction(1);
                }
                break;
            case 4:
                ProfileViewModel viewModel4 = this.viewModel;
                if (viewModel4 != null) {
                    viewModel4.handleAction(10);
                }
                break;
            case 5:
                ProfileViewModel viewModel5 = this.viewModel;
                if (viewModel5 != null) {
                    viewModel5.handleAction(11);
                }
                break;
            case 6:
                ProfileViewModel viewModel6 = this.viewModel;
                if (viewModel6 != null) {
                    viewModel6.handleAction(7);
                }
                break;
            case 7:
                ProfileViewModel viewModel7 = this.viewModel;
                if (viewModel7 != null) {
                    viewModel7.handleAction(8);
                }
                break;
            case 8:
                ProfileViewModel viewModel8 = this.viewModel;
                if (viewModel8 != null) {
                    viewModel8.handleAction(3);
                }
                break;
            case 9:
                ProfileViewModel viewModel9 = this.viewModel;
                if (viewModel9 != null) {
                    viewModel9.handleAction(4);
                }
                break;
            case 10:
                ProfileViewModel viewModel10 = this.viewModel;
                if (viewModel10 != null) {
                    viewModel10.handleAction(15);
                }
                break;
            case 11:
                ProfileViewModel viewModel11 = this.viewModel;
                if (viewModel11 != null) {
                    viewModel11.handleAction(17);
                }
                break;
            case 12:
                ProfileViewModel viewModel12 = this.viewModel;
                if (viewModel12 != null) {
                    viewModel12.handleAction(18);
                }
                break;
            case 13:
                ProfileViewModel viewModel13 = this.viewModel;
                if (viewModel13 != null) {
                    viewModel13.handleAction(20);
                }
                break;
            case 14:
                ProfileViewModel viewModel14 = this.viewModel;
                if (viewModel14 != null) {
                    viewModel14.handleAction(5);
                }
                break;
            case 15:
                ProfileViewModel viewModel15 = this.viewModel;
                if (viewModel15 != null) {
                    viewModel15.handleAction(9);
                }
                break;
            case 16:
                ProfileViewModel viewModel16 = this.viewModel;
                if (viewModel16 != null) {
                    viewModel16.handleAction(12);
                }
                break;
            case 17:
                ProfileViewModel viewModel17 = this.viewModel;
                if (viewModel17 != null) {
                    viewModel17.handleAction(13);
                }
                break;
        }
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 refreshes the version text and the children's view model in
            // executeBindings, but leaves the click listeners alone.
            pendingFlags |= 0x10L;
        }
        // 16 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId chooses the dirty bit: 0 gives 0x1, 1 gives 0x2, 2 gives 0x4 and 3 gives
        // 0x8. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onCenterChanged(fieldId);
            case 1:
                return onGamesChanged(fieldId);
            case 2:
                return onBookmarkChanged(fieldId);
            case 3:
                return onNotificationCenterChanged(fieldId);
        }
        return false;
    }

    public boolean onCenterChanged(int fieldId) {
        switch (fieldId) {
            // Only the whole-object change BR._all is recorded. Any other field id returns false,
            // so the change requests no rebind.
            case BR._all: {
                synchronized (this) {
                    pendingFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    public boolean onGamesChanged(int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    pendingFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    public boolean onBookmarkChanged(int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    pendingFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onNotificationCenterChanged(int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    pendingFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared in one locked step. Bits set while this pass runs
        // therefore survive for the next pass instead of being wiped.
        long flags;
        synchronized(this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        ProfileViewModel viewModel = this.viewModel;
        String contentVersion = null;

        // 0x30 covers both a new view model and a full invalidation. Example: after setViewModel
        // the mask is 0x10, so 0x10 & 0x30 is nonzero and this block runs. But 0x10 & 0x20 is
        // zero, so the listener block is skipped.
        if ((flags & 0x30L) != 0L) {
            if (viewModel != null) {
                // The chain throws NullPointerException if environment, appInfo or buildInfo is
                // null. Its result is unused, and the version string is the fixed literal on the
                // next line.
                viewModel.environment.appInfo.buildInfo.getClass();
                contentVersion = "1.14.0";
            }
            // Runs even with no view model, in which case null is passed to the version_label
            // format.
            contentVersion = String.format(this.versionText.getResources().getString(R.string.version_label), contentVersion);
        }

        if ((flags & 0x30L) != 0L) {
            TextViewBindingAdapter.setText(versionText, contentVersion);
            // Each included binding gets the same model, and its own bindings are run by
            // executeBindingsOn at the end of this method.
            this.notificationCenterItem.setViewModel(viewModel);
            this.gamesItem.setViewModel(viewModel);
            this.bookmarkItem.setViewModel(viewModel);
            this.notificationItem.setViewModel(viewModel);
        }

        // Listeners are attached only on a full invalidation. onClick reads the model at click
        // time, so a model change needs no rewiring.
        if ((flags & 0x20L) != 0L) {
            this.centerLabel.setOnClickListener(this.centerClickListener);
            // Some pairings cross the names: gamesLabel runs action 10, bookmarkLabel action 14,
            // settingsLabel action 16, helpLabel action 13 and contactLabel action 12.
            this.gamesLabel.setOnClickListener(this.settingsClickListener);
            this.bookmarkLabel.setOnClickListener(this.gamesClickListener);
            this.notificationLabel.setOnClickListener(this.notificationClickListener);
            this.settingsLabel.setOnClickListener(this.bookmarkClickListener);
            this.feedbackLabel.setOnClickListener(this.feedbackClickListener);
            this.rateLabel.setOnClickListener(this.rateClickListener);
            this.shareLabel.setOnClickListener(this.shareClickListener);
            this.privacyLabel.setOnClickListener(this.privacyClickListener);
            this.termsLabel.setOnClickListener(this.termsClickListener);
            this.licenseLabel.setOnClickListener(this.licenseClickListener);
            this.faqLabel.setOnClickListener(this.faqClickListener);
            this.helpLabel.setOnClickListener(this.contactClickListener);
            this.contactLabel.setOnClickListener(this.helpClickListener);
            this.supportLabel.setOnClickListener(this.supportClickListener);
            this.donateLabel.setOnClickListener(this.donateClickListener);
            this.websiteLabel.setOnClickListener(this.websiteClickListener);
        }

        // The children run after this binding's own updates, so they see the view model just
        // passed to them.
        ViewDataBinding.executeBindingsOn(this.bookmarkItem);
        ViewDataBinding.executeBindingsOn(this.gamesItem);
        ViewDataBinding.executeBindingsOn(this.notificationCenterItem);
        ViewDataBinding.executeBindingsOn(this.notificationItem);
        // A stub has a binding only once it is inflated, hence the null checks.
        if (this.contentStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.contentStub.getBinding());
        }
        if (this.footerStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.footerStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own dirty bits are checked first, then the four included bindings.
            // Stub bindings are not consulted.
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        return (this.bookmarkItem.hasPendingBindings()
                || this.gamesItem.hasPendingBindings()
                || this.notificationCenterItem.hasPendingBindings()
                || this.notificationItem.hasPendingBindings());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced. 0x20 alone still passes both
            // the 0x30 and 0x20 checks, so everything is rebound.
            pendingFlags = 32L;
        }
        // The children are invalidated as well, so their views are fully redone when
        // executeBindingsOn reaches them.
        this.bookmarkItem.invalidateAll();
        this.gamesItem.invalidateAll();
        this.notificationCenterItem.invalidateAll();
        this.notificationItem.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on to the four included bindings but not to stub bindings.
        super.setLifecycleOwner(lifecycleOwner);
        this.bookmarkItem.setLifecycleOwner(lifecycleOwner);
        this.gamesItem.setLifecycleOwner(lifecycleOwner);
        this.notificationCenterItem.setLifecycleOwner(lifecycleOwner);
        this.notificationItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 16, the view model, is accepted, and any other id returns false. A value that is
        // not a ProfileViewModel makes the cast throw ClassCastException.
        if (16 == variableId) {
            this.setViewModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
