/*
 * Room entity for the news_feed_meta_info table, storing three long values per row: id,
 * lastSeenTimestamp and coolOffTimestamp. The unique index on id means at most one row can exist
 * for each id. Fields are final, and instances compare by value.
 */
package com.valbeto.libraries.appcoredatabase.newsfeed;

import androidx.room.Entity;
import androidx.room.Index;

@Entity(tableName = "news_feed_meta_info", indices = {@Index(value = {"id"}, unique = true)})
public final class NewsFeedMetaInfoEntity {
    public final long coolOffTimestamp;
    public final long id;
    public final long lastSeenTimestamp;

    public NewsFeedMetaInfoEntity(long id, long lastSeenTimestamp, long coolOffTimestamp) {
        this.id = id;
        this.lastSeenTimestamp = lastSeenTimestamp;
        this.coolOffTimestamp = coolOffTimestamp;
    }

    public int hashCode() {
        // Each long is folded into an int by XOR-ing its high and low 32 bits, and the parts are
        // then combined as ((id*31)+last)*31+coolOff. For example, id=1 with both timestamps 0
        // gives 31*31 = 961.
        return ((((int) (this.id ^ (this.id >>> 32)) * 31) + (int) (this.lastSeenTimestamp ^ (this.lastSeenTimestamp >>> 32))) * 31) + (int) (this.coolOffTimestamp ^ (this.coolOffTimestamp >>> 32));
    }

    public String toString() {
        return "NewsFeedMetaInfoEntity(id=" + this.id + ", lastSeenTimestamp=" + this.lastSeenTimestamp + ", coolOffTimestamp=" + this.coolOffTimestamp + ")";
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof NewsFeedMetaInfoEntity)) {
                return false;
            }
            NewsFeedMetaInfoEntity newsFeedMetaInfoEntity = (NewsFeedMetaInfoEntity) obj;
            // All three fields must match, which keeps equal objects hashing alike.
            return this.id == newsFeedMetaInfoEntity.id && this.lastSeenTimestamp == newsFeedMetaInfoEntity.lastSeenTimestamp && this.coolOffTimestamp == newsFeedMetaInfoEntity.coolOffTimestamp;
        }
        return true;
    }
}
