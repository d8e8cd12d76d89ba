/*
 * Concrete database behind AyushAppDataBase. It builds the SQLite open helper, whose callback
 * creates, drops and checks three tables, and it registers those tables for change tracking. It
 * can also empty them in one transaction and hands out one lazily built DAO per type. Room calls
 * createOpenHelper and createInvalidationTracker while initialising. The callback then creates
 * tables on a new file, validates them after a migration, and keeps the open connection on onOpen.
 * Table and column names are spelled out separately in createAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables, so a schema change must touch all four.
 */
package com.prilato.nha2.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.prilato.nha2.Database.Dao.AssessmentQuestionDao;
import com.prilato.nha2.Database.Dao.AssessmentQuestionDao_Impl;
import com.prilato.nha2.Database.Dao.GeneralDao;
import com.prilato.nha2.Database.Dao.GeneralDao_Impl;
import com.prilato.nha2.Database.Dao.SosDao;
import com.prilato.nha2.Database.Dao.SosDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AyushAppDataBase_Impl extends AyushAppDataBase {
  // Cached DAOs, one per accessor. They are volatile so the unlocked read in each accessor sees a
  // fully constructed object once another thread has stored it.
  private volatile AssessmentQuestionDao _assessmentQuestionDao;

  private volatile GeneralDao _generalDao;

  private volatile SosDao _sosDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the Delegate is the schema version. The first string argument must equal the
    // value written into room_master_table by createAllTables, because RoomOpenHelper compares the
    // stored value on open to decide whether the file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the database file is new, and IF NOT EXISTS keeps a repeat run harmless.
        // Primitive fields map to INTEGER NOT NULL, while text and list-named columns such as
        // questionData or sosModelLists are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assessmentQuestionsData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hospitalId` INTEGER NOT NULL, `assessmentId` INTEGER NOT NULL, `questionData` TEXT, `formId` INTEGER NOT NULL, `formGuId` TEXT, `status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GeneralModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hospital_id` INTEGER NOT NULL, `assessment_id` INTEGER NOT NULL, `section_id` INTEGER NOT NULL, `section_name` TEXT, `location_lat` TEXT, `location_long` TEXT, `location_date` TEXT, `hospital_name` TEXT, `location` TEXT, `hospital_address` TEXT, `hospital_photo` TEXT, `hospital_photo_local` TEXT, `hospital_name_photo` TEXT, `hospital_name_photo_local` TEXT, `asr_selfie` TEXT, `asr_selfie_local` TEXT, `cc_name` TEXT, `cc_designation` TEXT, `cc_no` TEXT, `cc_photo` TEXT, `cc_photo_local` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SosDataBaseModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hospital_id` INTEGER NOT NULL, `sos_remark` TEXT, `assessment_id` INTEGER NOT NULL, `sosModelLists` TEXT, `sos_remark_Naturopathy` TEXT, `isAyurveda` INTEGER NOT NULL, `isYoga` INTEGER NOT NULL, `isNaturopathy` INTEGER NOT NULL, `isUnani` INTEGER NOT NULL, `isSiddha` INTEGER NOT NULL, `isHomeopathy` INTEGER NOT NULL, `sosList_Naturopathy` TEXT, `sos_remark_Unani` TEXT, `sosList_Unani` TEXT, `sos_remark_Siddha` TEXT, `sosList_Siddha` TEXT, `sos_remark_Homeopathy` TEXT, `sosList_Homeopathy` TEXT)");
        // Row 42 of room_master_table holds the schema identity. INSERT OR REPLACE overwrites any
        // earlier value, so the check on the next open sees the current one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6048fedca167f90550699d065ebd2d9d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used by destructive fallback before createAllTables runs again. room_master_table is
        // left in place and its row is replaced on recreation.
        _db.execSQL("DROP TABLE IF EXISTS `assessmentQuestionsData`");
        _db.execSQL("DROP TABLE IF EXISTS `GeneralModel`");
        _db.execSQL("DROP TABLE IF EXISTS `SosDataBaseModel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to any callbacks registered on the database builder, in list order;
        // the null guard covers the case where none were supplied.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection for later queries, then sets up change tracking. Only after
        // both steps do user callbacks run, so they see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after a migration. For each table it builds the expected columns and compares them
        // with what TableInfo.read finds in the file, and any difference stops opening with an
        // IllegalStateException showing both. In Column(name, type, notNull, primaryKeyPosition),
        // position 1 marks id as the only key column and 0 marks the rest; for example,
        // questionData is TEXT with notNull false.
        final HashMap<String, TableInfo.Column> _columnsAssessmentQuestionsData = new HashMap<String, TableInfo.Column>(7);
        _columnsAssessmentQuestionsData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAssessmentQuestionsData.put("hospitalId", new TableInfo.Column("hospitalId", "INTEGER", true, 0));
        _columnsAssessmentQuestionsData.put("assessmentId", new TableInfo.Column("assessmentId", "INTEGER", true, 0));
        _columnsAssessmentQuestionsData.put("questionData", new TableInfo.Column("questionData", "TEXT", false, 0));
        _columnsAssessmentQuestionsData.put("formId", new TableInfo.Column("formId", "INTEGER", true, 0));
        _columnsAssessmentQuestionsData.put("formGuId", new TableInfo.Column("formGuId", "TEXT", false, 0));
        _columnsAssessmentQuestionsData.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        // Both sets are empty because no table declares foreign keys or indices. An index added to
        // the schema has to appear here as well, or the comparison fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssessmentQuestionsData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssessmentQuestionsData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssessmentQuestionsData = new TableInfo("assessmentQuestionsData", _columnsAssessmentQuestionsData, _foreignKeysAssessmentQuestionsData, _indicesAssessmentQuestionsData);
        final TableInfo _existingAssessmentQuestionsData = TableInfo.read(_db, "assessmentQuestionsData");
        if (! _infoAssessmentQuestionsData.equals(_existingAssessmentQuestionsData)) {
          throw new IllegalStateException("Migration didn't properly handle assessmentQuestionsData(com.prilato.nha2.Database.Model.AssessmentQuestionsData).\n"
                  + " Expected:\n" + _infoAssessmentQuestionsData + "\n"
                  + " Found:\n" + _existingAssessmentQuestionsData);
        }
        // The capacity 22 matches this table's column count. It only sizes the map and does not
        // limit it.
        final HashMap<String, TableInfo.Column> _columnsGeneralModel = new HashMap<String, TableInfo.Column>(22);
        _columnsGeneralModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGeneralModel.put("hospital_id", new TableInfo.Column("hospital_id", "INTEGER", true, 0));
        _columnsGeneralModel.put("assessment_id", new TableInfo.Column("assessment_id", "INTEGER", true, 0));
        _columnsGeneralModel.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 0));
        _columnsGeneralModel.put("section_name", new TableInfo.Column("section_name", "TEXT", false, 0));
        _columnsGeneralModel.put("location_lat", new TableInfo.Column("location_lat", "TEXT", false, 0));
        _columnsGeneralModel.put("location_long", new TableInfo.Column("location_long", "TEXT", false, 0));
        _columnsGeneralModel.put("location_date", new TableInfo.Column("location_date", "TEXT", false, 0));
        _columnsGeneralModel.put("hospital_name", new TableInfo.Column("hospital_name", "TEXT", false, 0));
        _columnsGeneralModel.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsGeneralModel.put("hospital_address", new TableInfo.Column("hospital_address", "TEXT", false, 0));
        _columnsGeneralModel.put("hospital_photo", new TableInfo.Column("hospital_photo", "TEXT", false, 0));
        _columnsGeneralModel.put("hospital_photo_local", new TableInfo.Column("hospital_photo_local", "TEXT", false, 0));
        _columnsGeneralModel.put("hospital_name_photo", new TableInfo.Column("hospital_name_photo", "TEXT", false, 0));
        _columnsGeneralModel.put("hospital_name_photo_local", new TableInfo.Column("hospital_name_photo_local", "TEXT", false, 0));
        _columnsGeneralModel.put("asr_selfie", new TableInfo.Column("asr_selfie", "TEXT", false, 0));
        _columnsGeneralModel.put("asr_selfie_local", new TableInfo.Column("asr_selfie_local", "TEXT", false, 0));
        _columnsGeneralModel.put("cc_name", new TableInfo.Column("cc_name", "TEXT", false, 0));
        _columnsGeneralModel.put("cc_designation", new TableInfo.Column("cc_designation", "TEXT", false, 0));
        _columnsGeneralModel.put("cc_no", new TableInfo.Column("cc_no", "TEXT", false, 0));
        _columnsGeneralModel.put("cc_photo", new TableInfo.Column("cc_photo", "TEXT", false, 0));
        _columnsGeneralModel.put("cc_photo_local", new TableInfo.Column("cc_photo_local", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeneralModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeneralModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeneralModel = new TableInfo("GeneralModel", _columnsGeneralModel, _foreignKeysGeneralModel, _indicesGeneralModel);
        final TableInfo _existingGeneralModel = TableInfo.read(_db, "GeneralModel");
        // Equality covers name, columns, foreign keys and indices, so an extra, missing or retyped
        // column in the file is enough to throw.
        if (! _infoGeneralModel.equals(_existingGeneralModel)) {
          throw new IllegalStateException("Migration didn't properly handle GeneralModel(com.prilato.nha2.Database.Model.GeneralModel).\n"
                  + " Expected:\n" + _infoGeneralModel + "\n"
                  + " Found:\n" + _existingGeneralModel);
        }
        // The 19 columns include six isX flags stored as INTEGER NOT NULL. Each remark and list
        // pair per system is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsSosDataBaseModel = new HashMap<String, TableInfo.Column>(19);
        _columnsSosDataBaseModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSosDataBaseModel.put("hospital_id", new TableInfo.Column("hospital_id", "INTEGER", true, 0));
        _columnsSosDataBaseModel.put("sos_remark", new TableInfo.Column("sos_remark", "TEXT", false, 0));
        _columnsSosDataBaseModel.put("assessment_id", new TableInfo.Column("assessment_id", "INTEGER", true, 0));
        _columnsSosDataBaseModel.put("sosModelLists", new TableInfo.Column("sosModelLists", "TEXT", false, 0));
        _columnsSosDataBaseModel.put("sos_remark_Naturopathy", new TableInfo.Column("sos_remark_Naturopathy", "TEXT", false, 0));
        _columnsSosDataBaseModel.put("isAyurveda", new TableInfo.Column("isAyurveda", "INTEGER", true, 0));
        _columnsSosDataBaseModel.put("isYoga", new TableInfo.Column("isYoga", "INTEGER", true, 0));
        _columnsSosDataBaseModel.put("isNaturopathy", new TableInfo.Column("isNaturopathy", "INTEGER", true, 0));
        _columnsSosDataBaseModel.put("isUnani", new TableInfo.Column("isUnani", "INTEGER", true, 0));
        _columnsSosDataBaseModel.put("isSiddha", new TableInfo.Column("isSiddha", "INTEGER", true, 0));
        _columnsSosDataBaseModel.put("isHomeopathy", new TableInfo.Column("isHomeopathy", "INTEGER", true, 0));
        _columnsSosDataBaseModel.put("sosList_Naturopathy", new TableInfo.Column("sosList_Naturopathy", "TEXT", false, 0));
        _columnsSosDataBaseModel.put("sos_remark_Unani", new TableInfo.Column("sos_remark_Unani", "TEXT", false, 0));
        _columnsSosDataBaseModel.put("sosList_Unani", new TableInfo.Column("sosList_Unani", "TEXT", false, 0));
        _columnsSosDataBaseModel.put("sos_remark_Siddha", new TableInfo.Column("sos_remark_Siddha", "TEXT", false, 0));
        _columnsSosDataBaseModel.put("sosList_Siddha", new TableInfo.Column("sosList_Siddha", "TEXT", false, 0));
        _columnsSosDataBaseModel.put("sos_remark_Homeopathy", new TableInfo.Column("sos_remark_Homeopathy", "TEXT", false, 0));
        _columnsSosDataBaseModel.put("sosList_Homeopathy", new TableInfo.Column("sosList_Homeopathy", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSosDataBaseModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSosDataBaseModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSosDataBaseModel = new TableInfo("SosDataBaseModel", _columnsSosDataBaseModel, _foreignKeysSosDataBaseModel, _indicesSosDataBaseModel);
        final TableInfo _existingSosDataBaseModel = TableInfo.read(_db, "SosDataBaseModel");
        if (! _infoSosDataBaseModel.equals(_existingSosDataBaseModel)) {
          throw new IllegalStateException("Migration didn't properly handle SosDataBaseModel(com.prilato.nha2.Database.Model.Sos.SosDataBaseModel).\n"
                  + " Expected:\n" + _infoSosDataBaseModel + "\n"
                  + " Found:\n" + _existingSosDataBaseModel);
        }
      }
    }, "6048fedca167f90550699d065ebd2d9d", "a0f1991c562edc21ad1741834c573af0");
    // Wraps the callback in a helper for the configured file name. The factory comes from the
    // builder configuration, so that is where the SQLite implementation is chosen.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to these tables notify observers such as LiveData queries. A table left out of this
    // list would never trigger refreshes.
    return new InvalidationTracker(this, "assessmentQuestionsData","GeneralModel","SosDataBaseModel");
  }

  @Override
  public void clearAllTables() {
    // The thread check runs before the writable database is opened or any transaction starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction. If any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every table.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `assessmentQuestionsData`");
      _db.execSQL("DELETE FROM `GeneralModel`");
      _db.execSQL("DELETE FROM `SosDataBaseModel`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is always closed. A full WAL
      // checkpoint then moves logged pages into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM shrinks the file to reclaim the space freed by the deletes. It runs only when no
      // outer transaction is still open, because SQLite refuses to vacuum inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AssessmentQuestionDao mAssessmentQuestionDao() {
    // Fast path without locking. The synchronized block and second null check ensure only one
    // AssessmentQuestionDao_Impl is built even when threads race, and every caller then gets that
    // same object.
    if (_assessmentQuestionDao != null) {
      return _assessmentQuestionDao;
    } else {
      synchronized(this) {
        if(_assessmentQuestionDao == null) {
          _assessmentQuestionDao = new AssessmentQuestionDao_Impl(this);
        }
        return _assessmentQuestionDao;
      }
    }
  }

  @Override
  public GeneralDao generalDao() {
    // Same double-checked pattern, locking on this database instance, so it shares the monitor
    // with the other two accessors.
    if (_generalDao != null) {
      return _generalDao;
    } else {
      synchronized(this) {
        if(_generalDao == null) {
          _generalDao = new GeneralDao_Impl(this);
        }
        return _generalDao;
      }
    }
  }

  @Override
  public SosDao sosDao() {
    // Same pattern again. Each DAO is bound to this database instance, so DAOs from different
    // instances are never mixed.
    if (_sosDao != null) {
      return _sosDao;
    } else {
      synchronized(this) {
        if(_sosDao == null) {
          _sosDao = new SosDao_Impl(this);
        }
        return _sosDao;
      }
    }
  }
}
