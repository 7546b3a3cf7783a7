/*
 * Value pair of a source id and a DetailType, with equality, hashing and text all built from both
 * fields.
 */
package app.sources;

import model.DetailType;

public final class SourceParams {

    public final long sourceId;

    public final DetailType sourceType;

    public SourceParams(long sourceId, DetailType sourceType) {
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SourceParams)) {
            return false;
        }
        SourceParams sourceParams = (SourceParams) obj;
        if (this.sourceId != sourceParams.sourceId) {
            return false;
        }
        // The type is compared by reference, so equal instances must share the same
        // DetailType object.
        return this.sourceType == sourceParams.sourceType;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into an int by XORing its halves, multiplies by 31 and adds the
        // type's hash; e.g. sourceId 5 gives 155 plus that hash. sourceType must be non-null or
        // this throws.
        long j = this.sourceId;
        return this.sourceType.hashCode() + (int) (j ^ (j >>> 32)) * 31;
    }

    @Override
    public final String toString() {
        return "Params(sourceId=" + this.sourceId + ", sourceType=" + this.sourceType + ")";
    }
}
