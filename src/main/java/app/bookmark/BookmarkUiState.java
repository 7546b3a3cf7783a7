/*
 * Empty abstract base type for bookmark screen states.
 */
package app.bookmark;

public abstract class BookmarkUiState {}
