/*
 * Bundles the two remote API services for QR scanning and QR info.
 */
package app.rewards.api

class QrScanRemoteDataSource(
    val qrScanApiService: RewardsScanApi,
    val qrInfoApiService: RewardsQrApi,
)
