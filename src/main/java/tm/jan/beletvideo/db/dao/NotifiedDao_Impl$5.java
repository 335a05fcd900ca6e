package tm.jan.beletvideo.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes one notified event by exact eventId within a write transaction. An absent id changes
 * nothing and still commits.
 */
public final class NotifiedDao_Impl$5 implements Callable {
    public final NotifiedDao_Impl this$0;
    public final String val$streamId;

    public NotifiedDao_Impl$5(final NotifiedDao_Impl this$0, final String val$streamId) {
        this.this$0 = this$0;
        this.val$streamId = val$streamId;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement preparedStatement = this.this$0.__preparedStmtOfDeleteById;
        RoomDatabase database = this.this$0.__db;
        SupportSQLiteStatement acquire = preparedStatement.acquire();
        String streamId = this.val$streamId;
        // A null id binds NULL, and "= NULL" matches no row.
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
                // This commits only if setTransactionSuccessful was reached. Otherwise the delete
                // rolls back.
                database.endTransaction();
            }
        } finally {
            // The statement is released even on failure, so the next acquire can reuse it.
            preparedStatement.release(acquire);
        }
    }
}
