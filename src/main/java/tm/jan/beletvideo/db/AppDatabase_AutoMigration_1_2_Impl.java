/*
 * Upgrades the schema from version 1 to 2 by adding the notificationEvents and notifiedEvents
 * tables, each keyed by a non-null text eventId. IF NOT EXISTS leaves a table that is already
 * there untouched.
 */
package tm.jan.beletvideo.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AppDatabase_AutoMigration_1_2_Impl extends Migration {
  public AppDatabase_AutoMigration_1_2_Impl(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public final void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `notificationEvents` (`eventId` TEXT NOT NULL, `title` TEXT, `startTimeInUnix` INTEGER, `tournamentId` TEXT, `tournamentTitle` TEXT, PRIMARY KEY(`eventId`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `notifiedEvents` (`eventId` TEXT NOT NULL, `startTimeInUnix` INTEGER, PRIMARY KEY(`eventId`))");
  }
}
