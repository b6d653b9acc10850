/*
 * Stores and reads Duck rows in the getCartItem table through Room, implementing DuckDao. The
 * constructor prepares an insert adapter and a delete adapter, and the write methods run each one
 * inside its own transaction. The read methods build a query and bind its arguments. They then map
 * each cursor row to a Duck using the id, name and desc columns and release the cursor and
 * statement. getChapterName instead returns LiveData that reruns its query whenever the table
 * changes.
 */
package com.belrivan.duck_care_treatment.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belrivan.duck_care_treatment.models.Duck;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DuckDao_Impl  implements DuckDao {
    /**
     * This single database is shared by every method for transactions, queries and invalidation
     * tracking.
     */
    private final RoomDatabase db;

    private final EntityInsertionAdapter<Duck> __insertionAdapterOfDuck;

    private final EntityDeletionOrUpdateAdapter<Duck> __deletionAdapterOfDuck;

    public DuckDao_Impl(RoomDatabase database) {
        this.db = database;
        this.__insertionAdapterOfDuck = new EntityInsertionAdapter<Duck>(database) {
            @Override
            public String createQuery() {
                // Because of OR REPLACE, a Duck whose id already exists overwrites that row
                // instead of failing, so inserting also acts as an update.
                return "INSERT OR REPLACE INTO `getCartItem` (`id`,`name`,`desc`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             Duck value) {
                // Bind indexes are 1-based and follow the column list: 1 is id, 2 is name and 3 is
                // desc.
                statement.bindLong(1, value.getId());
                // A null name or desc is bound as SQL NULL, because bindString is not given null.
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getDesc() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDesc());
                }
            }
        };
        this.__deletionAdapterOfDuck = new EntityDeletionOrUpdateAdapter<Duck>(database) {
            @Override
            public String createQuery() {
                // Only the id is matched, so the other fields of the Duck passed in are ignored.
                // An id that isn't stored deletes nothing.
                return "DELETE FROM `getCartItem` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             Duck value) {
                statement.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insert(final Duck item) {
        // Room throws here if this blocking call is made from inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            __insertionAdapterOfDuck.insert(item);
            // Success is marked only after the insert returns. If the insert throws,
            // endTransaction in the finally block rolls the change back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<Duck> items) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The whole list is written in one transaction, so one failing row leaves none of them
            // stored. An empty list commits nothing.
            __insertionAdapterOfDuck.insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(final Duck item) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            __deletionAdapterOfDuck.handle(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Duck> all() {
        final String _sql = "select * from getCartItem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and a missing column
            // throws instead of returning -1.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            // The list is presized to the row count. An empty table gives an empty list, not null.
            final List<Duck> _result = new ArrayList<Duck>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Duck _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                _item = new Duck(_tmpId,_tmpName,_tmpDesc);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to Room even when mapping a row
            // throws. The statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Duck food(final int food_id) {
        final String _sql = "select * from getCartItem where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, food_id);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final Duck _result;
            // Only the first matching row is read. When no row has this id the result is null, so
            // callers must handle null.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                _result = new Duck(_tmpId,_tmpName,_tmpDesc);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Duck>> getChapterName(final String query) {
        // The argument is matched anywhere in the name or the description, and a null argument
        // matches no rows.
        final String _sql = "SELECT * FROM getCartItem  WHERE name LIKE '%' || ? || '%' OR `desc` LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (query == null) {
            _statement.bindNull(_argIndex);
            // The same value goes into both placeholders, one for name and one for desc. Percent
            // and underscore characters inside it act as LIKE wildcards.
            _statement.bindNull(_argIndex + 1);
        } else {
            _statement.bindString(_argIndex, query);
            _statement.bindString(_argIndex + 1, query);
        }
        // Room runs the Callable in the background while the LiveData is observed, and again each
        // time getCartItem is invalidated by a write. The false flag means the query doesn't run
        // inside a transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"getCartItem"}, false, new Callable<List<Duck>>() {
            @Override
            public List<Duck> call() throws Exception {
                // The bound statement is reused on every rerun, so each run closes only its cursor
                // and keeps the statement.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    final List<Duck> _result = new ArrayList<Duck>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Duck _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpDesc;
                        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                        _item = new Duck(_tmpId,_tmpName,_tmpDesc);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when this Callable is finalized, which keeps it
            // usable for as long as the LiveData can rerun the query.
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
