package navigator

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * The parent of image story pages that pages through them (ImageStoryViewPagerHostFragment): a
 * page moves the parent's pager only when its parent is one, and the pager's callback finds the
 * page shown at a position through it.
 */
interface ImageStoryNavigator {
    /** The page at [index]; the reference is empty when that page is not attached. */
    fun getPageFragment(index: Int): WeakReference<Fragment?>
}
