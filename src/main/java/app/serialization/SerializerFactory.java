/*
 * Builds serializers on demand: invoke returns one chosen by the integer mode fixed at
 * construction, so one class can serve as many distinct Function0 values. Modes 0 to 27 except 18
 * return a new generated.ElementListSerializer. Each wraps an element serializer, usually a
 * generated $serializer.INSTANCE, and passes 0 as the second argument. Mode 18 returns the shared
 * codec.FeedbackWidgetSerializer.INSTANCE, mode 28 returns TriggerBasedInvalidationTracker.e(),
 * and every other value falls to TriggerBasedInvalidationTracker.b(). No state other than mode is
 * kept, and invoke may be called any number of times in any order.
 */
package app.serialization;

import app.feedback3.WidgetCompanion;
import app.feedback3.FeedbackWidgetViewHolder;

import androidx.room.TriggerBasedInvalidationTracker;

import kotlin.jvm.functions.Function0;

/**
 * Implements kotlin's Function0 as a raw type, so invoke returns Object and callers must cast the
 * result to the serializer type they expect.
 */
public final class SerializerFactory implements Function0 {
    /**
     * Selects the branch in invoke; it is final and set only in the constructor, so one instance
     * always returns the same kind of serializer.
     */
    private final int mode;

    /**
     * Any int is accepted; values outside 0 to 28 are not rejected here but take the default
     * branch on each invoke.
     */
    public SerializerFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Each list branch below constructs a fresh ElementListSerializer per call, so two calls
        // with mode 3 give two distinct objects; callers that need one shared instance must keep
        // the first result.
        switch (mode) {
            // Mode 28 is the only case that delegates to e(); it sits above default but is matched
            // by value, not by position.
            case 28: return TriggerBasedInvalidationTracker.e();
            // The default label appears before case 0, yet Java tries every case label first: mode
            // 0 still reaches case 0, while 29 or -1 reaches b().
            default: return TriggerBasedInvalidationTracker.b();
            // Each numbered block first reads a Companion into a local named companion and then
            // returns; the returned serializer depends only on the element serializer passed in.
            case 0: {
                com.valbeto.libraries.widget.widgettypes.TabularChart.Companion companion = com.valbeto.libraries.widget.widgettypes.TabularChart.Companion;
                // Mode 0 uses WidgetTab.$serializer.INSTANCE as the element serializer.
                return new generated.ElementListSerializer(com.valbeto.libraries.widget.widgettypes.WidgetTab.$serializer.INSTANCE, 0);
            }
            case 1: {
                com.valbeto.libraries.widget.widgettypes.WidgetTab.Companion companion = com.valbeto.libraries.widget.widgettypes.WidgetTab.Companion;
                // Unlike the other list branches, mode 1 passes ComponentType.COMPONENT_TYPE
                // rather than a $serializer.INSTANCE as the element serializer.
                return new generated.ElementListSerializer(app.uicomponents.models.ComponentType.COMPONENT_TYPE, 0);
            }
            case 2: {
                com.valbeto.features.search.data.datasource.remote.SearchResponseDTO.Companion companion = com.valbeto.features.search.data.datasource.remote.SearchResponseDTO.Companion;
                return new generated.ElementListSerializer(com.valbeto.libraries.newscommonmodels.feed.models.FeedItemSerializationStrategy.INSTANCE, 0);
            }
            case 3: {
                com.valbeto.libraries.geolocation.data.GeoLocationData.Companion companion = com.valbeto.libraries.geolocation.data.GeoLocationData.Companion;
                return new generated.ElementListSerializer(com.valbeto.libraries.geolocation.data.GeoAddress.$serializer.INSTANCE, 0);
            }
            case 4: {
                com.valbeto.libraries.core.userConfig.data.BugfenderMetadata.Companion companion = com.valbeto.libraries.core.userConfig.data.BugfenderMetadata.Companion;
                // Modes 4, 5 and 23 all wrap StringValueSerializer.INSTANCE, so they return list
                // serializers built from identical arguments despite reading different companions.
                return new generated.ElementListSerializer(generated.StringValueSerializer.INSTANCE, 0);
            }
            case 5: {
                com.valbeto.libraries.core.userConfig.data.Config$Header.Companion companion = com.valbeto.libraries.core.userConfig.data.Config$Header.Companion;
                return new generated.ElementListSerializer(generated.StringValueSerializer.INSTANCE, 0);
            }
            case 6: {
                // Modes 6 to 9 share the UserConfigResponseDTO companion and differ only in the
                // element serializer: TweakDTO, Header, Flag and ExtendedOpenConfig in that order.
                com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO.Companion companion = com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO.Companion;
                return new generated.ElementListSerializer(com.valbeto.libraries.core.userConfig.data.Config$TweakDTO.$serializer.INSTANCE, 0);
            }
            case 7: {
                com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO.Companion companion = com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO.Companion;
                return new generated.ElementListSerializer(com.valbeto.libraries.core.userConfig.data.Config$Header.$serializer.INSTANCE, 0);
            }
            case 8: {
                com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO.Companion companion = com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO.Companion;
                return new generated.ElementListSerializer(com.valbeto.libraries.core.userConfig.data.Config$Flag.$serializer.INSTANCE, 0);
            }
            case 9: {
                com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO.Companion companion = com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO.Companion;
                return new generated.ElementListSerializer(com.valbeto.libraries.core.userConfig.data.Config$ExtendedOpenConfig.$serializer.INSTANCE, 0);
            }
            case 10: {
                com.valbeto.libraries.socialactivitiescount.data.datasource.remote.dto.ActivitiesCountDataDTO.Companion companion = com.valbeto.libraries.socialactivitiescount.data.datasource.remote.dto.ActivitiesCountDataDTO.Companion;
                return new generated.ElementListSerializer(com.valbeto.libraries.socialactivitiescount.data.datasource.remote.dto.ActivitiesCountsDTO.$serializer.INSTANCE, 0);
            }
            case 11: {
                com.valbeto.epaper.epapermain.data.remotedatasource.EpaperApiResponse.Companion companion = com.valbeto.epaper.epapermain.data.remotedatasource.EpaperApiResponse.Companion;
                return new generated.ElementListSerializer(com.valbeto.epaper.epapermain.data.model.EpaperInfo.$serializer.INSTANCE, 0);
            }
            case 12: {
                com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.ApiSaveCategoryRequestDto.Companion companion = com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.ApiSaveCategoryRequestDto.Companion;
                // Mode 12 is the only branch wrapping NumberValueSerializer.INSTANCE.
                return new generated.ElementListSerializer(generated.NumberValueSerializer.INSTANCE, 0);
            }
            case 13: {
                com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.CategoriesPrefResponseDto.Companion companion = com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.CategoriesPrefResponseDto.Companion;
                return new generated.ElementListSerializer(com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.CysaTraDto.$serializer.INSTANCE, 0);
            }
            case 14: {
                com.valbeto.features.login.data.sources.remote.CountryCodeListDTO.Companion companion = com.valbeto.features.login.data.sources.remote.CountryCodeListDTO.Companion;
                return new generated.ElementListSerializer(com.valbeto.features.login.data.sources.remote.CountryCodeDTO.$serializer.INSTANCE, 0);
            }
            case 15: {
                com.valbeto.libraries.subscriptioncommons.data.OfferPlan.Companion companion = com.valbeto.libraries.subscriptioncommons.data.OfferPlan.Companion;
                return new generated.ElementListSerializer(com.valbeto.libraries.subscriptioncommons.data.PaymentMethodData.$serializer.INSTANCE, 0);
            }
            case 16: {
                com.valbeto.libraries.subscriptioncommons.data.SubscriptionOfferData.Companion companion = com.valbeto.libraries.subscriptioncommons.data.SubscriptionOfferData.Companion;
                // Modes 16 and 17 both read the SubscriptionOfferData companion; 16 wraps
                // OfferPlan's serializer and 17 wraps CtaData's.
                return new generated.ElementListSerializer(com.valbeto.libraries.subscriptioncommons.data.OfferPlan.$serializer.INSTANCE, 0);
            }
            case 17: {
                com.valbeto.libraries.subscriptioncommons.data.SubscriptionOfferData.Companion companion = com.valbeto.libraries.subscriptioncommons.data.SubscriptionOfferData.Companion;
                return new generated.ElementListSerializer(com.valbeto.libraries.subscriptioncommons.data.CtaData.$serializer.INSTANCE, 0);
            }
            case 18: {
                // Mode 18 is the only branch that returns an existing singleton instead of
                // constructing a list serializer, so every call yields the same object.
                WidgetCompanion companion = FeedbackWidgetViewHolder.Companion;
                return codec.FeedbackWidgetSerializer.INSTANCE;
            }
            case 19: {
                com.valbeto.libraries.subscriptioncommons.data.remote.ExpiryInfoConfigDTO.Companion companion = com.valbeto.libraries.subscriptioncommons.data.remote.ExpiryInfoConfigDTO.Companion;
                // Modes 19, 20, 22 and 25 all wrap CtaDTO.$serializer.INSTANCE, so each returns a
                // list serializer built from identical arguments.
                return new generated.ElementListSerializer(com.valbeto.libraries.subscriptioncommons.data.remote.CtaDTO.$serializer.INSTANCE, 0);
            }
            case 20: {
                com.valbeto.libraries.subscriptioncommons.data.remote.NudgeDTO.Companion companion = com.valbeto.libraries.subscriptioncommons.data.remote.NudgeDTO.Companion;
                return new generated.ElementListSerializer(com.valbeto.libraries.subscriptioncommons.data.remote.CtaDTO.$serializer.INSTANCE, 0);
            }
            case 21: {
                com.valbeto.libraries.subscriptioncommons.data.remote.PlanDataDTO.Companion companion = com.valbeto.libraries.subscriptioncommons.data.remote.PlanDataDTO.Companion;
                return new generated.ElementListSerializer(com.valbeto.libraries.subscriptioncommons.data.remote.PaymentMethodDTO.$serializer.INSTANCE, 0);
            }
            case 22: {
                com.valbeto.libraries.subscriptioncommons.data.remote.SubsIntroConfigDTO.Companion companion = com.valbeto.libraries.subscriptioncommons.data.remote.SubsIntroConfigDTO.Companion;
                return new generated.ElementListSerializer(com.valbeto.libraries.subscriptioncommons.data.remote.CtaDTO.$serializer.INSTANCE, 0);
            }
            case 23: {
                com.valbeto.libraries.subscriptioncommons.data.remote.SubscribedUserConfigDTO.Companion companion = com.valbeto.libraries.subscriptioncommons.data.remote.SubscribedUserConfigDTO.Companion;
                return new generated.ElementListSerializer(generated.StringValueSerializer.INSTANCE, 0);
            }
            case 24: {
                com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionOfferDataDTO.Companion companion = com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionOfferDataDTO.Companion;
                // Modes 24 and 25 both read the SubscriptionOfferDataDTO companion; 24 wraps
                // PlanDataDTO's serializer, which differs from the PaymentMethodDTO list at mode
                // 21.
                return new generated.ElementListSerializer(com.valbeto.libraries.subscriptioncommons.data.remote.PlanDataDTO.$serializer.INSTANCE, 0);
            }
            case 25: {
                com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionOfferDataDTO.Companion companion = com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionOfferDataDTO.Companion;
                return new generated.ElementListSerializer(com.valbeto.libraries.subscriptioncommons.data.remote.CtaDTO.$serializer.INSTANCE, 0);
            }
            case 26: {
                com.valbeto.libraries.subscriptioncommons.data.remote.VideoPromptDTO.Companion companion = com.valbeto.libraries.subscriptioncommons.data.remote.VideoPromptDTO.Companion;
                return new generated.ElementListSerializer(com.valbeto.libraries.subscriptioncommons.data.remote.VideoCtaDTO.$serializer.INSTANCE, 0);
            }
            case 27: {
                com.valbeto.epaper.magazine.data.MagazineApiResponse.Companion companion = com.valbeto.epaper.magazine.data.MagazineApiResponse.Companion;
                // Mode 27 is the last list branch; every path through the switch ends in a return,
                // so invoke never falls out of it.
                return new generated.ElementListSerializer(com.valbeto.epaper.magazine.data.MagazineInfo.$serializer.INSTANCE, 0);
            }
        }
    }
}
