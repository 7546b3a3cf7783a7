package com.valbeto.features.newsfeed.detail.ui

/**
 * Lists the floating button states: generic blog button shown or hidden, or refresh button with a
 * count, or hidden.
 */
sealed class FloatingActionButtonState {
    object GenericBlogState : FloatingActionButtonState()
    object HideGenericBlogState: FloatingActionButtonState()
    data class RefreshBlogState(val count: Int): FloatingActionButtonState()
    object HideRefreshBlogState: FloatingActionButtonState()
}
