package com.valbeto.libraries.migration.data.model;

import androidx.room.Entity;

/**
 * An entity of MigrationDatabase: the old app's `CityStateInfo` table (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `state`, `state_code`, `city` TEXT; see MigrationOpenDelegate). No file reads
 * or writes a field of it: the table is only created, validated and cleared, so the class holds no member.
 */
@Entity
public final class CityStateInfo {
}
