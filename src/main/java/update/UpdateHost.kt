package update

/**
 * An activity that runs the in-app update prompt itself: InAppUpdateHeadlessFragment hands the
 * update type to it, and opens the store page when its activity is no such host.
 */
interface UpdateHost
