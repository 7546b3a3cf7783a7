/*
 * Asks the API for a category's editions, passing an empty first argument and turning a null
 * category into an empty string.
 */
package magazine

class MagazineRemoteDataSource(private val magazineApiService: MagazineApi) {
    suspend fun fetchEditions(category: String?) =
        magazineApiService.fetchEditions("", category.orEmpty())
}
