/*
 * Fills the six dependency fields of a BaseNewsFeedFragment for Dagger. The injector holds one
 * provider per field. injectMembers resolves each provider once and assigns the value through a
 * static inject method that writes the field directly. The static methods can also be called on
 * their own to set a single field. Because they write the fields directly, those fields cannot be
 * private in BaseNewsFeedFragment.
 */
package com.valbeto.features.newsfeed.feed.ui;

import androidx.lifecycle.ViewModelProvider;
import ads.AdParamsHolder;
import app.image2.ImageLoader;
import app.impression.ImpressionActivityCallbacks;
import app.time.RelativeTimeFormatter;
import app.time.TimeFormatter;
import dagger.internal.Provider;
import dagger.MembersInjector;

public final class BaseNewsFeedFragment_MembersInjector implements MembersInjector<BaseNewsFeedFragment> {
  /**
   * Resolved again on every injectMembers call, like the other five providers; the injector keeps
   * only providers, never resolved values.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TimeFormatter> feedBlogRelativeTimeFormatterProvider;

  private final Provider<RelativeTimeFormatter> relativeTimeFormatterProvider;

  private final Provider<ImpressionActivityCallbacks> impressionTrackerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AdParamsHolder> adsAppSessionPropsProvider;

  /**
   * Only stores the providers and resolves none of them, so building the injector triggers no
   * provider.
   */
  public BaseNewsFeedFragment_MembersInjector(
    Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
    Provider<TimeFormatter> feedBlogRelativeTimeFormatterProvider,
    Provider<RelativeTimeFormatter> relativeTimeFormatterProvider,
    Provider<ImpressionActivityCallbacks> impressionTrackerProvider,
    Provider<ImageLoader> imageLoaderProvider,
    Provider<AdParamsHolder> adsAppSessionPropsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.feedBlogRelativeTimeFormatterProvider = feedBlogRelativeTimeFormatterProvider;
    this.relativeTimeFormatterProvider = relativeTimeFormatterProvider;
    this.impressionTrackerProvider = impressionTrackerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.adsAppSessionPropsProvider = adsAppSessionPropsProvider;
  }

  public static MembersInjector<BaseNewsFeedFragment> create(
    Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
    Provider<TimeFormatter> feedBlogRelativeTimeFormatterProvider,
    Provider<RelativeTimeFormatter> relativeTimeFormatterProvider,
    Provider<ImpressionActivityCallbacks> impressionTrackerProvider,
    Provider<ImageLoader> imageLoaderProvider,
    Provider<AdParamsHolder> adsAppSessionPropsProvider) {
    return new BaseNewsFeedFragment_MembersInjector(
    viewModelFactoryProvider,
    feedBlogRelativeTimeFormatterProvider,
    relativeTimeFormatterProvider,
    impressionTrackerProvider,
    imageLoaderProvider,
    adsAppSessionPropsProvider);
  }

  
  /**
   * Resolves and assigns in a fixed order, view-model factory first and ad parameters last. If one
   * provider throws, the fields set before it stay set and the rest are left untouched. Calling
   * this twice replaces every field with newly resolved values.
   */
  public void injectMembers(BaseNewsFeedFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFeedBlogRelativeTimeFormatter(instance, feedBlogRelativeTimeFormatterProvider.get());
    injectRelativeTimeFormatter(instance, relativeTimeFormatterProvider.get());
    injectImpressionTracker(instance, impressionTrackerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAdsAppSessionProps(instance, adsAppSessionPropsProvider.get());
  }

  /**
   * No null check: whatever the provider returned, including null, is stored as is.
   */
  public static void injectAdsAppSessionProps(BaseNewsFeedFragment instance,
    AdParamsHolder adsAppSessionProps) {
    instance.adsAppSessionProps = adsAppSessionProps;
  }

  
  public static void injectFeedBlogRelativeTimeFormatter(BaseNewsFeedFragment instance,
    TimeFormatter feedBlogRelativeTimeFormatter) {
    instance.feedBlogRelativeTimeFormatter = feedBlogRelativeTimeFormatter;
  }

  
  public static void injectImageLoader(BaseNewsFeedFragment instance,
    ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  
  public static void injectImpressionTracker(BaseNewsFeedFragment instance,
    ImpressionActivityCallbacks impressionTracker) {
    instance.impressionTracker = impressionTracker;
  }

  /**
   * A separate field from the TimeFormatter one above, each filled from its own provider.
   */
  public static void injectRelativeTimeFormatter(BaseNewsFeedFragment instance,
    RelativeTimeFormatter relativeTimeFormatter) {
    instance.relativeTimeFormatter = relativeTimeFormatter;
  }

  public static void injectViewModelFactory(BaseNewsFeedFragment instance,
    ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
