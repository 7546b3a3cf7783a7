package app.rewards.api;

import Cj.Path;
import Cj.f;

import com.valbeto.features.rewardsqr.data.QrInfoDto;

import ji.Continuation;

public interface RewardsQrApi {
    /**
     * The channel argument fills the {channel} segment of this path.
     */
    @f("/api/1.0/static/rewards/qr/{channel}/explainRewardsflow")
    Object fetchQrInfo(
            @Path("channel") String channel,
            Continuation<? super QrInfoDto> continuation);
}
