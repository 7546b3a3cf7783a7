/*
 * Exposes the URL string from NewsDetailFeatureModule.provideTermsAndConditionURL as a Dagger
 * Factory; get() and the static method share one path and call the module on each request.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class NewsDetailFeatureModule_ProvideTermsAndConditionURLFactory implements Factory<String> {
  private final NewsDetailFeatureModule module;

  public NewsDetailFeatureModule_ProvideTermsAndConditionURLFactory(
      NewsDetailFeatureModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideTermsAndConditionURL(module);
  }

  public static NewsDetailFeatureModule_ProvideTermsAndConditionURLFactory create(
      NewsDetailFeatureModule module) {
    return new NewsDetailFeatureModule_ProvideTermsAndConditionURLFactory(module);
  }

  public static String provideTermsAndConditionURL(NewsDetailFeatureModule instance) {
    String url = instance.provideTermsAndConditionURL();
    // A null URL throws here instead of reaching the injected class; only null is checked, not the
    // string's content.
    Preconditions.checkNotNullFromProvides(url);
    return url;
  }
}
