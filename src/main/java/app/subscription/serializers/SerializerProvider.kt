package app.subscription.serializers

import app.color.HyperlinkTargetType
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
import Pi.a_2
import Ti.X_2
import Ti.d_2
import Ti.k0_2

// Supplies the serializer selected by id; ids 14 and unknown ids only return Unit.
class SerializerProvider(private val id: Int) : () -> Any? {
    /**
     * Several ids give the same result: 1 to 4, 8 and 11, 9 and 12, 10 and 13, 19, 20 and 25, 22
     * and 27, 23 and 24, and 0 and 28.
     */
    override fun invoke(): Any? = when (id) {
        0 -> d_2(k0_2.a, 0)
        1 -> d_2(CtaDTO.serializer(), 0)
        2 -> d_2(CtaDTO.serializer(), 0)
        3 -> d_2(CtaDTO.serializer(), 0)
        4 -> d_2(CtaDTO.serializer(), 0)
        5 -> d_2(OrderDataDTO.serializer(), 0)
        6 -> HyperlinkTargetType.serializer()
        // The five names pair with HyperlinkTargetType.values() by position, so reordering the
        // enum changes which name maps to which constant. The annotation array must keep the same
        // length of five.
        7 -> X_2.e("com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup.Target", HyperlinkTargetType.values(), arrayOf("app_native", "app_web", "pdf", "external_web", "app_internal_web_view"), arrayOfNulls<Array<Annotation>>(5))
        8 -> d_2(Actions.serializer(), 0)
        9 -> d_2(Placeholder.serializer(), 0)
        10 -> d_2(Markup.serializer(), 0)
        11 -> d_2(Actions.serializer(), 0)
        12 -> d_2(Placeholder.serializer(), 0)
        13 -> d_2(Markup.serializer(), 0)
        // Id 14 returns Unit, the same as the else branch, so callers cannot tell it apart from an
        // unknown id.
        14 -> Unit
        15 -> d_2(CtaData.serializer(), 0)
        16 -> d_2(ActivityFeedUserEntity.serializer(), 0)
        // Constants come from ActionTarget.values(), so their order follows the enum declaration.
        17 -> a_2("com.valbeto.libraries.webbridge.data.models.WebOpenLinkData.ActionTarget", ActionTarget.values())
        18 -> d_2(DChartValue.serializer(), 0)
        19 -> d_2(Column.serializer(), 0)
        20 -> d_2(Column.serializer(), 0)
        21 -> d_2(SingleRow.serializer(), 0)
        22 -> d_2(ParagraphUiComponent.serializer(), 0)
        23 -> d_2(MarkupSerializer, 0)
        24 -> d_2(MarkupSerializer, 0)
        25 -> d_2(Column.serializer(), 0)
        26 -> d_2(TableRowType.TABLE_ROW, 0)
        27 -> d_2(ParagraphUiComponent.serializer(), 0)
        28 -> d_2(k0_2.a, 0)
        else -> Unit
    }
}
