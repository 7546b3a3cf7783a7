package com.valbeto.libraries.migration.data.model;

import androidx.room.Entity;

/**
 * An entity of MigrationDatabase: the old app's `BottomNavInfo` table (`serial` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name`, `action`, `icon`, `icon_active`, `bottom_new` TEXT, `gdpr_block`, `bottom_type` INTEGER NOT NULL; see MigrationOpenDelegate). No file reads
 * or writes a field of it: the table is only created, validated and cleared, so the class holds no member.
 */
@Entity
public final class BottomNavInfo {
}
