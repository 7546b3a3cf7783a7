/*
 * Holds a single SearchApi instance as a read-only property.
 */
package app.search

class SearchApiHolder(
    val searchApi: SearchApi,
)
