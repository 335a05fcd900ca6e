package tm.jan.beletvideo.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotifiedDao_Impl$2 extends SharedSQLiteStatement {
    public NotifiedDao_Impl$2(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // Strict less-than: a row equal to the bound time survives, and rows with NULL times never
        // match.
        return "DELETE FROM notifiedEvents WHERE startTimeInUnix < ?";
    }
}
