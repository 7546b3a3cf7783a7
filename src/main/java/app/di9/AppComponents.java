/*
 * A plain holder of ten public, mutable dependency fields, five of them dagger Provider instances,
 * with no logic of its own, so whoever creates it must set them.
 */
package app.di9;


import app.bottomsheet.BottomSheetServiceFactory;

import app.di3.ConfigProvider;

import settings.AppSettings;

import telemetry.Provider;

import values.ValueProvider;

public final class AppComponents {
  public ValueProvider networkClient;
  public BottomSheetServiceFactory analytics;
  public ConfigProvider authSession;
  public Provider imageLoader;
  public AppSettings appSettings;
  public dagger.internal.Provider feedRepository;
  public dagger.internal.Provider articleRepository;
  public dagger.internal.Provider videoRepository;
  public dagger.internal.Provider bookmarkRepository;
  public dagger.internal.Provider socialRepository;
}
