/*
 * Lists three notification permission states, granted, rescinded and never given, and exposes them
 * as an EnumEntries list built once from values() and returned by getEntries().
 */
package com.valbeto.features.newsfeed.banner.domain;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum NotificationPermissionStatus {
  GRANTED,
  RESCINDED,
  NEVER_GIVEN;

  private static final EnumEntries<NotificationPermissionStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<NotificationPermissionStatus> getEntries() {
    return $ENTRIES;
  }
}
