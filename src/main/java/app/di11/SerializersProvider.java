/*
 * Builds, on each invoke, the object picked by the selector fixed at construction. Case 0 returns
 * LazyFactory.create over a new ConnectionQueryRunner. Every other case returns a kotlinx
 * serialization serializer tied to one of the imported model classes, in one of three ways: an
 * ArrayListSerializer wrapping an element serializer, an enum serializer for ActionTarget built in
 * place, or a static factory method on the model class. Selectors 0 through 28 have their own
 * cases, and all other values, negatives included, take the default. Cases that construct a
 * serializer build a new one on every call.
 */
package app.di11;

import Ti.L_2;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.StringSerializer;
import Ti.H_2;
import kotlinx.serialization.internal.ArrayListSerializer;

import app.database.queries2.ConnectionQueryRunner;
import com.valbeto.libraries.actions.ActionTarget;
import lazyinit.LazyFactory;
import kotlin.jvm.functions.Function0;

import com.valbeto.features.newsfeed.banner.data.remotedatasource.BannerDto;
import com.valbeto.features.newsfeed.banner.data.remotedatasource.BannersDto;
import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.dto.FeedCategoriesResponseDto;
import com.valbeto.features.ralmeto.data.datasource.models.RalmetoInfoEntity;
import com.valbeto.features.ralmeto.data.datasource.remote.RalmetoApiResponse;
import com.valbeto.libraries.actions.data.QrResultAction;
import com.valbeto.libraries.ads.AdCustomParam;
import com.valbeto.libraries.ads.AdsData;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.CtaDataEntity;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.ExpiryInfoConfigEntity;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.NudgeEntity;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubsIntroConfigEntity;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscribedUserConfigEntity;
import com.valbeto.libraries.newscommonmodels.detail.data.BlogHighlights;
import com.valbeto.libraries.newscommonmodels.detail.data.BlogItem;
import com.valbeto.libraries.newscommonmodels.detail.data.BlogUpdates;
import com.valbeto.libraries.newscommonmodels.detail.data.Carousel;
import com.valbeto.libraries.newscommonmodels.detail.data.FeedbackInfo;
import com.valbeto.libraries.newscommonmodels.detail.data.Header;
import com.valbeto.libraries.newscommonmodels.detail.data.Prompt;
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.dto.ImageStoryItemDTO;
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.ui.ImageStoryData;
import com.valbeto.libraries.usersync.data.model.CategoryPreferenceDTO;
import com.valbeto.libraries.usersync.data.model.CategoryPreferenceListDTO;
import com.valbeto.libraries.usersync.data.model.UserCityDTO;
import com.valbeto.libraries.usersync.data.model.UserCityResponseDTO;
import com.valbeto.libraries.usersync.data.model.UserPreferenceSyncResponseDTO;
import com.valbeto.libraries.usersync.data.model.UserSyncRequestDTO;

import java.lang.annotation.Annotation;

public final class SerializersProvider implements Function0 {
    public final int selector;

    public SerializersProvider(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // This is the one case that does not return a serializer; it hands a fresh
                // ConnectionQueryRunner to LazyFactory.create.
                return LazyFactory.create(new ConnectionQueryRunner(10));
            case 1: {
                // Reading the companion forces the owning class to initialize.
                CategoryPreferenceListDTO.Companion companion = CategoryPreferenceListDTO.Companion;
                // Wraps CategoryPreferenceDTO's $serializer, so a list is encoded element by
                // element with it.
                return new ArrayListSerializer(CategoryPreferenceDTO.$serializer.INSTANCE);
            }
            case 2: {
                UserCityResponseDTO.Companion companion = UserCityResponseDTO.Companion;
                return new ArrayListSerializer(UserCityDTO.$serializer.INSTANCE);
            }
            case 3: {
                UserCityResponseDTO.Companion companion = UserCityResponseDTO.Companion;
                // Case 3 reads the same companion as case 2 but returns an H_2 given
                // StringSerializer for both arguments instead of a list serializer.
                return new H_2(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
            }
            case 4: {
                UserPreferenceSyncResponseDTO.Companion companion = UserPreferenceSyncResponseDTO.Companion;
                // Same list-of-UserCityDTO result as case 2, reached after initializing
                // UserPreferenceSyncResponseDTO instead.
                return new ArrayListSerializer(UserCityDTO.$serializer.INSTANCE);
            }
            case 5: {
                UserSyncRequestDTO.Companion companion = UserSyncRequestDTO.Companion;
                // Cases 5 and 6 have identical bodies; each builds its own list serializer over
                // L_2.a.
                return new ArrayListSerializer(L_2.a);
            }
            case 6: {
                UserSyncRequestDTO.Companion companion = UserSyncRequestDTO.Companion;
                return new ArrayListSerializer(L_2.a);
            }
            case 7:
                // Cases 7 to 9, 11 to 20, 26 and 28 delegate entirely to static methods on the
                // model classes, so what they return is decided there.
                return BannerDto.createFieldSerializer();
            case 8:
                return BannerDto.createChildSerializer();
            case 9:
                return BannersDto.createChildSerializer();
            case 10:
                // Serial names pair with ActionTarget.values() by index: the first constant is
                // written as "unknown", the second as "app_native", and so on up to the sixth.
                // Reordering or inserting constants shifts that pairing, so this array must follow
                // the enum's declaration order. The six null entries attach no annotations to any
                // constant.
                return EnumsKt.createMarkedEnumSerializer("com.valbeto.libraries.actions.ActionTarget", ActionTarget.values(), new String[]{"unknown", "app_native", "app_web", "pdf", "external_web", "app_internal_web_view"}, new Annotation[][]{null, null, null, null, null, null});
            case 11:
                return BlogHighlights.createChildSerializer();
            case 12:
                return BlogItem.createChildSerializer();
            case 13:
                return BlogUpdates.createChildSerializer();
            case 14:
                return Carousel.createChildSerializer();
            case 15:
                return FeedbackInfo.createChildSerializer();
            case 16:
                return Header.getMediaSerializer();
            case 17:
                return Header.getTemplateMediaSerializer();
            case 18:
                return Prompt.ctaSerializer();
            case 19:
                return Prompt.plansSerializer();
            case 20:
                return FeedCategoriesResponseDto.getChildSerializers();
            case 21: {
                QrResultAction.Companion companion = QrResultAction.Companion;
                // Reads QrResultAction's companion, then returns ActionTarget's own companion
                // serializer rather than building one in place as case 10 does.
                return ActionTarget.Companion.serializer();
            }
            case 22: {
                ExpiryInfoConfigEntity.Companion companion = ExpiryInfoConfigEntity.Companion;
                // Cases 22 to 24 return the same list-of-CtaDataEntity serializer, each after
                // initializing a different subscription entity's companion.
                return new ArrayListSerializer(CtaDataEntity.$serializer.INSTANCE);
            }
            case 23: {
                NudgeEntity.Companion companion = NudgeEntity.Companion;
                return new ArrayListSerializer(CtaDataEntity.$serializer.INSTANCE);
            }
            case 24: {
                SubsIntroConfigEntity.Companion companion = SubsIntroConfigEntity.Companion;
                return new ArrayListSerializer(CtaDataEntity.$serializer.INSTANCE);
            }
            case 25: {
                SubscribedUserConfigEntity.Companion companion = SubscribedUserConfigEntity.Companion;
                // A plain list of strings, with StringSerializer for each element.
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            case 26:
                return ImageStoryItemDTO.createChildSerializer();
            case 27: {
                RalmetoApiResponse.Companion companion = RalmetoApiResponse.Companion;
                // A list of RalmetoInfoEntity, after initializing the RalmetoApiResponse
                // companion.
                return new ArrayListSerializer(RalmetoInfoEntity.$serializer.INSTANCE);
            }
            case 28:
                return ImageStoryData.createChildSerializer();
            // Catches selector 29 and every value outside 0 to 28, so any such selector returns
            // the AdCustomParam list serializer; no branch reports an unknown selector.
            default: {
                AdsData.Companion companion = AdsData.Companion;
                return new ArrayListSerializer(AdCustomParam.$serializer.INSTANCE);
            }
        }
    }
}
