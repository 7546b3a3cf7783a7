/*
 * Room entity whose only field is a final id that is always the empty string. Equality and hashing
 * depend only on id, so every HomeCatInfo equals every other.
 */
package com.valbeto.libraries.migration.data.model;

import androidx.room.Entity;

@Entity
public final class HomeCatInfo {

    public final String id = "";

    public String toString() {
        return "HomeCatInfo(id=" + this.id + ", displayName=, color=)";
    }

    public int hashCode() {
        return this.id.hashCode() * 961;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof HomeCatInfo) && this.id.equals(((HomeCatInfo) obj).id));
    }
}
