/*
 * Implements WordsTbDao for the Words_tb table on a RoomDatabase. The constructor prepares three
 * entity adapters and one shared statement, and the adapters bind their parameters through
 * __bindWords_tb in the column order of their SQL. Suspending reads bind their arguments and pass
 * the query to __queryList or __queryOne, which run it through CoroutinesRoom and turn rows into
 * Words_tb with the cursor converter. Inserts run as suspending transactions. updateWords,
 * updateFavoriteStatus and getWordById block the calling thread and first assert that they are not
 * inside a suspending transaction.
 */
package com.zaldenia.learnword.database.daos;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldenia.learnword.database.entitys.Words_tb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordsTbDao_Impl implements WordsTbDao {
  private final RoomDatabase __db;

  // Used by insertWords. INSERT OR REPLACE means a row whose ID already exists is replaced rather
  // than causing a failure.
  private final EntityInsertionAdapter<Words_tb> __insertionAdapterOfWords_tb;

  // Used by insert. INSERT OR ABORT means an existing ID raises a constraint error, so the
  // surrounding transaction ends without being marked successful and nothing is written.
  private final EntityInsertionAdapter<Words_tb> __insertionAdapterOfWords_tb_1;

  // Used by updateWords. It rewrites every column of the row whose ID equals the entity's own ID,
  // and it changes nothing if no such row exists.
  private final EntityDeletionOrUpdateAdapter<Words_tb> __updateAdapterOfWords_tb;

  // Pooled statement for updateFavoriteStatus. It is acquired and released on each call so the
  // compiled SQL can be reused.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteStatus;

  public WordsTbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWords_tb = new EntityInsertionAdapter<Words_tb>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) writes an ID of 0 as NULL, so an entity built with ID 0 is inserted without
        // an explicit key of 0.
        return "INSERT OR REPLACE INTO `Words_tb` (`ID`,`Words`,`Description`,`Example`,`cat_id`,`level_id`,`ISFavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Words_tb entity) {
        __bindWords_tb(statement, entity);
      }
    };
    this.__insertionAdapterOfWords_tb_1 = new EntityInsertionAdapter<Words_tb>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `Words_tb` (`ID`,`Words`,`Description`,`Example`,`cat_id`,`level_id`,`ISFavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Words_tb entity) {
        __bindWords_tb(statement, entity);
      }
    };
    this.__updateAdapterOfWords_tb = new EntityDeletionOrUpdateAdapter<Words_tb>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `Words_tb` SET `ID` = ?,`Words` = ?,`Description` = ?,`Example` = ?,`cat_id` = ?,`level_id` = ?,`ISFavorite` = ? WHERE `ID` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Words_tb entity) {
        __bindWords_tb(statement, entity);
        // Parameter 8 is the WHERE ID. It is bound from the same ID as parameter 1, so the SET
        // leaves the key as it is and the update targets the entity's existing row.
        statement.bindLong(8, entity.getID());
      }
    };
    this.__preparedStmtOfUpdateFavoriteStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Words_tb SET ISFavorite = ? WHERE ID = ?";
        return _query;
      }
    };
  }

  // Binds parameters 1 to 7 in the column order of the INSERT and UPDATE lists. Null strings
  // become SQL NULL and the int fields are bound as longs. If a column list changes, these indices
  // must change with it.
  private static void __bindWords_tb(SupportSQLiteStatement statement, Words_tb entity) {
    statement.bindLong(1, entity.getID());
    if (entity.getWords() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getWords());
    }
    if (entity.getDescription() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getDescription());
    }
    if (entity.getExample() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getExample());
    }
    statement.bindLong(5, entity.getCat_id());
    statement.bindLong(6, entity.getLevel_id());
    statement.bindLong(7, entity.getISFavorite());
  }

  @Override
  public Object insertWords(final List<Words_tb> words, final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable in its transaction context. The explicit begin
    // and end make the whole list one transaction, so a failure on any row leaves none of the rows
    // written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWords_tb.insert(words);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void updateWords(final Words_tb words) {
    // Room checks here that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this single entity. The row count is ignored, so a missing ID
      // passes silently.
      __updateAdapterOfWords_tb.handle(words);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insert(final Words_tb words, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWords_tb_1.insert(words);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void updateFavoriteStatus(final int wordId, final int isFavorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteStatus.acquire();
    int _argIndex = 1;
    // The indexes follow the SQL: 1 is ISFavorite in SET and 2 is ID in WHERE. Swapping them would
    // write the flag into a different row.
    _stmt.bindLong(_argIndex, isFavorite);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, wordId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is released in the outer finally, so it returns to the pool even when the
      // transaction throws.
      __preparedStmtOfUpdateFavoriteStatus.release(_stmt);
    }
  }

  @Override
  public Object getAllWordsData(final int level_id,
      final Continuation<? super List<Words_tb>> $completion) {
    final String _sql = "SELECT * FROM Words_tb WHERE level_id = ?";
    // The second argument is the number of ? placeholders. __queryList releases the query after it
    // has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, level_id);
    return __queryList(_statement, $completion);
  }

  @Override
  public Object getSingleWordsData(final int id, final Continuation<? super Words_tb> $completion) {
    final String _sql = "SELECT * FROM Words_tb WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return __queryOne(_statement, $completion);
  }

  @Override
  public Words_tb getWordById(final int wordID) {
    // Runs on the caller's thread. It returns the first matching row, or null when no word has
    // this ID.
    final String _sql = "SELECT * FROM Words_tb WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, wordID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Words_tb _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comZaldeniaLearnwordDatabaseEntitysWordsTb(_cursor);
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
  public Object getAllWords(final int id, final int level_id,
      final Continuation<? super List<Words_tb>> $completion) {
    // Returns rows of the level from ID id upward, in ascending order. For example, id 10 with
    // level 2 returns the level-2 words with IDs 10, 11 and so on, skipping any missing IDs.
    final String _sql = "SELECT * FROM Words_tb WHERE ID >= ? AND level_id = ? ORDER BY ID ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, id);
    _statement.bindLong(2, level_id);
    return __queryList(_statement, $completion);
  }

  @Override
  public Object getAllWordsFistId(final int id, final int level_id,
      final Continuation<? super List<Words_tb>> $completion) {
    // Uses the same filter with LIMIT 1. The result is a list of at most one word, the lowest ID
    // at or above id within the level, and it is empty when there is none.
    final String _sql = "SELECT * FROM Words_tb WHERE ID >= ? AND level_id = ? ORDER BY ID ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, id);
    _statement.bindLong(2, level_id);
    return __queryList(_statement, $completion);
  }

  @Override
  public Object isTableEmpty(final Continuation<? super Integer> $completion) {
    // EXISTS yields 1 when the table has at least one row and 0 when it has none. The caller
    // receives that integer.
    final String _sql = "SELECT EXISTS(SELECT * FROM Words_tb LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            // This is only a guard, since an EXISTS query returns one row. It also reports 0.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRandomWordList(final int level_id,
      final Continuation<? super List<Words_tb>> $completion) {
    // Returns up to 5 rows of the level in a new random order on each call. It returns fewer rows
    // when the level has fewer words.
    final String _sql = "SELECT * FROM Words_tb WHERE level_id = ? ORDER BY RANDOM() LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, level_id);
    return __queryList(_statement, $completion);
  }

  @Override
  public Object getRandomWord(final int level_id, final Continuation<? super Words_tb> $completion) {
    final String _sql = "SELECT * FROM Words_tb WHERE level_id = ? ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, level_id);
    return __queryOne(_statement, $completion);
  }

  @Override
  public Object getFavoritesWordList(final Continuation<? super List<Words_tb>> $completion) {
    // Matches only rows where ISFavorite is exactly 1. Any other value written by
    // updateFavoriteStatus counts as not a favourite.
    final String _sql = "SELECT * FROM Words_tb WHERE ISFavorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryList(_statement, $completion);
  }

  private Object __queryList(final RoomSQLiteQuery _statement,
      final Continuation<? super List<Words_tb>> $completion) {
    // false means the query runs outside a transaction. The cancellation signal lets a cancelled
    // coroutine abort the running query. The cursor and the pooled query are released in finally
    // whatever the outcome.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<Words_tb>>() {
      @Override
      public List<Words_tb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The capacity comes from the row count. An empty result gives an empty list, not null.
          final List<Words_tb> _result = new ArrayList<Words_tb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comZaldeniaLearnwordDatabaseEntitysWordsTb(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private Object __queryOne(final RoomSQLiteQuery _statement,
      final Continuation<? super Words_tb> $completion) {
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Words_tb>() {
      @Override
      public Words_tb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Words_tb _result;
          // Only the first row is read. A query with no match resumes the caller with null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comZaldeniaLearnwordDatabaseEntitysWordsTb(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Column indexes are looked up by name on every call, so any column order of SELECT * works, but
  // a missing column throws. String columns may be null. Int columns are read directly into the
  // Words_tb constructor in its parameter order.
  private static Words_tb __entityCursorConverter_comZaldeniaLearnwordDatabaseEntitysWordsTb(
      final Cursor cursor) {
    final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(cursor, "Words");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "Description");
    final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(cursor, "Example");
    final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(cursor, "cat_id");
    final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(cursor, "level_id");
    final int _cursorIndexOfISFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "ISFavorite");
    final String _tmpWords = cursor.isNull(_cursorIndexOfWords) ? null : cursor.getString(_cursorIndexOfWords);
    final String _tmpDescription = cursor.isNull(_cursorIndexOfDescription) ? null : cursor.getString(_cursorIndexOfDescription);
    final String _tmpExample = cursor.isNull(_cursorIndexOfExample) ? null : cursor.getString(_cursorIndexOfExample);
    return new Words_tb(cursor.getInt(_cursorIndexOfID), _tmpWords, _tmpDescription, _tmpExample,
        cursor.getInt(_cursorIndexOfCatId), cursor.getInt(_cursorIndexOfLevelId),
        cursor.getInt(_cursorIndexOfISFavorite));
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to an Int or a String.
    return Collections.emptyList();
  }
}
