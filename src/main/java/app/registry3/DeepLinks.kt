/*
 * Builds intents for deep links, app settings and internal navigation, each targeting this app's
 * package. Payloads become links through buildDeepLink, which writes the template name and then
 * lets the payload's serializer fill in the fields through PlaceholderEncoder. packageName must be
 * assigned before the methods that read it are called, or access throws
 * UninitializedPropertyAccessException.
 */
package app.registry3

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import bundle.PlaceholderEncoder
import app.model3.SessionBase
import com.valbeto.R
import com.valbeto.libraries.actions.data.NewsFeedHomeDeepLinkData
import kotlinx.serialization.json.Json

object DeepLinks {
    lateinit var packageName: String

    @JvmField
    val deepLinkEncoder: Json = Json

    fun deepLinkOf(deepLink: String): DeepLinkOpenable {
        // The string is wrapped in a NewsFeedHomeDeepLinkData and passed through toDeepLink, so
        // the result comes from that payload's template rather than being used verbatim.
        return NewsFeedHomeDeepLinkData(deepLink).toDeepLink()
    }

    fun toIntent(context: Context, openable: DeepLinkResult): Intent {
        // Uses context.packageName rather than the packageName field, so this method works before
        // that field is set.
        return when (openable) {
            is DeepLinkOpenable -> Intent(
                "com.valbeto.action.INTERNAL_DEEP_LINK",
                openable.deepLink.toUri(),
            ).setPackage(context.packageName)
        }
    }

    // The template comes first; the encoder then writes the serialized fields into the same builder.
    fun buildDeepLink(b: SessionBase) = buildString {
        append(b.name)
        b.cache.serialize(PlaceholderEncoder(this), b)
    }

    @JvmStatic
    fun appSettingsIntent(): Intent {
        val uri = Uri.fromParts("package", packageName, null)
        return Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            data = uri
        }
    }

    fun internalNavIntent(
        dbMetaDataJson: String,
        source:String,
        subSource :String? = "internalModuleNav",
        subSourceName :String? = null,
        popUpId :Int? = R.id.fullNewsListFragment2
    ) = Intent(
        "com.valbeto.action.INTERNAL_DEEP_LINK",
        "newsapp://internalJsonNavigation".toUri()
    ).setPackage(packageName).apply {
            putExtra("db_metadata", dbMetaDataJson)
            putExtra("source", source)
            // subSourceName is stored under subSource, while subSource goes to
            // extra_sub_internal_nav_source.
            putExtra("subSource", subSourceName)
            putExtra("extra_sub_internal_nav_source", subSource)
            putExtra("extra_clear_nav_graph", false)
            putExtra("extra_from_external_deeplink", false)
           // A null popUpId leaves the extra out instead of storing null.
           popUpId?.let { putExtra("popUpId", it)}
        }

    fun viewIntent(uri: Uri) = Intent(Intent.ACTION_VIEW, uri)
        .setPackage(packageName)
}

/** The deep link that this payload's template gives once its fields are filled in. */
fun SessionBase.toDeepLink(): DeepLinkOpenable = DeepLinkOpenable(DeepLinks.buildDeepLink(this))
