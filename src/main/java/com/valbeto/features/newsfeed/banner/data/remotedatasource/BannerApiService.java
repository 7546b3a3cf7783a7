/*
 * Declares the Retrofit endpoint that fetches news feed banners for a channel substituted into the
 * path, as a suspending call yielding BannersDto.
 */
package com.valbeto.features.newsfeed.banner.data.remotedatasource;

import retrofit2.http.GET;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface BannerApiService {

  @GET("/api/1.0/static/banners/{channel}/newsFeedBannerV3")
  Object getBanner(@Path("channel") String channel,
      Continuation<? super BannersDto> continuation);

}
