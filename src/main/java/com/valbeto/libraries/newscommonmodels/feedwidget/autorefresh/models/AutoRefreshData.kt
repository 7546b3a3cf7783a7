/*
 * Holds the interval, in seconds, that refresh returns for the next wait.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models

data class AutoRefreshData(
    val refreshTime: Long,
)
