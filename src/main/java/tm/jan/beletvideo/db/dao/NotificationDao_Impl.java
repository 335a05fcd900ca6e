/*
 * Deletes and reads rows of the notificationItem table as suspend calls: deleteById removes rows
 * whose youtubeId equals a given id, and getAllNotes returns every row as NotificationItem
 * objects. Both public methods wrap their work in a Callable and pass it to CoroutinesRoom.execute
 * together with the shared database, and the result comes back through the Continuation. The
 * delete path reuses one compiled statement held by the DAO, acquiring and releasing it inside a
 * write transaction on each call. The read path acquires a fresh pooled query on each call and
 * releases it once the cursor has been read.
 */
package tm.jan.beletvideo.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import tm.jan.beletvideo.db.AppDatabase_Impl;
import tm.jan.beletvideo.db.item.NotificationItem;

public final class NotificationDao_Impl implements NotificationDao {
    /**
     * Database that every call in this DAO runs against, and whose transactions the delete call
     * opens and closes.
     */
    public final AppDatabase_Impl __db;
    /**
     * Built once per DAO and shared by every deleteById call, so the DELETE is compiled once and
     * reused while no other call holds it.
     */
    public final DeleteByIdStatement __preparedStmtOfDeleteById;

    public NotificationDao_Impl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__preparedStmtOfDeleteById = new DeleteByIdStatement(__db);
    }

    /**
     * Passing true asks CoroutinesRoom to run the callable as a write. The caller only gets Unit
     * back, so it cannot tell whether any row matched.
     */
    @Override
    public final Object deleteById(final String videoId, final Continuation<? super Unit> $completion) {
        DeleteByIdCall callable = new DeleteByIdCall(this, videoId);
        return CoroutinesRoom.execute(this.__db, true, callable, $completion);
    }

    @Override
    public final Object getAllNotes(final Continuation<? super List<NotificationItem>> $completion) {
        // The query takes no arguments and has no ORDER BY, so rows come back in whatever order
        // SQLite returns them. A fresh pooled query is taken on each call because GetAllNotesCall
        // releases it when it finishes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notificationItem", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        GetAllNotesCall callable = new GetAllNotesCall(this, _statement);
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, callable, $completion);
    }

    /**
     * Holds the parameterized DELETE that SharedSQLiteStatement compiles and hands out through
     * acquire and release.
     */
    public static final class DeleteByIdStatement extends SharedSQLiteStatement {
        public DeleteByIdStatement(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public final String createQuery() {
            // Exact match on the video id. A NULL id deletes nothing.
            return "DELETE FROM notificationItem WHERE youtubeId = ?";
        }
    }

    /**
     * Carries the id from deleteById to the database work and runs the delete when CoroutinesRoom
     * calls it.
     */
    public static final class DeleteByIdCall implements Callable {
        public final NotificationDao_Impl dao;
        public final String videoId;

        public DeleteByIdCall(final NotificationDao_Impl dao, final String videoId) {
            this.dao = dao;
            this.videoId = videoId;
        }

        @Override
        public final Object call() throws Exception {
            SharedSQLiteStatement preparedStatement = this.dao.__preparedStmtOfDeleteById;
            RoomDatabase database = this.dao.__db;
            // Borrows the shared compiled statement. The finally below gives it back even if the
            // delete throws, so later calls can reuse it.
            SupportSQLiteStatement acquire = preparedStatement.acquire();
            String videoId = this.videoId;
            // Binds a null id as SQL NULL rather than throwing.
            if (videoId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, videoId);
            }
            try {
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back.
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            } finally {
                preparedStatement.release(acquire);
            }
        }
    }

    /**
     * Reads every row through the pooled query and owns that query, releasing it after one use, so
     * an instance cannot be run twice.
     */
    public static final class GetAllNotesCall implements Callable {
        public final NotificationDao_Impl dao;
        public final RoomSQLiteQuery _statement;

        public GetAllNotesCall(final NotificationDao_Impl dao, final RoomSQLiteQuery _statement) {
            this.dao = dao;
            this._statement = _statement;
        }

        @Override
        public final Object call() throws Exception {
            // Runs the query with no cancellation signal and returns a cursor that this method
            // must close.
            Cursor _cursor = DBUtil.query(this.dao.__db, this._statement, false, null);
            try {
                // Column positions are looked up by name once, before the loop. A missing column
                // throws here instead of yielding wrong fields for every row.
                int _cursorIndexOfYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeId");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfUploadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedDate");
                int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
                int _cursorIndexOfChannelYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelYoutubeId");
                int _cursorIndexOfChannelAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channelAvatarUrl");
                int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                // Sized to the row count so the list does not grow during the loop. An empty table
                // gives an empty list, never null.
                ArrayList<NotificationItem> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    String _tmpYoutubeId = _cursor.isNull(_cursorIndexOfYoutubeId) ? null : _cursor.getString(_cursorIndexOfYoutubeId);
                    String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                    // A NULL uploadedDate becomes a null Long, not 0, so callers can tell a
                    // missing date from the epoch.
                    Long _tmpUploadedDate = _cursor.isNull(_cursorIndexOfUploadedDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUploadedDate));
                    String _tmpChannelName = _cursor.isNull(_cursorIndexOfChannelName) ? null : _cursor.getString(_cursorIndexOfChannelName);
                    String _tmpChannelYoutubeId = _cursor.isNull(_cursorIndexOfChannelYoutubeId) ? null : _cursor.getString(_cursorIndexOfChannelYoutubeId);
                    String _tmpChannelAvatarUrl = _cursor.isNull(_cursorIndexOfChannelAvatarUrl) ? null : _cursor.getString(_cursorIndexOfChannelAvatarUrl);
                    String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                    // Each row becomes one item, with columns passed in the constructor's argument
                    // order and NULL columns kept as null.
                    _result.add(new NotificationItem(_tmpYoutubeId, _tmpTitle, _tmpUploadedDate, _tmpChannelName, _tmpChannelYoutubeId, _tmpChannelAvatarUrl, _tmpThumbnail));
                }
                return _result;
            } finally {
                // Closing the cursor before releasing the query matters because release returns
                // the query to the shared pool, where it may be reused.
                _cursor.close();
                this._statement.release();
            }
        }
    }
}
