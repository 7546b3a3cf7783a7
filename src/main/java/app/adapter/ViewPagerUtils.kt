/*
 * attachScrollLock registers one 45° DirectionalScrollLockListener for both touch and scroll
 * callbacks; getRecyclerView casts ViewPager2's first child.
 */
package app.adapter

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun RecyclerView.attachScrollLock() {
    val listener = DirectionalScrollLockListener(45)
    addOnItemTouchListener(listener)
    addOnScrollListener(listener)
}

fun ViewPager2.getRecyclerView(): RecyclerView = this[0] as RecyclerView
