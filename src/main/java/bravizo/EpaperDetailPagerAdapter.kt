/*
 * Supplies one EpaperPageFragment per entry of the host's editions list and passes the edition and
 * the host's edition metadata through arguments. The count and the titles read the same list, so
 * the host replaces editions and then calls notifyDataSetChanged.
 */
package bravizo

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment

class EpaperDetailPagerAdapter (val fragment: EpaperDetailFragment, fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragment.editions.count()
    }

    override fun getItem(position: Int): Fragment {
        // getOrNull puts a null edition into the bundle for an out-of-range position instead of
        // throwing. page_number is one-based, so position 0 becomes page 1.
        val obj = fragment.editions.getOrNull(position)
        val type = fragment.editionId
        val epaperName = fragment.name
        val epaperDate = fragment.date
        val noOfPages = count
        val epaperCode = fragment.pageId
        // This local shadows the fragment property, which is why the host's values are copied into
        // locals above before this line.
        val fragment = EpaperPageFragment()
        val bundle = Bundle()
        bundle.putParcelable("edition_info", obj)
        bundle.putInt("type",type)
        bundle.putString("epaper_name",epaperName)
        bundle.putString("epaper_date",epaperDate)
        bundle.putInt("no_of_pages",noOfPages)
        bundle.putInt("page_number",position + 1)
        bundle.putInt("epaper_code",epaperCode)
        fragment.arguments = bundle
        return fragment

    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes every existing page be recreated on notifyDataSetChanged, so a new
        // edition list never leaves stale pages.
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Unlike getItem, this indexes editions directly, so a position outside the list throws.
        return fragment.editions[position].page
    }
}
