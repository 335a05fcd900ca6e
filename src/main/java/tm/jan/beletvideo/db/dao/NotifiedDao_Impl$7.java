package tm.jan.beletvideo.db.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

import tm.jan.beletvideo.db.item.NotifiedEvent;

/**
 * Upserts the whole array in one transaction. An event conflicting on its key is updated, and any
 * failure rolls back rows already written.
 */
public final class NotifiedDao_Impl$7 implements Callable {
    public final NotifiedDao_Impl this$0;
    public final NotifiedEvent[] val$notificationItem;

    public NotifiedDao_Impl$7(final NotifiedDao_Impl this$0, final NotifiedEvent[] val$notificationItem) {
        this.this$0 = this$0;
        this.val$notificationItem = val$notificationItem;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = this.this$0.__db;
        database.beginTransaction();
        try {
            this.this$0.__upsertionAdapterOfNotifiedEvent.upsert(this.val$notificationItem);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // This commits only if setTransactionSuccessful ran after every element.
            database.endTransaction();
        }
    }
}
