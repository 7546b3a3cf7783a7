/*
 * Turns an incoming Uri, plus an optional JSON payload, into a DeepLinkResult by building
 * DeepLinkUrlResolutionData and handing it to urlResolver through resolveSource. resolve checks,
 * in order, the local filter (route table looked up by last path segment), then the web URL
 * processor, then the bhaskar-prefixed, dbbranch and dbintent schemes. Every branch ends in
 * resolveSource, which returns null when no data was built, while malformed JSON makes
 * decodeFromString throw out of resolve.
 */
package app.deeplink4

import android.net.Uri
import app.deeplink5.BranchDeepLinkProcessor
import app.deeplink5.IntentDataDeepLinkProcessor
import app.deeplink5.LocalDeepLinkFilter
import app.deeplink5.WebUrlServerApiDeepLinkProcessor
import app.deeplink6.DeepLinkTable
import app.registry3.DeepLinkResult
import com.valbeto.libraries.deeplink.core.DeepLinkUrlResolutionData
import com.valbeto.libraries.deeplink.core.resolver.parser.models.ImplicitPortUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.ImplicitPortUriData
import converters.DateConverter
import kotlinx.serialization.json.Json
import org.json.JSONObject
import app.deeplink4.DeepLinkDataToIntentResolver
import logging.logV

class DeepLinkResolver(
    dateConverter: DateConverter,
    private val appLinkProcessor: WebUrlServerApiDeepLinkProcessor,
    private val resolver: LocalDeepLinkFilter,
    private val urlResolver: DeepLinkDataToIntentResolver,
    intentDataProcessor: IntentDataDeepLinkProcessor,
    branchProcessor: BranchDeepLinkProcessor
) {

    suspend fun resolve(uri: Uri?, branchDeepLinkData: JSONObject?): DeepLinkResult? {
        // A null uri returns before any processor is consulted.
        if (uri == null) return null
        return when {
            // The local filter is tested first, so a uri matching both it and appLinkProcessor
            // takes the route-table path.
            resolver.matches(uri) -> {
                log("execute :${uri.schemeSpecificPart} last ${uri.lastPathSegment}")
                // An unmapped last segment gives a null route, which leaves data null and makes
                // this branch return null.
                val url = DeepLinkTable.routes[uri.lastPathSegment]
                // Wraps the mapped route and the query parameters as {"link": {"uri": ..., "data": {...}}}
                val data = if (url != null) {
                    val uriPair = Pair("uri", url)
                    val params = JSONObject().apply {
                        // Each distinct parameter name contributes only its first value, as
                        // returned by getQueryParameter.
                        uri.queryParameterNames.forEach { key ->
                            this.put(key, uri.getQueryParameter(key))
                        }
                    }
                    // For example, a mapped segment with ?id=5 yields
                    // {"link":{"uri":<route>,"data":{"id":"5"}}}.
                    JSONObject(mapOf(Pair("link", JSONObject(mapOf(uriPair, Pair("data", params))))))
                } else null
                val deepLinkUrlResolutionData = if (data != null) {
                    // ignoreUnknownKeys lets decoding skip JSON fields that
                    // DeepLinkUrlResolutionData does not declare.
                    val json = Json {
                        ignoreUnknownKeys = true
                        encodeDefaults = true
                    }
                    json.decodeFromString(DeepLinkUrlResolutionData.serializer(), data.toString())
                } else null
                resolveSource(deepLinkUrlResolutionData, "External Link", null)
            }

            // The processor both decides the match and builds the resolution data.
            appLinkProcessor.matches(uri) -> {
                val data = appLinkProcessor.resolve(uri)
                resolveSource(data = data, source = "External Link", subSource = null)
            }

            else -> {
                log("ImplicitDeepLinkProcessor matches :$uri with schema ${uri.scheme}")
                when {
                    // Comparing with == true treats a null scheme as no match, so it falls through
                    // to the later checks and finally to null.
                    uri.scheme?.startsWith("bhaskar") == true -> {
                        log("ImplicitDeepLinkProcessor execute :${uri.schemeSpecificPart} with schema ${uri.fragment}")
                        val deeplink = uri.buildUpon().scheme("dbapp").build().toString()
                        val deepLinkUrlResolutionData = DeepLinkUrlResolutionData(
                            ImplicitPortUri(
                                ImplicitPortUriData(
                                    deeplink
                                )
                            )
                        )

                        resolveSource(
                            data = deepLinkUrlResolutionData,
                            source = "Implicit Uri",
                            subSource = null
                        )
                    }

                    uri.scheme == "dbbranch" -> {
                        log("BranchDeepLinkProcessor execute :$branchDeepLinkData")
                        // db_metadata is preferred, and takeIf turns an empty value into null so
                        // that metadata is tried instead; a null payload makes both lookups null.
                        val deepLinkMetadata = branchDeepLinkData?.optString("db_metadata")
                            .takeIf {
                                !it.isNullOrEmpty()
                            } ?: branchDeepLinkData?.optString("metadata")

                        // Null or empty metadata skips decoding, and resolveSource then returns
                        // null.
                        val data = if (!deepLinkMetadata.isNullOrEmpty()) {
                            Json { ignoreUnknownKeys = true }.decodeFromString(
                                DeepLinkUrlResolutionData.serializer(),
                                deepLinkMetadata
                            )
                        } else {
                            null
                        }
                        resolveSource(
                            data = data,
                            source = "External Link",
                            subSource = null
                        )
                    }

                    uri.scheme == "dbintent" -> {
                        log("IntentDataDeepLinkProcessor execute :$branchDeepLinkData")
                        // Here the whole payload is decoded rather than a nested field, and a null
                        // payload leaves data null.
                        val data = branchDeepLinkData?.let {
                            Json { ignoreUnknownKeys = true }.decodeFromString(
                                DeepLinkUrlResolutionData.serializer(),
                                it.toString()
                            )
                        }
                        resolveSource(
                            data = data,
                            source = uri.getQueryParameter("source") ?: "NOTIFICATION_DEF",
                            subSource = uri.getQueryParameter("subSource"),
                        )
                    }

                    else -> null
                }
            }
        }
    }

    private fun log(message: String) = logV { message }

    suspend fun resolveSource(
        data: DeepLinkUrlResolutionData?,
        source: String,
        subSource: String?,
    ): DeepLinkResult? {

        log("source $source :: deepLinkUrlResolutionData $data")
        // urlResolver is only invoked when resolution data was actually built.
        return if (data != null) {

            urlResolver.resolve(
                deepLinkUrlResolutionData = data,
                source = source,
                subSource = subSource,
            )
        } else {
            null
        }
    }
}
