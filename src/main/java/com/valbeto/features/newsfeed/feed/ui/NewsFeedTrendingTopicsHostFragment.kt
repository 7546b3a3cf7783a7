/*
 * Shows a toolbar and a tabbed ViewPager2 with one feed page per trending topic, opened on the
 * topic passed in the fragment arguments. The arguments are decoded into a TrendingTopicInfoParcel
 * twice: in onCreate to build the Dagger graph that supplies the view-model factory, and in
 * onViewCreated to build the toolbar, the pager handler and the LiveData observer. The view
 * model's loader state picks between the pager and an error layout with a search action. Share
 * actions read the selected tab's item from the pager handler. The handler and page callback live
 * only between onViewCreated and onDestroyView.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.registry3.toDeepLink
import app.adapter.attachScrollLock
import app.adapter.getRecyclerView
import analytics.ArticleMetadata
import bundle.BundleDecoder
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.FragmentTrendingTopicsHostBinding
import com.valbeto.features.newsfeed.feed.dagger.DaggerNewsFeedTrendingTopicHostComponent
import com.valbeto.features.newsfeed.feed.dagger.NewsFeedTrendingTopicHostModule
import com.valbeto.libraries.actions.data.NewsTrendingTopicDeepLinkData
import com.valbeto.libraries.actions.data.SearchDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.newscommonmodels.feed.ui.model.TrendingTopicInfoParcel
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicWidgetData
import app.dbcomponent.DatabaseComponentImpl
import com.google.android.material.tabs.TabLayout
import app.config.keys.RemoteConfigKeys
import articles.ArticleFetcher as CoroutinesImpModule
import app.tabs.TrendingTopicsEvent as TrendingTopicEvent
import app.features2.FeatureResolver
import logging.logv
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.openDeepLink
import network.NetworkModule
import app.ui.menu.PopupMenuHelper
import app.ui.menu.PopupMenuItem
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions
import formatting.CategoryNameFormatter
import tracking.TrackingUtils
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.clicks.FeedItemViewHolder
import app.tabs.viewpager.PageSelectionHandler
import app.tabs.viewpager.ViewPagerTabHandler
import app.tabs.viewpager.getCurrentFragment
import app.tabs.viewpager.getCurrentItem
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import javax.inject.Inject
import kotlinx.coroutines.launch

class NewsFeedTrendingTopicsHostFragment : BaseFragment() {
    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView, and reading binding outside that window throws a NullPointerException from
     * the !! operator.
     */
    private var _binding: FragmentTrendingTopicsHostBinding? = null
    private val binding get() = _binding!!

    /**
     * Page-change listener registered on the handler; it is kept so onDestroyView can unregister
     * the same instance.
     */
    private var onPageChangeCallback: PageSelectionHandler<TrendingTopicData>? = null
    /**
     * Owns the tabs, the pager adapter and the current list; share actions and the observer reach
     * the pager through it, and calls made while it is null are skipped by the ?. operator.
     */
    private var itemTabViewpager2Handler: ViewPagerTabHandler<TrendingTopicData>? = null

    /**
     * Filled by initDagger in onCreate; it must be set before the view model is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, which happens in onViewCreated after injection; reading it
     * before onCreate would throw UninitializedPropertyAccessException on the lateinit factory.
     */
    private val newsFeedTrendingTopicHostViewModel: NewsFeedTrendingTopicHostViewModel by viewModels {
        viewModelFactory
    }

    /** Flag to ensure initial scroll position is only applied once on list load.
     * This prevents the view pager from scrolling to initial position repeatedly
     * when the list data is updated after the initial load.
     */
    private var hasScrolledToInitialPosition = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection needs the screen info and topic data, so the arguments are decoded here,
        // before the view exists.
        val trendingTopicFeedFragmentData = getTrendingTopicFeedFragmentData()
        val screenInfo = getScreenInfo(trendingTopicFeedFragmentData)
        initDagger(trendingTopicFeedFragmentData, screenInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrendingTopicsHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        onPageChangeCallback?.let {
            itemTabViewpager2Handler?.unRegisterOnPageChangeCallback(it)
        }
        itemTabViewpager2Handler?.onDestroy()
        itemTabViewpager2Handler = null
        onPageChangeCallback = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are decoded again instead of being cached in a field; both decodes read the
        // same bundle and give equal values.
        val trendingTopicFeedFragmentData = getTrendingTopicFeedFragmentData()
        // The pager handler must exist before the observer is attached, because a value that is
        // already loaded is delivered to the observer at once and submitList is skipped while the
        // handler is null.
        initUiComponent(trendingTopicFeedFragmentData)
        initMainListUIObservers(trendingTopicFeedFragmentData)
        initUICreationObserver(trendingTopicFeedFragmentData)
    }

    /**
     * prev is the caller's source and current is the formatted English name, or an empty string
     * when the formatter returns null.
     */
    private fun getScreenInfo(trendingTopicFeedFragmentData: TrendingTopicInfoParcel) = ScreenInfo(
        prev = trendingTopicFeedFragmentData.source,
        current = CategoryNameFormatter.format(trendingTopicFeedFragmentData.enName).orEmpty(),
        section = getSourceSection()
    )

    private fun getTrendingTopicFeedFragmentData(): TrendingTopicInfoParcel {
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, for example without going through newInstance.
        val arguments = requireArguments()
        val trendingTopicData = NewsTrendingTopicDeepLinkData.serializer().deserialize(
            BundleDecoder(arguments)
        )
        // newInstance stores the id as a string, so it is parsed back here; a non-numeric value
        // such as "abc" becomes -1, while "42" becomes 42.
        val id = trendingTopicData.id.toLongOrNull() ?: -1L
        return TrendingTopicInfoParcel(
            id = id,
            displayName = trendingTopicData.displayName,
            enName = trendingTopicData.enName,
            source = trendingTopicData.source,
            subSource = trendingTopicData.subSource,
        )
    }

    private fun initDagger(
        trendingTopicInfoParcel: TrendingTopicInfoParcel,
        screenInfo: ScreenInfo
    ) {
        // The application is cast to BaseApplication to reach the core component; under any other
        // Application class this cast throws ClassCastException.
        DaggerNewsFeedTrendingTopicHostComponent.builder()
            .coreComponent((requireContext().applicationContext as BaseApplication).coreComponent)
            .coroutinesComponent(CoroutinesImpModule(24))
            .newsFeedTrendingTopicHostModule(
                NewsFeedTrendingTopicHostModule(
                    appContext = requireContext().applicationContext,
                    trendingTopicInfoParcel = trendingTopicInfoParcel,
                    screenInfo = screenInfo
                )
            )
            .dBComponent(
                DatabaseComponentImpl(
                    NetworkModule(requireContext().applicationContext),
                    CoroutinesImpModule(13)
                )
            )
            .build()
            .inject(fragment = this)
    }

    private fun initUiComponent(
        trendingTopicInfoParcel: TrendingTopicInfoParcel
    ) {
        binding.trendingTopicHostToolbar.apply {
            title = getString(R.string.label_trending_topic)
            setNavigationIcon(R.drawable.ic_back_arrow)
            setNavigationOnClickListener {
                // The back arrow pops the navigation back stack instead of finishing the activity.
                findNavController().navigateUp()
            }
            // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so a
            // recreated view does not add a second copy of the menu.
            addMenuProvider(
                object : MenuProvider {
                    override fun onCreateMenu(
                        menu: Menu,
                        menuInflater: MenuInflater
                    ) {
                        menuInflater.inflate(R.menu.menu_sub_category, menu)
                        val item = menu.findItem(R.id.action_option_menu)
                        // The overflow item uses a custom action view, so its click is wired here
                        // and not in onMenuItemSelected.
                        setupNavigationOptionMenu(item, trendingTopicInfoParcel)
                        menu.findItem(R.id.action_wa_share).apply {
                            isVisible = true
                        }
                        menu.findItem(R.id.action_option_menu).apply {
                            isVisible = true
                        }
                    }

                    override fun onMenuItemSelected(item: MenuItem): Boolean {
                        when (item.itemId) {
                            // Only the WhatsApp share item is consumed here; any other item
                            // returns false, and the option item is handled through its action
                            // view's click listener.
                            com.valbeto.features.newsfeed.R.id.action_wa_share -> {
                                shareTrendingTopicCurrentTabDeeplink(
                                    trendingTopicInfoParcel = trendingTopicInfoParcel,
                                    isWhatsAppShare = true
                                )
                                return true
                            }
                        }
                        return false
                    }
                },
                viewLifecycleOwner
            )
        }
    }

    private fun setupNavigationOptionMenu(
        item: MenuItem,
        trendingTopicInfoParcel: TrendingTopicInfoParcel
    ) {
        item.actionView?.apply {
            // Looks up a FrameLayout in the action view by a literal id; when the lookup returns
            // null, no click listener is set.
            findViewById<FrameLayout>(2131362843)?.also {
                it.setOnClickListener {
                    showOptionMenu(it, trendingTopicInfoParcel)
                }
            }
        }
    }

    private fun showOptionMenu(
        anchorView: View,
        trendingTopicInfoParcel: TrendingTopicInfoParcel
    ) {
        val title = getString(R.string.more_share_options)
        // The popup has a single entry whose id 2 is matched in onItemClick, so the two values
        // must change together.
        PopupMenuHelper.showPopup(
            anchor = anchorView,
            items = listOf(
                PopupMenuItem(
                    2,
                    R.drawable.ic_topic_share_more_option,
                    title
                )
            ),
            onItemClick = { _, menuItem ->
                // 2 is the id of the "more share options" entry
                if (menuItem.itemId == 2) {
                    shareTrendingTopicCurrentTabDeeplink(
                        trendingTopicInfoParcel = trendingTopicInfoParcel,
                        isWhatsAppShare = false
                    )
                }
            }
        )
    }

    /**
     * Resolves the selected tab's topic in two guarded steps, each reporting a distinct error code
     * and returning early: no handler or no current item gives TT_001_NCF, and an item without
     * shareUrl gives TT002_NSU.
     */
    private fun shareTrendingTopicCurrentTabDeeplink(
        trendingTopicInfoParcel: TrendingTopicInfoParcel,
        isWhatsAppShare: Boolean
    ) {
        val currentItem = itemTabViewpager2Handler?.getCurrentItem() ?: run {
            reportError("TT_001_NCF")
            return
        }
        val shareUrl = currentItem.shareUrl ?: run {
            reportError("TT002_NSU")
            return
        }
        shareTrendingTopicCurrentTabDeeplink(
            title = currentItem.displayName ?: currentItem.nameEn,
            shareUrl = shareUrl,
            trendingTopicInfoParcel = trendingTopicInfoParcel,
            isWhatsAppShare = isWhatsAppShare
        )
    }

    /**
     * Sends the code to exception tracking with a synthetic IllegalArgumentException and shows it
     * to the user in a long toast after the share-error text.
     */
    private fun reportError(errorCode: String) {
        val exception = IllegalArgumentException("ErrorCode Code $errorCode")
        TrackingUtils.reportException(
            tag = TRENDING_TOPIC_SHARE_ERROR_SOURCE,
            severity = TRENDING_TOPIC_SHARE_ERROR_SUB_SOURCE,
            message = "errorCode Code $errorCode",
            throwable = exception
        )
        Toast.makeText(
            requireContext().applicationContext,
            "${requireContext().getString(R.string.err_share_data)}: $errorCode",
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Builds the share text from a remote-config template and hands it to ShareManager; the work
     * runs in the view lifecycle's coroutine scope, so it is cancelled if the view is destroyed
     * first.
     */
    private fun shareTrendingTopicCurrentTabDeeplink(
        title: String?,
        shareUrl: String,
        trendingTopicInfoParcel: TrendingTopicInfoParcel,
        isWhatsAppShare: Boolean
    ) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            val screenInfo = getScreenInfo(trendingTopicInfoParcel)
            val applicationContext = requireContext().applicationContext
            // The template must resolve to a String or the cast throws; placeholders are replaced
            // literally, so a template "Read <Topic_name>: <Deeplink>" with title "Cricket" and
            // URL u gives "Read Cricket: u", and a null title leaves an empty gap.
            val shareText = (FeatureResolver.resolve(RemoteConfigKeys.trendingTopicShareTemplate) as String)
                .replace("<Topic_name>", title ?: "")
                .replace("<Deeplink>", shareUrl)
            // Tracking uses the host's topic id and English name, not the selected tab's, while
            // entityUrl is the tab's share URL.
            val shareOptions = ShareOptions(
                type = "NEWS",
                imageSize = FeedItemViewHolder.IMAGE_SIZE_FEED,
                trackingData = ArticleMetadata(
                    source = screenInfo.prev,
                    contentId = trendingTopicInfoParcel.id.toString(),

                    contentCategory = trendingTopicInfoParcel.enName,
                    contentTitle = trendingTopicInfoParcel.enName,
                    authorName = null,
                    contentType = "TODO check",
                    publishedDatetime = null,
                    sharingMethod = "Link + Text",
                    entityType = null,
                    entityUrl = shareUrl,
                    subSource = null,
                    iconType = null,
                    flowType = null,
                ),
                isWhatsAppShareOnly = isWhatsAppShare
            )
            ShareManager.share(
                options = shareOptions,
                context = applicationContext,
                shareData = ShareData(text = shareText, imageUrl = null, filePath = null),
            )
        }
    }

    /**
     * Despite its name, this builds the pager handler and its page callback; it adds no observer.
     */
    private fun initMainListUIObservers(trendingTopicInfoParcel: TrendingTopicInfoParcel) {
        initListUIComponent(binding, trendingTopicInfoParcel)
    }

    private fun initUICreationObserver(trendingTopicInfoParcel: TrendingTopicInfoParcel) {
        logv("initUICreationObserver $trendingTopicInfoParcel")
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and avoids
        // duplicate observers when it is recreated.
        newsFeedTrendingTopicHostViewModel.trendingTopicWidgetData.observe(viewLifecycleOwner) { loader ->
            when (loader) {
                is Failure<*> -> {
                    showErrorView(trendingTopicInfoParcel)
                }

                // Loading changes nothing, so whichever layout was last shown stays visible.
                Loading -> {
                }

                is Success -> {
                    showTrendingTopics(loader.data, trendingTopicInfoParcel)
                }
                is CitySelectionIdle -> {
                    showTrendingTopics(loader.data, trendingTopicInfoParcel)
                }
            }
        }
    }

    private fun showTrendingTopics(
        trendingTopicWidgetData: TrendingTopicWidgetData,
        trendingTopicInfoParcel: TrendingTopicInfoParcel
    ) {
        logv("initUICreationObserver $trendingTopicWidgetData")
        // The widget's label text overrides the default toolbar title when present.
        binding.trendingTopicHostToolbar.title =
            trendingTopicWidgetData.label?.text ?: getString(R.string.label_trending_topic)
        if (trendingTopicWidgetData.trendingTopics.isNotEmpty()) {
            // Every non-empty update is submitted, so the tabs follow the latest data even after
            // the first scroll.
            itemTabViewpager2Handler?.submitList(trendingTopicWidgetData.trendingTopics)
            if (hasScrolledToInitialPosition.not()) {
                // The jump to the argument's topic is made without animation; if no tab matches,
                // for example when the id was parsed as -1, the flag stays false and the next load
                // tries again.
                itemTabViewpager2Handler?.getPositionByContentId(trendingTopicInfoParcel.id)?.let {
                    binding.trendingTopicHostViewPager.setCurrentItem(it, false)
                    hasScrolledToInitialPosition = true
                }

            }
            binding.trendingTopicHostLayout.visibility = View.VISIBLE
            binding.trendingTopicErrorLayout.visibility = View.GONE
        } else {
            // An empty topic list is treated the same as a failed load.
            showErrorView(trendingTopicInfoParcel)
        }
    }

    private fun showErrorView(trendingTopicInfoParcel: TrendingTopicInfoParcel) {
        // With a display name the message names the topic; otherwise the generic no-topics text is
        // used.
        val errorMeg = trendingTopicInfoParcel.displayName?.let {
            getString(R.string.no_trending_topics_name_msg, it)
        } ?: getString(R.string.no_trending_topics_msg)
        binding.trendingTopicErrorLayout.setData(
            TrendingTopicEvent(
                errorMeg,
                getString(R.string.action_no_trending_topics)
            )
        )
        // The error action opens search with no query, keeping the host's source for attribution.
        binding.trendingTopicErrorLayout.setOnActionClickListener {
            SearchDeepLinkData(
                    source = trendingTopicInfoParcel.source,
                    query = null,
                ).toDeepLink().openDeepLink(requireContext())
        }
        // The pager and error layouts are toggled as a pair here and in showTrendingTopics, so
        // only one of them is visible at a time.
        binding.trendingTopicHostLayout.visibility = View.GONE
        binding.trendingTopicErrorLayout.visibility = View.VISIBLE
    }

    private fun initListUIComponent(
        binding: FragmentTrendingTopicsHostBinding,
        trendingTopicInfoParcel: TrendingTopicInfoParcel
    ) {
        val tabLayout = binding.trendingTopicHostTabs
        val viewPager = binding.trendingTopicHostViewPager
        // Keeps one page on each side of the selected tab alive.
        viewPager.offscreenPageLimit = 1
        val recyclerView = viewPager.getRecyclerView()
        recyclerView.attachScrollLock()
        // Pages are child fragments of this fragment tied to the view lifecycle, so they are torn
        // down together with the host's view.
        val handler = object : ViewPagerTabHandler<TrendingTopicData>(
            viewPager2 = viewPager,
            tabLayout = tabLayout,
            fragmentManager = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle
        ) {
            override fun getFragment(
                data: TrendingTopicData,
                position: Int
            ) = NewsTrendingTopicFeedItemFragment.newInstance(
                trendingTopicData = data,
                source = getCurrentItem()?.nameEn ?: "Feed Section"
            )

            // Only id and displayName are compared, so changes in other fields of an item with the
            // same id do not count as a content change.
            override fun areDataContentsTheSame(
                oldItem: TrendingTopicData,
                newItem: TrendingTopicData
            ): Boolean {
                return oldItem.id == newItem.id &&
                        oldItem.displayName == newItem.displayName
            }

            override fun areDataItemsTheSame(
                oldItem: TrendingTopicData,
                newItem: TrendingTopicData
            ): Boolean {
                return oldItem.id == newItem.id
            }

            // The topic id doubles as the stable fragment id, so ids must be unique within a list
            // for pages to be matched correctly.
            override fun getFragmentItemId(
                item: TrendingTopicData,
                position: Int
            ): Long {
                return item.id
            }

            // Pairs with getFragmentItemId: an existing page fragment is reused when its stored id
            // equals the item's id.
            override fun isSameFragmentDataItem(
                item: TrendingTopicData,
                fragmentDataId: Long
            ): Boolean {
                return item.id == fragmentDataId
            }

            override fun onConfigureTab(
                tab: TabLayout.Tab,
                dataItem: TrendingTopicData,
                position: Int
            ) {
                // Tab captions use the display name; a null name gives an empty tab label.
                tab.text = dataItem.displayName
            }
        }
        itemTabViewpager2Handler = handler
        registerPageChangeCallback(handler, trendingTopicInfoParcel)
    }

    private fun registerPageChangeCallback(
        handler: ViewPagerTabHandler<TrendingTopicData>,
        trendingTopicInfoParcel: TrendingTopicInfoParcel
    ) {
        // The callback only logs the selection, with a different message depending on whether the
        // fragment is resumed; it changes no state.
        onPageChangeCallback = object : PageSelectionHandler<TrendingTopicData>() {
            override fun onPageSelected(
                position: Int,
                currentItem: TrendingTopicData,
                lastItem: TrendingTopicData?,
                state: Int
            ) {
                if (isResumed) {
                    logv(" Viewpager2Handler current item $currentItem last lastItem $lastItem ##### isResumed")
                    logv("registerPageChangeCallback original source tab host ${trendingTopicInfoParcel.source}")
                } else {
                    logv(" Viewpager2Handler current item $currentItem last lastItem $lastItem ***** Not **** isResumed")
                }
            }
        }.also {
            handler.registerOnPageChangeCallback(it)
        }
    }

    companion object {
        /**
         * Entry point for building the fragment; the id is written as a string and the English
         * name goes under the enName key, matching what getTrendingTopicFeedFragmentData decodes.
         */
        fun newInstance(
            trendingTopicData: TrendingTopicData,
            source: String,
            subSource: String? = null,
        ): Fragment = NewsFeedTrendingTopicsHostFragment().apply {
            arguments = bundleOf(
                ARG_ID to trendingTopicData.id.toString(),
                ARG_DISPLAY_NAME to trendingTopicData.displayName,
                ARG_EN_NAME to trendingTopicData.nameEn,
                ARG_SOURCE to source,
                ARG_SUB_SOURCE to subSource
            )
        }

        /**
         * Bundle keys read back through NewsTrendingTopicDeepLinkData's serializer when the
         * arguments are decoded.
         */
        private const val ARG_ID = "id"
        private const val ARG_DISPLAY_NAME = "displayName"
        private const val ARG_EN_NAME = "enName"
        private const val ARG_SOURCE = "source"
        private const val ARG_SUB_SOURCE = "subSource"

        /**
         * Passed to TrackingUtils.reportException as the tag and the severity for share failures.
         */
        private const val TRENDING_TOPIC_SHARE_ERROR_SOURCE = "trending_topic"
        private const val TRENDING_TOPIC_SHARE_ERROR_SUB_SOURCE = "normal"
    }
}
