package app.screen3

import androidx.fragment.app.Fragment

/**
 * Base of the app's screens. Each screen inflates and tears down its own views, so this adds
 * nothing to Fragment; it gives the screens one common type that helpers and dispatchers accept.
 */
open class BaseFragment : Fragment()
