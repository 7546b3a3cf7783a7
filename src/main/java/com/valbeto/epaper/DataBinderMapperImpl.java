/*
 * Turns Android layout resource ids and the tags on inflated root views into the matching
 * data-binding objects for this module's layouts, and converts tags and binding ids back to ids
 * and names. A static table first maps each R.layout id to a small local index. getDataBinder uses
 * that index to choose a case and checks that the root view's tag matches the expected layout
 * string. It then either builds the binding itself, walking the view tree with mapBindings and
 * passing typed views to the constructor, or hands the view to a binding constructor that does
 * that work. getLayoutId goes the other way through LayoutIdMap, convertBrIdToString reads BrIds,
 * and collectDependencies names two further mappers alongside this one.
 */
package com.valbeto.epaper;

import databinding.EpaperCropBinding;
import epaper.databinding.EpaperDetailBinding2;
import databinding.EpaperDetailSubscriptionIntroBinding;
import databinding.EpaperFragmentBinding;
import epaper.databinding.EpaperHomeItemBinding;
import epaper.databinding.EpaperItemBinding;
import databinding.EpaperMainBinding;
import databinding.ItemChooseCityBinding;
import epaper.databinding.LayoutMsgBinding;
import databinding.LayoutRetryBinding;
import epaper.databinding.LocationItemBinding;
import databinding.LoginBinding;
import databinding.MagazineBinding;
import databinding.MagazineControllerBinding;
import epaper.databinding.MagazineItemBinding;
import databinding.MsgLayoutBase;
import databinding.NoCityAvailableBase;
import databinding.NoCitySelectedBase;
import epaper.databinding.NudgeBannerBinding;
import epaper.databinding.PhotoViewerBinding;
import databinding.RetryLayoutBase;
import epaper.databinding.SubscriptionExpireBinding;
import epaper.databinding.SubscriptionIntroBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import mapperkeys.BrIds;
import mapperkeys.LayoutIdMap;

/**
 * The methods only read static tables and create new objects, so a single instance can serve every
 * layout; the only state they share is the lookup table filled once in the static block below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key; 0
     * therefore means "not one of these layouts", and the `> 0` checks in both getDataBinder
     * methods depend on no constant ever being 0.
     */
    private static final int LAYOUT_FRAGMENTEPAPER = 1;
    private static final int LAYOUT_FRAGMENTEPAPERCROP = 2;
    private static final int LAYOUT_FRAGMENTEPAPERDETAIL = 3;
    private static final int LAYOUT_FRAGMENTEPAPERDETAILSUBSCRIPTIONINTRO = 4;
    private static final int LAYOUT_FRAGMENTEPAPERIMAGE = 5;
    private static final int LAYOUT_FRAGMENTEPAPERLOGIN = 6;
    private static final int LAYOUT_FRAGMENTEPAPERMAIN = 7;
    private static final int LAYOUT_FRAGMENTEPAPERSUBSCRIPTIONEXPIRE = 8;
    private static final int LAYOUT_FRAGMENTEPAPERSUBSCRIPTIONINTRO = 9;
    private static final int LAYOUT_FRAGMENTMAGAZINE = 10;
    private static final int LAYOUT_FRAGMENTMAGAZINECONTROLLER = 11;
    private static final int LAYOUT_ITEMCHOOSECITY = 12;
    private static final int LAYOUT_ITEMEPAPER = 13;
    private static final int LAYOUT_ITEMEPAPERSUBSCRIPTIONNUDGE = 14;
    private static final int LAYOUT_ITEMMAGAZINE = 15;
    private static final int LAYOUT_LAYOUTMSG = 16;
    private static final int LAYOUT_LAYOUTNOCITYAVAILABLE = 17;
    private static final int LAYOUT_LAYOUTNOCITYSELECTED = 18;
    private static final int LAYOUT_LAYOUTRETRY = 19;

    // Maps layout resource ids to the local layout indexes used in getDataBinder.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

    static {
        // Each put ties one resource id to one local index, and the capacity of 19 above matches
        // the 19 entries here; adding a layout means a new constant, a new put and a new switch
        // case, or its id will look up as 0 and return null. For example, R.layout.layout_retry
        // stores 19, which selects the LAYOUT_LAYOUTRETRY case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epaper, LAYOUT_FRAGMENTEPAPER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epaper_crop, LAYOUT_FRAGMENTEPAPERCROP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epaper_detail, LAYOUT_FRAGMENTEPAPERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epaper_detail_subscription_intro, LAYOUT_FRAGMENTEPAPERDETAILSUBSCRIPTIONINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epaper_image, LAYOUT_FRAGMENTEPAPERIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epaper_login, LAYOUT_FRAGMENTEPAPERLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epaper_main, LAYOUT_FRAGMENTEPAPERMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epaper_subscription_expire, LAYOUT_FRAGMENTEPAPERSUBSCRIPTIONEXPIRE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epaper_subscription_intro, LAYOUT_FRAGMENTEPAPERSUBSCRIPTIONINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_magazine, LAYOUT_FRAGMENTMAGAZINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_magazine_controller, LAYOUT_FRAGMENTMAGAZINECONTROLLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_city, LAYOUT_ITEMCHOOSECITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_epaper, LAYOUT_ITEMEPAPER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_epaper_subscription_nudge, LAYOUT_ITEMEPAPERSUBSCRIPTIONNUDGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_magazine, LAYOUT_ITEMMAGAZINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_msg, LAYOUT_LAYOUTMSG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_city_available, LAYOUT_LAYOUTNOCITYAVAILABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_city_selected, LAYOUT_LAYOUTNOCITYSELECTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_retry, LAYOUT_LAYOUTRETRY);
    }

    /**
     * Builds the binding for one inflated root view. The tag check must pass before any view is
     * cast, and a null result means only that the layout id is not in this module's table.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id this module never registered, such as a layout from another module, reads as 0
        // here, skips the switch and ends at the null return at the bottom.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once, before the switch, because every case compares it with a fixed
            // string. A view with no tag fails with a RuntimeException, while a view with the
            // wrong tag fails inside its case with an IllegalArgumentException that shows what it
            // received.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Cases take one of two forms: some map the view tree here and call a constructor with
            // each child view, and others pass (view, component) to a constructor that does its
            // own mapping; both forms return a fully invalidated binding.
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTEPAPER: {
                    if ("layout/fragment_epaper_0".equals(tag)) {
                        // mapBindings fills an array of 10 slots by walking the tree once, using
                        // the includes and viewsWithIds tables of EpaperFragmentBinding to decide
                        // which view or included binding goes in which slot. Slot 0 is the root
                        // and slot 1 the inner ConstraintLayout. Slots 2 to 5 hold the bindings of
                        // included layouts, which is why those are cast to binding base types
                        // rather than views.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, EpaperFragmentBinding.includes, EpaperFragmentBinding.viewsWithIds);
                        ImageView image = (ImageView) bindings[7];
                        MsgLayoutBase msgLayout = (MsgLayoutBase) bindings[3];
                        NoCityAvailableBase noCityAvailable = (NoCityAvailableBase) bindings[5];
                        NoCitySelectedBase noCitySelected = (NoCitySelectedBase) bindings[4];
                        ProgressBar progressBar = (ProgressBar) bindings[9];
                        RecyclerView recyclerView = (RecyclerView) bindings[8];
                        RetryLayoutBase retryLayout = (RetryLayoutBase) bindings[2];
                        MaterialToolbar toolbar = (MaterialToolbar) bindings[6];
                        // The constructor takes its views in its own parameter order, not in slot
                        // order. Here, for example, msgLayout comes from slot 3 but is passed
                        // before retryLayout from slot 2, so a change to the layout must keep the
                        // slots read above and the arguments in step.
                        EpaperFragmentBinding binding = new EpaperFragmentBinding(component, view, msgLayout, noCityAvailable, noCitySelected, progressBar, recyclerView, retryLayout, toolbar);
                        // Setting dirtyFlags to -1L turns on all 64 bits, so every binding
                        // expression counts as changed until the first pass runs.
                        binding.dirtyFlags = -1L;
                        ((CoordinatorLayout) bindings[0]).setTag(null);
                        ((ConstraintLayout) bindings[1]).setTag(null);
                        // The two setTag(null) calls just above clear the marker tags on the
                        // container views once mapping is done. Each included binding is then
                        // registered as contained by this one, so a rebind requested inside an
                        // included layout goes through this parent binding.
                        binding.setContainedBinding(binding.msgLayout);
                        binding.setContainedBinding(binding.noCityAvailableLayout);
                        binding.setContainedBinding(binding.noCitySelectedLayout);
                        binding.setContainedBinding(binding.retryLayout);
                        // Attaches the new binding to the root view so it can be found again from
                        // the view. This comes after all setup so that lookups never see a
                        // half-built binding.
                        binding.setRootTag(view);
                        // Schedules the first full rebind; with every dirty bit already set, all
                        // expressions are evaluated on that pass.
                        binding.invalidateAll();
                        return binding;
                    }
                    // Reached when the layout id says fragment_epaper but the root tag belongs to
                    // some other layout, for example a view inflated from fragment_epaper_crop.
                    // The received tag is put in the message to show which layout was passed.
                    throw new IllegalArgumentException("The tag for fragment_epaper is invalid. Received: " + tag);
                }
                // Same inline pattern as fragment_epaper, but with 7 slots. Includes is null
                // because this layout contains no included bindings, so every slot from 1 up is a
                // plain view.
                case  LAYOUT_FRAGMENTEPAPERCROP: {
                    if ("layout/fragment_epaper_crop_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, EpaperCropBinding.viewsWithIds);
                        FloatingActionButton fab = (FloatingActionButton) bindings[3];
                        CropImageView cropImageView = (CropImageView) bindings[2];
                        ImageView image = (ImageView) bindings[5];
                        ProgressBar progressBar = (ProgressBar) bindings[6];
                        MaterialButton button = (MaterialButton) bindings[4];
                        MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
                        // The constructor order again differs from slot order: the button from
                        // slot 3 is the first view argument, ahead of the crop view from slot 2.
                        EpaperCropBinding binding = new EpaperCropBinding(component, view, fab, cropImageView, image, progressBar, button, toolbar);
                        binding.dirtyFlags = -1L;
                        ((CoordinatorLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_epaper_crop is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEPAPERDETAIL: {
                    if ("layout/fragment_epaper_detail_0".equals(tag)) {
                        // Tag checking is the only work done here; the constructor receives the
                        // root and component in (view, component) order, the reverse of the inline
                        // calls, and maps its own views.
                        return new EpaperDetailBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_epaper_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEPAPERDETAILSUBSCRIPTIONINTRO: {
                    if ("layout/fragment_epaper_detail_subscription_intro_0".equals(tag)) {
                        return new EpaperDetailSubscriptionIntroBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_epaper_detail_subscription_intro is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEPAPERIMAGE: {
                    if ("layout/fragment_epaper_image_0".equals(tag)) {
                        // Four slots: root, photo view, toolbar and progress bar, read back by the
                        // fixed indexes below.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, PhotoViewerBinding.viewsWithIds);
                        PhotoView photoView = (PhotoView) bindings[1];
                        ProgressBar progressBar = (ProgressBar) bindings[3];
                        MaterialToolbar toolbar = (MaterialToolbar) bindings[2];
                        PhotoViewerBinding binding = new PhotoViewerBinding(component, view, photoView, progressBar, toolbar);
                        binding.dirtyFlags = -1L;
                        // The photo view's tag is cleared through the field the constructor just
                        // set, the same way the root's tag is cleared on the next line.
                        binding.photoView.setTag(null);
                        ((CoordinatorLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_epaper_image is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEPAPERLOGIN: {
                    if ("layout/fragment_epaper_login_0".equals(tag)) {
                        // Five slots, with no included layouts. Only the root ConstraintLayout in
                        // slot 0 is acted on after construction; its tag is cleared before the
                        // root tag is set.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, LoginBinding.viewsWithIds);
                        ImageView image = (ImageView) bindings[1];
                        TextView firstText = (TextView) bindings[2];
                        TextView secondText = (TextView) bindings[4];
                        TextView thirdText = (TextView) bindings[3];
                        LoginBinding binding = new LoginBinding(component, view, 0);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_epaper_login is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEPAPERMAIN: {
                    if ("layout/fragment_epaper_main_0".equals(tag)) {
                        // With a slot count of 1 and no tables, only the root is mapped, so
                        // bindings[0] is the sole entry and the one whose tag is cleared.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
                        EpaperMainBinding binding = new EpaperMainBinding(component, view, 0);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_epaper_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEPAPERSUBSCRIPTIONEXPIRE: {
                    if ("layout/fragment_epaper_subscription_expire_0".equals(tag)) {
                        return new SubscriptionExpireBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_epaper_subscription_expire is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEPAPERSUBSCRIPTIONINTRO: {
                    if ("layout/fragment_epaper_subscription_intro_0".equals(tag)) {
                        return new SubscriptionIntroBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_epaper_subscription_intro is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAGAZINE: {
                    if ("layout/fragment_magazine_0".equals(tag)) {
                        // Follows the fragment_epaper pattern with 7 slots: root and inner
                        // ConstraintLayout in slots 0 and 1, the retry and message includes in
                        // slots 2 and 3, then toolbar, list and progress bar.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, MagazineBinding.includes, MagazineBinding.viewsWithIds);
                        MsgLayoutBase msgLayout = (MsgLayoutBase) bindings[3];
                        ProgressBar progressBar = (ProgressBar) bindings[6];
                        RecyclerView recyclerView = (RecyclerView) bindings[5];
                        RetryLayoutBase retryLayout = (RetryLayoutBase) bindings[2];
                        MaterialToolbar toolbar = (MaterialToolbar) bindings[4];
                        MagazineBinding binding = new MagazineBinding(component, view, msgLayout, progressBar, recyclerView, retryLayout, toolbar);
                        binding.dirtyFlags = -1L;
                        ((CoordinatorLayout) bindings[0]).setTag(null);
                        ((ConstraintLayout) bindings[1]).setTag(null);
                        // Only these two included bindings are registered as contained, matching
                        // the two include slots read above.
                        binding.setContainedBinding(binding.msgLayout);
                        binding.setContainedBinding(binding.retryLayout);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_magazine is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAGAZINECONTROLLER: {
                    if ("layout/fragment_magazine_controller_0".equals(tag)) {
                        // Same single-slot mapping as fragment_epaper_main; only the root exists
                        // in the array.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
                        MagazineControllerBinding binding = new MagazineControllerBinding(component, view, 0);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_magazine_controller is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCHOOSECITY: {
                    if ("layout/item_choose_city_0".equals(tag)) {
                        // Each case from here to item_magazine follows the constructor pattern:
                        // check the tag, then let the binding class map the view.
                        return new ItemChooseCityBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_choose_city is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEPAPER: {
                    if ("layout/item_epaper_0".equals(tag)) {
                        return new EpaperItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_epaper is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEPAPERSUBSCRIPTIONNUDGE: {
                    if ("layout/item_epaper_subscription_nudge_0".equals(tag)) {
                        return new NudgeBannerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_epaper_subscription_nudge is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMAGAZINE: {
                    if ("layout/item_magazine_0".equals(tag)) {
                        return new MagazineItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_magazine is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMSG: {
                    if ("layout/layout_msg_0".equals(tag)) {
                        // Three slots: root, image and message text; only the message is passed to
                        // the constructor.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, LayoutMsgBinding.viewsWithIds);
                        ImageView image = (ImageView) bindings[1];
                        TextView message = (TextView) bindings[2];
                        LayoutMsgBinding binding = new LayoutMsgBinding(component, view, message);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for layout_msg is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTNOCITYAVAILABLE: {
                    if ("layout/layout_no_city_available_0".equals(tag)) {
                        return new EpaperHomeItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_no_city_available is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTNOCITYSELECTED: {
                    if ("layout/layout_no_city_selected_0".equals(tag)) {
                        return new LocationItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_no_city_selected is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTRETRY: {
                    if ("layout/layout_retry_0".equals(tag)) {
                        return new LayoutRetryBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_retry is invalid. Received: " + tag);
                }
            }
        }
        // Returned both for ids missing from the lookup table and for ids that map to 0.
        return null;
    }

    /**
     * Reverse lookup from a root tag to a layout id. 0 stands for "unknown" both for a null tag
     * and for a tag missing from LayoutIdMap, the same sentinel that getDataBinder treats as not
     * registered.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Values in LayoutIdMap.keys are cast to Integer, so a stored value of any other type
        // throws ClassCastException. A missing key yields null, and the next line turns that into
        // 0 before unboxing, which would otherwise throw a NullPointerException.
        Integer tmpVal = (Integer) LayoutIdMap.keys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Variant for layouts whose root is several views. A null or empty array returns null before
     * any lookup, and for a registered layout the first view must carry a tag or a
     * RuntimeException is thrown. Every path that does not throw returns null, so none of these
     * layouts is bound from a view array here.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is examined; the other views in the array are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps a numeric binding id to its variable name through BrIds.keys. The stored value is cast
     * to String, so a non-String entry fails with ClassCastException, and the result is returned
     * as is, without a default.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        String tmpVal = (String) BrIds.keys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the other mappers to consult besides this one: the base-adapters mapper from androidx
     * data binding and the mapper of the notification package. The capacity of 2 matches the two
     * entries, and each call builds new mapper instances.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valbeto.notification.DataBinderMapperImpl());
        return result;
    }
}
