/*
 * Resolves the referring deep-link parameters when the activity starts and passes them to
 * handleBranchParams. Unless the intent asks to skip it, a sync lookup runs on coroutineDispatcher
 * and the client's latest referring params are read. If those params lack "db_metadata" and the
 * intent has a data URI, that URI is fetched directly instead. prepareFetch runs before each
 * lookup, and logging happens only when LoggerHolder has outputs.
 */
package app.deeplink7

import android.content.Intent
import io.branch.referral.Branch as ReferralClient
import kotlinx.coroutines.CoroutineScope
import app.deeplink3.ReferringParamsResult
import app.deeplink3.DeepLinkFetchCoroutine
import app.deeplink3.ReferringParamsSync
import java.lang.ref.WeakReference
import kotlinx.coroutines.withContext
import logging.LoggerHolder
import org.json.JSONObject

/**
 * Both flags go unchanged to handleBranchParams, and a null intent still runs the sync lookup.
 */
suspend fun BaseDeepLinkActivity.sessionInit(intent: Intent?, isSynchronous: Boolean, isReinitialize: Boolean) {
    val context = this.applicationContext
    // This stays null when the sync branch is skipped, so the direct fetch below runs whenever the
    // intent has a data URI.
    var latestParams: JSONObject? = null

    // A forced direct fetch or a link from the internal handler skips the sync lookup
    val shouldSkipSync = intent != null && (
            intent.data?.getBooleanQueryParameter("forceDirectFetch", false) == true ||
                    intent.getBooleanExtra("extra_via_internal_link_handler", false)
            )

    if (!shouldSkipSync) {
        prepareFetch()
        val latestReferringParamsSync = withContext(coroutineDispatcher, ReferringParamsSync(context, WeakReference(this), intent, null) as suspend CoroutineScope.() -> ReferringParamsResult).referringParams

        if (LoggerHolder.outputs.size > 0) {
            LoggerHolder.logger.log(2, null, " latestReferringParamsSync $latestReferringParamsSync")
        }

        prepareFetch()
        latestParams = ReferralClient.getInstance(context).latestReferringParams

        if (LoggerHolder.outputs.size > 0) {
            LoggerHolder.logger.log(2, null, " latestReferringParams $latestParams")
        }
    }

    if (LoggerHolder.outputs.size > 0) {
        LoggerHolder.logger.log(2, null, "latestReferringParamsSync $latestParams")
    }

    val dataStr = intent?.data?.toString()

    // Null params and params without the key both fail this check. For example, empty params with
    // a non-empty data string trigger the fetch, while params holding "db_metadata" are kept and
    // the URI is ignored.
    if (latestParams?.has("db_metadata") != true && !dataStr.isNullOrEmpty()) {
        if (LoggerHolder.outputs.size > 0) {
            LoggerHolder.logger.log(2, null, "latestReferringParamsSync fetchBranchData: $dataStr")
        }
        prepareFetch()
        val fetchData = withContext(coroutineDispatcher) { DeepLinkFetchCoroutine(context, coroutineDispatcher, dataStr).fetch() }
        latestParams = fetchData.referringParams
    }
    if (LoggerHolder.outputs.size > 0) {
        LoggerHolder.logger.log(2, null, "latestReferringParamsSync params: ${latestParams.toString()}")
    }
    handleBranchParams(latestParams, isSynchronous, isReinitialize)
}
