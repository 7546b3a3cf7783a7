/*
 * Turns a VideoFeedItem and an item id into a VideoDetailItemEntity for storage inside a
 * coroutine. invoke builds a fresh copy through create and runs it with Unit. invokeSuspend checks
 * the incoming result for failure and then maps the fields in one step without suspending. Nested
 * objects are stored as JSON strings written by the shared VideoFeedMapper.jsonFormat, and scalar
 * fields pass through unchanged.
 */
package app.videofeed;

import result.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Author;
import com.valbeto.libraries.newscommonmodels.detail.data.BytePlusMetaData;
import com.valbeto.libraries.newscommonmodels.data.Category;
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Header;
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Location;
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary;
import com.valbeto.libraries.actions.data.WebStoryAction;
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import internal.SuspendLambda;

import json.Json;

import kotlin.jvm.functions.Function2;

import videofeed.items.VideoFeedItem;

public final class VideoDetailEntityMapper extends SuspendLambda implements Function2
{
    public final VideoFeedItem detail;
    /**
     * Stored in the entity alongside the item's fields, and not taken from detail.
     */
    public final long itemId;

    public VideoDetailEntityMapper(VideoFeedItem detail, long itemId, Continuation continuation)
    {
        super(2, continuation);
        this.detail = detail;
        this.itemId = itemId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        return new VideoDetailEntityMapper(detail, itemId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        return ((VideoDetailEntityMapper) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any mapping work.
        ResultKt.throwOnFailure(obj);
        VideoFeedItem detail = this.detail;
        Long storyId = detail.storyId;
        // A missing storyId is stored as -1, so storyId 42 gives 42 and null gives -1.
        long longValue = storyId != null ? storyId.longValue() : -1L;
        String mediaId = detail.mediaId;
        // A missing mediaId becomes an empty string rather than null.
        if (mediaId == null) mediaId = "";
        Category category = detail.category;
        // Optional nested objects become JSON text, or null when absent. Category, author and
        // location follow this pattern, as do header, bpMetaData and webStoryAction below.
        String d = category != null ? VideoFeedMapper.jsonFormat.encodeToString(Category.Companion.serializer(), category) : null;
        Author author = detail.author;
        String d2 = author != null ? VideoFeedMapper.jsonFormat.encodeToString(Author.Companion.serializer(), author) : null;
        Location location = detail.location;
        String d3 = location != null ? VideoFeedMapper.jsonFormat.encodeToString(Location.Companion.serializer(), location) : null;
        Json json = VideoFeedMapper.jsonFormat;
        // videoSummary is encoded with no null check, unlike the other nested objects.
        String d4 = json.encodeToString(VideoSummary.Companion.serializer(), detail.videoSummary);
        Header header = detail.header;
        String d5 = header != null ? json.encodeToString(Header.Companion.serializer(), header) : null;
        BytePlusMetaData bytePlusMetaData = detail.bpMetaData;
        String d6 = bytePlusMetaData != null ? json.encodeToString(BytePlusMetaData.Companion.serializer(), bytePlusMetaData) : null;
        WebStoryAction webStoryAction = detail.webStoryAction;
        // The argument order places itemId between the header JSON and the bpMetaData JSON.
        // templateType, shareUri and the three time values are copied as they are.
        return new VideoDetailItemEntity(longValue, mediaId, detail.templateType, d, d2, d3, d4, detail.shareUri, detail.publishTime, detail.modifiedTime, detail.videoPublishedTime, d5, this.itemId, d6, webStoryAction != null ? json.encodeToString(WebStoryAction.Companion.serializer(), webStoryAction) : null);
    }
}
