/*
 * Value describing the gallery after a page change: the zero-based position selected and the
 * number of items, with equality, hash and text built from both fields.
 */
package mediapreview;

public final class SelectionChangeUiState {
    public final int currentIndex;
    public final int totalCount;

    public SelectionChangeUiState(int i, int i2) {
        this.currentIndex = i;
        this.totalCount = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Both fields must match, so the same index with a different total counts as a
            // different state.
            return (obj instanceof SelectionChangeUiState) && this.currentIndex == ((SelectionChangeUiState) obj).currentIndex && this.totalCount == ((SelectionChangeUiState) obj).totalCount;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Example: index 2 of 5 hashes to 2*31+5 = 67; index 0 of 67 also gives 67, and equals
        // still tells them apart.
        return (this.currentIndex * 31) + this.totalCount;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder("SelectionChangeUiState(currentIndex=");
        b.append(this.currentIndex);
        b.append(", totalCount=");
        b.append(this.totalCount);
        b.append(")");
        return b.toString();
    }
}
