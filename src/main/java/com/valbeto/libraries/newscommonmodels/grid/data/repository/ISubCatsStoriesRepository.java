/*
 * Defines a repository that streams a subcategory's feed items as a Flow. A Kotlin-style Companion
 * singleton holds the supported item types, and a DefaultImpls holder backs the default
 * getCitiesHeader method.
 */
package com.valbeto.libraries.newscommonmodels.grid.data.repository;

import feed.FeedItemType;

import kotlinx.coroutines.flow.Flow;

import androidx.annotation.WorkerThread;

import kotlin.collections.CollectionsKt;


import java.util.List;

public interface ISubCatsStoriesRepository {
    // Qualified so the field is not a self-reference; the static $$INSTANCE is read through the type.
    public static final Companion Companion = ISubCatsStoriesRepository.Companion.$$INSTANCE;

    @WorkerThread
    Flow getAllFeedItems(String subCategoryId);

    /**
     * Resolved once when the interface initializes, this list holds only "story".
     */
    List<String> SUPPORTED_ITEM_TYPES = Companion.getSUPPORTED_ITEM_TYPES();

    default String getCitiesHeader(List<Long> list) { return DefaultImpls.getCitiesHeader(this, list); }

    public static final class Companion {
        private static final List<String> SUPPORTED_ITEM_TYPES;
        static final Companion $$INSTANCE = new Companion();

        static {
            // Touching STORY initializes the item type class.
            FeedItemType storyType = FeedItemType.STORY;
            SUPPORTED_ITEM_TYPES = CollectionsKt.listOf("story");
        }

        private Companion() {
        }

        public final List<String> getSUPPORTED_ITEM_TYPES() {
            return SUPPORTED_ITEM_TYPES;
        }
    }

    public static final class DefaultImpls {
        public static String getCitiesHeader(ISubCatsStoriesRepository iSubCatsStoriesRepository, List<Long> list) {
            if (list != null) {
                // Joins the ids with comma separators and no prefix, suffix or limit, so [3, 7]
                // gives "3, 7" and an empty list gives an empty string; a null list returns null.
                return CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null);
            }
            return null;
        }
    }
}
