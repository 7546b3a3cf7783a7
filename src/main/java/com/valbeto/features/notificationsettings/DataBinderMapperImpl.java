/*
 * Maps the five notification settings layouts to their data binding classes. A layout resource id
 * is first translated through layoutIdLookup to a local number from 1 to 5. getDataBinder then
 * checks the root view's tag against the expected layout tag, maps the tagged child views,
 * constructs the binding, marks it fully dirty and returns it. Layouts outside the table yield
 * null, and collectDependencies lists two further mappers. getLayoutId and convertBrIdToString
 * answer from the shared BindingLayoutIds and BindingVariables tables.
 */
package com.valbeto.features.notificationsettings;

import app.binding.BindingLayoutIds;
import app.binding.BindingVariables;

import app.location.databinding.ButtonBindingImpl;
import app.location.databinding.ListScreenBindingImpl;
import app.location.databinding.LocationItemBinding;
import app.location.databinding.NotificationSettingBindingImpl;
import app.location.databinding.TitleBindingImpl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.location.databinding.InAppNotificationSettingPromptBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the local case numbers in getDataBinder;
     * SparseIntArray returns 0 for a missing key, which is why callers test for values at or below
     * zero.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(5);

    static {
        layoutIdLookup.put(R.layout.fragment_notification_autostart, 1);
        layoutIdLookup.put(R.layout.fragment_notification_permission_prompt, 2);
        layoutIdLookup.put(R.layout.fragment_notification_settings, 3);
        layoutIdLookup.put(R.layout.listitem_notification_settings, 4);
        layoutIdLookup.put(R.layout.listitem_notification_settings_header, 5);
    }

    @Override
    public final List collectDependencies() {
        // Capacity 2 matches the two mappers added: the base adapters mapper and the one in
        // com.valbeto.notification.
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valbeto.notification.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // Zero means the layout id is not one of the five in the table, for example a layout from
        // another module, so no binding is made here.
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            // Each case identifies the layout by comparing the root tag with a string such as
            // layout/fragment_notification_settings_0, so an untagged root could never be matched.
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                if ("layout/fragment_notification_autostart_0".equals(tag)) {
                    // This layout is bound directly from the view without mapBindings, unlike the
                    // other four cases.
                    return new LocationItemBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_autostart is invalid. Received: " + tag);
            case 2:
                if ("layout/fragment_notification_permission_prompt_0".equals(tag)) {
                    // mapBindings walks the view tree and fills seven slots, using
                    // ButtonBindingImpl.sViewsWithIds for views found by id; slot 0 is the root
                    // ConstraintLayout.
                    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, null, ButtonBindingImpl.sViewsWithIds);
                    MaterialButton button = (MaterialButton) bindings[5];
                    Guideline guideline = (Guideline) bindings[6];
                    ImageView imageView = (ImageView) bindings[2];
                    TextView firstText = (TextView) bindings[1];
                    TextView secondText = (TextView) bindings[4];
                    TextView thirdText = (TextView) bindings[3];
                    ButtonBindingImpl binding = new ButtonBindingImpl(bindingComponent, view, button, imageView, firstText, secondText);
                    // -1L sets every dirty bit, so the first rebind recomputes every bound
                    // expression.
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    // Once the slots are filled, the layout tag is no longer needed, so it is
                    // cleared above and the binding itself is recorded on the root view instead.
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                } else {
                    throw new IllegalArgumentException("The tag for fragment_notification_permission_prompt is invalid. Received: " + tag);
                }
            case 3:
                if ("layout/fragment_notification_settings_0".equals(tag)) {
                    // Nine slots are resolved through ListScreenBindingImpl.viewIdMap; slots 0 and
                    // 1, the CoordinatorLayout and the ConstraintLayout, are the two views whose
                    // tags are cleared below.
                    Object[] bindings2 = ViewDataBinding.mapBindings(bindingComponent, view, 9, null, ListScreenBindingImpl.viewIdMap);
                    Barrier barrier = (Barrier) bindings2[5];
                    View innerView = (View) bindings2[2];
                    Object included = bindings2[3];
                    // Slot 3 holds the root of an included layout; it is bound separately when
                    // present and passed as null when the include is absent.
                    InAppNotificationSettingPromptBinding includedBinding = included != null ? InAppNotificationSettingPromptBinding.bind((View) included) : null;
                    ProgressBar progressBar = (ProgressBar) bindings2[8];
                    FrameLayout frameLayout = (FrameLayout) bindings2[7];
                    RecyclerView recyclerView = (RecyclerView) bindings2[6];
                    Toolbar toolbar = (Toolbar) bindings2[4];
                    ListScreenBindingImpl binding = new ListScreenBindingImpl(bindingComponent, view, innerView, includedBinding, frameLayout, progressBar, recyclerView, toolbar);
                    binding.mDirtyFlags = -1L;
                    ((CoordinatorLayout) bindings2[0]).setTag(null);
                    ((ConstraintLayout) bindings2[1]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                } else {
                    throw new IllegalArgumentException("The tag for fragment_notification_settings is invalid. Received: " + tag);
                }
            case 4:
                if ("layout/listitem_notification_settings_0".equals(tag)) {
                    // Three slots with no id map, so all three views are found by tag: root layout
                    // at 0, title at 1, switch at 2.
                    Object[] bindings3 = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null);
                    SwitchCompat settingSwitch = (SwitchCompat) bindings3[2];
                    MaterialTextView settingTitle = (MaterialTextView) bindings3[1];
                    NotificationSettingBindingImpl binding = new NotificationSettingBindingImpl(bindingComponent, view, settingSwitch, settingTitle);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) bindings3[0]).setTag(null);
                    binding.settingSwitch.setTag(null);
                    binding.settingTitle.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                } else {
                    throw new IllegalArgumentException("The tag for listitem_notification_settings is invalid. Received: " + tag);
                }
            case 5:
                if ("layout/listitem_notification_settings_header_0".equals(tag)) {
                    // There is only one slot: the header TextView is the root itself, which is why
                    // its tag is the one cleared below.
                    TextView headerText = (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0];
                    TitleBindingImpl binding = new TitleBindingImpl(bindingComponent, view, headerText);
                    binding.mDirtyFlags = -1L;
                    binding.headerText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for listitem_notification_settings_header is invalid. Received: " + tag);
            default:
                // Reached only if layoutIdLookup holds a value outside the range 1 to 5.
                return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Handles layouts with several roots: it returns null for a null or empty array, an
        // unknown layout, or a tagged first view, and throws only when the first view of a known
        // layout has no tag.
        if (views == null || views.length == 0 || layoutIdLookup.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag, or a tag absent from BindingLayoutIds.layoutIds, gives 0.
        if (tag == null || (tmpVal = (Integer) BindingLayoutIds.layoutIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int localId) {
        return (String) BindingVariables.propertyNames.get(localId);
    }
}
