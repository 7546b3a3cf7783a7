/*
 * Handles clicks on the image story host screen, with actionId choosing the action: 0 navigates
 * up, and any other value reloads the stories for the widget and selected story held in the host's
 * deep-link data.
 */
package app.imagestory

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.valbeto.features.imagestory.ui.ImageStoryViewPagerHostFragment
import kotlinx.coroutines.launch

class ImageStoryClickListener(
    private val hostFragment: ImageStoryViewPagerHostFragment,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (actionId) {

            0 -> hostFragment.findNavController().navigateUp()

            else -> {

                val viewModel = hostFragment.viewModel

                val deeplinkData =
                    hostFragment.imageStoryByWidgetIdDeepLinkData

                // fetchImageStory suspends while it collects its flow, so it runs in
                // viewModelScope, which is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.fetchImageStory(
                        deeplinkData.widgetId,
                        deeplinkData.selectedStoryId
                    )
                }
            }
        }
    }
}
