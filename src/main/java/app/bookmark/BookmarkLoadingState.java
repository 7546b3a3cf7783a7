/*
 * Two shared instances of one UI-state subtype, LOADING and EMPTY, which are told apart only by
 * identity.
 */
package app.bookmark;

public final class BookmarkLoadingState extends BookmarkUiState {
    public static final BookmarkLoadingState LOADING = new BookmarkLoadingState();
    public static final BookmarkLoadingState EMPTY = new BookmarkLoadingState();
}
