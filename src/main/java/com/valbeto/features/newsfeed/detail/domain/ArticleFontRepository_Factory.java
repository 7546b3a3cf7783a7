/*
 * Dagger factory for ArticleFontRepository, whose only dependency is a ThemePreferences. get()
 * resolves the preferences and constructs the repository through newInstance.
 */
package com.valbeto.features.newsfeed.detail.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.theme2.ThemePreferences;

public final class ArticleFontRepository_Factory implements Factory<ArticleFontRepository> {
  /**
   * Supplies the ThemePreferences passed to the repository as appThemeSharedPreferences.
   */
  private final Provider<ThemePreferences> appThemeSharedPreferencesProvider;

  public ArticleFontRepository_Factory(
      Provider<ThemePreferences> appThemeSharedPreferencesProvider) {
    this.appThemeSharedPreferencesProvider = appThemeSharedPreferencesProvider;
  }

  @Override
  public ArticleFontRepository get() {
    // Resolved per call, so each repository built here receives whatever preferences object the
    // provider returns at that moment.
    return newInstance(appThemeSharedPreferencesProvider.get());
  }

  public static ArticleFontRepository_Factory create(
      Provider<ThemePreferences> appThemeSharedPreferencesProvider) {
    return new ArticleFontRepository_Factory(appThemeSharedPreferencesProvider);
  }

  public static ArticleFontRepository newInstance(
      ThemePreferences appThemeSharedPreferences) {
    return new ArticleFontRepository(appThemeSharedPreferences);
  }
}
