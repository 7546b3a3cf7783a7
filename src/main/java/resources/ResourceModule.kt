package resources

import android.content.Context

/** Module of a screen graph that hands the screen's context to what needs its resources. */
class ResourceModule(val context: Context)
