/*
 * Room entity with no fields. toString gives fixed text with id, name and action null and
 * gdprBlock 0. Every TabInfo equals every other and hashes to 0.
 */
package com.valbeto.libraries.migration.data.model;

import androidx.room.Entity;

@Entity
public final class TabInfo {

    public String toString() {
        return "TabInfo(id=null, name=null, action=null, gdprBlock=0)";
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TabInfo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 0;
    }
}
