/*
 * RequestOptions subclass whose overrides mostly delegate to the inherited implementation and cast
 * the result to CachedRequestOptions. This keeps the type through a chain of option calls, but
 * each cast throws ClassCastException if the inherited method returns an object of another class.
 * A few overrides send their value through a different inherited helper instead of the same-named
 * super method, and ImageRequestManager uses applyOptions to turn any RequestOptions into this
 * type.
 */
package app.glide;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import request.OptionsBuilder;
import request.RequestOptions;

import transition.Transition;
import transition.TransitionFactory;

import load.ResourceDecoder;
import load.ResourceEncoder;
import load.Transformation2;

import engine.ImageTransformation;

import resource.DiskCacheStrategy;
import resource.PriorityLevel;

public final class CachedRequestOptions extends RequestOptions {

  @Override
  public final OptionsBuilder f_3() {
    return (CachedRequestOptions) super.f_3();
  }

  @Override
  public final Object clone() {
    // clone() uses the same inherited f_3 path as the override above, so both ways of copying give
    // the same result.
    return (CachedRequestOptions) super.f_3();
  }

  /**
   * Public entry point, not an override, that merges another RequestOptions into this one through
   * the inherited a(); ImageRequestManager.x calls it on a fresh instance.
   */
  public final CachedRequestOptions applyOptions(RequestOptions options) {
    return (CachedRequestOptions) super.a(options);
  }

  @Override
  public final OptionsBuilder a(OptionsBuilder o) {
    return (CachedRequestOptions) super.a(o);
  }

  @Override
  public final OptionsBuilder i(PriorityLevel priority) {
    // The priority is stored as a keyed value under PriorityLevel.g through G, not through a
    // dedicated setter.
    return (CachedRequestOptions) G(PriorityLevel.g, priority);
  }

  @Override
  public final OptionsBuilder G(Transformation2 transformation, Object value) {
    return (CachedRequestOptions) super.G(transformation, value);
  }

  @Override
  public final OptionsBuilder g(Class resourceClass) {
    return (CachedRequestOptions) super.g(resourceClass);
  }

  @Override
  public final OptionsBuilder h(ImageTransformation strategy) {
    return (CachedRequestOptions) super.h(strategy);
  }

  @Override
  public final OptionsBuilder p() {
    // Sets the inherited flag N directly and returns this without calling super, so no copy or
    // other inherited work takes place.
    N = true;
    return this;
  }

  @Override
  public final OptionsBuilder C(com.bumptech.glide.f priority) {
    return (CachedRequestOptions) super.C(priority);
  }

  @Override
  public final OptionsBuilder t() {
    return (CachedRequestOptions) super.t();
  }

  @Override
  public final OptionsBuilder K(Resources.Theme theme) {
    return (CachedRequestOptions) super.K(theme);
  }

  @Override
  public final OptionsBuilder c() {
    return (CachedRequestOptions) super.c();
  }

  @Override
  public final OptionsBuilder J(boolean flag) {
    return (CachedRequestOptions) super.J(flag);
  }

  @Override
  public final OptionsBuilder d() {
    return (CachedRequestOptions) super.d();
  }

  @Override
  public final OptionsBuilder u(TransitionFactory factory) {
    // The factory is registered under Transition.class through L, with false as the third
    // argument.
    return (CachedRequestOptions) L(Transition.class, factory, false);
  }

  @Override
  public final OptionsBuilder k() {
    return (CachedRequestOptions) super.k();
  }

  @Override
  public final OptionsBuilder H(ResourceDecoder decoder) {
    return (CachedRequestOptions) super.H(decoder);
  }

  @Override
  public final OptionsBuilder s() {
    return (CachedRequestOptions) super.s();
  }

  @Override
  public final OptionsBuilder N(DiskCacheStrategy strategy) {
    // N and v both go through M; a disk cache strategy passes true, while an encoder (below)
    // passes false.
    return (CachedRequestOptions) M(strategy, true);
  }

  @Override
  public final OptionsBuilder l() {
    return (CachedRequestOptions) super.l();
  }

  @Override
  public final OptionsBuilder b() {
    return (CachedRequestOptions) super.b();
  }

  @Override
  public final OptionsBuilder v(ResourceEncoder encoder) {
    return (CachedRequestOptions) M(encoder, false);
  }

  @Override
  public final OptionsBuilder P() {
    return (CachedRequestOptions) super.P();
  }

  @Override
  public final OptionsBuilder r() {
    return (CachedRequestOptions) super.r();
  }

  @Override
  public final OptionsBuilder e() {
    return (CachedRequestOptions) super.e();
  }

  @Override
  public final OptionsBuilder B(Drawable placeholder) {
    return (CachedRequestOptions) super.B(placeholder);
  }

  @Override
  public final OptionsBuilder y(int width, int height) {
    return (CachedRequestOptions) super.y(width, height);
  }

  @Override
  public final OptionsBuilder x() {
    // Passes Integer.MIN_VALUE for both width and height through the same inherited path that
    // y(width, height) uses.
    return (CachedRequestOptions) super.y(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  @Override
  public final OptionsBuilder I(float sizeMultiplier) {
    return (CachedRequestOptions) super.I(sizeMultiplier);
  }

  @Override
  public final OptionsBuilder j(int resourceId) {
    return (CachedRequestOptions) super.j(resourceId);
  }

  @Override
  public final OptionsBuilder z(int resourceId) {
    return (CachedRequestOptions) super.z(resourceId);
  }

  public CachedRequestOptions() {
    // Every instance starts from the superclass state built with 0.
    super(0);
  }
}
