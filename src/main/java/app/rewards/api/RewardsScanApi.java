/*
 * Retrofit interface with one suspending POST to /api/1.0/reward/scan. It sends msisdn as a
 * request header and the QrScanRequestDto as the body, and yields a QrResultDTO.
 */
package app.rewards.api;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import com.valbeto.features.rewardsqr.data.QrResultDTO;
import com.valbeto.features.rewardsqr.data.QrScanRequestDto;

import kotlin.coroutines.Continuation;

public interface RewardsScanApi {
    @POST("/api/1.0/reward/scan")
    Object scanQr(
            @Header("msisdn") String msisdn,
            @Body QrScanRequestDto qrScanRequestDto,
            Continuation<? super QrResultDTO> continuation);
}
