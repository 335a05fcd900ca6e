package tm.jan.beletvideo.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotificationDao_Impl$3 extends SharedSQLiteStatement {
    public NotificationDao_Impl$3(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // Exact match on the video id. A NULL id deletes nothing.
        return "DELETE FROM notificationItem WHERE youtubeId = ?";
    }
}
