/*
 * Holds a private CountryApi and declares no members of its own.
 */
package app.city

class OnBoardRemoteDataSource(
    private val onBoardApi: CountryApi,
)
