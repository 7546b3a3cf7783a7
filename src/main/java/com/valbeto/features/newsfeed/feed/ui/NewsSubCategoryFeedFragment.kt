/*
 * Shows a news subcategory feed on top of BaseNewsFeedFragment. Deep-link arguments in the
 * fragment's Bundle are decoded into a FeedSource.Category, which the getScreenInfo, setupToolbar
 * and initUIObservers overrides all require. Subcategory metadata arrives through
 * NewsSubCategoryMetaViewModel's LiveData. Each non-null value fills the collapsing header and is
 * stored in mSubCategoryMeta, which both share paths read to build their text. A screen-visit
 * event is logged on the first resume of each fragment instance.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.FragmentNewsSubCategoryFeedBinding
import com.valbeto.features.newsfeed.feed.ui.models.SubCategoryMeta
import com.valbeto.libraries.actions.data.NewsSubCategoryDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.image2.ImageSize
import app.image2.ImageOptions
import app.image2.ImageCacheProvider
import app.image2.load as loadImage
import app.ui.corner.CornerSizeConstants
import app.ui.menu.PopupMenuHelper
import app.ui.menu.PopupMenuItem
import app.clicks.FeedItemViewHolder
import app.watermark.ShareManager
import app.watermark.ShareData
import app.watermark.ShareOptions
import app.screen3.ScreenInfo
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.features2.FeatureResolver
import app.config.keys.RemoteConfigKeys
import analytics.ArticleMetadata
import bundle.decodeTo as decodeFromBundle
import java.nio.charset.Charset

class NewsSubCategoryFeedFragment : BaseNewsFeedFragment() {
    private val newsSubCategoryMetaViewModel by viewModels<NewsSubCategoryMetaViewModel> {
        viewModelFactory
    }
    /**
     * Assigned in onCreateView, so binding throws NullPointerException if it is read before the
     * view exists.
     */
    private var _binding: FragmentNewsSubCategoryFeedBinding? = null
    private val binding
        get() = _binding!!
	/**
	 * Stays true for the life of this instance, so returning to the screen and resuming again logs
	 * nothing more.
	 */
	private var isAnalyticsLogged = false

    /**
     * Null until the LiveData first emits a non-null value; until then, sharing builds its text
     * from empty strings.
     */
    private var mSubCategoryMeta: SubCategoryMeta? = null

    private val imageOptions = ImageOptions(
        placeholderResId = R.drawable.ic_placeholder_small,
        errorResId = 0,
        transformations = listOf(CornerSizeConstants.zero, CornerSizeConstants.half),
        thumbSize = IMAGE_SIZE_PROFILE,
    )

    /**
     * A null value is ignored, so the header and menu keep their previous state. The share items
     * show only when shareUrl is non-empty: a null or "" URL hides both.
     */
    private fun inflateToolbar(subCategoryMeta: SubCategoryMeta?) {
        subCategoryMeta?.run {
            mSubCategoryMeta = this
            val showShareOption = shareUrl.orEmpty().isNotEmpty()
            binding.toolbar.menu.findItem(R.id.action_wa_share).isVisible =
                showShareOption
            binding.toolbar.menu.findItem(R.id.action_option_menu).isVisible =
                showShareOption
            binding.collapsingToolbar.title =
                String(name.toByteArray(Charsets.UTF_8), Charset.forName("UTF-8"))
            val imageCache = ImageCacheProvider.getInstance(requireContext())
            imageCache.loadImage(binding.ivSubCategory, image, imageOptions)
            binding.textTitle.text = title
            // Legacy mode separates block-level HTML elements with blank lines.
            binding.textDescription.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.ivTime.visibility = if (showIcon) View.VISIBLE else View.GONE
            // The description block becomes visible only once metadata has arrived.
            binding.layoutDescription.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewsSubCategoryFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

	override fun onResume() {
		super.onResume()
		// Runs on every resume, but the flag check below lets the event fire just once.
		logScreenVisitAnalyticsOneTime()
	}

	private fun logScreenVisitAnalyticsOneTime() {
		if (!isAnalyticsLogged) {
			newsFeedViewModel.trackCategoryOpenEventOpenAsScreen()
			isAnalyticsLogged = true
		}
	}

    override fun getFeedSourceNewsFeedFragmentData(): FeedSource {
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        val deepLinkData = requireArguments().decodeFromBundle<NewsSubCategoryDeepLinkData>()

        return FeedSource.Category(
            CategoryInfoParcel(
                catId = deepLinkData.catId.toLongOrNull() ?: -1L,
                categoryDisplayName = deepLinkData.catDisplayName,
                catEngName = deepLinkData.catEngName,
                position = deepLinkData.position.toString(),
                source = deepLinkData.source,
                subSource = deepLinkData.subSource
            )
        )
    }

    override fun getScreenInfo(feedSource: FeedSource): ScreenInfo {
        // error throws IllegalStateException for any other FeedSource kind. This fragment's own
        // source is always a Category.
        if (feedSource !is FeedSource.Category)
            error("FeedSource should be of type FeedSource.Category")
        // The previous screen is the deep-link source. The current screen is the English category
        // name, or empty if that is null.
        return ScreenInfo(
            prev = feedSource.categoryInfo.source,
            current = feedSource.categoryInfo.catEngName.orEmpty(),
            section = getSourceSection()
        )
    }

    /**
     * Observing with viewLifecycleOwner stops header updates once the view is destroyed. The
     * result comes from initMainListUIObservers.
     */
    override fun initUIObservers(feedSource: FeedSource): Boolean {
        newsSubCategoryMetaViewModel.subCategoryMetaLiveData.observe(
            viewLifecycleOwner, ::inflateToolbar
        )
        return initMainListUIObservers()
    }

    override fun setupToolbar(
        toolbar: MaterialToolbar,
        feedSource: FeedSource,
        screenInfo: ScreenInfo,
        appbar: AppBarLayout
    ) {
        if (feedSource !is FeedSource.Category)
            error("FeedSource should be of type FeedSource.Category")

        appbar.visibility = View.VISIBLE
        // This title comes from the deep link, while the collapsing header title is set later from
        // the metadata name.
        toolbar.title = feedSource.categoryInfo.categoryDisplayName
        setupNavigationOptionMenu(toolbar, feedSource)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // Only the share item is consumed, with a watermark. Returning false for other ids leaves
        // them unhandled here.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_wa_share -> {
                    shareSubCategory(feedSource.categoryInfo, true)
                    true
                }

                else -> false
            }
        }
    }

    private fun setupNavigationOptionMenu(
        toolbar: MaterialToolbar,
        categorySource: FeedSource.Category
    ) {
        // The option item uses a custom action view. If that view or its FrameLayout is missing,
        // no listener is attached.
        toolbar.menu.findItem(R.id.action_option_menu).actionView
            ?.findViewById<FrameLayout?>(R.id.option_menu)?.setOnClickListener { view ->
                showOptionMenu(view, categorySource)
            }
    }

    /**
     * The values are read when sharing happens, so a share before metadata loads sends empty name,
     * title and URL. The remote config values are cast to String, so any non-string value throws
     * ClassCastException.
     */
    private fun shareSubCategory(categoryInfo: CategoryInfoParcel, shouldApplyWatermark: Boolean) {
        val name = mSubCategoryMeta?.name.orEmpty()
        val title = mSubCategoryMeta?.title.orEmpty()
        val url = mSubCategoryMeta?.shareUrl.orEmpty()

        // Fill the remote share template with the app link, series title and deep link
        val text = "$name: $title \n\n${
            (FeatureResolver.resolve(RemoteConfigKeys.seriesShareTemplate) as String)
                .replace("<applink>", FeatureResolver.resolve(RemoteConfigKeys.dbAppUrl) as String)
                .replace("<Series Title>", name)
                .replace("<Deeplink>", url)
        }"

        // The tracking data takes its id and names from the deep-link category, its source from
        // screenInfo.prev and its URL from the metadata.
        ShareManager.share(
            context = requireContext(),
            shareData = ShareData(text = text, imageUrl = null, filePath = null),
            options = ShareOptions(
                type = "NEWS",
                imageSize = FeedItemViewHolder.IMAGE_SIZE_FEED,
                trackingData = ArticleMetadata(
                    sourceId = 128720,
                    source = screenInfo.prev,
                    contentId = categoryInfo.catId.toString(),
                    contentCategory = categoryInfo.catEngName,
                    contentTitle = categoryInfo.catEngName,
                    entityType = "Series",
                    sharingMethod = "Link + Text + Image",
                    entityUrl = mSubCategoryMeta?.shareUrl
                ),
                shouldApplyWatermark = shouldApplyWatermark,
            ),
        )
    }

    private fun showOptionMenu(view: View, categorySource: FeedSource.Category) {
        val text = getString(R.string.share_on_watsapp)
        // The same id is given to the popup item and matched in the click callback, so both must
        // stay equal.
        val consiloeShareId = 2
        val popupMenuItem = PopupMenuItem(
            consiloeShareId,
            R.drawable.ic_whatsapp,
            text
        )
        PopupMenuHelper.showPopup(view, listOf(popupMenuItem)) { _, item ->
            when (item.itemId) {
                // Unlike the toolbar share item, this path shares without a watermark.
                consiloeShareId -> shareSubCategory(categorySource.categoryInfo, shouldApplyWatermark = false)
            }
        }
    }

	companion object {
		/**
		 * Thumbnail size passed through imageOptions when loading the subcategory header image.
		 */
		val IMAGE_SIZE_PROFILE = ImageSize(128)
	}
}
