/*
 * Runs as a coroutine body that flattens one VideoFeedItem into a VideoFeedItemEntity. Nested
 * objects become JSON strings through the mapper's shared Json instance, while plain values are
 * copied across. create copies the captured item into a fresh instance bound to the new
 * continuation, and invoke builds and runs it at once. The body never suspends, so the entity is
 * returned directly.
 */
package app.videofeed2;

import videofeed.items.VideoFeedItem;

import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Author;
import com.valbeto.libraries.newscommonmodels.detail.data.BytePlusMetaData;
import com.valbeto.libraries.newscommonmodels.data.Category;
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Header;
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Location;
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary;
import com.valbeto.libraries.actions.data.WebStoryAction;
import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;

public final class ToEntityLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoFeedItem itemSource;

    public ToEntityLambda(VideoFeedItem videoFeedItem, Continuation continuation) {
        super(2, continuation);
        this.itemSource = videoFeedItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToEntityLambda(this.itemSource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToEntityLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String encodeToString;
        String encodeToString2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it resumed with is a failure.
        ResultKt.throwOnFailure(obj);
        VideoFeedItem videoFeedItem = this.itemSource;
        Long l = videoFeedItem.storyId;
        // A missing story id is stored as -1.
        long longValue = l != null ? l.longValue() : -1L;
        String str = videoFeedItem.mediaId;
        // A missing media id is stored as an empty string rather than null.
        String str2 = str != null ? str : "";
        String str3 = videoFeedItem.templateType;
        Category category = videoFeedItem.category;
        // Category, author, location, header, metadata and web story are each encoded only when
        // present, and a missing one stays a null column.
        if (category != null) {
            Json json = VideoFeedItemMapper.json;
            encodeToString = json.encodeToString((SerializationStrategy) Category.Companion.serializer(), category);
        } else {
            encodeToString = null;
        }
        Author author = videoFeedItem.author;
        if (author != null) {
            Json json2 = VideoFeedItemMapper.json;
            encodeToString2 = json2.encodeToString((SerializationStrategy) Author.Companion.serializer(), author);
        } else {
            encodeToString2 = null;
        }
        Location location = videoFeedItem.location;
        String encodeToString3 = location != null ? VideoFeedItemMapper.json.encodeToString((SerializationStrategy) Location.Companion.serializer(), location) : null;
        Json json3 = VideoFeedItemMapper.json;
        // The video summary is encoded with no null check, unlike the other nested objects.
        String encodeToString4 = json3.encodeToString((SerializationStrategy) VideoSummary.Companion.serializer(), videoFeedItem.videoSummary);
        Header header = videoFeedItem.header;
        String encodeToString5 = header != null ? VideoFeedItemMapper.json.encodeToString((SerializationStrategy) Header.Companion.serializer(), header) : null;
        BytePlusMetaData bytePlusMetaData = videoFeedItem.bpMetaData;
        String encodeToString6 = bytePlusMetaData != null ? VideoFeedItemMapper.json.encodeToString((SerializationStrategy) BytePlusMetaData.Companion.serializer(), bytePlusMetaData) : null;
        WebStoryAction webStoryAction = videoFeedItem.webStoryAction;
        String encodeToString7 = null;
        if (webStoryAction != null) {
            Json json4 = VideoFeedItemMapper.json;
            encodeToString7 = json4.encodeToString((SerializationStrategy) WebStoryAction.Companion.serializer(), webStoryAction);
        }
        // Arguments are positional and many are Strings, so swapping two of them still compiles
        // but fills the wrong columns. The order is id, media id, template type, category, author,
        // location, summary, share URI, the three times, header, metadata and web story.
        return new VideoFeedItemEntity(longValue, str2, str3, encodeToString, encodeToString2, encodeToString3, encodeToString4, videoFeedItem.shareUri, videoFeedItem.publishTime, videoFeedItem.modifiedTime, videoFeedItem.videoPublishedTime, encodeToString5, encodeToString6, encodeToString7);
    }
}
