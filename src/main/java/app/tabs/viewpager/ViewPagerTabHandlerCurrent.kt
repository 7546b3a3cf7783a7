package app.tabs.viewpager

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/** The item of the selected page ([ViewPagerTabHandler.currentItem]), in the call form the hosts use. */
fun <T : Any> ViewPagerTabHandler<T>.getCurrentItem(): T? = currentItem

/** The fragment of the selected page ([ViewPagerTabHandler.currentFragment]). */
fun <T : Any> ViewPagerTabHandler<T>.getCurrentFragment(): WeakReference<Fragment>? = currentFragment
