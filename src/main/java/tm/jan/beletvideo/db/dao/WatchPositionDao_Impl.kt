/*
 * Implements WatchPositionDao on Room for a table that pairs a video id with a saved playback
 * position. insert binds both columns into a replace-on-conflict statement and commits all the
 * given items in one transaction. findById runs a parameterised one-row query on Room's coroutine
 * path and maps the first row, if there is one, back to a WatchPosition.
 */
package tm.jan.beletvideo.db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import tm.jan.beletvideo.db.AppDatabase_Impl
import tm.jan.beletvideo.db.item.WatchPosition

@Suppress("UNCHECKED_CAST")
class WatchPositionDao_Impl(
    val __db: AppDatabase_Impl,
) : WatchPositionDao {
    val __insertionAdapterOfWatchPosition: EntityInsertionAdapter<WatchPosition>

    init {
        this.__insertionAdapterOfWatchPosition = object : EntityInsertionAdapter<WatchPosition>(__db) {
            // With OR REPLACE, a row that conflicts on a unique constraint is deleted first.
            // Saving again for such a key therefore overwrites the old position instead of
            // failing.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `watchPosition` (`position`,`videoId`) VALUES (?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: WatchPosition) {
                // Bind indexes follow the column list above: 1 is position and 2 is videoId.
                statement.bindLong(1, entity.position)
                if (entity.videoId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.videoId!!)
                }
            }
        }
        // Built but not retained; no method of this DAO uses them.
        object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "DELETE FROM watchPosition"
                return _query
            }
        }
        object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "DELETE FROM watchPosition WHERE videoId = ?"
                return _query
            }
        }
    }

    /**
     * The whole vararg shares one transaction: if any row fails to insert, none of them are kept.
     */
    override suspend fun insert(vararg watchPositions: WatchPosition) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                __db.beginTransaction()
                try {
                    __insertionAdapterOfWatchPosition.insert(watchPositions)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    override suspend fun findById(videoId: String?): WatchPosition? {
        // A null videoId compares against NULL, which matches nothing, so the result is null.
        val _sql: String = "SELECT * FROM watchPosition WHERE videoId = ? LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        if (videoId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, videoId)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<WatchPosition?> {
            public override fun call(): WatchPosition? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Columns are found by name, so their order in the table does not matter; a
                    // missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
                    val _cursorIndexOfVideoId: Int = getColumnIndexOrThrow(_cursor, "videoId")
                    val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor, "position")
                    val _result: WatchPosition?
                    if (_cursor.moveToFirst()) {
                        val _tmpVideoId: String?
                        if (_cursor.isNull(_cursorIndexOfVideoId)) {
                            _tmpVideoId = null
                        } else {
                            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId)
                        }
                        val _tmpPosition: Long
                        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition)
                        // A matched row's videoId equals the bound non-null value, so the !! does
                        // not throw here. The constructor takes its arguments by position, with
                        // position first and videoId second.
                        _result = WatchPosition(_tmpPosition, _tmpVideoId!!)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // The cursor and the query object are freed even when mapping throws.
                    _statement.release()
                }
            }
        })
    }
}
