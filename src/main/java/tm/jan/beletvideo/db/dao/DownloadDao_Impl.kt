/*
 * Implements DownloadDao over the downloadItem table using Room's adapter and statement classes.
 * The constructor builds the helpers once: an upsert adapter that pairs a 15-column INSERT with an
 * UPDATE keyed on youtubeId, and two reusable DELETE statements. Each suspend method hands a
 * Callable to CoroutinesRoom.execute, which runs it off the calling coroutine's thread. The three
 * write methods open their own transaction, while the two reads run a pooled RoomSQLiteQuery and
 * turn cursor rows into DownloadItem objects by column name. Pooled statements are acquired before
 * use and released in a finally block, so they go back to the pool even when the SQL throws.
 */
package tm.jan.beletvideo.db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import tm.jan.beletvideo.db.AppDatabase_Impl
import tm.jan.beletvideo.db.item.DownloadItem

@Suppress("ktlint:standard:max-line-length","ktlint:standard:filename", "ktlint:standard:max-line-length", "ktlint:standard:argument-list-wrapping",
"RemoveRedundantBackticks")
/**
 * Holds the database and the helpers built from it in init; no helper is created lazily, so
 * constructing this class only prepares SQL text and binds nothing.
 */
class DownloadDao_Impl(
  __db: AppDatabase_Impl
) : DownloadDao {
  /**
   * Shared by every adapter, statement and query below; all transactions begin and end on this one
   * object.
   */
  private val __db: AppDatabase_Impl

  /**
   * Wraps one insertion adapter and one update adapter. Room tries the INSERT first and, if it
   * fails on a unique-key conflict, runs the UPDATE for that entity instead, so an existing
   * youtubeId is overwritten rather than duplicated.
   */
  private val __upsertionAdapterOfDownloadItem: EntityUpsertionAdapter<DownloadItem>

  /**
   * One compiled DELETE reused across calls; every acquire must be matched by a release, or later
   * callers cannot reuse it.
   */
  private val __preparedStmtOfDeleteById: SharedSQLiteStatement

  /**
   * Same acquire/release rule as the delete-by-id statement; this one has no parameters.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
  init {
    this.__db = __db
    // The first argument is the insert half of the upsert; the second, starting at the UPDATE, is
    // the update half used on conflict.
    this.__upsertionAdapterOfDownloadItem = EntityUpsertionAdapter<DownloadItem>(object : EntityInsertionAdapter<DownloadItem>(__db) {
      // The column list fixes the bind order: youtubeId is parameter 1 and updateTimeMs is
      // parameter 15, so any column added or moved here must be matched by its bind index below.
      protected override fun createQuery(): String = "INSERT INTO `downloadItem` (`youtubeId`,`title`,`description`,`uploadedDate`,`channelName`,`channelYoutubeId`,`channelAvatarUrl`,`duration`,`viewsCount`,`likes`,`channelSubscribersCount`,`downloadUri`,`thumbnailUri`,`resolution`,`updateTimeMs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the 15 fields in column order; a null field becomes SQL NULL, strings use bindString
      // and numbers use bindLong.
      protected override fun bind(statement: SupportSQLiteStatement, entity: DownloadItem) {
        val _tmpYoutubeId: String? = entity.youtubeId
        if (_tmpYoutubeId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpYoutubeId)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpTitle)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpDescription)
        }
        val _tmpUploadedDate: String? = entity.uploadedDate
        if (_tmpUploadedDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpUploadedDate)
        }
        val _tmpChannelName: String? = entity.channelName
        if (_tmpChannelName == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpChannelName)
        }
        val _tmpChannelYoutubeId: String? = entity.channelYoutubeId
        if (_tmpChannelYoutubeId == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpChannelYoutubeId)
        }
        val _tmpChannelAvatarUrl: String? = entity.channelAvatarUrl
        if (_tmpChannelAvatarUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpChannelAvatarUrl)
        }
        val _tmpDuration: Long? = entity.duration
        if (_tmpDuration == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpDuration)
        }
        val _tmpViewsCount: Long? = entity.viewsCount
        if (_tmpViewsCount == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpViewsCount)
        }
        val _tmpLikes: Long? = entity.likes
        if (_tmpLikes == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpLikes)
        }
        val _tmpChannelSubscribersCount: Long? = entity.channelSubscribersCount
        if (_tmpChannelSubscribersCount == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpChannelSubscribersCount)
        }
        val _tmpDownloadUri: String? = entity.downloadUri
        if (_tmpDownloadUri == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpDownloadUri)
        }
        val _tmpThumbnailUri: String? = entity.thumbnailUri
        if (_tmpThumbnailUri == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpThumbnailUri)
        }
        // Resolution is an Int but SQLite binds integers as 64-bit, so it is widened; the reads
        // narrow it back with getInt.
        val _tmpResolution: Int? = entity.resolution
        if (_tmpResolution == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpResolution.toLong())
        }
        val _tmpUpdateTimeMs: Long? = entity.updateTimeMs
        if (_tmpUpdateTimeMs == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpUpdateTimeMs)
        }
      }
    }, object : EntityDeletionOrUpdateAdapter<DownloadItem>(__db) {
      // Has 16 parameters: 1 to 15 set every column, including youtubeId itself, and 16 is the
      // WHERE key, so the row keeps its key because the same id is bound twice.
      protected override fun createQuery(): String = "UPDATE `downloadItem` SET `youtubeId` = ?,`title` = ?,`description` = ?,`uploadedDate` = ?,`channelName` = ?,`channelYoutubeId` = ?,`channelAvatarUrl` = ?,`duration` = ?,`viewsCount` = ?,`likes` = ?,`channelSubscribersCount` = ?,`downloadUri` = ?,`thumbnailUri` = ?,`resolution` = ?,`updateTimeMs` = ? WHERE `youtubeId` = ?"

      // Same bindings as the insert for parameters 1 to 15, plus the WHERE key at the end.
      protected override fun bind(statement: SupportSQLiteStatement, entity: DownloadItem) {
        val _tmpYoutubeId: String? = entity.youtubeId
        if (_tmpYoutubeId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpYoutubeId)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpTitle)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpDescription)
        }
        val _tmpUploadedDate: String? = entity.uploadedDate
        if (_tmpUploadedDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpUploadedDate)
        }
        val _tmpChannelName: String? = entity.channelName
        if (_tmpChannelName == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpChannelName)
        }
        val _tmpChannelYoutubeId: String? = entity.channelYoutubeId
        if (_tmpChannelYoutubeId == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpChannelYoutubeId)
        }
        val _tmpChannelAvatarUrl: String? = entity.channelAvatarUrl
        if (_tmpChannelAvatarUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpChannelAvatarUrl)
        }
        val _tmpDuration: Long? = entity.duration
        if (_tmpDuration == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpDuration)
        }
        val _tmpViewsCount: Long? = entity.viewsCount
        if (_tmpViewsCount == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpViewsCount)
        }
        val _tmpLikes: Long? = entity.likes
        if (_tmpLikes == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpLikes)
        }
        val _tmpChannelSubscribersCount: Long? = entity.channelSubscribersCount
        if (_tmpChannelSubscribersCount == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpChannelSubscribersCount)
        }
        val _tmpDownloadUri: String? = entity.downloadUri
        if (_tmpDownloadUri == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpDownloadUri)
        }
        val _tmpThumbnailUri: String? = entity.thumbnailUri
        if (_tmpThumbnailUri == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpThumbnailUri)
        }
        val _tmpResolution: Int? = entity.resolution
        if (_tmpResolution == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpResolution.toLong())
        }
        val _tmpUpdateTimeMs: Long? = entity.updateTimeMs
        if (_tmpUpdateTimeMs == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpUpdateTimeMs)
        }
        // Parameter 16 matches the row to update; if youtubeId is null, NULL never equals anything
        // and no row changes.
        val _tmpYoutubeId_1: String? = entity.youtubeId
        if (_tmpYoutubeId_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmpYoutubeId_1)
        }
      }
    })
    // Exact match on youtubeId, so at most one row goes if youtubeId is the table's key.
    this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM downloadItem WHERE youtubeId = ?"
        return _query
      }
    }
    // No WHERE clause: clears every download row in one statement.
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM downloadItem"
        return _query
      }
    }
  }

  /**
   * Writes all items inside one transaction, so if any item fails, endTransaction runs without
   * success and none of them are kept. An empty call commits nothing. If two items share a
   * youtubeId, the second hits the conflict and updates, so the last one wins.
   */
  public override suspend fun upsert(vararg downloadItems: DownloadItem): Unit {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call(): Unit {
        // The transaction starts inside the Callable, so it runs on the thread CoroutinesRoom
        // chose, not the caller's.
        __db.beginTransaction()
        try {
          this@DownloadDao_Impl.__upsertionAdapterOfDownloadItem.upsert(downloadItems)
          // Only reached when upsert did not throw; without it endTransaction rolls the batch
          // back.
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  public override suspend fun deleteById(videoId: String?): Unit {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call(): Unit {
        // The statement is acquired before binding so this call gets exclusive use of it until
        // release.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
        // A null id binds NULL, which never matches, so nothing is deleted.
        if (videoId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindString(1, videoId)
        }
        // The outer finally releases the shared statement even if the delete or the transaction
        // throws.
        try {
          __db.beginTransaction()
          try {
            // The returned row count is ignored; a missing id is not an error.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt)
        }
      }
    })
  }

  public override suspend fun deleteAll(): Unit {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call(): Unit {
        // No parameters to bind, so the statement runs as acquired.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
        try {
          __db.beginTransaction()
          try {
            // Runs in its own transaction, so an exception midway leaves every row in place.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          // Returns the shared statement to its owner whatever the outcome.
          __preparedStmtOfDeleteAll.release(_stmt)
        }
      }
    })
  }

  /**
   * Returns one page of downloads, newest updateTimeMs first. For example, page 3 with pageSize 20
   * binds LIMIT 20 OFFSET (3 - 1) * 20 = 40, giving rows 41 to 60. With page 0 the offset is -20,
   * which SQLite treats as 0, so page 0 returns the same rows as page 1; a negative pageSize means
   * no limit in SQLite.
   */
  public override suspend fun getLimited(page: Long, pageSize: Long): List<DownloadItem> {
    // pages are counted from 1
    val _sql: String = "SELECT * FROM downloadItem ORDER BY downloadItem.updateTimeMs DESC LIMIT ? OFFSET (? - 1) * ?"
    // Takes a query object from Room's pool sized for 3 arguments; it is released only in the
    // finally block after the cursor is read.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    // The binds follow the order of the question marks: LIMIT, then the page, then the pageSize
    // that multiplies it.
    _statement.bindLong(_argIndex, pageSize)
    _argIndex = 2
    _statement.bindLong(_argIndex, page)
    _argIndex = 3
    _statement.bindLong(_argIndex, pageSize)
    // Passed to CoroutinesRoom.execute so cancelling the calling coroutine can cancel the pending
    // read.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<DownloadItem>> {
      override fun call(): List<DownloadItem> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column positions are looked up once by name, so the order of SELECT * does not matter;
          // a missing column throws before any row is read.
          val _cursorIndexOfYoutubeId: Int = getColumnIndexOrThrow(_cursor, "youtubeId")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfUploadedDate: Int = getColumnIndexOrThrow(_cursor, "uploadedDate")
          val _cursorIndexOfChannelName: Int = getColumnIndexOrThrow(_cursor, "channelName")
          val _cursorIndexOfChannelYoutubeId: Int = getColumnIndexOrThrow(_cursor, "channelYoutubeId")
          val _cursorIndexOfChannelAvatarUrl: Int = getColumnIndexOrThrow(_cursor, "channelAvatarUrl")
          val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_cursor, "duration")
          val _cursorIndexOfViewsCount: Int = getColumnIndexOrThrow(_cursor, "viewsCount")
          val _cursorIndexOfLikes: Int = getColumnIndexOrThrow(_cursor, "likes")
          val _cursorIndexOfChannelSubscribersCount: Int = getColumnIndexOrThrow(_cursor, "channelSubscribersCount")
          val _cursorIndexOfDownloadUri: Int = getColumnIndexOrThrow(_cursor, "downloadUri")
          val _cursorIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_cursor, "thumbnailUri")
          val _cursorIndexOfResolution: Int = getColumnIndexOrThrow(_cursor, "resolution")
          val _cursorIndexOfUpdateTimeMs: Int = getColumnIndexOrThrow(_cursor, "updateTimeMs")
          // Presized to the row count, which is at most pageSize when the limit is positive.
          val _result: MutableList<DownloadItem> = ArrayList<DownloadItem>(_cursor.getCount())
          // SQLite treats NULL as smaller than any value, so rows with a NULL updateTimeMs come
          // last in this descending order.
          while (_cursor.moveToNext()) {
            val _item: DownloadItem
            val _tmpYoutubeId: String?
            if (_cursor.isNull(_cursorIndexOfYoutubeId)) {
              _tmpYoutubeId = null
            } else {
              _tmpYoutubeId = _cursor.getString(_cursorIndexOfYoutubeId)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpDescription: String?
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            }
            val _tmpUploadedDate: String?
            if (_cursor.isNull(_cursorIndexOfUploadedDate)) {
              _tmpUploadedDate = null
            } else {
              _tmpUploadedDate = _cursor.getString(_cursorIndexOfUploadedDate)
            }
            val _tmpChannelName: String?
            if (_cursor.isNull(_cursorIndexOfChannelName)) {
              _tmpChannelName = null
            } else {
              _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName)
            }
            val _tmpChannelYoutubeId: String?
            if (_cursor.isNull(_cursorIndexOfChannelYoutubeId)) {
              _tmpChannelYoutubeId = null
            } else {
              _tmpChannelYoutubeId = _cursor.getString(_cursorIndexOfChannelYoutubeId)
            }
            val _tmpChannelAvatarUrl: String?
            if (_cursor.isNull(_cursorIndexOfChannelAvatarUrl)) {
              _tmpChannelAvatarUrl = null
            } else {
              _tmpChannelAvatarUrl = _cursor.getString(_cursorIndexOfChannelAvatarUrl)
            }
            val _tmpDuration: Long?
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration)
            }
            val _tmpViewsCount: Long?
            if (_cursor.isNull(_cursorIndexOfViewsCount)) {
              _tmpViewsCount = null
            } else {
              _tmpViewsCount = _cursor.getLong(_cursorIndexOfViewsCount)
            }
            val _tmpLikes: Long?
            if (_cursor.isNull(_cursorIndexOfLikes)) {
              _tmpLikes = null
            } else {
              _tmpLikes = _cursor.getLong(_cursorIndexOfLikes)
            }
            val _tmpChannelSubscribersCount: Long?
            if (_cursor.isNull(_cursorIndexOfChannelSubscribersCount)) {
              _tmpChannelSubscribersCount = null
            } else {
              _tmpChannelSubscribersCount = _cursor.getLong(_cursorIndexOfChannelSubscribersCount)
            }
            val _tmpDownloadUri: String?
            if (_cursor.isNull(_cursorIndexOfDownloadUri)) {
              _tmpDownloadUri = null
            } else {
              _tmpDownloadUri = _cursor.getString(_cursorIndexOfDownloadUri)
            }
            val _tmpThumbnailUri: String?
            if (_cursor.isNull(_cursorIndexOfThumbnailUri)) {
              _tmpThumbnailUri = null
            } else {
              _tmpThumbnailUri = _cursor.getString(_cursorIndexOfThumbnailUri)
            }
            val _tmpResolution: Int?
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _tmpResolution = null
            } else {
              _tmpResolution = _cursor.getInt(_cursorIndexOfResolution)
            }
            val _tmpUpdateTimeMs: Long?
            if (_cursor.isNull(_cursorIndexOfUpdateTimeMs)) {
              _tmpUpdateTimeMs = null
            } else {
              _tmpUpdateTimeMs = _cursor.getLong(_cursorIndexOfUpdateTimeMs)
            }
            // The constructor needs a non-null id, so a stored row with a NULL youtubeId throws a
            // NullPointerException here and the whole call fails.
            _item = DownloadItem(_tmpYoutubeId!!,_tmpTitle,_tmpDescription,_tmpUploadedDate,_tmpChannelName,_tmpChannelYoutubeId,_tmpChannelAvatarUrl,_tmpDuration,_tmpViewsCount,_tmpLikes,_tmpChannelSubscribersCount,_tmpDownloadUri,_tmpThumbnailUri,_tmpResolution,_tmpUpdateTimeMs)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closing the cursor and releasing the pooled query happen even if mapping a row throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * The id is matched exactly, as in deleteById. A null id or no match returns null.
   */
  public override suspend fun findById(videoId: String?): DownloadItem? {
    // LIMIT 1 stops after the first match, so at most one row is mapped.
    val _sql: String = "SELECT * FROM downloadItem WHERE youtubeId = ? LIMIT 1"
    // Acquired and bound outside the Callable, then released in its finally block once the cursor
    // is closed.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (videoId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, videoId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<DownloadItem?> {
      override fun call(): DownloadItem? {
        // A null videoId was bound as NULL, which matches no row, so the cursor comes back empty.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // The same name-based lookup as getLimited; both must change together if a column is
          // renamed.
          val _cursorIndexOfYoutubeId: Int = getColumnIndexOrThrow(_cursor, "youtubeId")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfUploadedDate: Int = getColumnIndexOrThrow(_cursor, "uploadedDate")
          val _cursorIndexOfChannelName: Int = getColumnIndexOrThrow(_cursor, "channelName")
          val _cursorIndexOfChannelYoutubeId: Int = getColumnIndexOrThrow(_cursor, "channelYoutubeId")
          val _cursorIndexOfChannelAvatarUrl: Int = getColumnIndexOrThrow(_cursor, "channelAvatarUrl")
          val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_cursor, "duration")
          val _cursorIndexOfViewsCount: Int = getColumnIndexOrThrow(_cursor, "viewsCount")
          val _cursorIndexOfLikes: Int = getColumnIndexOrThrow(_cursor, "likes")
          val _cursorIndexOfChannelSubscribersCount: Int = getColumnIndexOrThrow(_cursor, "channelSubscribersCount")
          val _cursorIndexOfDownloadUri: Int = getColumnIndexOrThrow(_cursor, "downloadUri")
          val _cursorIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_cursor, "thumbnailUri")
          val _cursorIndexOfResolution: Int = getColumnIndexOrThrow(_cursor, "resolution")
          val _cursorIndexOfUpdateTimeMs: Int = getColumnIndexOrThrow(_cursor, "updateTimeMs")
          val _result: DownloadItem?
          if (_cursor.moveToFirst()) {
            val _tmpYoutubeId: String?
            if (_cursor.isNull(_cursorIndexOfYoutubeId)) {
              _tmpYoutubeId = null
            } else {
              _tmpYoutubeId = _cursor.getString(_cursorIndexOfYoutubeId)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpDescription: String?
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            }
            val _tmpUploadedDate: String?
            if (_cursor.isNull(_cursorIndexOfUploadedDate)) {
              _tmpUploadedDate = null
            } else {
              _tmpUploadedDate = _cursor.getString(_cursorIndexOfUploadedDate)
            }
            val _tmpChannelName: String?
            if (_cursor.isNull(_cursorIndexOfChannelName)) {
              _tmpChannelName = null
            } else {
              _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName)
            }
            val _tmpChannelYoutubeId: String?
            if (_cursor.isNull(_cursorIndexOfChannelYoutubeId)) {
              _tmpChannelYoutubeId = null
            } else {
              _tmpChannelYoutubeId = _cursor.getString(_cursorIndexOfChannelYoutubeId)
            }
            val _tmpChannelAvatarUrl: String?
            if (_cursor.isNull(_cursorIndexOfChannelAvatarUrl)) {
              _tmpChannelAvatarUrl = null
            } else {
              _tmpChannelAvatarUrl = _cursor.getString(_cursorIndexOfChannelAvatarUrl)
            }
            val _tmpDuration: Long?
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration)
            }
            val _tmpViewsCount: Long?
            if (_cursor.isNull(_cursorIndexOfViewsCount)) {
              _tmpViewsCount = null
            } else {
              _tmpViewsCount = _cursor.getLong(_cursorIndexOfViewsCount)
            }
            val _tmpLikes: Long?
            if (_cursor.isNull(_cursorIndexOfLikes)) {
              _tmpLikes = null
            } else {
              _tmpLikes = _cursor.getLong(_cursorIndexOfLikes)
            }
            val _tmpChannelSubscribersCount: Long?
            if (_cursor.isNull(_cursorIndexOfChannelSubscribersCount)) {
              _tmpChannelSubscribersCount = null
            } else {
              _tmpChannelSubscribersCount = _cursor.getLong(_cursorIndexOfChannelSubscribersCount)
            }
            val _tmpDownloadUri: String?
            if (_cursor.isNull(_cursorIndexOfDownloadUri)) {
              _tmpDownloadUri = null
            } else {
              _tmpDownloadUri = _cursor.getString(_cursorIndexOfDownloadUri)
            }
            val _tmpThumbnailUri: String?
            if (_cursor.isNull(_cursorIndexOfThumbnailUri)) {
              _tmpThumbnailUri = null
            } else {
              _tmpThumbnailUri = _cursor.getString(_cursorIndexOfThumbnailUri)
            }
            val _tmpResolution: Int?
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _tmpResolution = null
            } else {
              _tmpResolution = _cursor.getInt(_cursorIndexOfResolution)
            }
            val _tmpUpdateTimeMs: Long?
            if (_cursor.isNull(_cursorIndexOfUpdateTimeMs)) {
              _tmpUpdateTimeMs = null
            } else {
              _tmpUpdateTimeMs = _cursor.getLong(_cursorIndexOfUpdateTimeMs)
            }
            // Built from the same 15 fields in the same order as getLimited, including the
            // non-null check on the id.
            _result = DownloadItem(_tmpYoutubeId!!,_tmpTitle,_tmpDescription,_tmpUploadedDate,_tmpChannelName,_tmpChannelYoutubeId,_tmpChannelAvatarUrl,_tmpDuration,_tmpViewsCount,_tmpLikes,_tmpChannelSubscribersCount,_tmpDownloadUri,_tmpThumbnailUri,_tmpResolution,_tmpUpdateTimeMs)
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed before the query is returned to the pool.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
