package app.adapter

/**
 * Runs the header rows of a list, the same way [FooterManager] runs its footers.
 */
class HeadersManager(items: List<RecyclerViewFooter<out Any>>) : FooterManager(items)
