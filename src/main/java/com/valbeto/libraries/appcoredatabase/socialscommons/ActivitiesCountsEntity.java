/*
 * Room entity for the activities_counts table, recording per story id whether the story is
 * bookmarked and a bookmark click time. equals, hashCode and toString all cover the same three
 * fields. A second constructor sets the click time to zero and can force bookmark to false through
 * a mask.
 */
package com.valbeto.libraries.appcoredatabase.socialscommons;

import androidx.room.Entity;

@Entity(tableName = "activities_counts")
public final class ActivitiesCountsEntity {
    public final boolean bookmark;
    public final long bookmarkClickTime;
    public final long storyId;

    public ActivitiesCountsEntity(long storyId, long bookmarkClickTime, boolean bookmark) {
        this.storyId = storyId;
        this.bookmark = bookmark;
        this.bookmarkClickTime = bookmarkClickTime;
    }

    public int hashCode() {
        // The boolean hashes as 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        int result = (((int) (this.storyId ^ (this.storyId >>> 32)) * 31) + (this.bookmark ? 1231 : 1237)) * 31;
        long clickTime = this.bookmarkClickTime;
        return result + ((int) (clickTime ^ (clickTime >>> 32)));
    }

    public String toString() {
        return "ActivitiesCountsEntity(storyId=" + this.storyId + ", bookmark=" + this.bookmark + ", bookmarkClickTime=" + this.bookmarkClickTime + ')';
    }

    // Bit 2 of the mask selects the default bookmark value.
    public ActivitiesCountsEntity(long storyId, boolean bookmark, int defaultsMask) {
        // The click time is always 0 here. For example, mask 2 with bookmark true stores false,
        // while mask 0 or 1 keeps true, because only the value-2 bit is tested.
        this(storyId, 0L, (defaultsMask & 2) != 0 ? false : bookmark);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ActivitiesCountsEntity)) {
                return false;
            }
            ActivitiesCountsEntity activitiesCountsEntity = (ActivitiesCountsEntity) obj;
            return this.storyId == activitiesCountsEntity.storyId && this.bookmark == activitiesCountsEntity.bookmark && this.bookmarkClickTime == activitiesCountsEntity.bookmarkClickTime;
        }
        return true;
    }
}
