package homelistener

/** A screen that the home view model reports to while it is active. */
interface HomeListener
