/*
 * Counts taps on the feedback screen's toolbar item and opens a code-entry dialog on the third tap
 * within the reset window. The tap count, the reset handler and the open dialog all live on the
 * fragment, so the listener itself keeps no state. The first tap schedules the count to be
 * cleared, and the third clears the state itself before the dialog is shown.
 */
package app.profile

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.theme.ThemeUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import com.valbeto.R
import com.valbeto.features.profile.ui.profile.FeedbackFragment
import logging.Logger

/**
 * The feedback screen's toolbar item (the feedback role of the R8-merged
 * bravizo/FeedbackMenuClickListener, mode 1): three taps within about two seconds open the dev-mode
 * dialog, whose code is checked by FeedbackCallback (kind 1) and whose cancel button closes it.
 */
internal class FeedbackDevModeMenuClickListener(val fragment: FeedbackFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val feedbackFragment = fragment
        // Three taps within about two seconds of the first one open the dialog.
        feedbackFragment.index++
        // verbose log, only when a log tree is planted
        if (Logger.trees.isNotEmpty()) {
            Logger.log(2, null, "Bugfender Dev Mode -> onDevModeClick count=${feedbackFragment.index}")
        }
        // The test is exact equality, and the count is reset inside this branch, so this path
        // never takes it past 3.
        if (feedbackFragment.index == 3) {
            // The counter and handler are reset before the dialog is built so the next sequence
            // of taps starts over.
            feedbackFragment.index = 0
            feedbackFragment.handler = null
            // requireContext throws when the fragment is detached, so taps are expected only while
            // it is attached.
            val context = feedbackFragment.requireContext()
            val callback = FeedbackCallback(feedbackFragment, 1)
            // Skips building a second dialog while one is already showing.
            if (feedbackFragment.dialog == null || feedbackFragment.dialog!!.isShowing.not()) {
                val view = LayoutInflater.from(context).inflate(R.layout.dialog, null)
                val editText = view.findViewById<EditText>(2131362578)
                val submitButton = view.findViewById<TextView>(2131362030)
                view.findViewById<TextView>(2131362026).setOnClickListener(FeedbackClickListener(feedbackFragment, 1))
                // The entered code goes to the check, and the dialog closes.
                submitButton.setOnClickListener {
                    // The dialog closes through the fragment's field after the callback runs,
                    // whatever text was entered.
                    callback.invoke(editText.text.toString())
                    feedbackFragment.dialog?.dismiss()
                }
                // The dialog that show returns is kept on the fragment so a later third tap finds
                // it showing. getButton returns null when there is no negative button, and the
                // safe call then skips the colour change.
                val alertDialog = DialogBuilder(feedbackFragment.requireContext(), 2132083065).setView(view).show()
                feedbackFragment.dialog = alertDialog
                alertDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
                    ?.setTextColor(ThemeUtils.resolveColorAttr(2130968914, feedbackFragment.requireContext()))
            }
        } else {
            // Only the first tap of a sequence schedules the reset, so the two second window is
            // counted from that tap and not restarted.
            if (feedbackFragment.handler == null) {
                feedbackFragment.handler = Handler(Looper.getMainLooper())
                feedbackFragment.handler!!.postDelayed({ feedbackFragment.index = 0 }, 2000)
            }
        }
        // Returning true marks the click as consumed, so the menu does no further handling of it.
        return true
    }
}
