/*
 * Records analytics when a share sheet reports where content was sent. onReceive first works out
 * the display label of the target app. It takes that label from a packageName in the "data" bundle
 * when both are present, and otherwise from the system's chosen-component extra. It then writes
 * the label into the bundle's ArticleMetadata as its destination. Depending on the bundle's
 * shareMethod, it sends either a Content Shared event built from that metadata or an Invite Link
 * Shared event with source, destination and flow type.
 */
package com.valbeto.libraries.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import logging.Logger
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import analytics.ArticleMetadata
import analytics.ShareEventAttributes
import tracking.TrackingUtils.trackEvent

class ShareIntentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.apply {
            val bundle = getBundleExtra("data")
            val packageName = bundle?.getString("packageName")
            // Example: a bundle holding the packageName of an installed app yields that app's
            // label. With no bundle or no packageName, the label comes from EXTRA_CHOSEN_COMPONENT
            // instead. A missing context, component or label gives an empty string.
            val appName = when {
                bundle != null && packageName != null -> {
                    try {
                        val appPackManager = context?.packageManager
                        appPackManager?.getApplicationLabel(
                            appPackManager.getApplicationInfo(
                                packageName,
                                PackageManager.GET_META_DATA,
                            ),
                        )?.toString()
                            ?: ""
                    } catch (e: PackageManager.NameNotFoundException) {
                        // An unknown or uninstalled package is logged and becomes an empty
                        // destination, so tracking below still runs.
                        Logger.e("ShareIntentReceiver Error $e")
                        ""
                    }
                }
                else -> {
                    try {
                        val extras: Bundle? = this.extras
                        val componentName: ComponentName? = extras?.getParcelable(Intent.EXTRA_CHOSEN_COMPONENT)
                        val appPackManager = context?.packageManager
                        if (componentName != null && appPackManager != null) {
                            appPackManager.getApplicationLabel(
                                appPackManager.getApplicationInfo(componentName.packageName, PackageManager.GET_META_DATA),
                            ).toString()
                        } else {
                            ""
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        Logger.e("ShareIntentReceiver Error $e")
                        ""
                    }
                }
            }
            // Nothing is tracked when the bundle or its trackingData is absent, or when
            // shareMethod is neither content_shared nor invite_link.
            val eventValue = bundle?.getString("shareMethod")
            val trackingData = bundle?.getParcelable<ArticleMetadata>("trackingData")
            // The destination is set on the unparceled metadata before either event is built, so
            // the object passed to both branches already carries the resolved label.
            trackingData?.destination = appName
            if (trackingData != null) {
                if (eventValue == "content_shared") {
                    val properties = ShareEventAttributes.buildShareAttributes(trackingData) as Map<String, Any?>
                    trackEvent(
                        TrackingManager,
                        "Content Shared",
                        properties,
                        null,
                        mapOf("Content Shared" to 1),
                        null,
                        null,
                        TrackingOptions(false, false, false, true, 39),
                        116,
                    )
                } else if (eventValue == "invite_link") {
                    // Unlike the Content Shared branch, this event lists its three properties
                    // directly instead of deriving them through ShareEventAttributes.
                    TrackingManager.track(
                        "Invite Link Shared",
                        mapOf(
                            "Source" to trackingData.source,
                            "Destination" to trackingData.destination,
                            "Flow Type" to trackingData.flowType,
                        ),
                        TrackingOptions(false, false, false, true, 47),
                    )
                }
            }
        }
    }
}
