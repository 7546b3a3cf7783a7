/*
 * Reads the selected categories, regions and cities from their DAOs and returns them as one JSON
 * string.
 */
package app.userconfig6

import com.valbeto.libraries.webbridge.data.models.UserSelectedPrefData

class UserSelectedPrefFetcher(private val localDataSource: WebLocalDataSource) {

    suspend fun fetch(): String {
        val categoryList = localDataSource.categoryPreferenceDao.getSelectedCategory()
        val regionList = localDataSource.rajyaDataDao.getSelectedRajya()
        val cityList = localDataSource.cityDataDao.getSelectedCity()
        // The lists are passed positionally in category, region, city order.
        val userSelectedPrefData = UserSelectedPrefData(categoryList, regionList, cityList)
        return localDataSource.json.encodeToString(
            UserSelectedPrefData.serializer(),
            userSelectedPrefData
        )
    }
}
