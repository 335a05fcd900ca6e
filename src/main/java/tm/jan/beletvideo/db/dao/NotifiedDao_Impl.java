/*
 * Keeps a notifiedEvents table of event ids and their start times, with suspend calls to insert or
 * update events, look one up by id, delete one by id, and purge those that started before a given
 * time. Every public method packages its arguments into a Callable and runs it through
 * CoroutinesRoom.execute. Writes go through a transaction, and lookups through a pooled query
 * together with a CancellationSignal. The DAO holds two compiled DELETE statements and one
 * upsertion adapter, built once in the constructor and shared by all calls. The upsertion adapter
 * pairs an INSERT with an UPDATE keyed on eventId, so saving an event whose id already exists
 * overwrites its start time instead of adding a second row.
 */
package tm.jan.beletvideo.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import tm.jan.beletvideo.db.AppDatabase_Impl;
import tm.jan.beletvideo.db.item.NotifiedEvent;

public final class NotifiedDao_Impl implements NotifiedDao {
    public final AppDatabase_Impl __db;
    /**
     * One compiled delete-by-id statement shared by every deleteById call, borrowed and returned
     * on each use.
     */
    public final DeleteByIdStatement __preparedStmtOfDeleteById;
    /**
     * One compiled purge statement shared by every deleteOld call, borrowed and returned on each
     * use.
     */
    public final DeleteOldStatement __preparedStmtOfDeleteOld;
    /**
     * Room's upsertion adapter tries the INSERT first and falls back to the UPDATE when the insert
     * hits a unique-constraint conflict.
     */
    public final EntityUpsertionAdapter<NotifiedEvent> __upsertionAdapterOfNotifiedEvent;

    public NotifiedDao_Impl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__preparedStmtOfDeleteById = new DeleteByIdStatement(__db);
        this.__preparedStmtOfDeleteOld = new DeleteOldStatement(__db);
        // The insert and update adapters must write the same columns, since the update replaces a
        // row the insert could not add.
        this.__upsertionAdapterOfNotifiedEvent = new EntityUpsertionAdapter<>(new NotifiedEventInsert(__db),
                new NotifiedEventUpdate(__db));
    }

    @Override
    public final Object deleteById(final String streamId, final Continuation<? super Unit> $completion) {
        DeleteByIdCall callable = new DeleteByIdCall(this, streamId);
        return CoroutinesRoom.execute(this.__db, true, callable, $completion);
    }

    /**
     * Purges every event whose start time is strictly below the given time, in the same units as
     * startTimeInUnix. For example, with time 1000 a row at 999 is deleted, a row at 1000 is kept,
     * and a row with NULL start time is kept because NULL < 1000 is not true.
     */
    @Override
    public final Object deleteOld(final long time, final Continuation<? super Unit> $completion) {
        DeleteOldCall callable = new DeleteOldCall(this, time);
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
        // Read-only, so execute is told false for the transaction flag. The signal lets the
        // coroutine's cancellation be tied to this lookup.
        CancellationSignal cancellationSignal = new CancellationSignal();
        FindByIdCall callable = new FindByIdCall(this, _statement);
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, callable, $completion);
    }

    /**
     * Saves all given events in one transaction. An empty array commits without changing anything.
     */
    @Override
    public final Object upsert(final NotifiedEvent[] notificationItem, final Continuation<? super Unit> $completion) {
        UpsertCall callable = new UpsertCall(this, notificationItem);
        return CoroutinesRoom.execute(this.__db, true, callable, $completion);
    }

    public static final class DeleteByIdStatement extends SharedSQLiteStatement {
        public DeleteByIdStatement(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public final String createQuery() {
            // Exact match, as in findById. A NULL id deletes nothing.
            return "DELETE FROM notifiedEvents WHERE eventId = ?";
        }
    }

    /**
     * Holds the purge DELETE, whose single parameter is the cutoff bound by DeleteOldCall.
     */
    public static final class DeleteOldStatement extends SharedSQLiteStatement {
        public DeleteOldStatement(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM notifiedEvents WHERE startTimeInUnix < ?";
        }
    }

    /**
     * Writes a NotifiedEvent as a new row, binding eventId to the first placeholder and
     * startTimeInUnix to the second.
     */
    public static final class NotifiedEventInsert extends EntityInsertionAdapter {
        public NotifiedEventInsert(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public final String createQuery() {
            return "INSERT INTO `notifiedEvents` (`eventId`,`startTimeInUnix`) VALUES (?,?)";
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
            // A null start time is stored as SQL NULL, so deleteOld will never purge that row.
            Long startTimeInUnix = value.getStartTimeInUnix();
            if (startTimeInUnix == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, startTimeInUnix.longValue());
            }
        }
    }

    /**
     * Updates the existing row that has the same eventId. It only runs after the insert has failed
     * on a conflicting id.
     */
    public static final class NotifiedEventUpdate extends EntityDeletionOrUpdateAdapter {
        public NotifiedEventUpdate(RoomDatabase __db) {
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
            // The WHERE placeholder takes the same id as the SET, so the key is unchanged and only
            // startTimeInUnix changes. For example, saving id "a" with time 5 over a stored "a" at
            // time 2 leaves one row "a" at time 5.
            String whereEventId = value.getEventId();
            if (whereEventId == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, whereEventId);
            }
        }
    }

    public static final class DeleteByIdCall implements Callable {
        public final NotifiedDao_Impl dao;
        public final String streamId;

        public DeleteByIdCall(final NotifiedDao_Impl dao, final String streamId) {
            this.dao = dao;
            this.streamId = streamId;
        }

        @Override
        public final Object call() throws Exception {
            SharedSQLiteStatement preparedStatement = this.dao.__preparedStmtOfDeleteById;
            RoomDatabase database = this.dao.__db;
            // The statement is borrowed outside the transaction and is always released in the
            // outer finally, even when the delete or the commit throws.
            SupportSQLiteStatement acquire = preparedStatement.acquire();
            String streamId = this.streamId;
            if (streamId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, streamId);
            }
            try {
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            } finally {
                preparedStatement.release(acquire);
            }
        }
    }

    /**
     * Carries the cutoff time from deleteOld and runs the purge inside a write transaction.
     */
    public static final class DeleteOldCall implements Callable {
        public final NotifiedDao_Impl dao;
        public final long time;

        public DeleteOldCall(final NotifiedDao_Impl dao, final long time) {
            this.dao = dao;
            this.time = time;
        }

        @Override
        public final Object call() throws Exception {
            SharedSQLiteStatement preparedStatement = this.dao.__preparedStmtOfDeleteOld;
            RoomDatabase database = this.dao.__db;
            SupportSQLiteStatement acquire = preparedStatement.acquire();
            // The cutoff is a primitive long, so unlike the id binds there is no null branch.
            acquire.bindLong(1, this.time);
            try {
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            } finally {
                preparedStatement.release(acquire);
            }
        }
    }

    /**
     * Applies the upsert for every event in the array inside one transaction.
     */
    public static final class UpsertCall implements Callable {
        public final NotifiedDao_Impl dao;
        public final NotifiedEvent[] notificationItem;

        public UpsertCall(final NotifiedDao_Impl dao, final NotifiedEvent[] notificationItem) {
            this.dao = dao;
            this.notificationItem = notificationItem;
        }

        @Override
        public final Object call() throws Exception {
            RoomDatabase database = this.dao.__db;
            // Opening the transaction here wraps every per-item insert or update. An exception
            // other than the conflict the adapter handles skips setTransactionSuccessful, so
            // endTransaction rolls back the whole array, including items already written.
            database.beginTransaction();
            try {
                this.dao.__upsertionAdapterOfNotifiedEvent.upsert(this.notificationItem);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Looks up at most one event by id and releases the pooled query afterwards, so an instance
     * can run only once.
     */
    public static final class FindByIdCall implements Callable {
        public final NotifiedDao_Impl dao;
        public final RoomSQLiteQuery _statement;

        public FindByIdCall(final NotifiedDao_Impl dao, final RoomSQLiteQuery _statement) {
            this.dao = dao;
            this._statement = _statement;
        }

        @Override
        public final Object call() throws Exception {
            Cursor _cursor = DBUtil.query(this.dao.__db, this._statement, false, null);
            try {
                int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                int _cursorIndexOfStartTimeInUnix = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeInUnix");
                NotifiedEvent _result = null;
                // moveToFirst is false when no row matched, so an unknown id yields null.
                if (_cursor.moveToFirst()) {
                    String _tmpEventId = _cursor.isNull(_cursorIndexOfEventId) ? null : _cursor.getString(_cursorIndexOfEventId);
                    Long _tmpStartTimeInUnix = _cursor.isNull(_cursorIndexOfStartTimeInUnix) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartTimeInUnix));
                    // The NotifiedEvent constructor takes the start time first and the id second,
                    // the reverse of the column order read above.
                    _result = new NotifiedEvent(_tmpStartTimeInUnix, _tmpEventId);
                }
                return _result;
            } finally {
                // The cursor is closed first, then the query is returned to the pool, on both the
                // found and not-found paths.
                _cursor.close();
                this._statement.release();
            }
        }
    }
}
