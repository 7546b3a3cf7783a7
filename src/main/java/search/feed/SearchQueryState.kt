/*
 * Two stateless singleton states of the query, matched by identity.
 */
package search.feed

/** What the search box holds as a query: nothing searched yet, or too short to search. */
sealed interface SearchQueryState

object IdleQueryState : SearchQueryState

object MinimumCharValidationState : SearchQueryState
