/*
 * Concrete story page placed inside ImageStoryViewPagerHostFragment. onCreate copies the story id,
 * position, list count, widget id and source from its arguments into the base fields. initDagger
 * builds the view model factory from the application's core component and a ScreenInfo based on
 * that source, and fetchStories loads the story from local data. Next and previous move the host's
 * pager by one page, which requires the parent to be that host fragment.
 */
package app.imagestory

import android.os.Bundle
import app.nav.util.NavHelpers
import app.screen3.ScreenInfo
import articles.ArticleFetcher
import com.valbeto.features.imagestory.ui.ImageStoryViewPagerHostFragment
import app.dbcomponent.DatabaseComponentImpl
import app.di15.ScreenModule
import com.valbeto.libraries.core.basecomponent.BaseApplication
import navigator.ImageStoryNavigator
import network.NetworkModule

class ImageStoryFragment : BaseImageStoryFragment() {
    private var source: String = ""

    override fun initDagger() {
        // The same source string serves as both the previous and the current screen; the section
        // comes from the navigation helpers.
        val sourceScreen = source
        val sourceSection = NavHelpers.getSourceSection(this)
        val screenInfo =
            ScreenInfo(
                prev = sourceScreen,
                current = sourceScreen,
                section = sourceSection,
            )
        viewModelFactory =
            DaggerImageStoryComponent
                .builder()
                .coreComponent((requireContext().applicationContext as BaseApplication).coreComponent)
                .articleFetcher(ArticleFetcher(24))
                .imageStoryDataModule(
                    DatabaseComponentImpl(NetworkModule(requireContext().applicationContext), ArticleFetcher(13)),
                ).screenInfoModule(ScreenModule(screenInfo))
                .build()
                .viewModelFactoryProvider
                .get()
    }

    /**
     * Relies on imageStoryId set in onCreate, which runs before onViewCreated calls this method.
     */
    override fun fetchStories() = viewModel.LocalDataCollectorCoroutine(imageStoryId)

    override fun onNextStory() = navigate(NEXT)

    override fun onPreviousStory() = navigate(PREVIOUS)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any missing argument falls back to 0.
        val id = requireArguments().getLong("imageStoryId", 0L)
        val position = requireArguments().getInt("currentStoryPosition", 0)
        val listCount = requireArguments().getInt("storyListCount", 0)
        val bundleWidgetId =
            requireArguments()
                .getLong(
                    "widgetId",
                    0L,
                )
        source = requireArguments().getString("source", "")
        imageStoryId = id
        initialPosition = position
        storyCount = listCount
        widgetId = bundleWidgetId
    }

    private fun navigate(type: Int) {
        (parentFragment as? ImageStoryNavigator)?.let {
            val fragment = it as ImageStoryViewPagerHostFragment
            when (type) {
                NEXT -> {
                    // Example: with itemCount 5 and currentItem 4, 5 > 4 holds, so the last page
                    // turns off keep-screen-on and the pager stays where it is.
                    if (fragment.binding!!.viewPager.currentItem + 1 > fragment.imageStoryViewPagerAdapter.itemCount - 1
                    ) {
                        fragment.binding!!.container.keepScreenOn = false
                        return
                    }
                    fragment.binding!!.viewPager.currentItem +=
                        1
                }

                PREVIOUS ->
                    if (fragment.binding!!.viewPager.currentItem - 1 >= 0
                    ) {
                        fragment.binding!!.viewPager.currentItem -= 1
                    }
            }
        }
    }

    companion object {
        /**
         * These values only select a branch in navigate.
         */
        const val NEXT = 2
        const val PREVIOUS = 1
    }
}
