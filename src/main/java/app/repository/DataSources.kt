/*
 * Bundles the epaper, ftue, BelveVan and location data sources into one holder, pairing a local
 * and a remote source for epaper and BelveVan, so they can be passed as a single dependency.
 */
package app.repository

import belvevan.BelveVanRepository
import cityremote.BelveVanRemoteDataSource
import app.epaper4.EpaperPreferencesHolder
import epaper.api.holder.EpaperApiHolder
import ftue.FtueManager
import app.location.data.LocationRepository

class DataSources(
    val epaperLocalDataSource: EpaperPreferencesHolder,
    val epaperRemoteDataSource: EpaperApiHolder,
    val ftueLocalDataSource: FtueManager,
    val belveVanLocalDataSource: BelveVanRepository,
    val belveVanRemoteDataSource: BelveVanRemoteDataSource,
    val locationCommonLocalDatasource: LocationRepository
)
