package com.valbeto.libraries.migration.data.model;

import androidx.room.Entity;

/**
 * An entity of MigrationDatabase: the old app's `HeaderNavInfo` table (`id` TEXT NOT NULL, `name`, `action`, `icon`, `header_new` TEXT, `gdpr_block` INTEGER NOT NULL; see MigrationOpenDelegate). No file reads
 * or writes a field of it: the table is only created, validated and cleared, so the class holds no member.
 */
@Entity
public final class HeaderNavInfo {
}
