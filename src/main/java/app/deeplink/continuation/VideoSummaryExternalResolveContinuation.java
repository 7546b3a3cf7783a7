/*
 * Carries the state for AppUtils.resolveVideoSummaryExternal: the external deep-link data, the
 * summary and the models taken from it, plus the resumed result and a label.
 */
package app.deeplink.continuation;

import com.valbeto.libraries.actions.data.Author;
import com.valbeto.libraries.actions.data.Category;
import com.valbeto.libraries.actions.data.Header;
import com.valbeto.libraries.actions.data.Location;
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary;
import com.valbeto.libraries.deeplink.core.resolver.parser.models.VideoSummaryExternalDeepLinkData;

import utils.AppUtils;

import kotlin.coroutines.Continuation;

import coroutineimpl.ContinuationImpl;

/**
 * Continuation state for {@link AppUtils#resolveVideoSummaryExternal}.
 */
public final class VideoSummaryExternalResolveContinuation
        extends ContinuationImpl {

    public VideoSummaryExternalDeepLinkData externalData;
    public VideoSummary videoSummary;
    public String storyId;
    public Header header;
    public Location location;
    public String catId;
    public Category category;
    public Author author;

    public Object result;
    public int label;

    /**
     * Only the completion is stored, in ContinuationImpl; all data fields start null and label
     * starts at 0.
     */
    public VideoSummaryExternalResolveContinuation(
            Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the low bits, so label 3 turns into 0x80000003;
        // resolveVideoSummaryExternal is then re-entered with three nulls and this object.
        label |= Integer.MIN_VALUE;
        return AppUtils.resolveVideoSummaryExternal(
                null, null, null, this);
    }
}
