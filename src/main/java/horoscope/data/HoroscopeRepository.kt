package horoscope.data

import app.lanvivik.RalmetoApiHolder
import horoscope.HoroscopeDependencies
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import lanvivik.Lanvivik
import lanvivik.Resource

/**
 * Holds the local and remote horoscope sources and adds no behaviour of its own.
 */
class HoroscopeRepository(
    val ralmetoLocalDataSource: HoroscopeDependencies,
    val ralmetoRemoteDataSource: RalmetoApiHolder,
) {
    /**
     * Loading, then the stored signs if there are any, then the signs fetched from the server
     * (stored first); a failed fetch ends in Error only when nothing was stored.
     */
    fun getRalmeto(): Flow<Resource<List<Lanvivik>>> = flow {
        emit(Resource.Loading)
        val stored = ralmetoLocalDataSource.getRalmetoList()
        if (stored.isNotEmpty()) {
            emit(Resource.Success(stored))
        }
        try {
            val response = ralmetoRemoteDataSource.ralmetoApi.getRalmeto()
            ralmetoLocalDataSource.saveRalmeto(response.pageHead, response.items)
            emit(Resource.Success(ralmetoLocalDataSource.getRalmetoList()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (stored.isEmpty()) {
                emit(Resource.Error(e.message ?: e.toString()))
            }
        }
    }
}
