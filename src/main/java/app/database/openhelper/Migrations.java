/*
 * Builds the chain of single-version steps from version 4 up to 27, one static
 * AppDatabaseMigration per step. The first two arguments are the start and end versions, and each
 * start equals the previous end, so there are no gaps. AppMigration takes over from version 27.
 * The third argument is different for each step: 0 to 16 for 10->11 through 26->27, and 17 to 22
 * for 4->5 through 9->10. No step here starts below version 4.
 */
package app.database.openhelper;

public abstract class Migrations {
    /**
     * The first step in the chain. Its third argument, 17, continues the numbering after the 0 to
     * 16 used by the later steps.
     */
    public static final AppDatabaseMigration MIGRATION_4_5 = new AppDatabaseMigration(4, 5, 17);
    public static final AppDatabaseMigration MIGRATION_5_6 = new AppDatabaseMigration(5, 6, 18);
    public static final AppDatabaseMigration MIGRATION_6_7 = new AppDatabaseMigration(6, 7, 19);
    public static final AppDatabaseMigration MIGRATION_7_8 = new AppDatabaseMigration(7, 8, 20);
    public static final AppDatabaseMigration MIGRATION_8_9 = new AppDatabaseMigration(8, 9, 21);
    public static final AppDatabaseMigration MIGRATION_9_10 = new AppDatabaseMigration(9, 10, 22);
    /**
     * The third argument starts again from 0 at this step and rises by one per version, up to 16
     * at 26->27.
     */
    public static final AppDatabaseMigration MIGRATION_10_11 = new AppDatabaseMigration(10, 11, 0);
    public static final AppDatabaseMigration MIGRATION_11_12 = new AppDatabaseMigration(11, 12, 1);
    public static final AppDatabaseMigration MIGRATION_12_13 = new AppDatabaseMigration(12, 13, 2);
    public static final AppDatabaseMigration MIGRATION_13_14 = new AppDatabaseMigration(13, 14, 3);
    public static final AppDatabaseMigration MIGRATION_14_15 = new AppDatabaseMigration(14, 15, 4);
    public static final AppDatabaseMigration MIGRATION_15_16 = new AppDatabaseMigration(15, 16, 5);
    public static final AppDatabaseMigration MIGRATION_16_17 = new AppDatabaseMigration(16, 17, 6);
    public static final AppDatabaseMigration MIGRATION_17_18 = new AppDatabaseMigration(17, 18, 7);
    public static final AppDatabaseMigration MIGRATION_18_19 = new AppDatabaseMigration(18, 19, 8);
    public static final AppDatabaseMigration MIGRATION_19_20 = new AppDatabaseMigration(19, 20, 9);
    public static final AppDatabaseMigration MIGRATION_20_21 = new AppDatabaseMigration(20, 21, 10);
    public static final AppDatabaseMigration MIGRATION_21_22 = new AppDatabaseMigration(21, 22, 11);
    public static final AppDatabaseMigration MIGRATION_22_23 = new AppDatabaseMigration(22, 23, 12);
    public static final AppDatabaseMigration MIGRATION_23_24 = new AppDatabaseMigration(23, 24, 13);
    public static final AppDatabaseMigration MIGRATION_24_25 = new AppDatabaseMigration(24, 25, 14);
    public static final AppDatabaseMigration MIGRATION_25_26 = new AppDatabaseMigration(25, 26, 15);
    public static final AppDatabaseMigration MIGRATION_26_27 = new AppDatabaseMigration(26, 27, 16);
}
