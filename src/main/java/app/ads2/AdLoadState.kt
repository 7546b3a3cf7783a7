/*
 * The states of the ad at one list position; an ad starts at PENDING when it is requested.
 */
package app.ads2

/**
 * Where the ad of one list position stands: requested (PENDING), shown (SUCCESS) or failed.
 */
enum class AdLoadState {
    PENDING,
    SUCCESS,
    FAILED,
}
