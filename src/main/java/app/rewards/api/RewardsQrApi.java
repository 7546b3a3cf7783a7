/*
 * Retrofit interface with one suspending GET. It substitutes channel into the path, so channel
 * alpha gives /api/1.0/static/rewards/qr/alpha/explainRewardsflow, and yields a QrInfoDto.
 */
package app.rewards.api;

import retrofit2.http.Path;
import retrofit2.http.GET;

import com.valbeto.features.rewardsqr.data.QrInfoDto;

import kotlin.coroutines.Continuation;

public interface RewardsQrApi {
    @GET("/api/1.0/static/rewards/qr/{channel}/explainRewardsflow")
    Object fetchQrInfo(
            @Path("channel") String channel,
            Continuation<? super QrInfoDto> continuation);
}
