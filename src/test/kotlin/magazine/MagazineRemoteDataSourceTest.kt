/*
 * Checks that MagazineRemoteDataSource returns the api's answer as the same object, and that it
 * calls fetchEditions with an empty date and the category as filter, or an empty filter for a null
 * category.
 */
package magazine

import com.valbeto.epaper.magazine.data.MagazineApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The magazine editions request: the date is sent empty and a missing category as "". */
class MagazineRemoteDataSourceTest {

    private class Api(private val answer: MagazineApiResponse) : MagazineApi {
        val calls = mutableListOf<Pair<String, String>>()
        override suspend fun fetchEditions(date: String, filter: String): MagazineApiResponse {
            calls += date to filter
            return answer
        }
    }

    @Test
    fun editionsAreRequestedPerCategoryWithAnEmptyDate() = runBlocking {
        val answer = MagazineApiResponse(stat = "ok", statCode = 200)
        val api = Api(answer)
        val source = MagazineRemoteDataSource(api)

        assertSame(answer, source.fetchEditions("health"))
        assertSame(answer, source.fetchEditions(null))
        // Each pair is (date, filter), one per fetch, in call order.
        assertEquals(listOf("" to "health", "" to ""), api.calls)
    }
}
