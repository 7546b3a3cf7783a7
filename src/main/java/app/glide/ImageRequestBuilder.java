/*
 * RequestBuilder subclass that ImageRequestManager.c creates for each request. Almost every
 * override delegates to the inherited builder and casts the result to ImageRequestBuilder, so
 * chained load and option calls keep this type. A ClassCastException would surface if an inherited
 * method returned another class. Several overrides reroute calls: cloning goes through U_3,
 * merging options goes through R_4, and File, Object and String sources all go through d0.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import request.OptionsBuilder;
import request.TransitionOptions;

import app.image2.ImageLoadListener;

import load.ResourceDecoder;
import load.Transformation2;

import engine.ImageTransformation;

import resource.DiskCacheStrategy;
import resource.PriorityLevel;

import java.io.File;

public final class ImageRequestBuilder extends RequestBuilder {

  public ImageRequestBuilder(
    Glide glide,
    RequestManager requestManager,
    Class resourceClass,
    Context context
  ) {
    // The Glide instance, manager, resource class and context are handed unchanged to
    // RequestBuilder.
    super(glide, requestManager, resourceClass, context);
  }

  @Override
  public final RequestBuilder Q(TransitionOptions transitionOptions) {
    return (ImageRequestBuilder) super.Q(transitionOptions);
  }

  @Override
  public final RequestBuilder R_4(OptionsBuilder options) {
    return (ImageRequestBuilder) super.R_4(options);
  }

  @Override
  public final RequestBuilder U_3() {
    return (ImageRequestBuilder) super.U_3();
  }

  @Override
  public final Object clone() {
    // clone(), f_3() and U_3() all end in the inherited U_3, so every copy of a builder goes
    // through the same path.
    return (ImageRequestBuilder) super.U_3();
  }

  @Override
  public final OptionsBuilder f_3() {
    return (ImageRequestBuilder) super.U_3();
  }

  @Override
  public final RequestBuilder X(ImageLoadListener listener) {
    return (ImageRequestBuilder) super.X(listener);
  }

  @Override
  public final RequestBuilder Y(Uri resourceUri) {
    return (ImageRequestBuilder) super.Y(resourceUri);
  }

  @Override
  public final RequestBuilder Z(File file) {
    // File, generic-object and String sources (Z, b0, c0) all go through d0, unlike Uri and
    // Integer, which use their own super methods.
    return (ImageRequestBuilder) d0(file);
  }

  @Override
  public final RequestBuilder a0(Integer integer) {
    return (ImageRequestBuilder) super.a0(integer);
  }

  @Override
  public final RequestBuilder b0(Object model) {
    return (ImageRequestBuilder) d0(model);
  }

  @Override
  public final RequestBuilder c0(String string) {
    return (ImageRequestBuilder) d0(string);
  }

  @Override
  public final RequestBuilder e0(RequestBuilder thumb) {
    return (ImageRequestBuilder) super.e0(thumb);
  }

  @Override
  public final OptionsBuilder a(OptionsBuilder o) {
    // Merging options goes through R_4, the builder-level options method above, not the inherited
    // a().
    return (ImageRequestBuilder) super.R_4(o);
  }

  @Override
  public final OptionsBuilder i(PriorityLevel priority) {
    // As in CachedRequestOptions, the priority is stored as a keyed value under PriorityLevel.g.
    return (ImageRequestBuilder) G(PriorityLevel.g, priority);
  }

  @Override
  public final OptionsBuilder G(Transformation2 transformation, Object value) {
    return (ImageRequestBuilder) super.G(transformation, value);
  }

  @Override
  public final OptionsBuilder g(Class resourceClass) {
    return (ImageRequestBuilder) super.g(resourceClass);
  }

  @Override
  public final OptionsBuilder h(ImageTransformation strategy) {
    return (ImageRequestBuilder) super.h(strategy);
  }

  @Override
  public final OptionsBuilder p() {
    // Sets the inherited flag N and returns this directly, without calling super.
    N = true;
    return this;
  }

  @Override
  public final OptionsBuilder C(com.bumptech.glide.f priority) {
    return (ImageRequestBuilder) super.C(priority);
  }

  @Override
  public final OptionsBuilder t() {
    return (ImageRequestBuilder) super.t();
  }

  @Override
  public final OptionsBuilder K(Resources.Theme theme) {
    return (ImageRequestBuilder) super.K(theme);
  }

  @Override
  public final OptionsBuilder J(boolean flag) {
    return (ImageRequestBuilder) super.J(true);
  }

  @Override
  public final OptionsBuilder k() {
    return (ImageRequestBuilder) super.k();
  }

  @Override
  public final OptionsBuilder H(ResourceDecoder decoder) {
    return (ImageRequestBuilder) super.H(decoder);
  }

  @Override
  public final OptionsBuilder s() {
    return (ImageRequestBuilder) super.s();
  }

  @Override
  public final OptionsBuilder N(DiskCacheStrategy strategy) {
    // The disk cache strategy is applied through M with true.
    return (ImageRequestBuilder) M(strategy, true);
  }

  @Override
  public final OptionsBuilder P() {
    return (ImageRequestBuilder) super.P();
  }

  @Override
  public final OptionsBuilder r() {
    return (ImageRequestBuilder) super.r();
  }

  @Override
  public final OptionsBuilder B(Drawable placeholder) {
    return (ImageRequestBuilder) super.B(placeholder);
  }

  @Override
  public final OptionsBuilder y(int width, int height) {
    return (ImageRequestBuilder) super.y(width, height);
  }

  @Override
  public final OptionsBuilder I(float sizeMultiplier) {
    return (ImageRequestBuilder) super.I(sizeMultiplier);
  }

  @Override
  public final OptionsBuilder j(int resourceId) {
    return (ImageRequestBuilder) super.j(resourceId);
  }

  @Override
  public final OptionsBuilder z(int resourceId) {
    return (ImageRequestBuilder) super.z(resourceId);
  }
}
