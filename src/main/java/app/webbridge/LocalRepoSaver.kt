/*
 * Decodes a JSON payload into a key and value and stores the pair in the web key-value DAO, or
 * deletes that key when the value is null.
 */
package app.webbridge

import com.valbeto.libraries.webbridge.data.models.WebLocalRepoData
import com.valbeto.library.web.data.datasource.local.database.model.WebKeyValuePair

suspend fun BaseWebBridgeViewModel.saveLocalRepo(payload: String) {
    // Malformed JSON makes decodeFromString throw, so nothing is written or deleted.
    val decodedPayload = json.decodeFromString(WebLocalRepoData.serializer(), payload)
    val (key, value) = decodedPayload
    when {
        value != null ->
            baseBridgeRepository.localDataSource.webKeyValueDao.insertValue(WebKeyValuePair(key, value))

        else ->
            baseBridgeRepository.localDataSource.webKeyValueDao.deleteValue(key)
    }
}
