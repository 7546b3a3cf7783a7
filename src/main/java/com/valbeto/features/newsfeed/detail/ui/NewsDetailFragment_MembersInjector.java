/*
 * Fills the dependency fields of an already created NewsDetailFragment. The injector keeps seven
 * providers, and injectMembers reads each one and writes the result into the fragment, either by
 * direct assignment or through a static inject method per field. The static methods can also be
 * called on their own to set one field. Since they assign the fields directly, those fields must
 * be visible from this package.
 */
package com.valbeto.features.newsfeed.detail.ui;

import androidx.lifecycle.ViewModelProvider;

import app.context.ContextHolder;

import app.time.RelativeTimeFormatter;

import app.time.TimeFormatter;

import app.date.ShortDateFormatter;

import payment.checkout.PaymentCheckout;

import ads.AdParamsHolder;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class NewsDetailFragment_MembersInjector implements MembersInjector<NewsDetailFragment> {
  /**
   * Provides the ContextHolder that is written into the fragment's webUtils field.
   */
  private final Provider<ContextHolder> webUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<RelativeTimeFormatter> relativeTimeFormatterProvider;

  /**
   * Provides a TimeFormatter, separate from the RelativeTimeFormatter provider above, for the
   * feedBlogRelativeTimeFormatter field.
   */
  private final Provider<TimeFormatter> feedBlogRelativeTimeFormatterProvider;

  private final Provider<ShortDateFormatter> displayDateFormatterProvider;

  private final Provider<PaymentCheckout> paymentManagerProvider;

  private final Provider<AdParamsHolder> adsAppSessionPropsProvider;

  /**
   * Only stores the providers; none is read until injectMembers runs.
   */
  public NewsDetailFragment_MembersInjector(Provider<ContextHolder> webUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RelativeTimeFormatter> relativeTimeFormatterProvider,
      Provider<TimeFormatter> feedBlogRelativeTimeFormatterProvider,
      Provider<ShortDateFormatter> displayDateFormatterProvider,
      Provider<PaymentCheckout> paymentManagerProvider,
      Provider<AdParamsHolder> adsAppSessionPropsProvider) {
    this.webUtilsProvider = webUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.relativeTimeFormatterProvider = relativeTimeFormatterProvider;
    this.feedBlogRelativeTimeFormatterProvider = feedBlogRelativeTimeFormatterProvider;
    this.displayDateFormatterProvider = displayDateFormatterProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.adsAppSessionPropsProvider = adsAppSessionPropsProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on injectMembers.
   */
  public static MembersInjector<NewsDetailFragment> create(
      Provider<ContextHolder> webUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RelativeTimeFormatter> relativeTimeFormatterProvider,
      Provider<TimeFormatter> feedBlogRelativeTimeFormatterProvider,
      Provider<ShortDateFormatter> displayDateFormatterProvider,
      Provider<PaymentCheckout> paymentManagerProvider,
      Provider<AdParamsHolder> adsAppSessionPropsProvider) {
    return new NewsDetailFragment_MembersInjector(webUtilsProvider, viewModelFactoryProvider, relativeTimeFormatterProvider, feedBlogRelativeTimeFormatterProvider, displayDateFormatterProvider, paymentManagerProvider, adsAppSessionPropsProvider);
  }

  /**
   * Each call reads every provider again, so injecting the same fragment twice overwrites all
   * seven fields with whatever the providers return then. The fields are set in the order listed,
   * and no field reads another here.
   */
  @Override
  public void injectMembers(NewsDetailFragment instance) {
    // webUtils is the one field assigned inline rather than through a static inject method, and it
    // receives the ContextHolder.
    instance.webUtils = webUtilsProvider.get();
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRelativeTimeFormatter(instance, relativeTimeFormatterProvider.get());
    injectFeedBlogRelativeTimeFormatter(instance, feedBlogRelativeTimeFormatterProvider.get());
    injectDisplayDateFormatter(instance, displayDateFormatterProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
    injectAdsAppSessionProps(instance, adsAppSessionPropsProvider.get());
  }

  /**
   * This is a plain field assignment with no null check, so passing null leaves the field null.
   */
  public static void injectAdsAppSessionProps(NewsDetailFragment instance,
      AdParamsHolder adsAppSessionProps) {
    instance.adsAppSessionProps = adsAppSessionProps;
  }

  public static void injectDisplayDateFormatter(NewsDetailFragment instance,
      ShortDateFormatter displayDateFormatter) {
    instance.displayDateFormatter = displayDateFormatter;
  }

  public static void injectFeedBlogRelativeTimeFormatter(NewsDetailFragment instance,
      TimeFormatter feedBlogRelativeTimeFormatter) {
    instance.feedBlogRelativeTimeFormatter = feedBlogRelativeTimeFormatter;
  }

  public static void injectPaymentManager(NewsDetailFragment instance,
      PaymentCheckout paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectRelativeTimeFormatter(NewsDetailFragment instance,
      RelativeTimeFormatter relativeTimeFormatter) {
    instance.relativeTimeFormatter = relativeTimeFormatter;
  }

  /**
   * Sets the ViewModelProvider.Factory the fragment uses to obtain its view models.
   */
  public static void injectViewModelFactory(NewsDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
