/*
 * Dismisses the dialog whichever button was pressed; a null dialog is ignored.
 */
package app.dialog

import android.content.DialogInterface

/**
 * The plain role of DismissDialogListener (its kinds 0-7 and 10): a dialog button that only
 * closes the dialog.
 */
class DialogDismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
