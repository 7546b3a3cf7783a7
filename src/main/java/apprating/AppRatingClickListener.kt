/*
 * Routes a click on the app rating bottom sheet by the action code fixed at construction, so one
 * class serves several buttons. Action 2 records the visit through the view model's showAd call
 * before opening the store page. Action 4 hands over to the view model, which reads the rating and
 * picks the next screen.
 */
package apprating

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.valbeto.features.apprating.ui.AppRatingBottomSheetFragment

class AppRatingClickListener(
    private val fragment: AppRatingBottomSheetFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 2 opens the store listing, 4 starts the feedback flow, every other action dismisses
        when(action){
            0 -> {
                fragment.dismiss()
            }
            1 -> {
                fragment.dismiss()
            }
            2 -> {
                fragment.dismiss()

                fragment.viewModel.appRatingTelemetry.showAd("App Rating Play Store Visited", emptyMap())


                val context = fragment.requireContext()
                val appPackageName = context.applicationContext.packageName

                // If starting the market: intent throws, for example when no store app handles
                // that scheme, the same listing opens as a web page instead.
                try {
                    ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, "market://details?id=$appPackageName".toUri()).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }, null)
                } catch (e: Exception) {
                    ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, "http://play.google.com/store/apps/details?id=$appPackageName".toUri()).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }, null)
                }
            }
            3 -> {
                fragment.dismiss()
            }
            4 -> {
                val viewModel =fragment.viewModel
                // The sheet stays open here; the view model posts the next state for it.
                viewModel.onHeaderCtaClicked(fragment.rating)
            }
            5 -> {
                fragment.dismiss()
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
