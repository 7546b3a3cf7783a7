/*
 * Carries the suspended state of ArticleFetcher.shareArticle, meaning the fetcher, the context,
 * the share options, the last result and the step label; on resumption it re-enters that static
 * method with this continuation.
 */
package app.watermark;

import android.content.Context;

import app.share.ArticleFetcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final ArticleFetcher sharer;
  public Context context;
  public ShareOptions payload;

  public ShareContinuation(ArticleFetcher sharer, ContinuationImpl completion) {
    super(completion);
    this.sharer = sharer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The top bit flags a resume.
    this.label |= Integer.MIN_VALUE;
    return ArticleFetcher.shareArticle(this.sharer, null, null, null, null, this);
  }
}
