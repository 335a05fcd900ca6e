/*
 * Upgrades the schema from version 2 to 3 by adding the systemAlerts table, keyed by a non-null
 * integer id, with the same columns a fresh install creates.
 */
package tm.jan.beletvideo.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AppDatabase_AutoMigration_2_3_Impl extends Migration {
  public AppDatabase_AutoMigration_2_3_Impl(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public final void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `systemAlerts` (`id` INTEGER NOT NULL, `type` TEXT, `message` TEXT, `createdAt` TEXT, PRIMARY KEY(`id`))");
  }
}
