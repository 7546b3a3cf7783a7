package app.adapter

/**
 * A message a view holder sends to its list (a click, a share, a card shown...).
 */
interface AdapterMessage
