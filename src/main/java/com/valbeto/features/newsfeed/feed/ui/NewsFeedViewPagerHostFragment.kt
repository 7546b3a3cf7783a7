/*
 * Hosts the news feed's category tabs, a ViewPager2 tied to a TabLayout whose pages are built from
 * the FeedCategory list the view model publishes, together with the home toolbar, tip balloons and
 * screenshot sharing. Setup runs in a fixed order: onCreate opens any external deep link,
 * onCreateView inflates the binding, and onViewCreated pins the toolbar, injects dependencies,
 * builds the tab handler and page callback, then starts the LiveData observers that feed it. The
 * subSourceForChildFragment field carries a request from requestTabChange into page creation and
 * into the next tracked page selection, which then clears it. Page select and unselect calls reach
 * the child fragments through the page callback and through onPause and onResume.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.registry3.toDeepLink
import app.adapter.DirectionalScrollLockListener
import app.adapter.getRecyclerView
import app.analytics.UserInputEnabledListener
import app.features2.FeatureResolver
import app.config.keys.RemoteConfigKeys
import articles.ArticleFetcher
import network.NetworkModule
import kotlin.math.roundToInt as toIntPixels
import ftue.FtueState
import app.image2.GlideImageCache
import app.image2.ImageOptions
import app.image2.ImageRequests
import logging.Logger
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.openWith
import app.notifications.NotificationSettingsModule
import notificationsettings.NotificationSettingsDbComponent as NotificationSDBComponent
import app.registry3.BundleLazy
import app.registry3.DeepLinkOpenable
import app.registry3.DeepLinkResult
import app.result.Result
import app.result.CitySelectionIdle
import app.result.Loading
import app.result.Failure
import app.result.Success
import app.result.unwrapOrNull
import app.screen3.BaseFragment
import analytics.ArticleMetadata
import app.tabs.viewpager.PageSelectionHandler
import app.tabs.viewpager.ViewPagerTabHandler
import app.tabs.viewpager.getCurrentFragment
import app.tabs.viewpager.getCurrentItem
import app.theme.isDarkTheme
import app.ui.corner.RoundedCorner
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions
import screenshot.SaveToGalleryAction
import screenshot.ScreenCaptureManager
import screenshot.ShareListener as ScreenshotShareListener
import screenshot.ScreenshotDialogListener
import screenshot.ScreenshotDialogFactory
import util.encodeSource
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import androidx.activity.OnBackPressedCallback
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.common.provders.ICatTopNewsIconUrlProvider
import com.valbeto.features.newsfeed.databinding.FragmentNewsfeedViewPagerBinding
import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment
import com.valbeto.features.newsfeed.feed.dagger.DaggerNewsFeedViewPagerHostComponent
import com.valbeto.features.newsfeed.feed.dagger.NewsFeedViewPagerHostModule
import com.valbeto.libraries.actions.data.NewsFeedHomeDeepLinkData
import com.valbeto.libraries.actions.data.NotificationCenterDeepLinkData
import com.valbeto.libraries.actions.data.ProfileDeepLinkData
import com.valbeto.libraries.actions.data.SearchDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.ftuelib.ui.factory.BookmarkProfileBalloonFactory
import com.valbeto.libraries.ftuelib.ui.factory.CategoryPreferenceProfileBalloonFactory
import com.valbeto.libraries.ftuelib.ui.factory.CategoryPreferenceTabBalloonFactory
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import com.valbeto.library.web.ui.WebPartialFragment
import com.valbeto.features.newsfeed.grid.ui.CategoryGridFragment
import com.valbeto.features.ralmeto.ui.RalmetoFragment
import app.dbcomponent.DatabaseComponentImpl
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.balloon
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Besides hosting the pager, it lets child pages switch tabs or lock swiping through
 * ViewPagerHostCallback and UserInputEnabledListener, and it takes the screenshot dialog's
 * callbacks.
 */
internal class NewsFeedViewPagerHostFragment :
    BaseFragment(), ViewPagerHostCallback, UserInputEnabledListener, ScreenshotShareListener, ScreenshotDialogListener {

    /**
     * Filled by the inject(this) call in initDagger; both view models below resolve it lazily, so
     * neither may be read before onViewCreated has run initDagger.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val newsFeedViewPagerViewModel: NewsFeedViewPagerViewModel by viewModels { viewModelFactory }
    private val cysaTraProfileFtueBalloon: Balloon by balloon<CategoryPreferenceProfileBalloonFactory>()
    private val cysaTraTabFtueBalloon: Balloon by balloon<CategoryPreferenceTabBalloonFactory>()
    private val categoryPreferenceFtueViewModel: CategoryPreferenceFtueViewModel by viewModels { viewModelFactory }
    private val bookmarkProfileFtueBalloon: Balloon by balloon<BookmarkProfileBalloonFactory>()
    /**
     * Read lazily from the fragment arguments; requireArguments throws if the fragment was created
     * without any.
     */
    private val newsFeedHomeDeepLinkData: NewsFeedHomeDeepLinkData by BundleLazy(NewsFeedHomeDeepLinkData::class) { requireArguments() }
    /**
     * Set only by setupNotificationCenterMenu, which runs when the games flag is off; onStart and
     * initMenuBadgeStateObserver treat null as "no notification menu".
     */
    private var notificationMenuItem: MenuItem? = null
    /**
     * Non-null from initUIComponent until onDestroyView, so every use goes through a safe call.
     */
    private var viewpager2Handler: ViewPagerTabHandler<FeedCategory>? = null
    private var onPageChangeCallback: PageSelectionHandler<FeedCategory>? = null
    private var _binding: FragmentNewsfeedViewPagerBinding? = null
    private var profileMenuImageView: ImageView? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Set by requestTabChange just before the page switch, read when a tab fragment is built and
     * when the selection is tracked, and reset to null after one tracked selection.
     */
    private var subSourceForChildFragment: String? = null
    /**
     * Built at construction with the fragment's lifecycleScope; onStart registers it and onStop
     * unregisters it, so showScreenshotAlert is only called back while the fragment is started.
     */
    val screenCaptureManager = ScreenCaptureManager(
        lifecycleScope,
        this::showScreenshotAlert
    )

    /**
     * Returns early once the instance state is saved, when the child fragment manager can no
     * longer safely add the dialog.
     */
    private fun showScreenshotAlert(uri: Uri) {
        Logger.v("screenCaptureCallback")
        if (isStateSaved) return
        ScreenshotDialogFactory.newInstance(uri).show(childFragmentManager, "ScreenshotAlertDialogFragment")
    }

    /**
     * Shares with the article-sharing tip off and the tracking trigger fixed to "Screenshot".
     */
    override fun onShareClicked(imageUri: Uri, showAppFtue: Boolean) {
        shareAppDetails(imageUri, showAppFtue, false, "Screenshot")
    }

    /** The screenshot dialog's Share: the app is shared with the screenshot, as onShareClicked shares it. */
    override fun shareExternally() {
        // If nothing was captured, capturedUri is null and nothing is shared.
        screenCaptureManager.capturedUri?.let { onShareClicked(it, false) }
    }

    /** The screenshot dialog's gallery button: the screenshot it shows goes into the phone's pictures. */
    override fun saveToGallery() = SaveToGalleryAction(screenCaptureManager, requireContext()).save()

    /**
     * Builds the share text from the INVITE_FRIENDS_TEXT config by replacing "<applink>" with the
     * APP_URL config and adding one space. For example, "Try it: <applink>" with URL "u" gives
     * "Try it: u ". The image comes only from imageUri, and tracking always reports source "Feed
     * Section" with the given source as trigger.
     */
    fun shareAppDetails(imageUri: Uri, showAppFtue: Boolean = false, showArticleSharingFtue: Boolean, source: String? = null) {
        val context = requireContext()
        val appLink = FeatureResolver.getConfig<String>(RemoteConfigKeys.APP_URL)
        ShareManager.share(
            context,
            ShareData(
                imageUrl = null, filePath = null,
                uri = imageUri,
                text = FeatureResolver.getConfig<String>(RemoteConfigKeys.INVITE_FRIENDS_TEXT).replace("<applink>", appLink).plus(" ")
            ),
            ShareOptions(
                "NEWS",
                imageSize = NewsDetailFragment.IMAGE_SIZE_FEED,
                trackingData = ArticleMetadata(
                    source = "Feed Section",
                    flowType = "Default",
                    sharingMethod = "Link",
                    trigger = source
                ),
                showAppFtue = showAppFtue,
                showArticleSharingFtue = showArticleSharingFtue
            )
        )
    }

    /**
     * Child pages call this to stop or allow horizontal swiping. The isAdded check skips the call
     * when the fragment is detached.
     */
    override fun updateUserInputEnabledState(isEnabled: Boolean) {
        Logger.v("updateUserInputEnabledState isEnabled:$isEnabled isAdded:${isAdded} " +
                " _binding==null:${_binding==null}")
        if (isAdded) {
            binding.viewPager.isUserInputEnabled = isEnabled
        }
    }

    /**
     * The parent category id takes precedence over the item's own id when looking up a tab. For
     * example, with parent 5 and item 9, tab 5 is selected and its fragment is asked for 9 through
     * a request without a parent, so a nested host can pick its own sub-tab. The sub-source is
     * stored before setCurrentItem so the selection tracking sees it. The jump is not animated.
     * Ids with no tab are opened as a deep link by the view model.
     */
    override fun requestTabChange(tabChangeRequestData: TabChangeRequestData) {
        val categoryId = tabChangeRequestData.parentCategoryId ?: tabChangeRequestData.data.id
        val position = viewpager2Handler?.getPositionByContentId(categoryId)
        if (position != null) {
            (viewpager2Handler?.getFragmentByPosition(position)?.get() as? ViewPagerHostCallback)
                ?.requestTabChange(TabChangeRequestData(tabChangeRequestData.data))
            subSourceForChildFragment = tabChangeRequestData.data.nameEn
            binding.viewPager.setCurrentItem(position, false)
        } else {
            newsFeedViewPagerViewModel.openCategoryViaDeepLink(tabChangeRequestData.data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the fragment manager adds the root view to the container.
        _binding = FragmentNewsfeedViewPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds the component from the application's core component, a module holding the
     * activity-supplied icon URL and the application context, plus database and
     * notification-settings components. It then injects this fragment's fields. It also registers
     * the back callback, which needs the binding, so it can only run after onCreateView.
     */
    private fun initDagger() {
        DaggerNewsFeedViewPagerHostComponent.builder()
            .coreComponent((requireContext().applicationContext as BaseApplication).coreComponent)
            .coroutinesComponent(ArticleFetcher(24))
            .newsFeedViewPagerHostModule(
                NewsFeedViewPagerHostModule(
                    getCatTopNewsIconUrl(),
                    requireContext().applicationContext
                )
            )
            .dBComponent(
                DatabaseComponentImpl(
                    NetworkModule(requireContext().applicationContext),
                    ArticleFetcher(13)
                )
            )
            .notificationSettingsDBComponent(
                NotificationSDBComponent(
                    NotificationSettingsModule(requireContext().applicationContext)
                )
            )
            .build()
            .inject(this)
        initBackPressedCallback(binding.viewPager)
    }

    private fun getCatTopNewsIconUrl(): String? {
        // Null when the hosting activity does not implement ICatTopNewsIconUrlProvider.
        return (requireActivity() as? ICatTopNewsIconUrlProvider)?.getCatTopNewsIconUrl()
    }

    /**
     * Order matters: initUIComponent reads the view model, which needs the injected factory, and
     * the observers submit lists to the handler that initUIComponent creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyToolbarScrollFlags(binding)
        initDagger()
        initUIComponent(binding, newsFeedHomeDeepLinkData)
        initUiObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so the link opens once per fragment creation, not on every view
        // recreation.
        handleExternalDeeplinkIfAny(newsFeedHomeDeepLinkData.externalDeeplink)
    }

    /**
     * Only a non-null, non-blank link is opened. The "externalDeeplink" entry is then removed from
     * the arguments, which a recreated fragment keeps, so the link is not opened a second time.
     */
    private fun handleExternalDeeplinkIfAny(externaldeeplink: String?) {
        if (externaldeeplink != null && !externaldeeplink.isBlank()) {
            val url = DeepLinkOpenable(externaldeeplink)
            url.openWith(requireContext())
            arguments?.remove("externalDeeplink")
        }
    }

    /**
     * Starts every observer against viewLifecycleOwner, so each one stops when the view is
     * destroyed.
     */
    private fun initUiObserver() {
        initFeedCategoriesDataResultObserver()
        initMenuBadgeStateObserver()
        initOpenNewCategoryPageObserver()
        initCategoryPreferenceFtueObserver()
        initBookmarkProfileFtueObserver()
    }

    private fun initUIComponent(
        binding: FragmentNewsfeedViewPagerBinding,
        newsFeedHomeDeepLinkData: NewsFeedHomeDeepLinkData
    ) {
        val tabLayout = binding.tabs
        val viewPager = binding.viewPager
        // One listener watches both touches and scrolls on the pager's inner RecyclerView, which
        // ViewPager2 does not expose directly.
        viewPager.getRecyclerView().apply {
            val lockListener = DirectionalScrollLockListener(25)
            addOnItemTouchListener(lockListener)
            addOnScrollListener(lockListener)
        }
        // The dimension is in pixels as a Float and is rounded to the nearest Int; for example,
        // 10.6 becomes 11.
        val radius = resources.getDimension(R.dimen.news_item_image_radius).toIntPixels()
        val options = ImageOptions(
            placeholderResId = R.drawable.placeholder_gray,
            transformations = listOf(RoundedCorner(radius)),
            thumbSize = ImageRequests.defaultSize,
        )
        // Keeps one page on each side of the current one built and attached.
        viewPager.offscreenPageLimit=1
        // Anonymous handler that adapts FeedCategory to the pager: diffing, fragment ids, page
        // fragments and tab views.
        viewpager2Handler = object : ViewPagerTabHandler<FeedCategory>(
            viewPager,
            tabLayout,
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        ) {
            // A tab is rebound only when its id, display name or image URL changes; changes to
            // other fields leave the existing tab as it is.
            override fun areDataContentsTheSame(
                oldItem: FeedCategory,
                newItem: FeedCategory
            ) = oldItem.id == newItem.id &&
                    oldItem.displayName == newItem.displayName &&
                    oldItem.imageUrl == newItem.imageUrl

            // Items are matched across list updates by category id alone.
            override fun areDataItemsTheSame(
                oldItem: FeedCategory,
                newItem: FeedCategory
            ) = oldItem.id == newItem.id

            // Using the category id as the fragment id lets a page keep its fragment when the list
            // is reordered or refreshed.
            override fun getFragmentItemId(item: FeedCategory, position: Int) = item.id
            override fun isSameFragmentDataItem(item: FeedCategory, itemId: Long): Boolean = item.id == itemId

            // Called as each tab is configured. The flag lives in the view model, so it outlives
            // this view. With no landing id the flag is set at once. Otherwise only the tab whose
            // id matches sets it and jumps there. For example, with landing id 7 at position 3,
            // configuring tab 3 calls setCurrentItem(3, false), and later tabs return early.
            private fun navigateToLandingCategory(item: FeedCategory, position: Int) {
                if (newsFeedViewPagerViewModel.hasLandedOnCatId) return

                if (newsFeedHomeDeepLinkData.landingCatId == null) {
                    newsFeedViewPagerViewModel.hasLandedOnCatId = true
                    return
                }

                // Check if the landing category ID matches the current tab
                if (item.id == newsFeedHomeDeepLinkData.landingCatId) {
                    newsFeedViewPagerViewModel.hasLandedOnCatId = true
                    viewPager.setCurrentItem(position, false)
                }
            }
            // The first matching branch wins: the single fixed id is checked before any meta
            // actionType, and categories that match no branch get the default list page.
            override fun getFragment(data: FeedCategory, position: Int): Fragment {
                // Compares the id's decimal text with the literal, so only that exact id takes
                // this branch.
                return if ("16342".equals(data.id.toString())) {
                    NewsFeedTabItemFragment.newInstance(
                        data,
                        position,
                        getCurrentItem()?.nameEn.encodeSource,
                        subSourceForChildFragment
                    )
                }else if (data.meta?.actionType == "categoryGridViewNative") {
                    CategoryGridFragment.newInstance(data.id.toString(),data.displayName,data.nameEn,getCurrentItem()?.nameEn.encodeSource)
                }else if(data.meta?.actionType == "ralmetoNative"){
                    // A ralmeto or webView category without meta.androidUrl throws
                    // IllegalStateException while the page is being built, which crashes the
                    // screen.
                    RalmetoFragment.newInstance(data.displayName, data.meta?.androidUrl
                        ?: error("androidUrl should not be null in ${data.meta} , feed Category -> $data"),
                        data.nameEn, getCurrentItem()?.nameEn.encodeSource,false)
                }else if(data.meta?.actionType == "webView"){
                    WebPartialFragment.newInstance(data.displayName, data.meta?.androidUrl
                        ?: error("androidUrl should not be null in ${data.meta} , feed Category -> $data"),
                        getCurrentItem()?.nameEn.encodeSource,showActionBar = "false")
                }else {
                    // The last argument is true only for the page at position 0.
                    NewsFeedViewPagerItemFragment.newInstance(
                        data, position, getCurrentItem()?.nameEn.encodeSource, position == 0
                    )
                }
            }

            // Builds a custom tab view with a thumbnail, a title and an optional tag. The tag is
            // shown only when the category has a tag and the active theme's palette gives a
            // background colour; the text colour is applied only if present.
            override fun onConfigureTab(tab: TabLayout.Tab, dataItem: FeedCategory, position: Int) {
                Logger.v("Home onConfigureTab position $position dataItem $dataItem")
                val customView = View.inflate(requireContext(), R.layout.item_tab_home, null)
                val categoryImageThumb: ImageView = customView.findViewById(R.id.feed_cat_image_thumb)
                val titleTextView: TextView = customView.findViewById(R.id.feed_text_title)
                val tag: TextView = customView.findViewById(R.id.feed_text_tag)
                ImageRequests.load(
                    GlideImageCache.getInstance(requireContext()),
                    categoryImageThumb,
                    dataItem.imageUrl,
                    options
                )
                titleTextView.text = dataItem.displayName
                val meta = dataItem.tag
                if (meta != null) {
                    tag.apply {
                        visibility = View.VISIBLE
                        text = meta.name
                        val isDarkTheme = requireContext().isDarkTheme()
                        // The dark or light palette is chosen from the current theme; a missing
                        // palette or text colour keeps the layout's default text colour.
                        var color = (if (isDarkTheme) meta.dark else meta.light)?.text?.colorInt
                        color?.let { tag.setTextColor(it) }
                        color = (if (isDarkTheme) meta.dark else meta.light)?.bg?.colorInt
                        if (color != null) {
                            // Tints the drawable the tag already has; with no background colour
                            // the tag is hidden even if its text was set.
                            background.setTint(color)
                        } else {
                            visibility = View.GONE
                        }
                    }
                } else {
                    tag.visibility = View.GONE
                }
                tab.customView = customView
                // Runs after the tab view exists, so a matching landing tab is configured before
                // the pager jumps to it.
                navigateToLandingCategory(dataItem, position)
            }
        }
        // Only called after the assignment above, so the cast of the nullable field cannot see
        // null here.
        registerPageChangeCallback(viewpager2Handler as ViewPagerTabHandler<FeedCategory>, newsFeedHomeDeepLinkData)
        setupToolbar(binding.homeToolbar, binding.homeAppbar)
    }

    /**
     * Wraps page changes in three steps: the outgoing fragment is told it is unselected, the
     * selection is tracked, then the incoming fragment is told it is selected. Pages that are not
     * BaseNewsFeedFragment are skipped.
     */
    private fun registerPageChangeCallback(
        tabHandler: ViewPagerTabHandler<FeedCategory>,
        homeDeepLinkData: NewsFeedHomeDeepLinkData
    ) {
        onPageChangeCallback = object : PageSelectionHandler<FeedCategory>() {
            override fun onPrePageSelected(position: Int, fragmentReference: WeakReference<Fragment>?) {
                (fragmentReference?.get() as? BaseNewsFeedFragment)?.onFragmentUnSelectInTabView()
            }

            override fun onPageSelected(
                position: Int,
                currentItem: FeedCategory,
                previouslySelectedTabItem: FeedCategory?,
                previouslySelectedTabPosition: Int
            ) {
                Logger.v("registerPageChangeCallback original source Main host ${homeDeepLinkData.source}")
                // The origin is the previous tab's English name; on the first selection there is
                // none, so the deep link's source is used instead.
                newsFeedViewPagerViewModel.trackCategoryOpenEvent(
                    position,
                    currentItem,
                    previouslySelectedTabItem?.nameEn ?: homeDeepLinkData.source,
                    subSourceForChildFragment,
                    getSourceSection(),
                    null
                )
                // Cleared so that a sub-source from requestTabChange is reported with exactly one
                // selection.
                subSourceForChildFragment=null
            }

            override fun onPostPageSelected(
                position: Int,
                fragmentReference: WeakReference<Fragment>?
            ) {
                (fragmentReference?.get() as? BaseNewsFeedFragment)?.onFragmentSelectInTabView()
            }

        }
        tabHandler.registerOnPageChangeCallback(onPageChangeCallback!!)
    }

    /**
     * The callback is unregistered before the handler is destroyed and both references are
     * dropped. The binding is nulled last, after super.onDestroyView.
     */
    override fun onDestroyView() {
        //clean listener
        onPageChangeCallback?.let { viewpager2Handler?.unRegisterOnPageChangeCallback(it) }
        onPageChangeCallback = null
        viewpager2Handler?.onDestroy()
        viewpager2Handler = null
        profileMenuImageView = null
        notificationMenuItem = null
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        (viewpager2Handler?.getCurrentFragment()?.get() as? BaseNewsFeedFragment)?.onFragmentUnSelectInTabView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (viewpager2Handler?.getCurrentFragment()?.get() as? BaseNewsFeedFragment)?.onFragmentSelectInTabView()
    }

    /**
     * Back on any tab but the first returns to tab 0. On tab 0 the callback disables itself and
     * dispatches back again so the next handler runs. It is tied to viewLifecycleOwner, so it is
     * removed with the view.
     */
    private fun initBackPressedCallback(recyclerViewNewsFeed: ViewPager2?) {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentPosition = recyclerViewNewsFeed?.currentItem
                if (currentPosition != 0) {
                    recyclerViewNewsFeed?.setCurrentItem(0)
                } else {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun initFeedCategoriesDataResultObserver() {
        // Success and CitySelectionIdle both replace the tab list. Loading and Failure leave the
        // current tabs unchanged.
        newsFeedViewPagerViewModel.feedCategoriesDataResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Success -> {
                    viewpager2Handler?.submitList(result.data)
                }

                Loading -> {}
                is Failure<*> -> {}
                is CitySelectionIdle -> {
                    viewpager2Handler?.submitList(result.data)
                }
            }
        }
    }

    /**
     * The games menu and the notification-center menu are exclusive, chosen by the view model's
     * games flag; the logo and item-click listener are set on every path.
     */
    private fun setupToolbar(toolbar: MaterialToolbar, appbar: AppBarLayout) {
        appbar.visibility = View.VISIBLE
        toolbar.inflateMenu(R.menu.menu_news)
        epaperMenuIcon(toolbar)
        setupNavigationSearchMenu(toolbar)
        if (newsFeedViewPagerViewModel.isBhaskarGamesEnabled) {
            setupGamesMenu(toolbar)
        } else {
            setupNotificationCenterMenu(toolbar)
        }
        profileMenuImageView?.setOnClickListener {
            openProfile()
        }
        toolbar.setLogo(R.drawable.ic_toolbar)
        toolbar.setOnMenuItemClickListener { item -> onToolbarItemClicked(item)
        }
    }

    /**
     * Scroll flags of 0 keep the toolbar fixed instead of scrolling off with the feed.
     */
    private fun applyToolbarScrollFlags(binding: FragmentNewsfeedViewPagerBinding) {

        val param: AppBarLayout.LayoutParams =
            binding.homeToolbar.layoutParams as AppBarLayout.LayoutParams
        param.scrollFlags = 0

    }

    private fun onToolbarItemClicked(item: MenuItem): Boolean {
        when (item.itemId) {
        }
        return false
    }

    private fun epaperMenuIcon(toolbar: MaterialToolbar) {
        // The epaper item stays in the inflated menu but is always hidden.
        toolbar.menu.findItem(R.id.action_epaper)?.apply {
            isVisible = false
        }
    }

    private fun setupNavigationSearchMenu(toolbar: MaterialToolbar) {
        // The click listener sits on an image inside the action view, not on the menu item itself.
        toolbar.menu.findItem(R.id.action_search).actionView?.apply {
            findViewById<ImageView>(R.id.img_nav_search)?.setOnClickListener {
                openSearch()
            }
        }
    }

    private fun setupGamesMenu(toolbar: MaterialToolbar) {
        // The URL is read when the menu is set up, so the click uses that value even if the config
        // changes later.
        val gamesUrl = FeatureResolver.getConfig<String>(RemoteConfigKeys.GAMES_URL)
        val gamesMenuItem = toolbar.menu.findItem(R.id.action_games)
        gamesMenuItem?.apply {
            isVisible = true
        }
        gamesMenuItem.actionView?.setOnClickListener {
            openGamesPage(gamesUrl)
        }

        val redDotImageView = gamesMenuItem.actionView?.findViewById<ImageView>(R.id.img_red_dot)
        // The red dot is only driven when the action view contains it.
        redDotImageView?.let { observeGameAnimationCheck(it) }
    }

    private fun setupNotificationCenterMenu(toolbar: MaterialToolbar) {
        notificationMenuItem = toolbar.menu.findItem(R.id.action_activity_notification)
        notificationMenuItem?.apply {
            isVisible = true
        }
        notificationMenuItem?.actionView?.setOnClickListener {
            openNotificationCenter()
        }
    }

    private fun openSearch() {
        // Search is tagged with the English name of the tab open when it is launched.
        val currentItem = viewpager2Handler?.getCurrentItem()
        val source = currentItem?.nameEn.encodeSource
        val data = SearchDeepLinkData(source, null)
        val openable = data.toDeepLink()
        openable.openWith(requireContext())
    }

    private fun openGamesPage(url: String) {
        // An empty configured URL makes the click do nothing and leaves the visited state
        // unchanged.
        if (url.isEmpty()) return
        // Marked visited before navigating, which lets the observer in observeGameAnimationCheck
        // hide the red dot.
        newsFeedViewPagerViewModel.markBhaskarGamesVisited(true)

        val data = WebFullDeepLinkData(url, "Profile Section")
        val openable= data.toDeepLink()
        openable.openWith(requireContext())
    }

    private fun observeGameAnimationCheck(gamesRedDotImageView: ImageView) {
        newsFeedViewPagerViewModel.gamesVisitedOnceLiveData.observe(viewLifecycleOwner) { isGameClicked ->
            updateGameAnimation(gamesRedDotImageView, isGameClicked)
        }
    }

    /**
     * Once visited, the dot's animation is cleared and the dot hidden; until then it is shown with
     * a bounce animation restarted on each emission.
     */
    private fun updateGameAnimation(gamesRedDotImageView: ImageView, isGameClicked: Boolean) {
        if (isGameClicked) {
            gamesRedDotImageView.clearAnimation()
            gamesRedDotImageView.visibility = View.GONE
        } else {
            val bounceAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.top_to_bottom_bounce)
            gamesRedDotImageView.visibility = View.VISIBLE
            gamesRedDotImageView.startAnimation(bounceAnimation)
        }
    }

    override fun onStart() {
        super.onStart()
        // The activity count is refreshed only when the notification menu is in use; the games
        // menu shows no count.
        if (notificationMenuItem != null) newsFeedViewPagerViewModel.refreshActivityCount()
        screenCaptureManager.registerFragment(this)
    }

    override fun onStop() {
        screenCaptureManager.unregisterFragment(this)
        super.onStop()
    }

    private fun openNotificationCenter() {
        // The badge is reset before the notification center opens.
        newsFeedViewPagerViewModel.resetActivityBadgeCount()
        val data = NotificationCenterDeepLinkData("Feed Section")
        val openable = data.toDeepLink()
        openable.openWith(requireContext())
    }

    private fun initMenuBadgeStateObserver() {
        // Does nothing when the notification menu was not set up. Null results are ignored, and a
        // blank count hides the badge.
        notificationMenuItem?.actionView?.run {
            val badgeCountView = findViewById<TextView>(R.id.new_activity_count)
            newsFeedViewPagerViewModel.activityBadgeCountLiveData.observe(
                viewLifecycleOwner
            ) { result ->
                result.unwrapOrNull()?.let {
                    badgeCountView.text = it
                    badgeCountView.visibility = if (it.isNotBlank()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun initOpenNewCategoryPageObserver() {
        newsFeedViewPagerViewModel.categoryPageViaDeepLinkLiveData.observe(viewLifecycleOwner) {
            // Each event is consumed once, so a re-delivered value after the view is recreated
            // does not open the page again.
            val value: DeepLinkResult = it.getContentIfNotHandled() ?: return@observe
            value.openWith(requireContext())
        }
    }

    /**
     * Each status is an ordinal index into FtueState, so it must be within the enum's range. Only
     * DISPLAY_FTUE shows a tip, and the view model is told at once so the tip is recorded as
     * shown.
     */
    private fun initCategoryPreferenceFtueObserver() {
        categoryPreferenceFtueViewModel.tabsFtueLiveData.observe(viewLifecycleOwner) { status ->
            when (FtueState.values()[status]) {
                FtueState.DISPLAY_FTUE -> {
                    // The negative y offset raises the balloon by the configured dimension, so it
                    // overlaps the tab strip.
                    cysaTraTabFtueBalloon.showAlignBottom(
                        xOff = resources.getDimension(R.dimen.category_tab_ftue_horizontal_offset).toInt(),
                        anchor = binding.tabs,
                        yOff = -(resources.getDimension(R.dimen.category_tab_ftue_vertical_offset).toInt())
                    )
                    categoryPreferenceFtueViewModel.onCategoryPreferenceTabTipShown()
                }
                else -> {}
            }
        }
        categoryPreferenceFtueViewModel.profileMenuFtueLiveData.observe(viewLifecycleOwner) { status ->
            when (FtueState.values()[status]) {
                FtueState.DISPLAY_FTUE -> {
                    // The profile tip is shown and recorded only when a profile image view is
                    // present.
                    profileMenuImageView?.let {
                        cysaTraProfileFtueBalloon.showAlignBottom(
                            xOff = 0,
                            anchor = it,
                            yOff = resources.getDimension(R.dimen.profile_ftue_vertical_offset).toInt()
                        )
                        categoryPreferenceFtueViewModel.onCategoryPreferenceProfileTipShow()
                    }
                }
                else -> {}
            }
        }
    }

    private fun openProfile() {
        val data = ProfileDeepLinkData("Feed Section")
        val openable = data.toDeepLink()
        openable.openWith(requireContext())
    }

    private fun initBookmarkProfileFtueObserver() {
        // Only a Success carrying DISPLAY_FTUE shows the bookmark tip; the displayed state is
        // recorded whether or not an anchor view was present.
        newsFeedViewPagerViewModel.bookmarkProfileFtueLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Success<*> && result.data == FtueState.DISPLAY_FTUE) {
                profileMenuImageView?.let {
                    bookmarkProfileFtueBalloon.showAlignTop(
                        it,
                        0,
                        resources.getDimension(R.dimen.profile_ftue_vertical_offset).toInt()
                    )
                }
                newsFeedViewPagerViewModel.setBookmarkProfileFtueDisplayed()
            }
        }
    }

}
