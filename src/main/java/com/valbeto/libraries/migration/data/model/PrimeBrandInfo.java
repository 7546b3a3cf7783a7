package com.valbeto.libraries.migration.data.model;

import androidx.room.Entity;

/**
 * An entity of MigrationDatabase: the old app's `PrimeBrandInfo` table (`id` TEXT NOT NULL, `action`, `feed_url`, `detail_url`, `ga_screen`, `ga_event_label`, `ga_article` TEXT; see MigrationOpenDelegate). No file reads
 * or writes a field of it: the table is only created, validated and cleared, so the class holds no member.
 */
@Entity
public final class PrimeBrandInfo {
}
