package com.valbeto.features.newsfeed.feed.ui

/**
 * A screen that hosts category pages in a pager: a page asks it to switch to another category's tab
 * (NewsFeedViewPagerItemFragment asks its parent; NewsFeedViewPagerHostFragment passes a
 * sub-category request on to the page of the parent category).
 */
interface ViewPagerHostCallback {
    fun requestTabChange(tabChangeRequestData: TabChangeRequestData)
}
