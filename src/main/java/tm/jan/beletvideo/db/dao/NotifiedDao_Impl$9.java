package tm.jan.beletvideo.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import tm.jan.beletvideo.db.item.NotifiedEvent;

/**
 * Reads at most one notified event for findById and returns null when no row matches.
 */
public final class NotifiedDao_Impl$9 implements Callable {
    public final NotifiedDao_Impl this$0;
    public final RoomSQLiteQuery val$_statement;

    public NotifiedDao_Impl$9(final NotifiedDao_Impl this$0, final RoomSQLiteQuery val$_statement) {
        this.this$0 = this$0;
        this.val$_statement = val$_statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor _cursor = DBUtil.query(this.this$0.__db, this.val$_statement, false, null);
        try {
            int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            int _cursorIndexOfStartTimeInUnix = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeInUnix");
            NotifiedEvent _result = null;
            // moveToFirst is false on an empty cursor, leaving the result null.
            if (_cursor.moveToFirst()) {
                String _tmpEventId = _cursor.isNull(_cursorIndexOfEventId) ? null : _cursor.getString(_cursorIndexOfEventId);
                Long _tmpStartTimeInUnix = _cursor.isNull(_cursorIndexOfStartTimeInUnix) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartTimeInUnix));
                // The constructor takes startTimeInUnix before eventId, the reverse of the column
                // order.
                _result = new NotifiedEvent(_tmpStartTimeInUnix, _tmpEventId);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even on error. The query must not be
            // used afterwards.
            _cursor.close();
            this.val$_statement.release();
        }
    }
}
