/*
 * Holds one response so that a later suspend call hands it to vb.processResponse.
 */
package app.epaper.flow

class ProcessResponseContinuation(
    private val vb: NetworkBoundResource<Any?, Any?>,
    private val response: Any?
) {

    suspend operator fun invoke(): Any? {
        return vb.processResponse(response)
    }
}
