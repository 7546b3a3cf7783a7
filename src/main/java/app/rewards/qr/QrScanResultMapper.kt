/*
 * Converts a QR scan response into the domain QrScanReward and, when the response carries a city
 * list, replaces the locally stored states and cities with it. The mapper reaches the local
 * location data source through its parent use case's repository, so it has to be built with that
 * use case.
 */
package app.rewards.qr

import com.valbeto.libraries.actions.ActionTarget as ReferralActionTarget
import com.valbeto.features.rewardsqr.data.STATUS as QrScanStatus
import com.valbeto.features.rewardsqr.data.QrScanResult
import com.valbeto.features.rewardsqr.domain.QrScanReward
import com.valbeto.libraries.actions.data.QrResultAction
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity

internal class QrScanResultMapper(
    private val parent: QrScanDataUseCase,
) {

    suspend fun map(qrScanResult: QrScanResult): QrScanReward {
        // A null rajyaSaharCities skips the local replacement, leaving the stored cities and
        // states untouched.
        qrScanResult.rajyaSaharCities?.run {
            val cityEntities = ArrayList<CityDataEntity>()
            val stateEntities = ArrayList<RajyaDataEntity>()
            // Entries of type 1 are states, all others are cities
            cities.map { dto ->
                if (dto.section == 1) {
                    // Both selection fields of the state entity are filled from dto.selected, and
                    // its fourth field is left null.
                    stateEntities.add(
                        RajyaDataEntity(
                            dto.id,
                            dto.dispName,
                            dto.engName,
                            null,
                            dto.section,
                            dto.selected,
                            dto.selected,
                            dto.cityCount
                        )
                    )
                } else {
                    cityEntities.add(
                        CityDataEntity(
                            dto.id,
                            dto.dispName,
                            dto.engName,
                            dto.section,
                            dto.selected,
                            dto.selected,
                            dto.stateId,
                            dto.stateName
                        )
                    )
                }
            }
            // Called once with both lists after the loop, even when one or both are empty.
            parent.qrScanRepository.locationCommonLocalDatasource.replaceRajyaCities(cityEntities, stateEntities)
        }

        // Success is true only for status SUCCESS. actionTarget is compared against the lowercased
        // enum names but is not lowercased itself, so an uppercase enum name matches only its
        // all-lowercase spelling; an unmatched or null target gives a null target.
        return QrScanReward(
            qrScanResult.status == QrScanStatus.SUCCESS,
            qrScanResult.title,
            qrScanResult.subtitle,
            qrScanResult.cta,
            QrResultAction(
                qrScanResult.actionUrl,
                qrScanResult.actionTarget?.let { type ->
                    ReferralActionTarget.values().firstOrNull { it.name.lowercase() == type }
                }
            ),
        )
    }

}
