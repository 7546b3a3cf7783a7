/*
 * Defines three prompt events and exposes them as a Kotlin EnumEntries list.
 */
package com.valbeto.libraries.newscommonmodels.telemetry;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum class containing Events for Dialog Prompts
 */
public enum DialogPromptEvent {
    SHOWN,
    CLICKED,
    DISMISSED;

    /**
     * Filled once from values() when the class loads, so getEntries() returns the same list each
     * time, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DialogPromptEvent> getEntries() {
        return $ENTRIES;
    }
}
