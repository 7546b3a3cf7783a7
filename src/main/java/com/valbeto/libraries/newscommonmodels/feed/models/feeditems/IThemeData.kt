/*
 * Declares a single nullable theme name for implementing widgets to supply.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

/**
 * Colours a widget gives the stories it holds, named by its theme.
 */
interface IThemeData {
    val themeName: String?
}
