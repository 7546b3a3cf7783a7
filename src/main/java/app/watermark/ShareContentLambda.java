/*
 * Wraps a single share call as a two-argument suspend lambda. It captures the handler, context,
 * text, uri, payload and options, and running it passes them to ShareHandler.share once without
 * suspending.
 */
package app.watermark;

import android.content.Context;
import android.net.Uri;

import analytics.ArticleMetadata;
import app.share.ShareHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShareContentLambda extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ShareHandler sharer;
  public final Context context;
  public final String text;
  public final Uri uri;
  public final String payload;
  public final ShareOptions options;

  public ShareContentLambda(ShareHandler sharer, Context context, String text, Uri uri, String payload, ShareOptions options, Continuation completion) {
    super(2, completion);
    this.sharer = sharer;
    this.context = context;
    this.text = text;
    this.uri = uri;
    this.payload = payload;
    this.options = options;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    String payload = this.payload;
    ShareOptions options = this.options;
    return new ShareContentLambda(this.sharer, this.context, this.text, this.uri, payload, options, completion);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    ShareContentLambda lambda = (ShareContentLambda) this.create(scope, (Continuation) continuation);
    // The return value of the body is dropped, so invoke always answers Unit.
    lambda.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the resume value carries a failure, before any sharing happens.
    kotlin.ResultKt.throwOnFailure(result);
    ShareOptions options = this.options;
    ArticleMetadata trackingData = options.getTrackingData();
    String payload = this.payload;
    // The event tag is fixed as content_shared. The target app package, the WhatsApp-only flag and
    // the tracking data all come from the options.
    ShareHandler.share(this.context, this.text, this.uri, payload, trackingData, "content_shared", options.getToShareAppPackage(), options.isWhatsAppShareOnly());
    return Unit.INSTANCE;
  }
}
