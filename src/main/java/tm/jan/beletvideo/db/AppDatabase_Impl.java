/*
 * Backs the app's Room database at schema version 3, made of seven tables. It creates them on a
 * fresh install, supplies the two upgrade steps from versions 1 and 2, and checks that every
 * table's columns and keys match what the entity classes expect. createOpenHelper hands a
 * RoomOpenHelper delegate to the configured SQLite helper factory, and that delegate's onOpen
 * stores the database handle and starts the invalidation tracker, whose table list names the same
 * seven tables. Each DAO accessor builds its DAO on the first call and returns that instance
 * afterwards, and clearAllTables empties every table in one transaction.
 */
package tm.jan.beletvideo.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tm.jan.beletvideo.db.dao.AlertDao;
import tm.jan.beletvideo.db.dao.DownloadDao;
import tm.jan.beletvideo.db.dao.DownloadDao_Impl;
import tm.jan.beletvideo.db.dao.EventDao;
import tm.jan.beletvideo.db.dao.EventDao_Impl;
import tm.jan.beletvideo.db.dao.NotificationDao;
import tm.jan.beletvideo.db.dao.NotificationDao_Impl;
import tm.jan.beletvideo.db.dao.NotifiedDao;
import tm.jan.beletvideo.db.dao.NotifiedDao_Impl;
import tm.jan.beletvideo.db.dao.SearchHistoryDao;
import tm.jan.beletvideo.db.dao.SearchHistoryDao_Impl;
import tm.jan.beletvideo.db.dao.WatchPositionDao;
import tm.jan.beletvideo.db.dao.WatchPositionDao_Impl;

/**
 * Extends the abstract AppDatabase and supplies the open helper, the migrations and the DAO
 * instances it declares.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set once by its accessor while holding the lock on this
   * object. volatile lets the accessor's unlocked first read see an instance that another thread
   * has fully published.
   */
  public volatile WatchPositionDao_Impl _watchPositionDao;

  public volatile SearchHistoryDao_Impl _searchHistoryDao;

  public volatile DownloadDao_Impl _downloadDao;

  public volatile NotificationDao_Impl _notificationDao;

  public volatile EventDao_Impl _eventDao;

  public volatile NotifiedDao_Impl _notifiedDao;

  /**
   * Builds the tracker that records changes to the listed tables so that observers of queries on
   * them get notified. No FTS shadow tables or views exist, hence the two empty maps.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list would never invalidate queries that read it, so a new table
    // has to be added here as well as in createAllTables and dropAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "watchPosition","searchHistoryItem","downloadItem","notificationItem","notificationEvents","notifiedEvents","systemAlerts");
  }

  /**
   * Empties every table but keeps the schema, then reclaims the freed file space.
   */
  @Override
  public void clearAllTables() {
    // Fails at once when called on the main thread, unless main-thread queries were enabled for
    // this database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes run in one transaction, so a failure partway through rolls every table
      // back instead of leaving some of them emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `watchPosition`");
      _db.execSQL("DELETE FROM `searchHistoryItem`");
      _db.execSQL("DELETE FROM `downloadItem`");
      _db.execSQL("DELETE FROM `notificationItem`");
      _db.execSQL("DELETE FROM `notificationEvents`");
      _db.execSQL("DELETE FROM `notifiedEvents`");
      _db.execSQL("DELETE FROM `systemAlerts`");
      // Marks the transaction for commit. If any DELETE throws, this step is skipped and
      // endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is always ended before the
      // cleanup below.
      super.endTransaction();
      // A full WAL checkpoint copies the write-ahead log into the main file so that VACUUM works
      // on the deleted state. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection, for example when clearAllTables was called inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the SQLite helper for this database. When the database is opened, RoomOpenHelper uses
   * the delegate below to create, migrate or check the schema before any DAO uses it.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 3 is the schema version this code expects. The two strings after the delegate are the
    // identity hash and the legacy hash, which RoomOpenHelper compares with the value stored in
    // room_master_table to detect a schema that changed without a version bump.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      // Creates the version 3 schema on a fresh install. Each column list must match both the
      // migration statements and onValidateSchema, otherwise a fresh database and an upgraded one
      // would differ and validation would fail.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `watchPosition` (`videoId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`videoId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `searchHistoryItem` (`query` TEXT NOT NULL, PRIMARY KEY(`query`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `downloadItem` (`youtubeId` TEXT NOT NULL, `title` TEXT, `description` TEXT, `uploadedDate` TEXT, `channelName` TEXT, `channelYoutubeId` TEXT, `channelAvatarUrl` TEXT, `duration` INTEGER, `viewsCount` INTEGER, `likes` INTEGER, `channelSubscribersCount` INTEGER, `downloadUri` TEXT, `thumbnailUri` TEXT, `resolution` INTEGER, `updateTimeMs` INTEGER, PRIMARY KEY(`youtubeId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notificationItem` (`youtubeId` TEXT NOT NULL, `title` TEXT, `uploadedDate` INTEGER, `channelName` TEXT, `channelYoutubeId` TEXT, `channelAvatarUrl` TEXT, `thumbnail` TEXT, PRIMARY KEY(`youtubeId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notificationEvents` (`eventId` TEXT NOT NULL, `title` TEXT, `startTimeInUnix` INTEGER, `tournamentId` TEXT, `tournamentTitle` TEXT, PRIMARY KEY(`eventId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifiedEvents` (`eventId` TEXT NOT NULL, `startTimeInUnix` INTEGER, PRIMARY KEY(`eventId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `systemAlerts` (`id` INTEGER NOT NULL, `type` TEXT, `message` TEXT, `createdAt` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds the identity hash that later opens compare against this code's
        // hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Uses the fixed row id 42, and INSERT OR REPLACE keeps the table at one row even if this
        // statement runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9aae025c978ad0642bf6c3badb1f6996')");
      }

      // Used on a destructive migration. It drops all seven tables and then notifies each
      // registered callback before the schema is rebuilt.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `watchPosition`");
        db.execSQL("DROP TABLE IF EXISTS `searchHistoryItem`");
        db.execSQL("DROP TABLE IF EXISTS `downloadItem`");
        db.execSQL("DROP TABLE IF EXISTS `notificationItem`");
        db.execSQL("DROP TABLE IF EXISTS `notificationEvents`");
        db.execSQL("DROP TABLE IF EXISTS `notifiedEvents`");
        db.execSQL("DROP TABLE IF EXISTS `systemAlerts`");
        // The callback list may be null, so it is checked before the loop. onCreate and onOpen use
        // the same guard.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Passes first-time creation on to the registered callbacks. RoomOpenHelper calls this after
      // createAllTables has built the tables.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the open handle on the base class before the tracker and callbacks run, so
        // anything they do goes through this connection.
        mDatabase = db;
        // Starts change tracking on this connection. Without it, observed queries would not
        // refresh when their tables change.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes any full-text-search sync triggers before the migrations run. This schema declares
      // no FTS tables, so the call normally finds nothing to drop.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks the tables in a fixed order, comparing the expected shape built here with what
      // TableInfo.read finds in the database. At the first mismatch it returns a failing result
      // that names the entity class and shows both shapes, and it reports success only when all
      // seven tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // In each Column, the flag is NOT NULL and the number after it is the column's position in
        // the primary key: 1 means the first key column, 0 means not part of the key. Both must
        // agree with the CREATE TABLE statements.
        final HashMap<String, TableInfo.Column> _columnsWatchPosition = new HashMap<String, TableInfo.Column>(2);
        _columnsWatchPosition.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchPosition.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchPosition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchPosition = new TableInfo("watchPosition", _columnsWatchPosition, _foreignKeysWatchPosition, _indicesWatchPosition);
        // TableInfo.read inspects the live table. If the table is missing, or a column's type,
        // nullability or key position differs, equals returns false.
        final TableInfo _existingWatchPosition = TableInfo.read(db, "watchPosition");
        // Returning here stops the check at the first bad table. RoomOpenHelper then fails the
        // open and puts this expected and found text in its error.
        if (!_infoWatchPosition.equals(_existingWatchPosition)) {
          return new RoomOpenHelper.ValidationResult(false, "watchPosition(tm.jan.beletvideo.db.item.WatchPosition).\n"
                  + " Expected:\n" + _infoWatchPosition + "\n"
                  + " Found:\n" + _existingWatchPosition);
        }
        // query is the only column and the whole primary key, so each search string can appear in
        // only one row.
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryItem = new HashMap<String, TableInfo.Column>(1);
        _columnsSearchHistoryItem.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistoryItem = new TableInfo("searchHistoryItem", _columnsSearchHistoryItem, _foreignKeysSearchHistoryItem, _indicesSearchHistoryItem);
        final TableInfo _existingSearchHistoryItem = TableInfo.read(db, "searchHistoryItem");
        if (!_infoSearchHistoryItem.equals(_existingSearchHistoryItem)) {
          return new RoomOpenHelper.ValidationResult(false, "searchHistoryItem(tm.jan.beletvideo.db.item.SearchHistoryItem).\n"
                  + " Expected:\n" + _infoSearchHistoryItem + "\n"
                  + " Found:\n" + _existingSearchHistoryItem);
        }
        // Expects 15 columns. Only youtubeId is NOT NULL and part of the key, and every other
        // column accepts null, as in the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsDownloadItem = new HashMap<String, TableInfo.Column>(15);
        _columnsDownloadItem.put("youtubeId", new TableInfo.Column("youtubeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadItem.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadItem.put("uploadedDate", new TableInfo.Column("uploadedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadItem.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadItem.put("channelYoutubeId", new TableInfo.Column("channelYoutubeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadItem.put("channelAvatarUrl", new TableInfo.Column("channelAvatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadItem.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadItem.put("viewsCount", new TableInfo.Column("viewsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadItem.put("likes", new TableInfo.Column("likes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadItem.put("channelSubscribersCount", new TableInfo.Column("channelSubscribersCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadItem.put("downloadUri", new TableInfo.Column("downloadUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadItem.put("thumbnailUri", new TableInfo.Column("thumbnailUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadItem.put("resolution", new TableInfo.Column("resolution", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadItem.put("updateTimeMs", new TableInfo.Column("updateTimeMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadItem = new TableInfo("downloadItem", _columnsDownloadItem, _foreignKeysDownloadItem, _indicesDownloadItem);
        final TableInfo _existingDownloadItem = TableInfo.read(db, "downloadItem");
        if (!_infoDownloadItem.equals(_existingDownloadItem)) {
          return new RoomOpenHelper.ValidationResult(false, "downloadItem(tm.jan.beletvideo.db.item.DownloadItem).\n"
                  + " Expected:\n" + _infoDownloadItem + "\n"
                  + " Found:\n" + _existingDownloadItem);
        }
        // Here uploadedDate is INTEGER, while downloadItem stores it as TEXT. Each table is
        // checked on its own, so the types must follow this table's CREATE TABLE statement and not
        // the other entity's.
        final HashMap<String, TableInfo.Column> _columnsNotificationItem = new HashMap<String, TableInfo.Column>(7);
        _columnsNotificationItem.put("youtubeId", new TableInfo.Column("youtubeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItem.put("uploadedDate", new TableInfo.Column("uploadedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItem.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItem.put("channelYoutubeId", new TableInfo.Column("channelYoutubeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItem.put("channelAvatarUrl", new TableInfo.Column("channelAvatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItem.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationItem = new TableInfo("notificationItem", _columnsNotificationItem, _foreignKeysNotificationItem, _indicesNotificationItem);
        final TableInfo _existingNotificationItem = TableInfo.read(db, "notificationItem");
        if (!_infoNotificationItem.equals(_existingNotificationItem)) {
          return new RoomOpenHelper.ValidationResult(false, "notificationItem(tm.jan.beletvideo.db.item.NotificationItem).\n"
                  + " Expected:\n" + _infoNotificationItem + "\n"
                  + " Found:\n" + _existingNotificationItem);
        }
        // This table and notifiedEvents are the ones the 1 to 2 migration adds, so a database
        // upgraded from version 1 passes only if that migration's SQL matches these columns
        // exactly.
        final HashMap<String, TableInfo.Column> _columnsNotificationEvents = new HashMap<String, TableInfo.Column>(5);
        _columnsNotificationEvents.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEvents.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEvents.put("startTimeInUnix", new TableInfo.Column("startTimeInUnix", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEvents.put("tournamentId", new TableInfo.Column("tournamentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEvents.put("tournamentTitle", new TableInfo.Column("tournamentTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationEvents = new TableInfo("notificationEvents", _columnsNotificationEvents, _foreignKeysNotificationEvents, _indicesNotificationEvents);
        final TableInfo _existingNotificationEvents = TableInfo.read(db, "notificationEvents");
        if (!_infoNotificationEvents.equals(_existingNotificationEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "notificationEvents(tm.jan.beletvideo.db.item.NotificationEvent).\n"
                  + " Expected:\n" + _infoNotificationEvents + "\n"
                  + " Found:\n" + _existingNotificationEvents);
        }
        // Only eventId is required. startTimeInUnix may be null, matching the migration's column
        // list.
        final HashMap<String, TableInfo.Column> _columnsNotifiedEvents = new HashMap<String, TableInfo.Column>(2);
        _columnsNotifiedEvents.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifiedEvents.put("startTimeInUnix", new TableInfo.Column("startTimeInUnix", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifiedEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifiedEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifiedEvents = new TableInfo("notifiedEvents", _columnsNotifiedEvents, _foreignKeysNotifiedEvents, _indicesNotifiedEvents);
        final TableInfo _existingNotifiedEvents = TableInfo.read(db, "notifiedEvents");
        if (!_infoNotifiedEvents.equals(_existingNotifiedEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "notifiedEvents(tm.jan.beletvideo.db.item.NotifiedEvent).\n"
                  + " Expected:\n" + _infoNotifiedEvents + "\n"
                  + " Found:\n" + _existingNotifiedEvents);
        }
        // The table the 2 to 3 migration adds. Its key is a non-null INTEGER id rather than text.
        final HashMap<String, TableInfo.Column> _columnsSystemAlerts = new HashMap<String, TableInfo.Column>(4);
        _columnsSystemAlerts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemAlerts.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemAlerts.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemAlerts.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemAlerts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemAlerts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemAlerts = new TableInfo("systemAlerts", _columnsSystemAlerts, _foreignKeysSystemAlerts, _indicesSystemAlerts);
        final TableInfo _existingSystemAlerts = TableInfo.read(db, "systemAlerts");
        if (!_infoSystemAlerts.equals(_existingSystemAlerts)) {
          return new RoomOpenHelper.ValidationResult(false, "systemAlerts(tm.jan.beletvideo.db.item.SystemAlert).\n"
                  + " Expected:\n" + _infoSystemAlerts + "\n"
                  + " Found:\n" + _existingSystemAlerts);
        }
        // Reached only when all seven tables matched their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9aae025c978ad0642bf6c3badb1f6996", "674617e832f4431b0038188f3482bd77");
    // Binds the database name, the context and the callback together. The two false flags turn off
    // the no-backup directory and allowing data loss on recovery.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    // The factory comes from the builder's configuration, so the SQLite implementation in use is
    // whichever one the builder supplied.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Supplies the steps from 1 to 2 and from 2 to 3. Room chains them, so a version 1 database runs
   * both in order to reach version 3, while a version 2 database runs only the second.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppDatabase_AutoMigration_1_2_Impl(1, 2));
    _autoMigrations.add(new AppDatabase_AutoMigration_2_3_Impl(2, 3));
    return _autoMigrations;
  }

  /**
   * Returns an empty set because neither auto-migration needs a spec class, so the builder does
   * not have to provide any.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each of the seven DAO interfaces to the type converters it needs. Every list is empty, so
   * no converter has to be registered.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WatchPositionDao.class, Collections.emptyList());
    _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(DownloadDao.class, Collections.emptyList());
    _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
    _typeConvertersMap.put(EventDao.class, Collections.emptyList());
    _typeConvertersMap.put(NotifiedDao.class, Collections.emptyList());
    _typeConvertersMap.put(AlertDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Uses double-checked lazy creation. The unlocked read returns an existing DAO cheaply, and the
   * second check inside synchronized(this) makes sure that two callers racing on the first call
   * still build only one instance.
   */
  @Override
  public WatchPositionDao watchPositionDao() {
    if (_watchPositionDao != null) {
      return _watchPositionDao;
    } else {
      synchronized(this) {
        if(_watchPositionDao == null) {
          _watchPositionDao = new WatchPositionDao_Impl(this);
        }
        return _watchPositionDao;
      }
    }
  }

  /**
   * Uses the same once-only lazy creation as watchPositionDao, backed by its own field.
   */
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  /**
   * Named downloadedVideosDao but backed by _downloadDao, and built with the same double-checked
   * pattern.
   */
  @Override
  public DownloadDao downloadedVideosDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  /**
   * Named notificationVideosDao but backed by _notificationDao. The check inside the lock is what
   * stops a second instance from being created.
   */
  @Override
  public NotificationDao notificationVideosDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  /**
   * Named notificationEventsDao but backed by _eventDao, and follows the same pattern.
   */
  @Override
  public EventDao notificationEventsDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  /**
   * Like every accessor here, it locks on this database object. That monitor is shared by all of
   * them, so first calls to different accessors briefly wait on one another.
   */
  @Override
  public NotifiedDao notifiedEventsDao() {
    if (_notifiedDao != null) {
      return _notifiedDao;
    } else {
      synchronized(this) {
        if(_notifiedDao == null) {
          _notifiedDao = new NotifiedDao_Impl(this);
        }
        return _notifiedDao;
      }
    }
  }
}
