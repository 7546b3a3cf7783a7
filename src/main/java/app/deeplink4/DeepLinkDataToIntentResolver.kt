/*
 * Maps a resolved external link to the app's deep link. resolve logs the link at verbose level
 * when a logging tree is planted, then switches on the link's base URI. Each branch casts the link
 * to the Uri type that the base URI implies and copies that Uri's data, together with the caller's
 * source, into the matching deep link data class. Video links also go through the shared video
 * helpers, which use the injected date parser. Every result is converted through deepLinkOf. An
 * unknown base URI is logged and gives null instead of an exception.
 */
package app.deeplink4

import app.date.IsoDateParser
import app.model3.SessionBase
import app.registry3.DeepLinkResult
import app.registry3.toDeepLink
import com.valbeto.libraries.actions.data.*
import com.valbeto.libraries.deeplink.core.DeepLinkUrlResolutionData
import com.valbeto.libraries.deeplink.core.resolver.parser.models.*
import videolink.toVideoDetailDeepLinkData
import videolink.toVideoSummaryDeepLinkData

/**
 * Turns the link data of a resolved deep link into the app's deep link to open, by the link's
 * base URI. (The deep-link data resolver role of the R8-merged app.branch2.PaymentOptionsController;
 * its target there, cast to a video repository, is the date parser the video links need.)
 */
class DeepLinkDataToIntentResolver(private val dateParser: IsoDateParser) {

    /**
     * Every branch sends its data through this one conversion, so each data class built below must
     * be a SessionBase.
     */
    private fun deepLinkOf(data: SessionBase): DeepLinkResult = data.toDeepLink()

    /**
     * Returns null only for an unknown base URI. A link whose type does not match its base URI
     * makes the cast throw ClassCastException, which reaches the caller. source goes into every
     * result. subSource goes only into the video, video feed, news category, sub-category,
     * trending topic and news detail targets.
     */
    suspend fun resolve(
        deepLinkUrlResolutionData: DeepLinkUrlResolutionData,
        source: String,
        subSource: String?,
    ): DeepLinkResult? {
        val data = deepLinkUrlResolutionData
        // Timber.Forest passes each log call on to every planted tree.
        val tree = timber.log.Timber.Forest
        // The message string is built only when Ej.b_2.c is non-empty.
        if (timber.log.Timber.treeCount > 0) {
            tree.log(2, null as Throwable?, "DeepLinkDataToIntentResolver ${data.link} source: $source subSource $subSource")
        }
        // Base URIs are matched as exact strings. A base URI that differs in case or lacks its
        // trailing slash falls to the else branch and yields null.
        when (data.link.baseUri) {
            "bhaskar://widget/series/" -> {
                // Each cast assumes the library built a link object of the type that matches its
                // base URI. A mismatch throws ClassCastException rather than returning null.
                val uri = data.link as WidgetSeriesUri
                val externalData = uri.data
                return deepLinkOf(
                    WidgetSeriesDeepLinkData(
                        externalData.id,
                        externalData.displayName,
                        externalData.catEngName,
                        source,
                    ),
                )
            }
            "bhaskar://referral/" -> {
                // The result of this cast is unused. It only checks the link's type, because this
                // target needs nothing from the link except the caller's source.
                data.link as ReferralRewardProcessInitUri
                return deepLinkOf(
                    ReferralRewardProcessInitDeeplinkData(
                        source,
                    ),
                )
            }
            "bhaskar://imagestory/bywidgetid/" -> {
                val uri = data.link as ImageStoryByWidgetIdUri
                val externalData = uri.data
                return deepLinkOf(ImageStoryByWidgetIdDeepLinkData(externalData.widgetId, externalData.selectedStoryId, source))
            }
            "bhaskar://profile/" -> {
                data.link as ProfileUri
                return deepLinkOf(
                    ProfileDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://videofeed/story/" -> {
                val uri = data.link as VideoFeedStoryUri
                // The feed story's data is first turned into a video summary with the date parser.
                // Unlike the video/summary branch, which returns that summary directly, this
                // branch wraps it in the video news detail data and adds subSource.
                val summary = toVideoSummaryDeepLinkData(uri.data, dateParser, source)
                return deepLinkOf(VideoNewsDetailControllerDeepLinkData(source, summary, subSource))
            }
            "bhaskar://video/detail/" -> {
                val uri = data.link as VideoDetailUri
                // The detail helper also takes subSource, while the summary helper takes only the
                // data, the parser and source.
                return deepLinkOf(toVideoDetailDeepLinkData(uri.data, dateParser, source, subSource))
            }
            "bhaskar://web/pdf/" -> {
                val uri = data.link as WebPdfUri
                return deepLinkOf(WebPdfDeeplinkData(source, uri.data.url))
            }
            "bhaskar://newsfeed/localnews/" -> {
                val uri = data.link as LocalNewsCategoryUri
                val externalData = uri.data
                // The category id and the last argument are fixed strings, not values read from
                // the link. Only the two names and source come from the link.
                return deepLinkOf(LocalNewsCategoryDeepLinkData("16342", externalData.catDisplayName, externalData.catEngName, "-3", source))
            }
            "bhaskar://web/customtab/" -> {
                val uri = data.link as CustomTabUri
                return deepLinkOf(CustomTabDeepLinkData(uri.data.url, source))
            }
            "bhaskar://fontsize/dialog/" -> {
                data.link as FontSizeDialogUri
                return deepLinkOf(
                    FontSizeDialogDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://epaper/magazine/" -> {
                val uri = data.link as EpaperMagazineControllerUri
                val externalData = uri.data
                // filter and title are passed by name after source, as the magazine data class
                // declares them.
                return deepLinkOf(EpaperMagazineControllerDeepLinkData(source, filter = externalData.filter, title = externalData.title))
            }
            "bhaskar://settings/phone/" -> {
                data.link as PhoneNotificationSettingsUri
                return deepLinkOf(
                    PhoneNotificationSettingsDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://notification/notificationcenter/" -> {
                data.link as NotificationCenterUri
                return deepLinkOf(
                    NotificationCenterDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://settings/autostart/" -> {
                data.link as NotificationAutostartDialogUri
                return deepLinkOf(
                    NotificationAutoStartDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://podcast/mini/" -> {
                val uri = data.link as PodcastMiniUri
                val externalData = uri.data
                // toLongOrNull also turns non-numeric text into null. So a podDuration of "180"
                // gives 180, but "3:00" gives null. The link's podUrl is passed on as podcastUrl.
                val duration = externalData.podDuration
                // A missing duration stays null instead of being converted.
                val durationValue = duration?.toLongOrNull()
                return deepLinkOf(
                    PodcastMiniDeepLinkData(
                        source = source,
                        storyId = externalData.storyId,
                        shareUri = externalData.shareUri,
                        catDisplayName = externalData.catDisplayName,
                        title = externalData.title,
                        slug = externalData.slug,
                        thumbUrl = externalData.thumbUrl,
                        podcastUrl = externalData.podUrl,
                        categoryColor = externalData.categoryColor,
                        duration = durationValue,
                    ),
                )
            }
            "bhaskar://ralmeto/native/" -> {
                val uri = data.link as RalmetoNativeUri
                val externalData = uri.data
                // Here source is the last argument, whereas most branches pass it first. Each data
                // class's constructor fixes its own argument order, so check it when adding
                // fields.
                return deepLinkOf(RalmetoNativeDeepLinkData(externalData.displayName, externalData.detailUrl, externalData.catEngName, source))
            }
            "bhaskar://rewards/controller/" -> {
                val uri = data.link as RewardsLoginControllerUri
                val externalData = uri.data
                // skipLogin, actionJson, trackingEvent and loginMessage are copied unchanged. The
                // actionable login branch near the end copies the same four fields into its own
                // data class.
                return deepLinkOf(
                    RewardLoginFlowDeeplinkData(
                        source,
                        externalData.skipLogin,
                        externalData.actionJson,
                        externalData.trackingEvent,
                        externalData.loginMessage,
                    ),
                )
            }
            "bhaskar://newsfeed/" -> {
                val uri = data.link as NewsFeedHomeUri
                // The newsfeed link's data may be null. In that case landingCatId is passed as
                // null and only source is set.
                return deepLinkOf(NewsFeedHomeDeepLinkData(source, uri.data?.landingCatId))
            }
            "bhaskar://imagestory/bystoryid/" -> {
                val uri = data.link as ImageStoryByStoryIdUri
                return deepLinkOf(ImageStoryByStoryIdDeepLinkData(uri.data.imageStoryId, source))
            }
            "bhaskar://location/cityselection/" -> {
                val uri = data.link as CitySelectionUri
                val externalData = uri.data
                // When the link has no data, every flag defaults to false. The fifth argument is
                // always null in this branch.
                return deepLinkOf(
                    CitySelectionDeepLinkData(
                        source,
                        externalData?.skippable ?: false,
                        externalData?.pageHeadEnable ?: false,
                        externalData?.showAlertOnExitWithoutSave ?: false,
                        externalData?.showLocationPermissionDialog ?: false,
                        null,
                        externalData?.isOnboarding ?: false,
                    ),
                )
            }
            "bhaskar://profile/feedback/" -> {
                data.link as FeedbackUri
                return deepLinkOf(
                    FeedbackDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://newsfeed/sub/category/" -> {
                val uri = data.link as NewsSubCategoryUri
                val externalData = uri.data
                // Takes the same fields as the category branch further down, including position
                // and subSource, but builds sub-category data.
                return deepLinkOf(
                    NewsSubCategoryDeepLinkData(
                        externalData.catId,
                        externalData.catDisplayName,
                        externalData.catEngName,
                        externalData.position,
                        source,
                        subSource,
                    ),
                )
            }
            "bhaskar://web/partial/" -> {
                val uri = data.link as WebPartialScreenUri
                val externalData = uri.data
                // The page URL prefers androidUrl, then url, and last a fixed site home page, so
                // the web target always gets a URL. showActionBar is text: toBoolean gives true
                // only for "true" in any letter case and false for any other text.
                return deepLinkOf(
                    WebPartialDeepLinkData(
                        externalData.androidUrl ?: (externalData.url ?: ("https://www." + "dailynews.example")),
                        source,
                        externalData.displayName,
                        externalData.metadata,
                        externalData.showActionBar.toBoolean(),
                    ),
                )
            }
            "bhaskar://location/controller/", "bhaskar://newsfeed/cityselection/" -> {
                // Both base URIs share this branch and expect the same Uri type.
                val uri = data.link as LocationControllerUri
                val externalData = uri.data
                // Missing data means skippable, openCityIfRajyaSelected and isOnboarding all
                // become false. The third argument is null and the fifth is false for both base
                // URIs.
                return deepLinkOf(
                    LocationControllerDeepLinkData(
                        source,
                        externalData?.skippable ?: false,
                        null,
                        externalData?.openCityIfRajyaSelected ?: false,
                        false,
                        externalData?.isOnboarding ?: false,
                    ),
                )
            }
            "bhaskar://web/external/" -> {
                val uri = data.link as WebExternalUri
                return deepLinkOf(WebExternalDeeplinkData(source, uri.data.url))
            }
            "bhaskar://playcore/inappupdate/" -> {
                val uri = data.link as InAppUpdateUri
                return deepLinkOf(InAppUpdateDeeplinkData(source, uri.data.updateType))
            }
            "bhaskar://subscription/controller/offer/" -> {
                val uri = data.link as SubscriptionOfferControllerUri
                // Here showRenewScreen comes before source, the reverse of most constructors in
                // this switch.
                return deepLinkOf(OfferControllerDeepLinkData(uri.data.showRenewScreen, source))
            }
            "bhaskar://video/offering/" -> {
                val uri = data.link as MiraRixUri
                val externalData = uri.data
                // The video URL and the loading text are taken straight from the link.
                return deepLinkOf(MiraRixDeepLinkData(externalData.videoUrl, externalData.loadingText, source))
            }
            "bhaskar://epaper/edition/" -> {
                val uri = data.link as EpaperEditionControllerUri
                val externalData = uri.data
                // The last argument is always true for edition links. The date is passed as the
                // link gives it, without going through the date parser.
                return deepLinkOf(
                    EpaperEditionControllerDeepLinkData(
                        externalData.name,
                        externalData.ecode,
                        externalData.date,
                        externalData.type,
                        source,
                        true,
                    ),
                )
            }
            "bhaskar://search/" -> {
                val uri = data.link as SearchUri
                // A search link without data opens with a null query.
                return deepLinkOf(SearchDeepLinkData(source, uri.data?.query))
            }
            "bhaskar://epaper/city/" -> {
                data.link as EpaperCityUri
                return deepLinkOf(
                    EpaperCityDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://epaper/home/" -> {
                data.link as EpaperHomeUri
                return deepLinkOf(
                    EpaperHomeDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://permission/notification/" -> {
                data.link as NotificationPermissionUri
                return deepLinkOf(
                    NotificationPermissionDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://newsfeed/category/" -> {
                val uri = data.link as NewsCategoryUri
                val externalData = uri.data
                return deepLinkOf(
                    NewsCategoryDeepLinkData(
                        externalData.catId,
                        externalData.catDisplayName,
                        externalData.catEngName,
                        externalData.position,
                        source,
                        subSource,
                    ),
                )
            }
            "bhaskar://location/gpsselection/" -> {
                val uri = data.link as GpsSelectionUri
                // isOnboarding defaults to false when the link carries no data.
                return deepLinkOf(GpsSelectionDeepLinkData(source, isOnboarding = uri.data?.isOnboarding ?: false))
            }
            "bhaskar://newsfeed/categorygrid/" -> {
                val uri = data.link as NewsCategoryGridUri
                val externalData = uri.data
                return deepLinkOf(NewsCategoryGridDeepLinkData(externalData.id, externalData.displayName, externalData.catEngName, source))
            }
            "bhaskar://bookmark/controller/" -> {
                val uri = data.link as BookmarkLoginControllerUri
                val externalData = uri.data
                return deepLinkOf(BookmarkLoginControllerDeeplinkData(source, externalData.skipLogin, externalData.loginMessage))
            }
            "bhaskar://login/" -> {
                val uri = data.link as LoginFlowControllerUri
                val externalData = uri.data
                // The login link's data may be null, which gives a flow that is not skippable and
                // has no message.
                val skippable = externalData?.skippable ?: false
                val loginMessage = externalData?.loginMessage
                return deepLinkOf(
                    com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData(
                        source,
                        skippable,
                        loginMessage,
                    ),
                )
            }
            "bhaskar://video/summary/" -> {
                val uri = data.link as VideoSummaryUri
                // This branch returns the summary data itself, with no subSource, unlike the feed
                // story branch.
                return deepLinkOf(toVideoSummaryDeepLinkData(uri.data, dateParser, source))
            }
            "bhaskar://userprofile/" -> {
                val uri = data.link as UserProfileLoginControllerUri
                return deepLinkOf(UserProfileFlowControllerDeepLinkData(source, uri.data.loginMessage))
            }
            "bhaskar://settings/autostart/phone/" -> {
                data.link as AutoStartSettingsUri
                return deepLinkOf(
                    AutoStartSettingDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://localnews/cityselection/" -> {
                // Builds local city selection data from the display name and English name that the
                // link carries.
                val uri = data.link as LocalCitySelectionNavigationUri
                val externalData = uri.data
                return deepLinkOf(
                    // The local news category id, as the localnews branch above opens it.
                    LocalCitySelectionNavigationDeepLinkData(
                        "16342",
                        externalData.catDisplayName,
                        externalData.catEngName,
                        source,
                    ),
                )
            }
            "bhaskar://app/rating/" -> {
                data.link as AppRatingUri
                return deepLinkOf(
                    AppRatingDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://settings/notification/" -> {
                data.link as NotificationSettingsUri
                return deepLinkOf(
                    NotificationSettingsDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://news/detail/" -> {
                // This data class names its field catEnName, while the category links use
                // catEngName. Copy the fields by name with care when editing either branch.
                val uri = data.link as NewsFeedDetailsUri
                val newsFeedDetailsData = uri.data
                return deepLinkOf(
                    NewsDetailDeepLinkData(
                        storyId = newsFeedDetailsData.storyId,
                        catId = newsFeedDetailsData.catId,
                        catDisplayName = newsFeedDetailsData.catDisplayName,
                        catEnName = newsFeedDetailsData.catEnName,
                        title = newsFeedDetailsData.title,
                        imageURL = newsFeedDetailsData.imageURL,
                        sourceURL = newsFeedDetailsData.sourceURL,
                        source = source,
                        subSource = subSource,
                        scrollToLiveUpdate = newsFeedDetailsData.scrollToLiveUpdate,
                    ),
                )
            }
            "bhaskar://location/rajyaselection/" -> {
                val uri = data.link as RajyaSelectionUri
                val externalData = uri.data
                // skippable and isOnboarding default to false when the link has no data. The third
                // argument is always null.
                return deepLinkOf(
                    RajyaSelectionDeepLinkData(
                        source,
                        externalData?.skippable ?: false,
                        null,
                        externalData?.isOnboarding ?: false,
                    ),
                )
            }
            "bhaskar://trendingtopic/" -> {
                val uri = data.link as NewsTrendingTopicUri
                val externalData = uri.data
                // The trending topic uses the link's enName field, not the catEngName that the
                // category branches read.
                return deepLinkOf(
                    NewsTrendingTopicDeepLinkData(
                        externalData.id,
                        externalData.displayName,
                        externalData.enName,
                        source,
                        subSource,
                    ),
                )
            }
            "bhaskar://bookmark/" -> {
                data.link as BookmarkUri
                return deepLinkOf(
                    BookmarkDeeplinkData(
                        source,
                    ),
                )
            }
            "bhaskar://category/preference/" -> {
                val uri = data.link as CategoryPreferenceUri
                // skippable is read directly from the link data, with no false default as in the
                // location branches.
                return deepLinkOf(CategoryPreferenceDeepLinkData(source, uri.data.skippable))
            }
            "bhaskar://web/full/" -> {
                val uri = data.link as WebFullScreenUri
                val externalData = uri.data
                // Uses the same URL fallback and action bar rule as the partial web branch. Only
                // the target data class differs.
                return deepLinkOf(
                    WebFullDeepLinkData(
                        externalData.androidUrl ?: (externalData.url ?: ("https://www." + "dailynews.example")),
                        source,
                        externalData.displayName,
                        externalData.metadata,
                        externalData.showActionBar.toBoolean(),
                    ),
                )
            }
            "bhaskar://videofeed/" -> {
                data.link as VideoFeedUri
                // Only source and subSource are passed on. The link's own data is not read.
                return deepLinkOf(VideoFeedDeepLinkData(source, subSource = subSource))
            }
            "bhaskar://permission/notification/prompt/" -> {
                val uri = data.link as NotificationPermissionPromptUri
                return deepLinkOf(NotificationPermissionPromptDeepLinkData(source, uri.data.onBoardCompleted))
            }
            "bhaskar://explore/" -> {
                data.link as ExploreHomeUri
                return deepLinkOf(
                    ExploreDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://rewards/qr/info/" -> {
                data.link as RewardsQrInfoUri
                return deepLinkOf(
                    QrInfoDeeplinkData(
                        source,
                    ),
                )
            }
            "bhaskar://fontsize/profile/" -> {
                data.link as FontSizeProfileUri
                return deepLinkOf(
                    FontSizeProfileDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://rewards/qr/scan/" -> {
                data.link as RewardsQrScannerUri
                return deepLinkOf(
                    QrScannerDeeplinkData(
                        source,
                    ),
                )
            }
            "bhaskar://login/actionable/controller/" -> {
                val uri = data.link as LoginActionableControllerUri
                val externalData = uri.data
                return deepLinkOf(
                    LoginActionableControllerDeeplinkData(
                        source,
                        externalData.skipLogin,
                        externalData.actionJson,
                        externalData.trackingEvent,
                        externalData.loginMessage,
                    ),
                )
            }
            "dbapp_uris" -> {
                // dbapp_uris is the only base URI without the scheme prefix the other branches
                // share. Its link's completeUris are passed on unchanged, together with source.
                val uri = data.link as ImplicitPortUri
                return deepLinkOf(ImplicitUriDeepLinkData(uri.data.completeUris, source))
            }
            "bhaskar://settings/darkmode/dialog/" -> {
                data.link as DarkModeDialogUri
                return deepLinkOf(
                    DarkModeDialogDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://settings/profile/external/" -> {
                val uri = data.link as ProfileSettingsUri
                // settingType comes first, then source.
                return deepLinkOf(ProfileSettingsDeepLinkData(uri.data.settingType, source))
            }
            else -> {
                // An unknown base URI logs a fixed message at verbose level and returns null,
                // leaving the caller to decide what to open.
                if (timber.log.Timber.treeCount > 0) {
                    tree.log(2, null as Throwable?, "DeepLinkDataToIntentResolver else")
                }
                return null
            }
        }
    }
}
