// EnumSerializer and createMarkedEnumSerializer are @PublishedApi internal in kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization2

import kotlinx.serialization.internal.EnumSerializer
import app.rewards.api.QrStatus
import com.valbeto.epaper.commons.belvevan.remotedatasource.BelveVanData
import com.valbeto.features.imagestory.data.datasource.remote.ImageStoryDTO
import com.valbeto.features.newsfeed.feed.data.remotedatasource.marketWidget.MarketWatchDto
import com.valbeto.features.newsfeed.feed.ui.electionfaces.ElectionFacesViewHolder
import com.valbeto.features.newsfeed.feedheader.data.remote.FeedHeaderDto
import com.valbeto.features.newsfeed.feedheader.data.remote.WidgetsDto
import com.valbeto.features.notificationnewsfeed.data.NotificationNewsFeedItemDto
import com.valbeto.features.rewardsqr.data.QrInfoItemDto
import com.valbeto.features.rewardsqr.data.StateCityDto
import com.valbeto.libraries.deviceapplog.data.model.AppInfo
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.dto.GalleryItemDTO
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote.PersistenceWidgetDTO
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/**
 * Implements Function0<Any>, so an instance can be passed wherever a no-argument function is
 * expected. The index fixed at construction decides which branch each invoke takes, and callers
 * must cast the Any result themselves.
 */
internal class DtoSerializerFactory(
    private val index: Int,
) : Function0<Any> {

    /**
     * Any index not listed, including a negative one or one above 19, falls through to the
     * BelveVanData list serializer.
     */
    override fun invoke(): Any {
        return when (index) {
            // Indexes 0 to 2, 10 and 11 take their serializers from helpers on the DTO types.
            0 -> GalleryItemDTO.childSerializer()
            1 -> MarketWatchDto.childSerializer()
            2 -> PersistenceWidgetDTO.childSerializer()
            3 -> ElectionFacesViewHolder.defaultResult()
            // Not a serializer: this index yields the JVM's Runtime object.
            4 -> Runtime.getRuntime()
            5 -> ListSerializer(AppInfo.serializer())
            6 -> NewsFeedTelemetry.defaultStartupTimeTracker()
            // Indexes 7 and 8 hold lists of plain strings and of untyped JSON elements.
            7 -> ListSerializer(String.serializer())
            8 -> ListSerializer(JsonElement.serializer())
            9 -> ListSerializer(ImageStoryDTO.serializer())
            10 -> FeedHeaderDto.bannerListSerializer()
            11 -> WidgetsDto.childSerializer()
            // Yields the Unit object rather than a serializer.
            12 -> Unit
            13 -> ListSerializer(NotificationNewsFeedItemDto.serializer())
            14 -> ListSerializer(QrInfoItemDto.serializer())
            // Uses the serializer generated for QrStatus.
            15 -> QrStatus.serializer()
            // Builds an enum serializer by hand with the given serial name over every QrStatus
            // constant. This needs the internal EnumSerializer, reached through the file-level
            // suppression, and is separate from the generated one at 15.
            16 -> EnumSerializer("com.valbeto.features.rewardsqr.data.STATUS", QrStatus.values())
            17 -> ListSerializer(StateCityDto.serializer())
            // Serializes a JSON object whose keys and values are all strings.
            18 -> MapSerializer(String.serializer(), String.serializer())
            19 -> ListSerializer(Int.serializer())
            else -> ListSerializer(BelveVanData.serializer())
        }
    }
}
