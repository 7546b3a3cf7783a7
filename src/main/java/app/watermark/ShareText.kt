package app.watermark

/**
 * The text shared with a story: its title after its category in bold, then the link on its own
 * line; a missing part is left out.
 */
fun buildShareText(title: String?, deepLinkUrl: String?, categoryName: String?): String =
    listOfNotNull(ShareUtils.withBoldPrefix(categoryName, title.orEmpty()), deepLinkUrl)
        .filter { it.isNotBlank() }
        .joinToString("\n")
