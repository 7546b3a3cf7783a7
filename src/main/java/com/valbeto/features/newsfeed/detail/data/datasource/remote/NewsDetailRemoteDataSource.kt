/*
 * Wraps NewsDetailApi so callers pass only the id and optional srt, while the API version is fixed
 * here.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.remote

class NewsDetailRemoteDataSource(
  private val newsDetailApi: NewsDetailApi,
) {

  suspend fun getNewsDetail(id: Long, srt: String? = null): NewsDetailDTO {
    return newsDetailApi.getNewsDetail(id, version, srt)
  }

  private companion object {
    const val version = "2.1"
  }
}
