/*
 * Handles three kinds of click on a video item, picked by the type code. Each path works through
 * the holder's state and reports to the shared callback with the item's bindingAdapterPosition.
 * The first two paths set savePositionPending before calling back. The overflow path defers its
 * callback to an ActionInvoker that fires only when the popup entry is chosen.
 */
package app.ui.actions

import android.graphics.drawable.Animatable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.ui.menu.PopupMenuHelper
import app.ui.menu.PopupMenuItem
import logging.Logger
import videofeed.items.DownloadState

class VideoDownloadClickListener(
    private val holder: VideoViewHolder,
    private val callback: (Int, Boolean?, Boolean?) -> Unit,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (type) {
            0 -> {
                holder.apply {
                    // The spinner drawable is loaded once and cached on the holder, so later
                    // clicks reuse and restart the same instance.
                    drawable =
                        drawable ?: AppCompatResources.getDrawable(
                            binding.actionTextView.context,
                            R.drawable.ic_graphic_spinner_24
                        )

                    (drawable as Animatable?)?.start()

                    binding.actionTextView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        drawable,
                        null,
                        null
                    )

                    savePositionPending = true
                    callback(bindingAdapterPosition, hintShown, true)
                }

            }

            1 -> {
                holder.apply {
                    // Toggles between NONE and PROGRESS: a start passes false as the second
                    // callback argument and a cancel passes true. In any other download state the
                    // click does nothing.
                    if (downloadState == DownloadState.NONE) {
                        downloadState = DownloadState.PROGRESS
                        savePositionPending = true
                        callback(
                            bindingAdapterPosition,
                            false,
                            playbackState
                        )
                        Logger.d("VIDEO: download, initdownloadView click for start: $downloadState")
                        updateDownloadIcon(downloadState)
                    } else if (downloadState == DownloadState.PROGRESS) {
                        downloadState = DownloadState.NONE
                        savePositionPending = true
                        callback(
                            bindingAdapterPosition,
                            true,
                            playbackState
                        )
                        Logger.d("VIDEO: download, initdownloadView click for cancel : $downloadState")

                        updateDownloadIcon(downloadState)
                    }
                }

            }

            else -> {
                holder.apply {
                    // v is asserted non-null because it anchors the popup. Inside apply, this is
                    // the holder, which ActionInvoker reads for position and hintShown when item 2
                    // is picked.
                    PopupMenuHelper.showPopup(
                        v!!,
                        listOf(
                            PopupMenuItem(
                                2,
                                R.drawable.ic_close,
                                v.context.getString(R.string.text_edit_reminder)
                            )
                        ),
                        ActionInvoker(0, callback, this)
                    )
                }

            }
        }


    }
}
