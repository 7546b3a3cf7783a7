/*
 * Holds a single ApiService instance, exposed read-only as authAPIService.
 */
package app.auth5

import api.ApiService

class AuthServiceHolder (
    val authAPIService: ApiService
)
