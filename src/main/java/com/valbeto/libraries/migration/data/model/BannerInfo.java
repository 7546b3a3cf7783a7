package com.valbeto.libraries.migration.data.model;

import androidx.room.Entity;

/**
 * An entity of MigrationDatabase: the old app's `BannerInfo` table (`id` TEXT NOT NULL, `added_on_menu`, `enable_img_banner`, `banner_url`, `cat_pos`, `cat_home_pos`, `action_name`, `action_type`, `action_value`, `ga_screen`, `gdpr_block` TEXT, `isAdded` INTEGER NOT NULL; see MigrationOpenDelegate). No file reads
 * or writes a field of it: the table is only created, validated and cleared, so the class holds no member.
 */
@Entity
public final class BannerInfo {
}
