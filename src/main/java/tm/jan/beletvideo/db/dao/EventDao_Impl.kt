/*
 * Room-backed implementation of EventDao that stores NotificationEvent rows in the
 * notificationEvents table and identifies each row by eventId. The init block builds each
 * statement once: an upsertion adapter that pairs an INSERT with an UPDATE, a delete-by-entity
 * adapter, and shared DELETE statements that are reused across calls. Each write method runs
 * through CoroutinesRoom.execute with the transaction flag set and wraps its work in begin,
 * setTransactionSuccessful and end, so a statement that throws rolls its changes back.
 * getAllEvents maps each cursor row to a NotificationEvent by looking up its columns by name.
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
import tm.jan.beletvideo.db.item.NotificationEvent

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class EventDao_Impl(
  __db: AppDatabase_Impl,
) : EventDao {
  private val __db: AppDatabase_Impl

  private val __upsertionAdapterOfNotificationEvent:
      EntityUpsertionAdapter<NotificationEvent>

  private val __deletionAdapterOfNotificationEvent: EntityDeletionOrUpdateAdapter<NotificationEvent>

  /**
   * Reused DELETE matched on eventId; deleteById acquires it and releases it on each call.
   */
  private val __preparedStmtOfDeleteById: SharedSQLiteStatement

  /**
   * Reused DELETE for rows that start before a cutoff; deleteOld acquires it and releases it on
   * each call.
   */
  private val __preparedStmtOfDeleteOld: SharedSQLiteStatement

  init {
    this.__db = __db
    // Room's upsertion adapter runs the INSERT first and falls back to the UPDATE below when the
    // insert fails on a unique constraint, so an existing eventId has its other columns
    // overwritten instead of raising an error.
    this.__upsertionAdapterOfNotificationEvent = EntityUpsertionAdapter<NotificationEvent>(
        object : EntityInsertionAdapter<NotificationEvent>(__db) {
          protected override fun createQuery(): String =
              "INSERT INTO `notificationEvents` (`eventId`,`title`,`startTimeInUnix`,`tournamentId`,`tournamentTitle`) VALUES (?,?,?,?,?)"

          // Parameter positions 1–5 follow the column list of the INSERT, and each null field
          // binds SQL NULL in place of a value.
          protected override fun bind(statement: SupportSQLiteStatement, entity: NotificationEvent) {
            if (entity.eventId == null) {
              statement.bindNull(1)
            } else {
              statement.bindString(1, entity.eventId)
            }
            if (entity.title == null) {
              statement.bindNull(2)
            } else {
              statement.bindString(2, entity.title)
            }
            if (entity.startTimeInUnix == null) {
              statement.bindNull(3)
            } else {
              statement.bindLong(3, entity.startTimeInUnix)
            }
            if (entity.tournamentId == null) {
              statement.bindNull(4)
            } else {
              statement.bindString(4, entity.tournamentId)
            }
            if (entity.tournamentTitle == null) {
              statement.bindNull(5)
            } else {
              statement.bindString(5, entity.tournamentTitle)
            }
          }
        }, object : EntityDeletionOrUpdateAdapter<NotificationEvent>(__db) {
          protected override fun createQuery(): String =
              "UPDATE `notificationEvents` SET `eventId` = ?,`title` = ?,`startTimeInUnix` = ?,`tournamentId` = ?,`tournamentTitle` = ? WHERE `eventId` = ?"

          protected override fun bind(statement: SupportSQLiteStatement, entity: NotificationEvent) {
            if (entity.eventId == null) {
              statement.bindNull(1)
            } else {
              statement.bindString(1, entity.eventId)
            }
            if (entity.title == null) {
              statement.bindNull(2)
            } else {
              statement.bindString(2, entity.title)
            }
            if (entity.startTimeInUnix == null) {
              statement.bindNull(3)
            } else {
              statement.bindLong(3, entity.startTimeInUnix)
            }
            if (entity.tournamentId == null) {
              statement.bindNull(4)
            } else {
              statement.bindString(4, entity.tournamentId)
            }
            if (entity.tournamentTitle == null) {
              statement.bindNull(5)
            } else {
              statement.bindString(5, entity.tournamentTitle)
            }
            // Position 6 fills the WHERE clause, so the row to update is found by the entity's own
            // eventId; a null eventId binds NULL, which matches no row.
            if (entity.eventId == null) {
              statement.bindNull(6)
            } else {
              statement.bindString(6, entity.eventId)
            }
          }
        })
    // Deletes the row whose eventId equals the entity's eventId; the other fields of the passed
    // object play no part.
    this.__deletionAdapterOfNotificationEvent = object : EntityDeletionOrUpdateAdapter<NotificationEvent>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `notificationEvents` WHERE `eventId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: NotificationEvent) {
        if (entity.eventId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.eventId)
        }
      }
    }
    // Shared statements compile once and are handed out by acquire; each caller must release its
    // statement, which the delete methods do in a finally block.
    this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM notificationEvents WHERE eventId = ?"
        return _query
      }
    }
    this.__preparedStmtOfDeleteOld = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM notificationEvents WHERE startTimeInUnix < ?"
        return _query
      }
    }
    object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM notificationEvents"
        return _query
      }
    }
  }

  /**
   * All items go through one transaction, so either every upsert in the vararg commits or none
   * does; an empty vararg opens and commits a transaction that writes nothing.
   */
  public override suspend fun upsert(vararg notificationItem: NotificationEvent): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertionAdapterOfNotificationEvent.upsert(notificationItem)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * If no row has this eventId the delete affects nothing, and no error is raised.
   */
  public override suspend fun delete(notificationEvent: NotificationEvent): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfNotificationEvent.handle(notificationEvent)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteById(streamId: String?): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      // Binding happens before the transaction starts; the outer finally releases the statement
      // even if the delete throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
      var _argIndex: Int = 1
      // A null streamId binds NULL, and in SQL `eventId = NULL` is never true, so nothing is
      // deleted.
      if (streamId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, streamId)
      }
      try {
        __db.beginTransaction()
        try {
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

  public override suspend fun deleteOld(time: Long): Unit = CoroutinesRoom.execute(__db, true, object
      : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOld.acquire()
      var _argIndex: Int = 1
      // The comparison is strict: with time = 1000 a row at 999 is removed and a row at 1000
      // stays; rows whose startTimeInUnix is NULL also stay, since NULL < 1000 is not true.
      _stmt.bindLong(_argIndex, time)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteOld.release(_stmt)
      }
    }
  })

  public override suspend fun getAllEvents(): List<NotificationEvent> {
    val _sql: String = "SELECT * FROM notificationEvents"
    // The query takes zero bind arguments; the query object comes from a shared pool and goes back
    // to it through release in the finally below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // false runs this read outside a transaction; the CancellationSignal lets Room cancel the
    // query if the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), object :
        Callable<List<NotificationEvent>> {
      public override fun call(): List<NotificationEvent> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indexes are resolved by name once, before the loop; a missing column throws
          // IllegalArgumentException.
          val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(_cursor, "eventId")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfStartTimeInUnix: Int = getColumnIndexOrThrow(_cursor, "startTimeInUnix")
          val _cursorIndexOfTournamentId: Int = getColumnIndexOrThrow(_cursor, "tournamentId")
          val _cursorIndexOfTournamentTitle: Int = getColumnIndexOrThrow(_cursor, "tournamentTitle")
          // The list is sized to the row count, so an empty table yields an empty list.
          val _result: MutableList<NotificationEvent> = ArrayList<NotificationEvent>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: NotificationEvent
            val _tmpEventId: String?
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpStartTimeInUnix: Long?
            if (_cursor.isNull(_cursorIndexOfStartTimeInUnix)) {
              _tmpStartTimeInUnix = null
            } else {
              _tmpStartTimeInUnix = _cursor.getLong(_cursorIndexOfStartTimeInUnix)
            }
            val _tmpTournamentId: String?
            if (_cursor.isNull(_cursorIndexOfTournamentId)) {
              _tmpTournamentId = null
            } else {
              _tmpTournamentId = _cursor.getString(_cursorIndexOfTournamentId)
            }
            val _tmpTournamentTitle: String?
            if (_cursor.isNull(_cursorIndexOfTournamentTitle)) {
              _tmpTournamentTitle = null
            } else {
              _tmpTournamentTitle = _cursor.getString(_cursorIndexOfTournamentTitle)
            }
            // The constructor order differs from the column order, with tournamentId before
            // startTimeInUnix; the !! throws NullPointerException if a stored eventId is NULL.
            _item = NotificationEvent(_tmpEventId!!,_tmpTitle,_tmpTournamentId,_tmpStartTimeInUnix,_tmpTournamentTitle)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed and the query released both on success and when an exception is
          // thrown.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
