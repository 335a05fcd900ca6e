package tm.jan.beletvideo.db.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import tm.jan.beletvideo.db.AppDatabase_Impl;
import tm.jan.beletvideo.db.item.NotificationItem;

/**
 * Room access to the notificationItem table. Every call goes through CoroutinesRoom on the shared
 * database instead of the calling thread.
 */
public final class NotificationDao_Impl implements NotificationDao {
    public final AppDatabase_Impl __db;
    public final NotificationDao_Impl$3 __preparedStmtOfDeleteById;

    public NotificationDao_Impl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__preparedStmtOfDeleteById = new NotificationDao_Impl$3(__db);
    }

    @Override
    public final Object deleteById(final String videoId, final Continuation<? super Unit> $completion) {
        NotificationDao_Impl$7 callable = new NotificationDao_Impl$7(this, videoId);
        // The shared delete statement is acquired and released inside the callable on each call,
        // so it can be reused across calls.
        return CoroutinesRoom.execute(this.__db, true, callable, $completion);
    }

    @Override
    public final Object getAllNotes(final Continuation<? super List<NotificationItem>> $completion) {
        // The query has no bound arguments. The callable releases it after closing the cursor, so
        // it must not be reused here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notificationItem", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        NotificationDao_Impl$9 callable = new NotificationDao_Impl$9(this, _statement);
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, callable, $completion);
    }
}
