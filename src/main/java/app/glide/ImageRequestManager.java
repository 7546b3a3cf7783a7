package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import request.RequestOptions;

import java.io.File;

/**
 * RequestManager subclass that makes every builder it creates an ImageRequestBuilder and every
 * options object it passes on a CachedRequestOptions. Most load methods delegate to the inherited
 * implementation and cast the result, so callers get ImageRequestBuilder without casting. x
 * converts incoming options before handing them to the superclass.
 */
public final class ImageRequestManager extends RequestManager {

  public ImageRequestManager(Glide glide, Lifecycle lifecycle,
                             RequestManagerTreeNode requestManagerTreeNode, Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  @Override
  public final RequestBuilder c(Class resourceClass) {
    // Builds the request through the subclass, passing the inherited fields a and b together with
    // this manager.
    return new ImageRequestBuilder(a, this, resourceClass, b);
  }

  @Override
  public final RequestBuilder e() {
    return (ImageRequestBuilder) super.e();
  }

  @Override
  public final RequestBuilder l() {
    // Requests a Drawable result through c, so it also yields an ImageRequestBuilder.
    return (ImageRequestBuilder) c(Drawable.class);
  }

  @Override
  public final RequestBuilder m() {
    return (ImageRequestBuilder) super.m();
  }

  @Override
  public final RequestBuilder n() {
    return (ImageRequestBuilder) super.n();
  }

  @Override
  public final RequestBuilder q(Uri uri) {
    return (ImageRequestBuilder) super.q(uri);
  }

  @Override
  public final RequestBuilder r(File file) {
    return (ImageRequestBuilder) super.r(file);
  }

  @Override
  public final RequestBuilder s(Integer integer) {
    return (ImageRequestBuilder) super.s(integer);
  }

  @Override
  public final RequestBuilder t(Object model) {
    return (ImageRequestBuilder) super.t(model);
  }

  @Override
  public final RequestBuilder u(String string) {
    return (ImageRequestBuilder) super.u(string);
  }

  @Override
  public final void x(RequestOptions options) {
    // Options that already are CachedRequestOptions pass through unchanged.
    if (options instanceof CachedRequestOptions) {
      super.x(options);
    } else {
      // Any other RequestOptions is merged into a new CachedRequestOptions, so the superclass
      // always receives that type and never the caller's object.
      CachedRequestOptions newOptions = new CachedRequestOptions().applyOptions(options);
      super.x(newOptions);
    }
  }
}
