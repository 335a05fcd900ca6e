package tm.jan.beletvideo.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import tm.jan.beletvideo.db.item.NotifiedEvent;

/**
 * Update half of the upsert pair, used only after the insert conflicts. It finds the row by its
 * eventId.
 */
public final class NotifiedDao_Impl$4 extends EntityDeletionOrUpdateAdapter {
    public NotifiedDao_Impl$4(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE `notifiedEvents` SET `eventId` = ?,`startTimeInUnix` = ? WHERE `eventId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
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
        // Parameter 3 binds eventId again for WHERE. SET writes that same value, so only
        // startTimeInUnix actually changes. A null eventId matches no row.
        String whereEventId = value.getEventId();
        if (whereEventId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, whereEventId);
        }
    }
}
