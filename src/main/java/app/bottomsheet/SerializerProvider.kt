// EnumSerializer and createMarkedEnumSerializer are @PublishedApi internal in kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bottomsheet

import kotlinx.serialization.internal.EnumSerializer
import Ti.H_2
import Ti.L_2
import kotlinx.serialization.internal.createMarkedEnumSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import Ui.u_2
import app.common.Defaults
import app.explore.usecase.ActionTarget
import app.widget.ActionType
import com.valbeto.epaper.epaperedition.data.model.EditionInfo
import com.valbeto.features.locationselection.data.CityData
import com.valbeto.features.locationselection.data.remotedatasource.GpsRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionData
import com.valbeto.features.notificationsettings.data.remotedatasource.NotificationCategoryDTO
import com.valbeto.features.notificationsettings.data.remotedatasource.NotificationCategoryListDTO
import com.valbeto.libraries.cityselectioncommon.data.remote.CityDTO
import com.valbeto.libraries.cityselectioncommon.data.remote.CitySuggestionItemDTO
import com.valbeto.libraries.cityselectioncommon.data.remote.RajyaCityOrderDTO
import com.valbeto.libraries.cityselectioncommon.data.remote.RajyaDTO
import com.valbeto.libraries.ftuelib.data.datasource.remote.FtueDTO
import com.valbeto.libraries.rewardcommons.data.datasource.remote.RewardsBannerItemDto
import com.valbeto.libraries.webbridge.data.models.WebIntentExtras
import com.valbeto.libraries.widget.widgettypes.WidgetTab

// Lazily supplies the serializers used by the fields of the serializable classes;
// the comment on each branch names the class that owns the field.
class SerializerProvider(val index: Int) : Function0<Any> {
  /**
   * Builds a new serializer on each call, chosen by the index fixed at construction. Indexes 0
   * through 28 each have their own branch; any other value, negatives included, falls through to
   * the list serializer for WidgetTab. The result is typed Any, so callers must cast it to the
   * serializer type they expect.
   */
  override fun invoke(): Any {
    // Several indexes return serializers built the same way because different fields share an
    // element type: for example 1, 2, 3, 17, 21 and 22 all wrap L_2.a in a list, and 19, 23 and 24
    // all list RajyaCityOrderDTO. Branch 0 builds a plain enum serializer over BottomSheetType's
    // values. Branch 25 pairs ActionTarget's constants with the six serial names position by
    // position, so the arrays must follow the declaration order of the enum constants; it also
    // gives null annotations for each constant. Branch 26 instead takes ActionTarget's own
    // serializer.
    return when (index) {
      // BottomSheetType
      0 -> EnumSerializer("com.valbeto.libraries.bottomsheetdelegate.data.BottomSheetType",
          BottomSheetType.values())
      // UserSelectedPrefData
      1 -> ListSerializer(L_2.a)
      // UserSelectedPrefData
      2 -> ListSerializer(L_2.a)
      // UserSelectedPrefData
      3 -> ListSerializer(L_2.a)
      // WebIntentData
      4 -> ListSerializer(WebIntentExtras.serializer())
      // WebUserData
      5 -> H_2(String.serializer(), String.serializer())
      // Branch 6 has no owning-class comment, and it returns Defaults.VALUE as it stands instead
      // of building a serializer.
      6 -> Defaults.VALUE
      // FtuesDto
      7 -> ListSerializer(FtueDTO.serializer())
      // RewardsBannerDto
      8 -> ListSerializer(RewardsBannerItemDto.serializer())
      // BookmarkFeedDTO
      9 -> ListSerializer(u_2.a_3)
      // CityListDTO
      10 -> ListSerializer(CityDTO.serializer())
      // CitySuggestionDTO
      11 -> ListSerializer(CitySuggestionItemDTO.serializer())
      // RajyaListDTO
      12 -> ListSerializer(RajyaDTO.serializer())
      // Action
      13 -> ActionType.serializer()
      // EditionApiResponse
      14 -> ListSerializer(EditionInfo.serializer())
      // CitySelectionData
      15 -> ListSerializer(CityData.serializer())
      // CitySelectionData
      16 -> ListSerializer(RajyaSelectionData.serializer())
      // CitySelectionRequestDTO
      17 -> ListSerializer(L_2.a)
      // GpsLocationRequestDTO
      18 -> ListSerializer(GpsRequestDTO.serializer())
      // GpsResponseDTO
      19 -> ListSerializer(RajyaCityOrderDTO.serializer())
      // RajyaSelectionDataList
      20 -> ListSerializer(RajyaSelectionData.serializer())
      // RajyaSelectionRequestDTO
      21 -> ListSerializer(L_2.a)
      // RajyaSelectionRequestDTO
      22 -> ListSerializer(L_2.a)
      // SaveCityResponseDTO
      23 -> ListSerializer(RajyaCityOrderDTO.serializer())
      // SaveRajyaResponseDTO
      24 -> ListSerializer(RajyaCityOrderDTO.serializer())
      // ActionTarget
      25 -> createMarkedEnumSerializer("com.valbeto.libraries.velsavex.model.cardaction.ActionTarget",
          ActionTarget.values(),
          arrayOf("unknown", "app_native", "app_web", "pdf", "external_web", "app_internal_web_view"),
          arrayOf<Array<Annotation>?>(null, null, null, null, null, null))
      // UriActionLinkData
      26 -> ActionTarget.serializer()
      // ApiNotificationCategoryDTO
      27 -> ListSerializer(NotificationCategoryListDTO.serializer())
      // NotificationCategoryListDTO
      28 -> ListSerializer(NotificationCategoryDTO.serializer())
      // MoreTabs
      else -> ListSerializer(WidgetTab.serializer())
    }
  }
}
