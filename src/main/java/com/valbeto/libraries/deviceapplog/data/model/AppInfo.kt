/*
 * Serializable record that pairs an app name with its package name, both as plain strings.
 */
package com.valbeto.libraries.deviceapplog.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AppInfo(
  val appName: String,
  val packageName: String
)
