package editionmodel

import com.valbeto.epaper.epaperedition.data.model.EditionInfo

/**
 * One edition's pages as EditionFetcher maps them from the edition API: the server's status code
 * (2000 pages, 2004 none published), the edition code, the pages in order and whether the reader's
 * subscription status came back EXPIRED.
 */
data class EditionDto(
    val statCode: Int,
    val editionCode: Int,
    val pages: List<EditionInfo>,
    val subscriptionExpired: Boolean,
    /** The server's message to show instead of pages (dispMsg, e.g. for 2004). */
    val message: String = "",
    /** Whether an earlier edition can be opened instead; the edition API sends no such flag. */
    val hasPreviousEdition: Boolean = false,
)
