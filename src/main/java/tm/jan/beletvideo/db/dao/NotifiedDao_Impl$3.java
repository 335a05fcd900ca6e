package tm.jan.beletvideo.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import tm.jan.beletvideo.db.item.NotifiedEvent;

/**
 * Insert half of the upsert pair. It has no conflict clause, so a duplicate key makes it fail and
 * the update adapter runs instead.
 */
public final class NotifiedDao_Impl$3 extends EntityInsertionAdapter {
    public NotifiedDao_Impl$3(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT INTO `notifiedEvents` (`eventId`,`startTimeInUnix`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Parameter positions follow the column list: 1 is eventId and 2 is startTimeInUnix. Nulls
        // are bound as SQL NULL.
        NotifiedEvent value = (NotifiedEvent) entity;
        String eventId = value.getEventId();
        if (eventId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, eventId);
        }
        Long startTimeInUnix = value.getStartTimeInUnix();
        if (startTimeInUnix == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, startTimeInUnix.longValue());
        }
    }
}
