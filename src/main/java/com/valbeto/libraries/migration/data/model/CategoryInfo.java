/*
 * Room entity with no fields. toString returns fixed text showing each property as null except
 * gdprBlock=0. Any two CategoryInfo instances compare equal, and each hashes to 0, which is
 * consistent with that equality.
 */
package com.valbeto.libraries.migration.data.model;

import androidx.room.Entity;

@Entity
public final class CategoryInfo {

    public String toString() {
        return "CategoryInfo(id=null, menuName=null, displayName=null, color=null, parentId=null, feedUrl=null, detailUrl=null, action=null, gaScreen=null, gdprBlock=0, extraVlues=null, gaEventLabel=null, gaArticle=null, iconHamberger=null, isNew=null)";
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CategoryInfo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 0;
    }
}
