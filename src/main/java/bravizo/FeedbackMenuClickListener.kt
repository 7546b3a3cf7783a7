/*
 * Handles a toolbar menu click for one of two hosts chosen by mode. Mode 0 forwards the click to
 * EpaperDetailFragment.onToolbarMenuClick. Any other value counts taps on a FeedbackFragment and
 * opens an input dialog when the count reaches three. The counter, the handler and the dialog live
 * on the fragment, so they persist across clicks, while the listener holds only its fragment and
 * mode.
 */
package bravizo

import com.valbeto.R
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.screen3.BaseFragment
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment
import com.valbeto.features.profile.ui.profile.FeedbackFragment
import common.InputSubmitClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import feedback.DevModeCallback
import feedback.DevModeClickListener
import logging.Logger
import app.theme.ThemeUtils

class FeedbackMenuClickListener(val fragment: BaseFragment, val mode : Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when(mode){
            0-> {
                val editionDetailFragment = fragment as EpaperDetailFragment
                editionDetailFragment.onToolbarMenuClick()
            }
            else -> {
                val feedbackFragment = fragment as FeedbackFragment
                // A handler is created only when none exists, and its single posted task sets
                // index back to 0 after 2000 ms. For example, three taps before that task runs
                // reach 3 and open the dialog.
                feedbackFragment.index++
                // verbose log, only when a log tree is planted
                if (Logger.trees.isNotEmpty()) {
                    Logger.log(2, null, "Bugfender Dev Mode -> onDevModeClick count=${feedbackFragment.index}")
                }
                if (feedbackFragment.index == 3) {

                    // The index and the handler are cleared before the dialog is built, so the
                    // next tap starts a new count and can create a new handler.
                    feedbackFragment.index = 0
                    feedbackFragment.handler = null
                    val context = feedbackFragment.requireContext()
                    val callback = DevModeCallback(feedbackFragment, 1)
                    // A dialog is built only when none exists or the previous one is not showing,
                    // so repeated triggers never stack dialogs.
                    if(feedbackFragment.dialog == null || feedbackFragment.dialog!!.isShowing.not()) {
                        val view = LayoutInflater.from(context).inflate(R.layout.dialog, null)
                        val editText = view.findViewById<EditText>(2131362578)
                        val submitButton = view.findViewById<TextView>(2131362030)
                        view.findViewById<TextView>(2131362026).setOnClickListener(DevModeClickListener(feedbackFragment, 1))
                        // Submit passes the text field and the DevModeCallback to
                        // InputSubmitClickListener, and the other view gets a
                        // DevModeClickListener.
                        submitButton.setOnClickListener(InputSubmitClickListener(callback, editText, 3, feedbackFragment))
                        val alertDialog = DialogBuilder(feedbackFragment.requireContext(), 2132083065).applyDefaults().setView(view).show()
                        feedbackFragment.dialog = alertDialog
                        // AlertDialog buttons exist only after show. This dialog uses a custom
                        // view, so the lookup may return null, and the safe calls then skip the
                        // tint.
                        alertDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
                            ?.setTextColor(ThemeUtils.getColor(2130968914, feedbackFragment.requireContext()))
                    }
                } else {
                    if (feedbackFragment.handler == null) {
                        feedbackFragment.handler = Handler(Looper.getMainLooper())
                        feedbackFragment.handler!!.postDelayed({ feedbackFragment.index = 0 }, 2000)
                    }

                }
            }
        }
        // Returning true marks the click as consumed in both modes.
        return true
    }
}
