/*
 * Logs each observed footer Boolean and forwards it to the video adapter delegate through
 * updateWith.
 */
package app.videodetail

import androidx.lifecycle.Observer
import app.ui.actions.VideoAdapterDelegate
import logging.logD

class FooterValueObserver(val delegate: VideoAdapterDelegate, val kind: Int) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        logD("VideoFeedFrag") { "updateFooterValue $t" }
        delegate.updateWith(t!!)
    }
}
