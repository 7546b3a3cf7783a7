/*
 * Feeds gallery images into a footer-capable list adapter, creating an ImageViewHolder per item
 * and routing holder messages to the hosting fragment's ViewModel. Share clicks reach
 * sendShareClickEvent through the transient data source's target, which must be a
 * FullImageGalleryFragment for the cast to hold.
 */
package mediapreview

import android.view.ViewGroup
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.image2.ImageLoader
import com.valbeto.features.mediapreview.ui.FullImageGalleryFragment
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import datasource.TransientDataSource

class ImageCarouselAdapter(
    private val transientDataSource: TransientDataSource,
    private val imageLoader: ImageLoader,
) :
    FooterListAdapter<ImageUiComponent>(
        DIFF_CALLBACK,
        // The gallery's list is never paged, so its footer stays idle and retry has nothing to do.
        RetryStateItem {}
    ) {
    // Every position uses a single view type, so all items share the same holder layout.
    override fun getViewType(position: Int): Int = 0

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback,
    ): BaseMessageViewHolder<*> {
        return ImageViewHolder.create(parent, imageLoader, messageCallback)
    }

    override fun <R> handleMessage(
        position: Int,
        dataItem: ImageUiComponent,
        message: AdapterMessage
    ): R {
        // Any message other than ShareClicked throws, so each new message type needs its own
        // branch here.
        when (message) {
            is ShareClicked -> {
                (transientDataSource.target as FullImageGalleryFragment).viewModel.sendShareClickEvent(
                    message,
                    dataItem
                )

            }

            else -> throw NoWhenBranchMatchedException()
        }

        // The result is not used here, and Unit is returned under an unchecked cast.
        @Suppress("UNCHECKED_CAST")
        return Unit as R
    }

    companion object {
        private val DIFF_CALLBACK: ImageUiComponentDiffCallback = ImageUiComponentDiffCallback()
    }
}
