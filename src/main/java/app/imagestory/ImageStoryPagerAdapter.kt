/*
 * Supplies ViewPager2 with one ImageStoryFragment per entry in the host's storyItems. Each page
 * receives its story id, position, the total count, the widget id and the deep-link source as
 * arguments.
 */
package app.imagestory

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valbeto.features.imagestory.ui.ImageStoryViewPagerHostFragment

class ImageStoryPagerAdapter(
    private val hostFragment: ImageStoryViewPagerHostFragment,
    val fragmentManager: FragmentManager
) : FragmentStateAdapter(
    fragmentManager,
    hostFragment.lifecycle
) {

    override fun getItemCount(): Int {
        return hostFragment.storyItems.size
    }

    override fun createFragment(position: Int): Fragment {

        val storyId =
            hostFragment.storyItems[position].imgStoryId

        // itemCount returns the same storyItems size, so a list of 5 gives every page a
        // storyListCount of 5 and positions 0 to 4.
        val total =
            itemCount

        val deeplink =
            hostFragment.imageStoryByWidgetIdDeepLinkData

        val source =
            deeplink.source

        val fragment = ImageStoryFragment()

        fragment.arguments = Bundle().apply {
            putLong("imageStoryId", storyId)
            putInt("currentStoryPosition", position)
            putInt("storyListCount", total)
            putLong("widgetId", deeplink.widgetId)
            putString("source", source)
        }

        return fragment
    }
}
