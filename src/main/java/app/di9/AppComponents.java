package app.di9;

import Qh.d_2;

import app.bottomsheet.BottomSheetServiceFactory;

import app.di3.ConfigProvider;

import settings.AppSettings;

import telemetry.Provider;

import values.ValueProvider;

/**
 * Field names don't match their types. Code that reads these fields should go by the declared
 * type, not the name.
 */
public final class AppComponents {
  public ValueProvider networkClient;
  public BottomSheetServiceFactory analytics;
  public ConfigProvider authSession;
  public Provider imageLoader;
  public AppSettings appSettings;
  public d_2 feedRepository;
  public d_2 articleRepository;
  public d_2 videoRepository;
  public d_2 bookmarkRepository;
  public d_2 socialRepository;
}
