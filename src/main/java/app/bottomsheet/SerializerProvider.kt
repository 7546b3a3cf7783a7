package app.bottomsheet

import Pi.a_2
import Ti.H_2
import Ti.L_2
import Ti.X_2
import Ti.d_2
import Ti.k0_2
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
   * Each index must keep pointing at the same serializer, because callers pick a serializer by its
   * index; changing a branch changes how that field is encoded and decoded.
   */
  override fun invoke(): Any {
    return when (index) {
      // BottomSheetType
      0 -> a_2("com.valbeto.libraries.bottomsheetdelegate.data.BottomSheetType",
          BottomSheetType.values())
      // UserSelectedPrefData
      1 -> d_2(L_2.a, 0)
      // UserSelectedPrefData
      2 -> d_2(L_2.a, 0)
      // UserSelectedPrefData
      3 -> d_2(L_2.a, 0)
      // WebIntentData
      4 -> d_2(WebIntentExtras.serializer(), 0)
      // WebUserData
      5 -> H_2(k0_2.a, k0_2.a)
      // Index 6 returns a plain value rather than a serializer, and no class comment marks who
      // uses it.
      6 -> Defaults.VALUE
      // FtuesDto
      7 -> d_2(FtueDTO.serializer(), 0)
      // RewardsBannerDto
      8 -> d_2(RewardsBannerItemDto.serializer(), 0)
      // BookmarkFeedDTO
      9 -> d_2(u_2.a_3, 0)
      // CityListDTO
      10 -> d_2(CityDTO.serializer(), 0)
      // CitySuggestionDTO
      11 -> d_2(CitySuggestionItemDTO.serializer(), 0)
      // RajyaListDTO
      12 -> d_2(RajyaDTO.serializer(), 0)
      // Action
      13 -> ActionType.serializer()
      // EditionApiResponse
      14 -> d_2(EditionInfo.serializer(), 0)
      // CitySelectionData
      15 -> d_2(CityData.serializer(), 0)
      // CitySelectionData
      16 -> d_2(RajyaSelectionData.serializer(), 0)
      // CitySelectionRequestDTO
      17 -> d_2(L_2.a, 0)
      // GpsLocationRequestDTO
      18 -> d_2(GpsRequestDTO.serializer(), 0)
      // GpsResponseDTO
      19 -> d_2(RajyaCityOrderDTO.serializer(), 0)
      // RajyaSelectionDataList
      20 -> d_2(RajyaSelectionData.serializer(), 0)
      // RajyaSelectionRequestDTO
      21 -> d_2(L_2.a, 0)
      // RajyaSelectionRequestDTO
      22 -> d_2(L_2.a, 0)
      // SaveCityResponseDTO
      23 -> d_2(RajyaCityOrderDTO.serializer(), 0)
      // SaveRajyaResponseDTO
      24 -> d_2(RajyaCityOrderDTO.serializer(), 0)
      // ActionTarget
      25 -> X_2.e("com.valbeto.libraries.velsavex.model.cardaction.ActionTarget",
          ActionTarget.values(),
          arrayOf("unknown", "app_native", "app_web", "pdf", "external_web", "app_internal_web_view"),
          arrayOf<Array<Annotation>?>(null, null, null, null, null, null))
      // UriActionLinkData
      26 -> ActionTarget.serializer()
      // ApiNotificationCategoryDTO
      27 -> d_2(NotificationCategoryListDTO.serializer(), 0)
      // NotificationCategoryListDTO
      28 -> d_2(NotificationCategoryDTO.serializer(), 0)
      // MoreTabs
      else -> d_2(WidgetTab.serializer(), 0)
    }
  }
}
