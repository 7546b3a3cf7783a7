package callbacks

/** Marks the activity that hosts the app's screens. */
interface ActivityCallbacks
