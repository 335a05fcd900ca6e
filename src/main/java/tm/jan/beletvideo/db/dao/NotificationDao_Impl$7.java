package tm.jan.beletvideo.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes the notification rows for one video id as a single write transaction.
 */
public final class NotificationDao_Impl$7 implements Callable {
    public final NotificationDao_Impl this$0;
    public final String val$videoId;

    public NotificationDao_Impl$7(final NotificationDao_Impl this$0, final String val$videoId) {
        this.this$0 = this$0;
        this.val$videoId = val$videoId;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement preparedStatement = this.this$0.__preparedStmtOfDeleteById;
        RoomDatabase database = this.this$0.__db;
        SupportSQLiteStatement acquire = preparedStatement.acquire();
        String videoId = this.val$videoId;
        // A null id is bound as SQL NULL rather than rejected.
        if (videoId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, videoId);
        }
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // This commits only if setTransactionSuccessful was reached. An exception from the
                // delete rolls the transaction back.
                database.endTransaction();
            }
        } finally {
            // The statement is released even on failure, so the next acquire can reuse it.
            preparedStatement.release(acquire);
        }
    }
}
