/*
 * Returns stateName as display text and stateId as sub-item id.
 */
package com.valbeto.features.newsfeed.banner.ui

class StateListItemDisplayable(
    val stateName: String,
    val stateId: String,
) {
    fun getDisplayText(): String = this.stateName

    fun getSubItemId(): String = this.stateId
}
