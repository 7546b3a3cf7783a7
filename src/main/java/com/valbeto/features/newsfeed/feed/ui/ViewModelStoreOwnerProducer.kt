/*
 * Returns the produced Fragment as a ViewModelStoreOwner, a cast that holds because Fragment
 * implements it.
 */
package com.valbeto.features.newsfeed.feed.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
