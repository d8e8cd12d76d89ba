/*
 * Implements AssessmentQuestionDao on a RoomDatabase. The constructor builds one insertion adapter
 * and two shared statements. Each write method runs its SQL inside a transaction that commits only
 * when setTransactionSuccessful runs before endTransaction. The update and delete statements are
 * acquired from their holders and released in finally, so one compiled statement is reused across
 * calls. The read method binds a pooled RoomSQLiteQuery, maps the first cursor row into an
 * AssessmentQuestionsData by column name, and releases the cursor and query afterwards. All calls
 * block the calling thread until the SQL finishes.
 */
package com.prilato.nha2.Database.Dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prilato.nha2.Database.Model.AssessmentQuestionsData;

@SuppressWarnings("unchecked")
public final class AssessmentQuestionDao_Impl implements AssessmentQuestionDao {
  /**
   * Database that owns the connection and transactions; every method below goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and binds each AssessmentQuestionsData through bind() below.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAssessmentQuestionsData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAssessmentResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAssessment;

  /**
   * Only prepares the adapter and statement holders; no SQL is executed here.
   */
  public AssessmentQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssessmentQuestionsData = new EntityInsertionAdapter<AssessmentQuestionsData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails the statement on a constraint conflict. nullif(?, 0) stores an id of 0 as
        // NULL, so SQLite can assign one when id is an integer primary key. SQLite matches table
        // names case-insensitively, so this spelling names the same table as the other queries.
        return "INSERT OR ABORT INTO `assessmentQuestionsData`(`id`,`hospitalId`,`assessmentId`,`questionData`,`formId`,`formGuId`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssessmentQuestionsData value) {
        // Placeholder indexes start at 1 and follow the column order in createQuery, from id at 1
        // to status at 7.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHospitalId());
        stmt.bindLong(3, value.getAssessmentId());
        // String fields are null-checked because bindString rejects null, and a null field is
        // stored as SQL NULL. Numeric getters are bound directly.
        if (value.getQuestionData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuestionData());
        }
        stmt.bindLong(5, value.getFormId());
        if (value.getFormGuId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFormGuId());
        }
        stmt.bindLong(7, value.getStatus());
      }
    };
    // Holder for a reusable compiled UPDATE; acquire() hands out the statement and release()
    // returns it.
    this.__preparedStmtOfUpdateAssessmentResponse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes every row whose assessmentId matches, not a single row by id. The argument order
        // is questionData, status, assessmentId.
        final String _query = "UPDATE AssessmentQuestionsData set questionData=?,status=? Where assessmentId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAssessment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this clears the whole table.
        final String _query = "DELETE FROM AssessmentQuestionsData";
        return _query;
      }
    };
  }

  @Override
  public void insertAssessmentQuestionData(AssessmentQuestionsData... assessmentQuestionsData) {
    // If insert throws, for example an ABORT conflict on a duplicate id, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row from this call. Inserting three objects
    // where the second repeats an existing id therefore stores none of them.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssessmentQuestionsData.insert(assessmentQuestionsData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAssessmentResponse(int assessmentId, String questionData, int status) {
    // Acquired once per call and returned in finally, so the next caller reuses the same compiled
    // statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssessmentResponse.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null questionData is written as SQL NULL, clearing the stored answers for that
      // assessment.
      if (questionData == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, questionData);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, assessmentId);
      // The affected-row count is discarded, so an assessmentId with no rows leaves the table
      // unchanged without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is returned whether or not the update
      // succeeded.
      __preparedStmtOfUpdateAssessmentResponse.release(_stmt);
    }
  }

  @Override
  public void deleteAssessment() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssessment.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAssessment.release(_stmt);
    }
  }

  @Override
  public AssessmentQuestionsData getSavedAssessmentDataByAssessmentId(int assessmentId) {
    // Descending id order makes moveToFirst pick the largest id when several rows share an
    // assessmentId. For example, rows with ids 4 and 9 for assessment 2 return the row with id 9.
    final String _sql = "SELECT * FROM AssessmentQuestionsData Where assessmentId=? order by id desc";
    // Pooled query sized for one bind argument; the finally block releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assessmentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once by name, and getColumnIndexOrThrow throws if the table
      // lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHospitalId = _cursor.getColumnIndexOrThrow("hospitalId");
      final int _cursorIndexOfAssessmentId = _cursor.getColumnIndexOrThrow("assessmentId");
      final int _cursorIndexOfQuestionData = _cursor.getColumnIndexOrThrow("questionData");
      final int _cursorIndexOfFormId = _cursor.getColumnIndexOrThrow("formId");
      final int _cursorIndexOfFormGuId = _cursor.getColumnIndexOrThrow("formGuId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final AssessmentQuestionsData _result;
      // Only the first row is read. An empty result returns null, so callers must handle null.
      if(_cursor.moveToFirst()) {
        _result = new AssessmentQuestionsData();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setHospitalId(_cursor.getInt(_cursorIndexOfHospitalId));
        _result.setAssessmentId(_cursor.getInt(_cursorIndexOfAssessmentId));
        _result.setQuestionData(_cursor.getString(_cursorIndexOfQuestionData));
        _result.setFormId(_cursor.getInt(_cursorIndexOfFormId));
        _result.setFormGuId(_cursor.getString(_cursorIndexOfFormGuId));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both run even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
