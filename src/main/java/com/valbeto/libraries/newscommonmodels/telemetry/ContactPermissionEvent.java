/*
 * Defines three dialog events and exposes them as a Kotlin EnumEntries list.
 */
package com.valbeto.libraries.newscommonmodels.telemetry;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Events for contact-permission dialogues
 */
public enum ContactPermissionEvent {
    SHOWN,
    ACCEPTED,
    DENIED;

    /**
     * Filled once from values() when the class loads, so getEntries() returns the same list each
     * time, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ContactPermissionEvent> getEntries() {
        return $ENTRIES;
    }
}
