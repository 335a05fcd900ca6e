package tm.jan.beletvideo.db.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import tm.jan.beletvideo.db.AppDatabase_Impl;
import tm.jan.beletvideo.ui.adapters.SectionAdapter$deleteNotifications$1;
import tm.jan.beletvideo.ui.fragments.NotificationsFragment$notificationsPanel$1$1$notifications$1;

/**
 * Room access to the notificationItem table. Every call goes through CoroutinesRoom on the shared
 * database instead of the calling thread.
 */
public final class NotificationDao_Impl implements NotificationDao {
    public final AppDatabase_Impl __db;
    public final NotificationDao_Impl$3 __preparedStmtOfDeleteById;

    public NotificationDao_Impl(final AppDatabase_Impl __db) {
        this.__db = __db;
        // The other generated adapters are created but not kept; only the delete-by-id statement is used.
        new NotificationDao_Impl$1(__db);
        new NotificationDao_Impl$2(__db);
        this.__preparedStmtOfDeleteById = new NotificationDao_Impl$3(__db);
        new NotificationDao_Impl$4(__db);
    }

    @Override
    public final Object deleteById(final String videoId, final SectionAdapter$deleteNotifications$1 $completion) {
        NotificationDao_Impl$7 callable = new NotificationDao_Impl$7(this, videoId);
        // The shared delete statement is acquired and released inside the callable on each call,
        // so it can be reused across calls.
        return CoroutinesRoom.execute(this.__db, callable, $completion);
    }

    @Override
    public final Object getAllNotes(final NotificationsFragment$notificationsPanel$1$1$notifications$1 $completion) {
        // The query has no bound arguments. The callable releases it after closing the cursor, so
        // it must not be reused here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, "SELECT * FROM notificationItem");
        CancellationSignal cancellationSignal = new CancellationSignal();
        NotificationDao_Impl$9 callable = new NotificationDao_Impl$9(this, _statement);
        return CoroutinesRoom.execute(this.__db, cancellationSignal, callable, $completion);
    }
}
