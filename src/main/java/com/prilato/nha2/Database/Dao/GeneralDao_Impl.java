/*
 * Implements GeneralDao on a RoomDatabase for GeneralModel rows: ids, a section, location strings,
 * hospital details, photo references with local copies, and cc_ fields. The constructor prepares
 * an insertion adapter, an update adapter and a shared delete statement. Each write method runs
 * its work inside a transaction that commits only when setTransactionSuccessful is reached. Insert
 * and update bind the same 22 fields in the same column order, and the update adds the id again as
 * its WHERE argument. The read path binds assessment_id into a pooled query, maps the first row
 * back into a GeneralModel by column name, and returns null when nothing matches.
 */
package com.prilato.nha2.Database.Dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prilato.nha2.Database.Model.GeneralModel;

@SuppressWarnings("unchecked")
public final class GeneralDao_Impl implements GeneralDao {
  /**
   * Database that supplies connections and transactions to every method here.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the 22-column INSERT once and binds a GeneralModel through bind().
   */
  private final EntityInsertionAdapter __insertionAdapterOfGeneralModel;

  /**
   * Despite the DeletionOrUpdate type, this instance only updates: its query is an UPDATE keyed on
   * id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGeneralModel;

  /**
   * Shared statement for clearing the table, reused across DeleteGeneral calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGeneral;

  /**
   * Only builds the adapters; no SQL is executed until a DAO method runs.
   */
  public GeneralDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeneralModel = new EntityInsertionAdapter<GeneralModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so SQLite can assign one when id is an integer
        // primary key. OR ABORT makes a conflicting id fail the statement. The order of the column
        // list fixes the placeholder numbers used in bind().
        return "INSERT OR ABORT INTO `GeneralModel`(`id`,`hospital_id`,`assessment_id`,`section_id`,`section_name`,`location_lat`,`location_long`,`location_date`,`hospital_name`,`location`,`hospital_address`,`hospital_photo`,`hospital_photo_local`,`hospital_name_photo`,`hospital_name_photo_local`,`asr_selfie`,`asr_selfie_local`,`cc_name`,`cc_designation`,`cc_no`,`cc_photo`,`cc_photo_local`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeneralModel value) {
        // Positions 1 to 4 are numeric and bound with bindLong without a null check; the id at
        // position 1 then passes through nullif(?, 0).
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHospital_id());
        stmt.bindLong(3, value.getAssessment_id());
        stmt.bindLong(4, value.getSection_id());
        // From position 5 onward every field is a String and is null-checked because bindString
        // rejects null, so a null field becomes SQL NULL.
        if (value.getSection_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSection_name());
        }
        if (value.getLocation_lat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocation_lat());
        }
        if (value.getLocation_long() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocation_long());
        }
        if (value.getLocation_date() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocation_date());
        }
        if (value.getHospital_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHospital_name());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocation());
        }
        if (value.getHospital_address() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHospital_address());
        }
        if (value.getHospital_photo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHospital_photo());
        }
        if (value.getHospital_photo_local() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHospital_photo_local());
        }
        if (value.getHospital_name_photo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHospital_name_photo());
        }
        if (value.getHospital_name_photo_local() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHospital_name_photo_local());
        }
        if (value.getAsr_selfie() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAsr_selfie());
        }
        if (value.getAsr_selfie_local() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAsr_selfie_local());
        }
        if (value.getCc_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCc_name());
        }
        if (value.getCc_designation() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCc_designation());
        }
        if (value.getCc_no() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCc_no());
        }
        if (value.getCc_photo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCc_photo());
        }
        // Position 22 is the last insert placeholder, so adding a column means extending the query
        // and this binding sequence together.
        if (value.getCc_photo_local() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCc_photo_local());
        }
      }
    };
    // Builds the UPDATE used by updateGeneralData; handle() runs it for the given object.
    this.__updateAdapterOfGeneralModel = new EntityDeletionOrUpdateAdapter<GeneralModel>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including id, and WHERE id = ? finds the row by the model's
        // id. The model's id must therefore already equal the stored row's key. OR ABORT fails the
        // statement on a constraint conflict.
        return "UPDATE OR ABORT `GeneralModel` SET `id` = ?,`hospital_id` = ?,`assessment_id` = ?,`section_id` = ?,`section_name` = ?,`location_lat` = ?,`location_long` = ?,`location_date` = ?,`hospital_name` = ?,`location` = ?,`hospital_address` = ?,`hospital_photo` = ?,`hospital_photo_local` = ?,`hospital_name_photo` = ?,`hospital_name_photo_local` = ?,`asr_selfie` = ?,`asr_selfie_local` = ?,`cc_name` = ?,`cc_designation` = ?,`cc_no` = ?,`cc_photo` = ?,`cc_photo_local` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeneralModel value) {
        // Positions 1 to 22 mirror the insert binding exactly; only the trailing WHERE argument
        // differs.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHospital_id());
        stmt.bindLong(3, value.getAssessment_id());
        stmt.bindLong(4, value.getSection_id());
        if (value.getSection_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSection_name());
        }
        if (value.getLocation_lat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocation_lat());
        }
        if (value.getLocation_long() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocation_long());
        }
        if (value.getLocation_date() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocation_date());
        }
        if (value.getHospital_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHospital_name());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocation());
        }
        if (value.getHospital_address() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHospital_address());
        }
        if (value.getHospital_photo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHospital_photo());
        }
        if (value.getHospital_photo_local() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHospital_photo_local());
        }
        if (value.getHospital_name_photo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHospital_name_photo());
        }
        if (value.getHospital_name_photo_local() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHospital_name_photo_local());
        }
        if (value.getAsr_selfie() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAsr_selfie());
        }
        if (value.getAsr_selfie_local() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAsr_selfie_local());
        }
        if (value.getCc_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCc_name());
        }
        if (value.getCc_designation() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCc_designation());
        }
        if (value.getCc_no() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCc_no());
        }
        if (value.getCc_photo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCc_photo());
        }
        if (value.getCc_photo_local() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCc_photo_local());
        }
        // Position 23 binds the id again for the WHERE clause, so SET id = ? writes the same value
        // back. A model with id 5 updates the row with id 5, while a model with id 0 matches no
        // row unless one is stored with id 0.
        stmt.bindLong(23, value.getId());
      }
    };
    // Shared DELETE with no WHERE clause: DeleteGeneral clears every GeneralModel row, not just
    // one assessment.
    this.__preparedStmtOfDeleteGeneral = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GeneralModel";
        return _query;
      }
    };
  }

  @Override
  public void insertGeneralData(GeneralModel generalModel) {
    // If insert throws, for example an ABORT on a duplicate id, setTransactionSuccessful is
    // skipped, endTransaction rolls the insert back, and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGeneralModel.insert(generalModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGeneralData(GeneralModel generalModel) {
    __db.beginTransaction();
    try {
      // handle() executes the UPDATE and its affected-row count is discarded, so updating an id
      // with no stored row silently changes nothing.
      __updateAdapterOfGeneralModel.handle(generalModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void DeleteGeneral() {
    // Acquired per call and returned in finally after endTransaction, so the compiled statement
    // stays available for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGeneral.acquire();
    __db.beginTransaction();
    try {
      // Runs inside a transaction, so the delete commits only if it completes.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGeneral.release(_stmt);
    }
  }

  @Override
  public GeneralModel getgeneralData(int assessment_id) {
    // No ORDER BY, so when several rows share an assessment_id the query does not fix which one
    // comes first.
    final String _sql = "SELECT * FROM GeneralModel Where assessment_id=?";
    // Pooled query holding one argument; it is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assessment_id);
    // The query runs immediately, and the finally block closes the cursor even if mapping throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name, so the mapping does not depend on table column
      // order; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHospitalId = _cursor.getColumnIndexOrThrow("hospital_id");
      final int _cursorIndexOfAssessmentId = _cursor.getColumnIndexOrThrow("assessment_id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_id");
      final int _cursorIndexOfSectionName = _cursor.getColumnIndexOrThrow("section_name");
      final int _cursorIndexOfLocationLat = _cursor.getColumnIndexOrThrow("location_lat");
      final int _cursorIndexOfLocationLong = _cursor.getColumnIndexOrThrow("location_long");
      final int _cursorIndexOfLocationDate = _cursor.getColumnIndexOrThrow("location_date");
      final int _cursorIndexOfHospitalName = _cursor.getColumnIndexOrThrow("hospital_name");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfHospitalAddress = _cursor.getColumnIndexOrThrow("hospital_address");
      final int _cursorIndexOfHospitalPhoto = _cursor.getColumnIndexOrThrow("hospital_photo");
      final int _cursorIndexOfHospitalPhotoLocal = _cursor.getColumnIndexOrThrow("hospital_photo_local");
      final int _cursorIndexOfHospitalNamePhoto = _cursor.getColumnIndexOrThrow("hospital_name_photo");
      final int _cursorIndexOfHospitalNamePhotoLocal = _cursor.getColumnIndexOrThrow("hospital_name_photo_local");
      final int _cursorIndexOfAsrSelfie = _cursor.getColumnIndexOrThrow("asr_selfie");
      final int _cursorIndexOfAsrSelfieLocal = _cursor.getColumnIndexOrThrow("asr_selfie_local");
      final int _cursorIndexOfCcName = _cursor.getColumnIndexOrThrow("cc_name");
      final int _cursorIndexOfCcDesignation = _cursor.getColumnIndexOrThrow("cc_designation");
      final int _cursorIndexOfCcNo = _cursor.getColumnIndexOrThrow("cc_no");
      final int _cursorIndexOfCcPhoto = _cursor.getColumnIndexOrThrow("cc_photo");
      final int _cursorIndexOfCcPhotoLocal = _cursor.getColumnIndexOrThrow("cc_photo_local");
      final GeneralModel _result;
      // Only the first row is mapped; no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new GeneralModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setHospital_id(_cursor.getLong(_cursorIndexOfHospitalId));
        _result.setAssessment_id(_cursor.getLong(_cursorIndexOfAssessmentId));
        _result.setSection_id(_cursor.getLong(_cursorIndexOfSectionId));
        // String columns read back as null wherever SQL NULL was stored, restoring the nulls
        // written by bind().
        _result.setSection_name(_cursor.getString(_cursorIndexOfSectionName));
        _result.setLocation_lat(_cursor.getString(_cursorIndexOfLocationLat));
        _result.setLocation_long(_cursor.getString(_cursorIndexOfLocationLong));
        _result.setLocation_date(_cursor.getString(_cursorIndexOfLocationDate));
        _result.setHospital_name(_cursor.getString(_cursorIndexOfHospitalName));
        _result.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _result.setHospital_address(_cursor.getString(_cursorIndexOfHospitalAddress));
        _result.setHospital_photo(_cursor.getString(_cursorIndexOfHospitalPhoto));
        _result.setHospital_photo_local(_cursor.getString(_cursorIndexOfHospitalPhotoLocal));
        _result.setHospital_name_photo(_cursor.getString(_cursorIndexOfHospitalNamePhoto));
        _result.setHospital_name_photo_local(_cursor.getString(_cursorIndexOfHospitalNamePhotoLocal));
        _result.setAsr_selfie(_cursor.getString(_cursorIndexOfAsrSelfie));
        _result.setAsr_selfie_local(_cursor.getString(_cursorIndexOfAsrSelfieLocal));
        _result.setCc_name(_cursor.getString(_cursorIndexOfCcName));
        _result.setCc_designation(_cursor.getString(_cursorIndexOfCcDesignation));
        _result.setCc_no(_cursor.getString(_cursorIndexOfCcNo));
        _result.setCc_photo(_cursor.getString(_cursorIndexOfCcPhoto));
        _result.setCc_photo_local(_cursor.getString(_cursorIndexOfCcPhotoLocal));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
