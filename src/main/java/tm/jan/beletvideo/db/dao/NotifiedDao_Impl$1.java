package tm.jan.beletvideo.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotifiedDao_Impl$1 extends SharedSQLiteStatement {
    public NotifiedDao_Impl$1(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // Exact match, as in findById. A NULL id deletes nothing.
        return "DELETE FROM notifiedEvents WHERE eventId = ?";
    }
}
