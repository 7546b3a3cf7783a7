package listeners

/** Marks a host that receives the events of the app's list adapters. */
interface AdapterEventListener
