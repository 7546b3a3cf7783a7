package analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the share and invite events report about the shared content. sourceId names the screen
 * that started the share; destination is filled in once the user has picked the target app.
 * Fields are plain JVM fields so ShareEventAttributes can read them directly.
 */
@Parcelize
data class ArticleMetadata(
    @JvmField val sourceId: Int = 0,
    @JvmField val source: String? = null,
    @JvmField val contentId: String? = null,
    @JvmField val contentCategory: String? = null,
    @JvmField val contentTitle: String? = null,
    @JvmField val authorName: String? = null,
    @JvmField val contentType: String? = null,
    @JvmField val publishedDatetime: String? = null,
    @JvmField val sharingMethod: String? = null,
    @JvmField var destination: String? = null,
    @JvmField val entityType: String? = null,
    @JvmField val entityUrl: String? = null,
    @JvmField val subSource: String? = null,
    @JvmField val iconType: String? = null,
    @JvmField val flowType: String? = null,
    @JvmField val attributeToken: String? = null,
    @JvmField val trigger: String? = null,
    @JvmField val pageNumber: String? = null,
) : Parcelable
