/*
 * Data-binding mapper for the profile module: it turns a layout id plus the inflated root view
 * into the matching binding. layoutIds, filled once by the static block, maps six layout ids to
 * local indices 1 to 6. getDataBinder looks up the index, then requires the root view's tag to
 * equal the expected layout tag before constructing the binding. Shared static maps answer
 * tag-to-layout-id and variable-id-to-name queries, and the base-adapters mapper is listed as a
 * dependency.
 */
package com.valbeto.profile;

import app.databinding.BookmarkItemBinding;
import app.databinding.ClickableItemBinding;
import app.databinding.FeedbackFragmentBinding;
import app.databinding.GamesItemBinding;
import app.databinding.NotificationCenterItemBinding;
import app.databinding.VersionInfoBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding4.VariableIdLookup;
import app.databinding4.LayoutIdLookup;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout ids as passed to getDataBinder, and values are the local indices the switch
     * uses; an unknown key reads back as 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(6);

    public DataBinderMapperImpl() {
    }

    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, 2131558677 reads back 2, so the root view's tag must be exactly
        // layout/layout_bookmark_item_0 to get a BookmarkItemBinding. An id outside the table
        // reads 0, and the method returns null without looking at the tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            switch(localizedLayoutId) {
                case 1:
                    // Each case accepts only one exact tag string. A view carrying any other tag
                    // raises IllegalArgumentException with the received tag in the message.
                    if ("layout/fragment_feedback_0".equals(tag)) {
                        return new FeedbackFragmentBinding(view, component);
                    }

                    throw new IllegalArgumentException(androidx.concurrent.futures.a_2.h(tag, "The tag for fragment_feedback is invalid. Received: "));
                case 2:
                    if ("layout/layout_bookmark_item_0".equals(tag)) {
                        return new BookmarkItemBinding(view, component);
                    }

                    throw new IllegalArgumentException(androidx.concurrent.futures.a_2.h(tag, "The tag for layout_bookmark_item is invalid. Received: "));
                case 3:
                    if ("layout/layout_games_item_0".equals(tag)) {
                        return new GamesItemBinding(view, component);
                    }

                    throw new IllegalArgumentException(androidx.concurrent.futures.a_2.h(tag, "The tag for layout_games_item is invalid. Received: "));
                case 4:
                    if ("layout/layout_notification_center_item_0".equals(tag)) {
                        return new NotificationCenterItemBinding(view, component);
                    }

                    throw new IllegalArgumentException(androidx.concurrent.futures.a_2.h(tag, "The tag for layout_notification_center_item is invalid. Received: "));
                case 5:
                    if ("layout/layout_notification_item_0".equals(tag)) {
                        return new ClickableItemBinding(view, component);
                    }

                    throw new IllegalArgumentException(androidx.concurrent.futures.a_2.h(tag, "The tag for layout_notification_item is invalid. Received: "));
                case 6:
                    if ("layout/profile_fragment_0".equals(tag)) {
                        return new VersionInfoBinding(view, component);
                    }

                    throw new IllegalArgumentException(androidx.concurrent.futures.a_2.h(tag, "The tag for profile_fragment is invalid. Received: "));
            }
        }

        return null;
    }

    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is built from several root views. For a known id only the first view's
        // tag is checked, and the result is null in every case.
        if (views != null && views.length != 0) {
            int localizedLayoutId = layoutIds.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        } else {
            return null;
        }
    }

    public final int getLayoutId(String tag) {
        // Null tags and tags missing from LayoutIdLookup.map both give 0.
        if (tag == null) {
            return 0;
        } else {
            Integer layoutId = (Integer)LayoutIdLookup.map.get(tag);
            return layoutId == null ? 0 : layoutId;
        }
    }

    public final String convertBrIdToString(int localId) {
        String name = (String)VariableIdLookup.idMap.get(localId);
        return name;
    }

    static {
        // There are six entries, one for each case in getDataBinder's switch. A new layout needs
        // both an entry here and a matching case there.
        layoutIds.put(2131558515, 1);
        layoutIds.put(2131558677, 2);
        layoutIds.put(2131558695, 3);
        layoutIds.put(2131558708, 4);
        layoutIds.put(2131558709, 5);
        layoutIds.put(2131558817, 6);
    }
}
