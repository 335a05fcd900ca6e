/*
 * Implements SearchHistoryDao on Room for a table of past search strings held in a single query
 * column. Writes go through four helpers built once in init: an insertion adapter, a deletion
 * adapter and two shared delete statements. Each write runs inside a database transaction on
 * Room's coroutine path. Reads build a one-off RoomSQLiteQuery, run it with a CancellationSignal
 * and turn each cursor row into a SearchHistoryItem. All helpers share the database passed in, and
 * no method needs another to be called first.
 */
package tm.jan.beletvideo.db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import tm.jan.beletvideo.db.AppDatabase_Impl
import tm.jan.beletvideo.db.item.SearchHistoryItem

@Suppress("UNCHECKED_CAST")
class SearchHistoryDao_Impl(
    val __db: AppDatabase_Impl,
) : SearchHistoryDao {
    /**
     * Built once in init and reused by every insert call; it binds the insert statement and runs
     * it once per item.
     */
    val __insertionAdapterOfSearchHistoryItem: EntityInsertionAdapter<SearchHistoryItem>

    /**
     * Used only by delete; it removes rows whose query equals the entity's query.
     */
    val __deletionAdapterOfSearchHistoryItem: EntityDeletionOrUpdateAdapter<SearchHistoryItem>

    /**
     * Shared statements are acquired for each call and must be released afterwards, so the
     * compiled statement can be handed to the next caller.
     */
    val __preparedStmtOfDeleteById: SharedSQLiteStatement

    val __preparedStmtOfDeleteAll: SharedSQLiteStatement
    init {
        this.__insertionAdapterOfSearchHistoryItem = object : EntityInsertionAdapter<SearchHistoryItem>(__db) {
            // OR REPLACE deletes a row that conflicts with the new one on a unique constraint, so
            // the repeated query gets a new rowId and moves to the top of getDescending.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `searchHistoryItem` (`query`) VALUES (?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: SearchHistoryItem) {
                // Index 1 is the INSERT's only placeholder; a null query is bound as SQL NULL
                // rather than throwing here.
                if (entity.query == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.query!!)
                }
            }
        }
        this.__deletionAdapterOfSearchHistoryItem = object : EntityDeletionOrUpdateAdapter<SearchHistoryItem>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `searchHistoryItem` WHERE `query` = ?"

            // Only the query value is bound, so a delete matches rows by content, not by object
            // identity. A null query binds NULL, and since = NULL is never true, nothing is
            // deleted.
            protected override fun bind(statement: SupportSQLiteStatement, entity: SearchHistoryItem) {
                if (entity.query == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.query!!)
                }
            }
        }
        this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // Has the same effect as the deletion adapter but takes a raw string; the brackets
                // quote the column name as the backticks do above.
                val _query: String = "DELETE FROM searchHistoryItem WHERE [query] = ?"
                return _query
            }
        }
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // There is no WHERE clause, so every row is removed.
                val _query: String = "DELETE FROM searchHistoryItem"
                return _query
            }
        }
    }

    /**
     * All items go in one transaction: if any insert throws, endTransaction runs without
     * setTransactionSuccessful and the whole batch rolls back. An empty vararg commits an empty
     * transaction.
     */
    override suspend fun insert(vararg searchHistoryItem: SearchHistoryItem) {
        // Passing true makes Room run the block as a write transaction on its transaction
        // dispatcher rather than on the caller's thread.
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                __db.beginTransaction()
                try {
                    __insertionAdapterOfSearchHistoryItem.insert(searchHistoryItem)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    override suspend fun delete(searchHistoryItem: SearchHistoryItem) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                __db.beginTransaction()
                try {
                    // handle runs the delete for this one entity; zero matching rows is not an
                    // error.
                    __deletionAdapterOfSearchHistoryItem.handle(searchHistoryItem)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    override suspend fun deleteById(queryText: String?) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                // The statement is taken from the shared pool before binding and given back in the
                // outer finally, even when the delete throws.
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
                // A null queryText binds NULL, and query = NULL never matches, so nothing is
                // deleted.
                if (queryText == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindString(1, queryText)
                }
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfDeleteById.release(_stmt)
                }
            }
        })
    }

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfDeleteAll.release(_stmt)
                }
            }
        })
    }

    /**
     * Returns at most limit items, newest rowId first. Example: rows cat (rowId 1), dog (2) and
     * fox (3) with limit 2 give [fox, dog]. A limit of 0 gives an empty list, and SQLite treats a
     * negative limit as no limit.
     */
    override suspend fun getDescending(limit: Long): List<SearchHistoryItem> {
        val _sql: String = "SELECT * FROM searchHistoryItem ORDER BY rowId DESC LIMIT ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, limit)
        // The signal lets Room cancel the running query if the calling coroutine is cancelled.
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<SearchHistoryItem>> {
            public override fun call(): List<SearchHistoryItem> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfQuery: Int = getColumnIndexOrThrow(_cursor, "query")
                    // The list is sized to the row count so it never has to grow while being
                    // filled.
                    val _result: MutableList<SearchHistoryItem> = java.util.ArrayList<SearchHistoryItem>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        var _item: SearchHistoryItem
                        val _tmpQuery: String?
                        if (_cursor.isNull(_cursorIndexOfQuery)) {
                            _tmpQuery = null
                        } else {
                            _tmpQuery = _cursor.getString(_cursorIndexOfQuery)
                        }
                        // A row whose query column is NULL makes the !! throw
                        // NullPointerException, so the mapping relies on the table holding only
                        // non-null queries.
                        _item = SearchHistoryItem(_tmpQuery!!)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // Releasing returns the query object to Room's pool, so it must not be used
                    // after this point.
                    _statement.release()
                }
            }
        })
    }

    /**
     * There is no ORDER BY, so the items come back in whatever order SQLite yields them.
     */
    override suspend fun getAll(): List<SearchHistoryItem> {
        val _sql: String = "SELECT * FROM searchHistoryItem"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<SearchHistoryItem>> {
            public override fun call(): List<SearchHistoryItem> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfQuery: Int = getColumnIndexOrThrow(_cursor, "query")
                    val _result: MutableList<SearchHistoryItem> = java.util.ArrayList<SearchHistoryItem>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        var _item: SearchHistoryItem
                        val _tmpQuery: String?
                        if (_cursor.isNull(_cursorIndexOfQuery)) {
                            _tmpQuery = null
                        } else {
                            _tmpQuery = _cursor.getString(_cursorIndexOfQuery)
                        }
                        _item = SearchHistoryItem(_tmpQuery!!)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    override suspend fun search(entry: String?): List<SearchHistoryItem> {
        // This is a substring match: for entry at, both cat and atlas match. SQLite's LIKE ignores
        // ASCII case, and a % or _ inside entry acts as a wildcard. A null entry makes the whole
        // pattern NULL, so no row matches. At most 3 rows come back, in no set order.
        val _sql: String = "SELECT * FROM searchHistoryItem WHERE [query] LIKE '%' || ? || '%' LIMIT 3"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        val _argIndex: Int = 1
        if (entry == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, entry)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<SearchHistoryItem>> {
            public override fun call(): List<SearchHistoryItem> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfQuery: Int = getColumnIndexOrThrow(_cursor, "query")
                    val _result: MutableList<SearchHistoryItem> = java.util.ArrayList<SearchHistoryItem>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        var _item: SearchHistoryItem
                        val _tmpQuery: String?
                        if (_cursor.isNull(_cursorIndexOfQuery)) {
                            _tmpQuery = null
                        } else {
                            _tmpQuery = _cursor.getString(_cursorIndexOfQuery)
                        }
                        _item = SearchHistoryItem(_tmpQuery!!)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }
}
