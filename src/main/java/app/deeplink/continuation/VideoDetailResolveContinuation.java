/*
 * Carries the state for AppUtils.resolveVideoDetail: the deep-link data, the models taken from it
 * and the URL, plus the resumed result and a label.
 */
package app.deeplink.continuation;

import com.valbeto.libraries.actions.data.Author;
import com.valbeto.libraries.actions.data.Category;
import com.valbeto.libraries.actions.data.Header;
import com.valbeto.libraries.actions.data.Location;
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary;
import com.valbeto.libraries.deeplink.core.resolver.parser.models.VideoDetailWebClientDeepLinkData;

import utils.AppUtils;

import kotlin.coroutines.Continuation;

import coroutineimpl.ContinuationImpl;

/**
 * Continuation state for {@link AppUtils#resolveVideoDetail}.
 */
public final class VideoDetailResolveContinuation extends ContinuationImpl {

    public VideoDetailWebClientDeepLinkData videoDetailData;
    public String storyId;
    public Header header;
    public String catId;
    public Category category;
    public Author author;
    public Location location;
    public VideoSummary videoSummary;
    public String url;
    public Object result;
    public int label;

    /**
     * The completion is passed to ContinuationImpl, and every field starts null or zero.
     */
    public VideoDetailResolveContinuation(
            Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks label with its sign bit, so 2 becomes 0x80000002, then calls resolveVideoDetail
        // with null for all four data arguments and this object last.
        label |= Integer.MIN_VALUE;
        return AppUtils.resolveVideoDetail(
                null, null, null, null, this);
    }
}
