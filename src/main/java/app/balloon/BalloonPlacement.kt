package app.balloon

import android.view.View

/**
 * @property anchor - The target anchor view.
 * @property subAnchors - The sub anchor views.
 * @property align - To align next to the anchor view.
 * @property xOff - The offset for [align].
 * @property yOff - The offset for [align].
 * @property type - One of [PlacementType] to be settle the align of Balloon.
 */
data class BalloonPlacement(
    val anchor: View,
    val subAnchors: List<View> = emptyList(),
    val align: CityQueryCallback = CityQueryCallback.TOP,
    val xOff: Int,
    val yOff: Int,
    val type: PlacementType = PlacementType.ALIGNMENT
) {

    /**
     * Same format as the generated data-class toString, listing every property in declaration
     * order.
     */
    override fun toString(): String {
        return "BalloonPlacement(" +
                "anchor=$anchor, " +
                "subAnchors=$subAnchors, " +
                "align=$align, " +
                "xOff=$xOff, " +
                "yOff=$yOff, " +
                "type=$type" +
                ")"
    }
}
