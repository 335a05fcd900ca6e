package tm.jan.beletvideo.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes every notified event older than the given time in one transaction.
 */
public final class NotifiedDao_Impl$6 implements Callable {
    public final NotifiedDao_Impl this$0;
    public final long val$time;

    public NotifiedDao_Impl$6(final NotifiedDao_Impl this$0, final long val$time) {
        this.this$0 = this$0;
        this.val$time = val$time;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement preparedStatement = this.this$0.__preparedStmtOfDeleteOld;
        RoomDatabase database = this.this$0.__db;
        SupportSQLiteStatement acquire = preparedStatement.acquire();
        // time is a primitive long, so there is no null case. For example, time 1000 removes a row
        // at 999 and keeps one at 1000.
        acquire.bindLong(1, this.val$time);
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
            // The statement is released even on failure, so later calls can reuse it.
            preparedStatement.release(acquire);
        }
    }
}
