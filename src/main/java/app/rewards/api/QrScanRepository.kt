/*
 * Groups the local and remote QR-scan data sources with a location repository.
 */
package app.rewards.api

import app.location.data.LocationRepository

class QrScanRepository (
    val qrScanLocalDataSource: QrScanLocalDataSource,
    val qrScanRemoteDataSource: QrScanRemoteDataSource,
    val locationCommonLocalDatasource: LocationRepository,
)
