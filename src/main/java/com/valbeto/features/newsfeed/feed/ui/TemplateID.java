/*
 * Enumerates eight template kinds, each carrying a string identifier from "-1" for
 * READ_NEWS_PREVIEW through "7" for NO_IMAGE_PREVIEW.
 */
package com.valbeto.features.newsfeed.feed.ui;

import kotlin.enums.EnumEntries;

enum TemplateID{

    READ_NEWS_PREVIEW("-1"),
    BIG_IMAGE_WITHOUT_SUBHEAD("1"),
    BIG_IMAGE_WITH_SUBHEAD("2"),
    CENTRE_ALIGNED_WITHOUT_SUBHEAD("3"),
    CENTRE_ALIGNED_WITH_SUBHEAD("4"),
    VERTICAL_IMAGE("5"),
    FOCUSED_IMAGE_ONLY("6"),
    NO_IMAGE_PREVIEW("7");

    /**
     * Built once from values(), so the returned entries follow declaration order.
     */
    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String value;

    TemplateID(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * The identifier is a String, so comparisons against it need equals; "-1" and "1" are
     * different identifiers.
     */
    public final String getValue() {
        return value;
    }
}
