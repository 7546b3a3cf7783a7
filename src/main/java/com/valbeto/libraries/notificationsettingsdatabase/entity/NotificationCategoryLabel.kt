package com.valbeto.libraries.notificationsettingsdatabase.entity

/** The English name of a notification category, as the category list query reads it. */
data class NotificationCategoryLabel(val label: String)
