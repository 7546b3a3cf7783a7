/*
 * Room entity with no fields, whose toString always reports id, name, icon, action, isNew and
 * gdprBlock as null. Every BrandInfo equals every other BrandInfo, and each hashes to 1.
 */
package com.valbeto.libraries.migration.data.model;

import androidx.room.Entity;

@Entity
public final class BrandInfo {

    public String toString() {
        return "BrandInfo(id=null, name=null, icon=null, action=null, isNew=null, gdprBlock=null)";
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BrandInfo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1;
    }
}
