/*
 * Keeps the video app session properties in a ViewModel so that they survive configuration
 * changes.
 */
package app.ui.actions

import androidx.lifecycle.ViewModel
import session.VideoAppSessionProps

class VideoSessionViewModel(
    val videoAppSessionProps: VideoAppSessionProps
): ViewModel()
