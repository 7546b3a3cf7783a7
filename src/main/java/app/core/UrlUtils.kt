/*
 * Helpers for URL strings: comparing hosts, prefixing a default scheme onto scheme-less input, and
 * building a site address from a path.
 */
package app.core

import android.net.Uri
import android.webkit.URLUtil
import java.net.URISyntaxException
import java.util.Collections
import java.util.HashSet
import logging.Log

object UrlUtils {

  fun isSameHost(url: String, url2: String?): Boolean {
    // A null second URL is never the same host; two URLs without a host compare equal (null ==
    // null).
    return if (url2 != null) {
      try {
        val uri1 = Uri.parse(url)
        val uri2 = Uri.parse(url2)
        uri1.host == uri2.host
      } catch (e: URISyntaxException) {
        Log.e("Not Valid Url ${e.message} ")
        false
      }
    } else {
      false
    }
  }

  fun ensureScheme(url: String): String {
    // http and https URLs come back unchanged.
    if (URLUtil.isNetworkUrl(url)) {
      return url
    }

    val isLocalUrl = try {
      url.isNotEmpty() && localSchemes.contains(Uri.parse(url).scheme)
    } catch (e: URISyntaxException) {
      Log.e("Not Valid Url ${e.message} ")
      false
    }

    return if (isLocalUrl) {
      url
    } else {
      "http://$url" // NOSONAR
    }
  }

  fun buildSiteUrl(path: String): String {
    val site = "site.example".let {
      when {
        !it.startsWith("www.") -> { "www.$it" }
        else -> it
      }.let {
        if (!it.startsWith("https://") && !it.startsWith("http://")) "https://$it" else it
      }
    }

    return "$site$path"
  }

  private val localSchemes: Set<String> =
      Collections.unmodifiableSet(HashSet(listOf("file", "android.resource", "content")))
}
