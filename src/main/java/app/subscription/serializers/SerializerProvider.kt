// EnumSerializer and createMarkedEnumSerializer are @PublishedApi internal in kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.subscription.serializers

import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup.Target as HyperlinkTargetType
import app.color.MarkupSerializer
import app.uicomponents.models.TableRowType
import app.webbridge.ActionTarget
import com.valbeto.features.subscription.data.dataSource.remote.OrderDataDTO
import com.valbeto.libraries.appcoredatabase.notificationcenter.social.ActivityFeedUserEntity
import com.valbeto.libraries.subscriptioncommons.data.CtaData
import com.valbeto.libraries.subscriptioncommons.data.remote.CtaDTO
import com.valbeto.libraries.uicomponents.models.Column
import com.valbeto.libraries.uicomponents.models.DChartValue
import com.valbeto.libraries.uicomponents.models.ParagraphUiComponent
import com.valbeto.libraries.uicomponents.models.SingleRow
import com.valbeto.notification.model.Actions
import com.valbeto.notification.model.Markup
import com.valbeto.notification.model.Placeholder
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.createMarkedEnumSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

// Supplies the serializer selected by id; ids 14 and unknown ids only return Unit.
class SerializerProvider(private val id: Int) : () -> Any? {
    /**
     * Callers get Any? and must cast to the serializer they expect. Id 14 and any id outside 0 to
     * 28 yield Unit, which is not a serializer. Several ids return equal serializers; for example,
     * 1 to 4 each give a list of CtaDTO.
     */
    override fun invoke(): Any? = when (id) {
        0 -> ListSerializer(String.serializer())
        1 -> ListSerializer(CtaDTO.serializer())
        2 -> ListSerializer(CtaDTO.serializer())
        3 -> ListSerializer(CtaDTO.serializer())
        4 -> ListSerializer(CtaDTO.serializer())
        5 -> ListSerializer(OrderDataDTO.serializer())
        // Uses the enum's own generated serializer. Id 7 builds one with explicit serial names
        // instead.
        6 -> HyperlinkTargetType.serializer()
        // The five names pair with HyperlinkTargetType.values() by position, so the enum must keep
        // exactly five constants in this order. The annotation array is sized to match, with no
        // annotations.
        7 -> createMarkedEnumSerializer("com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup.Target", HyperlinkTargetType.values(), arrayOf("app_native", "app_web", "pdf", "external_web", "app_internal_web_view"), arrayOfNulls<Array<Annotation>>(5))
        8 -> ListSerializer(Actions.serializer())
        9 -> ListSerializer(Placeholder.serializer())
        10 -> ListSerializer(Markup.serializer())
        11 -> ListSerializer(Actions.serializer())
        12 -> ListSerializer(Placeholder.serializer())
        13 -> ListSerializer(Markup.serializer())
        // Returns no serializer for this id.
        14 -> Unit
        15 -> ListSerializer(CtaData.serializer())
        16 -> ListSerializer(ActivityFeedUserEntity.serializer())
        // Builds a plain enum serializer over ActionTarget.values() under the given serial name.
        // No per-constant names are given, unlike id 7.
        17 -> EnumSerializer("com.valbeto.libraries.webbridge.data.models.WebOpenLinkData.ActionTarget", ActionTarget.values())
        18 -> ListSerializer(DChartValue.serializer())
        19 -> ListSerializer(Column.serializer())
        20 -> ListSerializer(Column.serializer())
        21 -> ListSerializer(SingleRow.serializer())
        22 -> ListSerializer(ParagraphUiComponent.serializer())
        // MarkupSerializer is passed as the element serializer itself rather than through a
        // serializer() call, and ids 23 and 24 return the same thing.
        23 -> ListSerializer(MarkupSerializer)
        24 -> ListSerializer(MarkupSerializer)
        25 -> ListSerializer(Column.serializer())
        26 -> ListSerializer(TableRowType.TABLE_ROW)
        27 -> ListSerializer(ParagraphUiComponent.serializer())
        28 -> ListSerializer(String.serializer())
        else -> Unit
    }
}
