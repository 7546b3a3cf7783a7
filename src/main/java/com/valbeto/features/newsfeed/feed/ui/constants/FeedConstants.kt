/*
 * Groups four sets of feed constants, three sets of integers and one of strings, each inside an
 * annotation class marked with IntDef or StringDef so lint can flag a parameter or field carrying
 * a value outside its set. SOURCE retention drops these annotations after compilation, so nothing
 * can read them at runtime.
 */
package com.valbeto.features.newsfeed.feed.ui.constants

import androidx.annotation.IntDef
import androidx.annotation.StringDef

class FeedConstants {
    companion object {
        /**
         * Plain string constant kept outside the annotated sets, so no lint check limits where it
         * is used.
         */
        const val LOAD_TIME_TACKING = "loadTimeTacking"
    }

    /**
     * Only values 0 to 3 listed here pass the lint check on anything annotated with
     * NewsFeedUiType.
     */
    @IntDef(NewsFeedUiType.NONE, NewsFeedUiType.FEED_LIST, NewsFeedUiType.LOCAL_NEWS_EMPTY_STATE, NewsFeedUiType.LOCAL_FEED_LIST)
    @Retention(
        AnnotationRetention.SOURCE
    )
    annotation class NewsFeedUiType {
        companion object {
            const val NONE: Int = 0
            const val FEED_LIST: Int = 1
            const val LOCAL_NEWS_EMPTY_STATE: Int = 2
            const val LOCAL_FEED_LIST: Int = 3
        }
    }

    /**
     * Each annotation's constants restart at 0, so the same Int can mean different states
     * depending on which annotation it is checked against.
     */
    @IntDef(
        LocalCategoryState.EMPTY_STATE,
        LocalCategoryState.NO_CHANGE,
        LocalCategoryState.LOCAL_FEED_CHANGED,
        LocalCategoryState.LOCAL_FEED_NO_CHANGE
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class LocalCategoryState {
        companion object {
            const val EMPTY_STATE: Int = 0
            const val NO_CHANGE: Int = 1
            const val LOCAL_FEED_CHANGED: Int = 2
            const val LOCAL_FEED_NO_CHANGE: Int = 3
        }
    }

    /**
     * The allowed values are the lowercase strings "video" and "image", so string comparisons
     * against them are case-sensitive.
     */
    @StringDef(VideoImageGalleryMediaType.Video, VideoImageGalleryMediaType.Image)
    @Retention(
        AnnotationRetention.SOURCE
    )
    annotation class VideoImageGalleryMediaType {
        companion object {
            const val Video: String = "video"
            const val Image: String = "image"
        }
    }

    /**
     * PENDING is 2, so a plain zero check picks out LOADED_REFRESHED, not the pending state.
     */
    @IntDef(value = [NewsFeedUpdateState.LOADED_REFRESHED, NewsFeedUpdateState.LOADED_UPDATED, NewsFeedUpdateState.PENDING])
    @Retention(AnnotationRetention.SOURCE)
    annotation class NewsFeedUpdateState {
        companion object {
            const val LOADED_REFRESHED = 0
            const val LOADED_UPDATED = 1
            const val PENDING = 2
        }
    }
}
