package mediapreview

import android.view.ViewGroup
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.analytics.bridge.NewsFeedTransientDataSource2
import app.image2.ImageLoader
import app.subscription.serializers.SerializerProvider
import com.valbeto.features.mediapreview.ui.FullImageGalleryFragment
import com.valbeto.libraries.uicomponents.models.ImageUiComponent

/**
 * Adapter for the full-image gallery pager; every item uses the same view type, and only share
 * clicks are handled as messages.
 */
class ImageCarouselAdapter(
    private val fragmentRef: NewsFeedTransientDataSource2,
    private val imageLoader: ImageLoader,
) :
    FooterListAdapter<ImageUiComponent>(
        DIFF_CALLBACK,
        RetryStateItem(SerializerProvider(29))
    ) {
    override fun getViewType(position: Int): Int = 0

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback,
    ): BaseMessageViewHolder {
        return ImageViewHolder.create(parent, imageLoader, messageCallback)
    }

    override fun handleMessage(
        position: Int,
        dataItem: ImageUiComponent,
        message: AdapterMessage
    ): Any {
        // Any message other than ShareClicked throws, so a new message type needs its own branch
        // here.
        when (message) {
            is ShareClicked -> {
                (fragmentRef.target as FullImageGalleryFragment).viewModel.sendShareClickEvent(
                    message,
                    dataItem
                )

            }

            else -> throw NoWhenBranchMatchedException()
        }

        // Unit is returned because the base signature wants a value.
        return Unit
    }

    companion object {
        private val DIFF_CALLBACK: ImageUiComponentDiffCallback = ImageUiComponentDiffCallback()
    }
}
