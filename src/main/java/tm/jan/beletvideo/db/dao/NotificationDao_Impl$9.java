package tm.jan.beletvideo.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import tm.jan.beletvideo.db.item.NotificationItem;

/**
 * Reads every notificationItem row into a list. An empty table gives an empty list, never null.
 */
public final class NotificationDao_Impl$9 implements Callable {
    public final NotificationDao_Impl this$0;
    public final RoomSQLiteQuery val$_statement;

    public NotificationDao_Impl$9(final NotificationDao_Impl this$0, final RoomSQLiteQuery val$_statement) {
        this.this$0 = this$0;
        this.val$_statement = val$_statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor _cursor = DBUtil.query(this.this$0.__db, this.val$_statement, false, null);
        try {
            // Columns are looked up by name once, before the loop. A missing column throws instead
            // of reading a wrong index.
            int _cursorIndexOfYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeId");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfUploadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedDate");
            int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
            int _cursorIndexOfChannelYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelYoutubeId");
            int _cursorIndexOfChannelAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channelAvatarUrl");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            // Capacity is preset to the row count so the list does not grow while filling.
            ArrayList<NotificationItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpYoutubeId = _cursor.isNull(_cursorIndexOfYoutubeId) ? null : _cursor.getString(_cursorIndexOfYoutubeId);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                // getLong would read NULL as 0, so uploadedDate is checked first and boxed. A NULL
                // date stays null instead of becoming 0.
                Long _tmpUploadedDate = _cursor.isNull(_cursorIndexOfUploadedDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUploadedDate));
                String _tmpChannelName = _cursor.isNull(_cursorIndexOfChannelName) ? null : _cursor.getString(_cursorIndexOfChannelName);
                String _tmpChannelYoutubeId = _cursor.isNull(_cursorIndexOfChannelYoutubeId) ? null : _cursor.getString(_cursorIndexOfChannelYoutubeId);
                String _tmpChannelAvatarUrl = _cursor.isNull(_cursorIndexOfChannelAvatarUrl) ? null : _cursor.getString(_cursorIndexOfChannelAvatarUrl);
                String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                // Arguments must follow NotificationItem's parameter order. Swapping two String
                // columns still compiles but mixes up the fields.
                _result.add(new NotificationItem(_tmpYoutubeId, _tmpTitle, _tmpUploadedDate, _tmpChannelName, _tmpChannelYoutubeId, _tmpChannelAvatarUrl, _tmpThumbnail));
            }
            return _result;
        } finally {
            _cursor.close();
            this.val$_statement.release();
        }
    }
}
