package com.valbeto.libraries.migration.data.model;

import androidx.room.Entity;

/**
 * An entity of MigrationDatabase: the old app's `ReadStoryInfo` table (`story_id` TEXT NOT NULL, `story_version` TEXT, `read_time` INTEGER NOT NULL; see MigrationOpenDelegate). No file reads
 * or writes a field of it: the table is only created, validated and cleared, so the class holds no member.
 */
@Entity
public final class ReadStoryInfo {
}
