package app.screen3

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialog screens; each builds its own dialog or view.
 */
open class BaseDialogFragment : DialogFragment()
