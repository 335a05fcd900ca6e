package tm.jan.beletvideo.db.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import tm.jan.beletvideo.db.AppDatabase_Impl;
import tm.jan.beletvideo.db.item.NotifiedEvent;

/**
 * Room access to notifiedEvents rows, each an eventId with a startTimeInUnix. Each write runs in
 * its own transaction.
 */
public final class NotifiedDao_Impl implements NotifiedDao {
    public final AppDatabase_Impl __db;
    public final NotifiedDao_Impl$1 __preparedStmtOfDeleteById;
    public final NotifiedDao_Impl$2 __preparedStmtOfDeleteOld;
    public final EntityUpsertionAdapter<NotifiedEvent> __upsertionAdapterOfNotifiedEvent;

    public NotifiedDao_Impl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__preparedStmtOfDeleteById = new NotifiedDao_Impl$1(__db);
        this.__preparedStmtOfDeleteOld = new NotifiedDao_Impl$2(__db);
        // Upsert tries the insert adapter first and falls back to the update adapter when the
        // insert hits a unique-constraint conflict.
        this.__upsertionAdapterOfNotifiedEvent = new EntityUpsertionAdapter<>(new NotifiedDao_Impl$3(__db),
                new NotifiedDao_Impl$4(__db));
    }

    @Override
    public final Object deleteById(final String streamId, final Continuation<? super Unit> $completion) {
        NotifiedDao_Impl$5 callable = new NotifiedDao_Impl$5(this, streamId);
        return CoroutinesRoom.execute(this.__db, true, callable, $completion);
    }

    @Override
    public final Object deleteOld(final long time, final Continuation<? super Unit> $completion) {
        NotifiedDao_Impl$6 callable = new NotifiedDao_Impl$6(this, time);
        return CoroutinesRoom.execute(this.__db, true, callable, $completion);
    }

    @Override
    public final Object findById(final String streamId,
            final Continuation<? super NotifiedEvent> $completion) {
        // The id is compared for exact, case-sensitive equality. A null id matches no row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifiedEvents WHERE eventId = ? LIMIT 1", 1);
        if (streamId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, streamId);
        }
        // The signal lets cancelling the caller's coroutine stop the running query.
        CancellationSignal cancellationSignal = new CancellationSignal();
        NotifiedDao_Impl$9 callable = new NotifiedDao_Impl$9(this, _statement);
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, callable, $completion);
    }

    @Override
    public final Object upsert(final NotifiedEvent[] notificationItem, final Continuation<? super Unit> $completion) {
        NotifiedDao_Impl$7 callable = new NotifiedDao_Impl$7(this, notificationItem);
        return CoroutinesRoom.execute(this.__db, true, callable, $completion);
    }
}
