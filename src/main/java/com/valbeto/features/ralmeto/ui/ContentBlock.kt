/*
 * Defines the row types of the horoscope list as a sealed hierarchy. A when over Column is
 * therefore exhaustive with Zodiac and RalmetoAdapter. Zodiac derives every navigation value from
 * one RalmetoInfoEntity.
 */
package com.valbeto.features.ralmeto.ui

import com.valbeto.features.ralmeto.data.datasource.models.RalmetoInfoEntity

/** A row of the horoscope list (RalmetoAdapter). */
interface BaseNewsFeed

/** The rows of the horoscope page. */
sealed class ContentBlock : BaseNewsFeed {
    /**
     * Sealed, so Zodiac and RalmetoAdapter are its only subclasses.
     */
    sealed class Column : ContentBlock() {
        /**
         * One zodiac sign. Its category is the sign's own (categoryId = its id, the English name
         * as the category name), the form in which the page opens a sign's news.
         */
        data class Zodiac(val ralmetoInfo: RalmetoInfoEntity) : Column() {
            /**
             * Recomputed from the entity on each read. For an entity with id 5, categoryId is "5"
             * and zodiacId is 5.
             */
            val categoryId: String get() = ralmetoInfo.id.toString()
            val zodiacId: Int get() = ralmetoInfo.id
            val sourceName: String get() = ralmetoInfo.engName
            val displayName: String get() = ralmetoInfo.displayName
        }

        /** An action row of the page; tapping it asks the reader for feedback. */
        class RalmetoAdapter : Column()
    }
}
