package deeplink

import com.valbeto.libraries.deeplink.core.resolver.parser.models.AppRatingUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.AutoStartSettingsUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.BookmarkLoginControllerUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.BookmarkUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.CategoryPreferenceUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.CitySelectionUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.CustomTabUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.DarkModeDialogUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.EpaperCityUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.EpaperEditionControllerUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.EpaperHomeUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.EpaperMagazineControllerUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.ExploreHomeUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.FontSizeDialogUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.FontSizeProfileUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.GpsSelectionUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.ImageStoryByStoryIdUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.ImageStoryByWidgetIdUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.InAppUpdateUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.LocalCitySelectionNavigationUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.LocalNewsCategoryUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.LocationControllerUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.LoginActionableControllerUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.LoginFlowControllerUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.NewsCategoryGridUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.NewsCategoryUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.NewsFeedDetailsUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.NewsFeedHomeUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.NewsSubCategoryUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.NewsTrendingTopicUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.NotificationAutostartDialogUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.NotificationCenterUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.NotificationPermissionPromptUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.NotificationPermissionUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.NotificationSettingsUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.PhoneNotificationSettingsUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.PodcastMiniUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.ProfileSettingsUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.ProfileUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.RajyaSelectionUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.RalmetoNativeUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.ReferralRewardProcessInitUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.RewardsLoginControllerUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.RewardsQrInfoUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.RewardsQrScannerUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.SearchUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.SubscriptionOfferControllerUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.UnknownDeepLinkBaseUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.UserProfileLoginControllerUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.VideoDetailUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.VideoFeedStoryUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.VideoFeedUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.MiraRixUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.VideoSummaryUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.WebExternalUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.WebFullScreenUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.WebPartialScreenUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.WebPdfUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.WidgetSeriesUri
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.deeplink6.DeepLink

/**
 * Every KSerializer member is implemented here, so a subclass or object inherits the whole
 * dispatch unchanged and only has to exist to give the abstract class a usable instance.
 */
@OptIn(ExperimentalSerializationApi::class)
abstract class DeepLinkBaseUriSerializer : KSerializer<DeepLink> {

    /**
     * The descriptor only names the type and declares no elements. The real shape of each link
     * comes from the model serializer chosen at runtime, so anything that inspects this descriptor
     * sees an empty class.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("DeepLinkBaseUri")

    override fun serialize(encoder: Encoder, value: DeepLink) {
        // The cast to SerializationStrategy<DeepLink> is unchecked, so the caller must pass a
        // value whose runtime class is the model the table picks for its baseUri. The chosen
        // serializer then writes that model's own fields; this method adds no field of its own and
        // no type discriminator.
        encoder.encodeSerializableValue(
            serializer = when (value.baseUri) {
                "bhaskar://web/full/" -> WebFullScreenUri.serializer()
                "bhaskar://web/partial/" -> WebPartialScreenUri.serializer()
                "bhaskar://web/external/" -> WebExternalUri.serializer()
                "bhaskar://web/customtab/" -> CustomTabUri.serializer()
                "bhaskar://web/pdf/" -> WebPdfUri.serializer()

                "bhaskar://profile/" -> ProfileUri.serializer()
                "bhaskar://bookmark/" -> BookmarkUri.serializer()
                "bhaskar://login/" -> LoginFlowControllerUri.serializer()

                "bhaskar://news/detail/" -> NewsFeedDetailsUri.serializer()

                "bhaskar://imagestory/bywidgetid/" -> ImageStoryByWidgetIdUri.serializer()
                "bhaskar://imagestory/bystoryid/" -> ImageStoryByStoryIdUri.serializer()

                "bhaskar://newsfeed/" -> NewsFeedHomeUri.serializer()
                "bhaskar://newsfeed/sub/category/" -> NewsSubCategoryUri.serializer()
                "bhaskar://newsfeed/category/" -> NewsCategoryUri.serializer()
                "bhaskar://newsfeed/localnews/" -> LocalNewsCategoryUri.serializer()
                "bhaskar://newsfeed/categorygrid/" -> NewsCategoryGridUri.serializer()
                "bhaskar://trendingtopic/" -> NewsTrendingTopicUri.serializer()

                "bhaskar://videofeed/" -> VideoFeedUri.serializer()
                "bhaskar://video/offering/" -> MiraRixUri.serializer()
                "bhaskar://videofeed/story/" -> VideoFeedStoryUri.serializer()
                "bhaskar://video/detail/" -> VideoDetailUri.serializer()
                "bhaskar://video/summary/" -> VideoSummaryUri.serializer()

                "bhaskar://epaper/home/" -> EpaperHomeUri.serializer()
                "bhaskar://explore/" -> ExploreHomeUri.serializer()

                "bhaskar://epaper/magazine/" -> EpaperMagazineControllerUri.serializer()
                "bhaskar://epaper/edition/" -> EpaperEditionControllerUri.serializer()
                "bhaskar://epaper/city/" -> EpaperCityUri.serializer()

                "bhaskar://rewards/qr/info/" -> RewardsQrInfoUri.serializer()
                "bhaskar://rewards/qr/scan/" -> RewardsQrScannerUri.serializer()

                "bhaskar://ralmeto/native/" -> RalmetoNativeUri.serializer()

                "bhaskar://notification/notificationcenter/" -> NotificationCenterUri.serializer()
                "bhaskar://playcore/inappupdate/" -> InAppUpdateUri.serializer()

                "bhaskar://subscription/controller/offer/" -> SubscriptionOfferControllerUri.serializer()

                "bhaskar://permission/notification/" -> NotificationPermissionUri.serializer()
                "bhaskar://permission/notification/prompt/" -> NotificationPermissionPromptUri.serializer()

                "bhaskar://settings/autostart/" -> NotificationAutostartDialogUri.serializer()
                "bhaskar://settings/autostart/phone/" -> AutoStartSettingsUri.serializer()
                "bhaskar://settings/phone/" -> PhoneNotificationSettingsUri.serializer()
                "bhaskar://settings/notification/" -> NotificationSettingsUri.serializer()
                "bhaskar://settings/profile/external/" -> ProfileSettingsUri.serializer()

                "bhaskar://fontsize/profile/" -> FontSizeProfileUri.serializer()
                "bhaskar://fontsize/dialog/" -> FontSizeDialogUri.serializer()
                "bhaskar://settings/darkmode/dialog/" -> DarkModeDialogUri.serializer()

                "bhaskar://search/" -> SearchUri.serializer()

                "bhaskar://category/preference/" -> CategoryPreferenceUri.serializer()

                "bhaskar://location/controller/" -> LocationControllerUri.serializer()
                "bhaskar://newsfeed/cityselection/" -> LocationControllerUri.serializer()
                "bhaskar://location/gpsselection/" -> GpsSelectionUri.serializer()
                "bhaskar://location/cityselection/" -> CitySelectionUri.serializer()
                "bhaskar://location/rajyaselection/" -> RajyaSelectionUri.serializer()

                "bhaskar://widget/series/" -> WidgetSeriesUri.serializer()

                "bhaskar://app/rating/" -> AppRatingUri.serializer()
                "bhaskar://podcast/mini/" -> PodcastMiniUri.serializer()

                "bhaskar://referral/" -> ReferralRewardProcessInitUri.serializer()

                "bhaskar://localnews/cityselection/" -> LocalCitySelectionNavigationUri.serializer()

                "bhaskar://userprofile/" -> UserProfileLoginControllerUri.serializer()
                "bhaskar://login/actionable/controller/" -> LoginActionableControllerUri.serializer()

                "bhaskar://bookmark/controller/" -> BookmarkLoginControllerUri.serializer()

                "bhaskar://rewards/controller/" -> RewardsLoginControllerUri.serializer()

                else -> UnknownDeepLinkBaseUri.serializer()
            } as SerializationStrategy<DeepLink>,
            value = value,
        )
    }

    override fun deserialize(decoder: Decoder): DeepLink {
        // The whole object is read into a tree up front because the "uri" value has to be known
        // before the target serializer can be picked. A field-by-field structured decode can't
        // look ahead to it.
        val jsonObject: JsonObject = decoder.run {
            // Any decoder from a format other than kotlinx Json is rejected here with a
            // SerializationException. JsonDecoder is what provides decodeJsonElement and the json
            // instance used below.
            if (this is JsonDecoder) {
                val element = this.decodeJsonElement()
                // Arrays, primitives and JSON null are refused with a SerializationException. Only
                // an object can carry the "uri" key together with the model's other fields.
                if (element is JsonObject) element
                else throw SerializationException("Expected JsonObject for ${this.decodeJsonElement()::class}")
            } else throw SerializationException("Expected JsonInput for ${decoder::class}")
        }

        // The selected model is decoded by re-encoding the object to a string and parsing it with
        // the same Json instance, so that instance's settings such as ignoreUnknownKeys apply to
        // the concrete model. If "uri" is missing, the cast of null to JsonPrimitive throws a
        // NullPointerException-style cast error instead of a SerializationException; if "uri" is a
        // nested object or array the cast throws ClassCastException. Any value not listed,
        // including an empty string, decodes as UnknownDeepLinkBaseUri. DeepLinkTable writes the same
        // links under the name newsapp: those are read under the scheme of the models' base URIs.
        val uri = (jsonObject["uri"] as JsonPrimitive).content.let {
            if (it.startsWith("newsapp://")) ProfileUri.BASE_URI.substringBefore("://") + it.removePrefix("newsapp") else it
        }
        return (decoder as JsonDecoder).json.decodeFromString(
            deserializer = when (uri) {
                "bhaskar://web/full/" -> WebFullScreenUri.serializer()
                "bhaskar://web/partial/" -> WebPartialScreenUri.serializer()
                "bhaskar://web/external/" -> WebExternalUri.serializer()
                "bhaskar://web/customtab/" -> CustomTabUri.serializer()
                "bhaskar://web/pdf/" -> WebPdfUri.serializer()

                "bhaskar://profile/" -> ProfileUri.serializer()
                "bhaskar://bookmark/" -> BookmarkUri.serializer()
                "bhaskar://login/" -> LoginFlowControllerUri.serializer()

                "bhaskar://news/detail/" -> NewsFeedDetailsUri.serializer()

                "bhaskar://imagestory/bywidgetid/" -> ImageStoryByWidgetIdUri.serializer()
                "bhaskar://imagestory/bystoryid/" -> ImageStoryByStoryIdUri.serializer()

                "bhaskar://newsfeed/" -> NewsFeedHomeUri.serializer()
                "bhaskar://newsfeed/sub/category/" -> NewsSubCategoryUri.serializer()
                "bhaskar://newsfeed/category/" -> NewsCategoryUri.serializer()
                "bhaskar://newsfeed/localnews/" -> LocalNewsCategoryUri.serializer()
                "bhaskar://newsfeed/categorygrid/" -> NewsCategoryGridUri.serializer()
                "bhaskar://trendingtopic/" -> NewsTrendingTopicUri.serializer()

                "bhaskar://videofeed/" -> VideoFeedUri.serializer()
                "bhaskar://video/offering/" -> MiraRixUri.serializer()
                "bhaskar://videofeed/story/" -> VideoFeedStoryUri.serializer()
                "bhaskar://video/detail/" -> VideoDetailUri.serializer()
                "bhaskar://video/summary/" -> VideoSummaryUri.serializer()

                "bhaskar://epaper/home/" -> EpaperHomeUri.serializer()
                "bhaskar://explore/" -> ExploreHomeUri.serializer()

                "bhaskar://epaper/magazine/" -> EpaperMagazineControllerUri.serializer()
                "bhaskar://epaper/edition/" -> EpaperEditionControllerUri.serializer()
                "bhaskar://epaper/city/" -> EpaperCityUri.serializer()

                "bhaskar://rewards/qr/info/" -> RewardsQrInfoUri.serializer()
                "bhaskar://rewards/qr/scan/" -> RewardsQrScannerUri.serializer()

                "bhaskar://ralmeto/native/" -> RalmetoNativeUri.serializer()

                "bhaskar://notification/notificationcenter/" -> NotificationCenterUri.serializer()
                "bhaskar://playcore/inappupdate/" -> InAppUpdateUri.serializer()

                "bhaskar://subscription/controller/offer/" -> SubscriptionOfferControllerUri.serializer()

                "bhaskar://permission/notification/" -> NotificationPermissionUri.serializer()
                "bhaskar://permission/notification/prompt/" -> NotificationPermissionPromptUri.serializer()

                "bhaskar://settings/autostart/" -> NotificationAutostartDialogUri.serializer()
                "bhaskar://settings/autostart/phone/" -> AutoStartSettingsUri.serializer()
                "bhaskar://settings/phone/" -> PhoneNotificationSettingsUri.serializer()
                "bhaskar://settings/notification/" -> NotificationSettingsUri.serializer()
                "bhaskar://settings/profile/external/" -> ProfileSettingsUri.serializer()

                "bhaskar://fontsize/profile/" -> FontSizeProfileUri.serializer()
                "bhaskar://fontsize/dialog/" -> FontSizeDialogUri.serializer()
                "bhaskar://settings/darkmode/dialog/" -> DarkModeDialogUri.serializer()

                "bhaskar://search/" -> SearchUri.serializer()

                "bhaskar://category/preference/" -> CategoryPreferenceUri.serializer()

                "bhaskar://location/controller/" -> LocationControllerUri.serializer()
                "bhaskar://newsfeed/cityselection/" -> LocationControllerUri.serializer()
                "bhaskar://location/gpsselection/" -> GpsSelectionUri.serializer()
                "bhaskar://location/cityselection/" -> CitySelectionUri.serializer()
                "bhaskar://location/rajyaselection/" -> RajyaSelectionUri.serializer()

                "bhaskar://widget/series/" -> WidgetSeriesUri.serializer()

                "bhaskar://app/rating/" -> AppRatingUri.serializer()
                "bhaskar://podcast/mini/" -> PodcastMiniUri.serializer()

                "bhaskar://referral/" -> ReferralRewardProcessInitUri.serializer()

                "bhaskar://localnews/cityselection/" -> LocalCitySelectionNavigationUri.serializer()

                "bhaskar://userprofile/" -> UserProfileLoginControllerUri.serializer()
                "bhaskar://login/actionable/controller/" -> LoginActionableControllerUri.serializer()

                "bhaskar://bookmark/controller/" -> BookmarkLoginControllerUri.serializer()

                "bhaskar://rewards/controller/" -> RewardsLoginControllerUri.serializer()

                else -> UnknownDeepLinkBaseUri.serializer()
            } as DeserializationStrategy<DeepLink>,
            string = jsonObject.toString(),
        )
    }
}
