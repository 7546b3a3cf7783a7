/*
 * Creates AdsViewHolder rows: it finds the ad container, parent layout and two dividers by id,
 * then wraps them in a holder whose parent layout animates visibility changes over 200 ms.
 */
package app.feed.components

import com.valbeto.R
import android.animation.LayoutTransition
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ads2.AdsCallback
import app.ads2.AdViewManager

open class AdsViewHolderFactory(layoutRes: Int, viewType: Int) : ZeroViewBinderViewHolderFactory(
    layoutRes,
    viewType,
) {
    /**
     * Each lookup uses !!, so a layout missing any of these ids throws here.
     */
    override fun createViewBinding(itemView: View): ViewProvider {
        return AdsViewBinding(
            itemView = itemView,
            frameLayout = itemView.findViewById<FrameLayout>(R.id.feedAdContainer)!!,
            adParentLayout = itemView.findViewById<LinearLayout>(R.id.adsParentLayout)!!,
            topDividerView = itemView.findViewById<View>(R.id.adsTopDividerView)!!,
            bottomDividerView = itemView.findViewById<View>(R.id.adsBottomDividerView)!!,
        )
    }

    /**
     * With no loader or listener, bind gets no ad data and hides the row.
     */
    override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder {
        viewBinding as AdsViewBinding
        return createAdViewHolder(
            viewBinding,
            null,
            null,
            0,
        )
    }

    fun createAdViewHolder(
        viewBinding: AdsViewBinding,
        adsLoader: AdViewManager?,
        adsListener: AdsCallback?,
        animationType: Short,
    ): AdsViewHolder {
        // Type 1 animates appearing children and any other value animates disappearing ones,
        // matching AdsViewHolder keeping pending ads hidden only for type 1.
        val layoutTransition =
            LayoutTransition().apply {
                if (animationType == 1.toShort()) {
                    enableTransitionType(LayoutTransition.APPEARING)
                } else {
                    enableTransitionType(LayoutTransition.DISAPPEARING)
                }
                setDuration(200)
            }
        viewBinding.adParentLayout.layoutTransition = layoutTransition
        return AdsViewHolder(viewBinding, adsLoader, adsListener, animationType)
    }
}
