/*
 * Only holds the CysaTraApi passed to its constructor and declares no methods.
 */
package category.prefs

class CysaTraRepository(
    val cysaTraAPIService: CysaTraApi
) {

}
