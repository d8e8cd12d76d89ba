/*
 * Stores, updates, clears and reads SOS records (SosDataBaseModel) in the SosDataBaseModel table
 * of a Room-managed SQLite database. The constructor prepares three reusable statements on the
 * shared RoomDatabase: an insert, an update matched on id, and an unconditional delete. Each write
 * method runs one of them inside its own transaction. On the way in, list fields are flattened to
 * text by SosTypeConvertor and booleans become 0 or 1. getSosData runs a fresh query for each call
 * and rebuilds a model from at most one matching row.
 */
package com.prilato.nha2.Database.Dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prilato.nha2.Database.Model.Sos.SosDataBaseModel;
import com.prilato.nha2.Database.Model.Sos.SosTypeConvertor;

public final class SosDao_Impl implements SosDao {
    /**
     * Shared database handle. All three prepared statements are created against it, and every
     * transaction here begins and ends on it.
     */
    private final RoomDatabase __db;

    /**
     * Insert adapter. It binds 19 parameters in the exact order of the column list in its SQL, so
     * adding a column means changing both the query text and bind.
     */
    private final EntityInsertionAdapter<SosDataBaseModel> __insertionAdapterOfSosDataBaseModel;

    /**
     * Update adapter. It binds the same 19 column values as the insert, plus a 20th parameter for
     * the WHERE id match.
     */
    private final EntityDeletionOrUpdateAdapter<SosDataBaseModel> __updateAdapterOfSosDataBaseModel;

    /**
     * Delete-all statement. DeleteGeneral acquires it and releases it on each call instead of
     * compiling it every time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteGeneral;

    public SosDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSosDataBaseModel = new EntityInsertionAdapter<SosDataBaseModel>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL. A model still holding the default id of 0
                // therefore stores no literal 0 id, and SQLite can assign a rowid when id is the
                // integer primary key. OR ABORT makes a constraint conflict, such as a duplicate
                // nonzero id, fail the statement with an exception.
                return "INSERT OR ABORT INTO `SosDataBaseModel`(`id`,`hospital_id`,`sos_remark`,`assessment_id`,`sosModelLists`,`sos_remark_Naturopathy`,`isAyurveda`,`isYoga`,`isNaturopathy`,`isUnani`,`isSiddha`,`isHomeopathy`,`sosList_Naturopathy`,`sos_remark_Unani`,`sosList_Unani`,`sos_remark_Siddha`,`sosList_Siddha`,`sos_remark_Homeopathy`,`sosList_Homeopathy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SosDataBaseModel value) {
                // Parameter positions are 1-based and must follow the column list: 1 id, 2
                // hospital_id, 3 sos_remark, 4 assessment_id, 5 sosModelLists, and so on up to 19
                // sosList_Homeopathy.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHospital_id());
                // Null strings are bound with bindNull rather than passed to bindString, because
                // bindString does not accept null. The column then holds SQL NULL, which
                // getSosData reads back as null.
                if (value.getSos_remark() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSos_remark());
                }
                stmt.bindLong(4, value.getAssessment_id());
                // The list is converted to a single string for storage. If the converter returns
                // null, the column gets NULL instead of text.
                final String _tmp = SosTypeConvertor.myObjectsToStoredString(value.getSosModelLists());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                if (value.getSos_remark_Naturopathy() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSos_remark_Naturopathy());
                }
                final int _tmp_1;
                // The six therapy flags are stored as integers: true as 1, false as 0. getSosData
                // turns any nonzero value back into true.
                _tmp_1 = value.isAyurveda() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isYoga() ? 1 : 0;
                stmt.bindLong(8, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isNaturopathy() ? 1 : 0;
                stmt.bindLong(9, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.isUnani() ? 1 : 0;
                stmt.bindLong(10, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.isSiddha() ? 1 : 0;
                stmt.bindLong(11, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.isHomeopathy() ? 1 : 0;
                stmt.bindLong(12, _tmp_6);
                // The remaining remark and list pairs for Naturopathy, Unani, Siddha and
                // Homeopathy follow the same rules. Remarks are bound directly or as NULL; lists
                // go through the converter first.
                final String _tmp_7 = SosTypeConvertor.myObjectsToStoredString(value.getSosList_Naturopathy());
                if (_tmp_7 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_7);
                }
                if (value.getSos_remark_Unani() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getSos_remark_Unani());
                }
                final String _tmp_8 = SosTypeConvertor.myObjectsToStoredString(value.getSosList_Unani());
                if (_tmp_8 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_8);
                }
                if (value.getSos_remark_Siddha() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getSos_remark_Siddha());
                }
                final String _tmp_9 = SosTypeConvertor.myObjectsToStoredString(value.getSosList_Siddha());
                if (_tmp_9 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_9);
                }
                if (value.getSos_remark_Homeopathy() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getSos_remark_Homeopathy());
                }
                final String _tmp_10 = SosTypeConvertor.myObjectsToStoredString(value.getSosList_Homeopathy());
                if (_tmp_10 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_10);
                }
            }
        };
        this.__updateAdapterOfSosDataBaseModel = new EntityDeletionOrUpdateAdapter<SosDataBaseModel>(__db) {
            @Override
            public String createQuery() {
                // SET rewrites every column, id included. The WHERE clause matches on the same id
                // value (parameter 20), so the row keeps its key. If no row has that id, nothing
                // changes and no error is raised.
                return "UPDATE OR ABORT `SosDataBaseModel` SET `id` = ?,`hospital_id` = ?,`sos_remark` = ?,`assessment_id` = ?,`sosModelLists` = ?,`sos_remark_Naturopathy` = ?,`isAyurveda` = ?,`isYoga` = ?,`isNaturopathy` = ?,`isUnani` = ?,`isSiddha` = ?,`isHomeopathy` = ?,`sosList_Naturopathy` = ?,`sos_remark_Unani` = ?,`sosList_Unani` = ?,`sos_remark_Siddha` = ?,`sosList_Siddha` = ?,`sos_remark_Homeopathy` = ?,`sosList_Homeopathy` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SosDataBaseModel value) {
                // Parameters 1 through 19 must stay identical to the insert binding, because the
                // SET list uses the same column order.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHospital_id());
                if (value.getSos_remark() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSos_remark());
                }
                stmt.bindLong(4, value.getAssessment_id());
                final String _tmp = SosTypeConvertor.myObjectsToStoredString(value.getSosModelLists());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                if (value.getSos_remark_Naturopathy() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSos_remark_Naturopathy());
                }
                final int _tmp_1;
                _tmp_1 = value.isAyurveda() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isYoga() ? 1 : 0;
                stmt.bindLong(8, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isNaturopathy() ? 1 : 0;
                stmt.bindLong(9, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.isUnani() ? 1 : 0;
                stmt.bindLong(10, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.isSiddha() ? 1 : 0;
                stmt.bindLong(11, _tmp_5);
                final int _tmp_6;
                _tmp_6 = value.isHomeopathy() ? 1 : 0;
                stmt.bindLong(12, _tmp_6);
                final String _tmp_7 = SosTypeConvertor.myObjectsToStoredString(value.getSosList_Naturopathy());
                if (_tmp_7 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_7);
                }
                if (value.getSos_remark_Unani() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getSos_remark_Unani());
                }
                final String _tmp_8 = SosTypeConvertor.myObjectsToStoredString(value.getSosList_Unani());
                if (_tmp_8 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_8);
                }
                if (value.getSos_remark_Siddha() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getSos_remark_Siddha());
                }
                final String _tmp_9 = SosTypeConvertor.myObjectsToStoredString(value.getSosList_Siddha());
                if (_tmp_9 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_9);
                }
                if (value.getSos_remark_Homeopathy() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getSos_remark_Homeopathy());
                }
                final String _tmp_10 = SosTypeConvertor.myObjectsToStoredString(value.getSosList_Homeopathy());
                if (_tmp_10 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_10);
                }
                // Parameter 20 fills the WHERE id. It reads the same getId value as parameter 1,
                // so an update can only target the row the model already identifies.
                stmt.bindLong(20, value.getId());
            }
        };
        this.__preparedStmtOfDeleteGeneral = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every SOS row is removed, whatever its hospital or
                // assessment.
                final String _query = "DELETE FROM SosDataBaseModel";
                return _query;
            }
        };
    }

    @Override
    public void insertSosData(final SosDataBaseModel model) {
        // The insert runs in a transaction. If insert throws, setTransactionSuccessful is skipped,
        // endTransaction rolls back, and the exception still reaches the caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSosDataBaseModel.insert(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSosData(final SosDataBaseModel model) {
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, but it is ignored here. A model whose id
            // is not in the table is updated silently with zero rows affected.
            __updateAdapterOfSosDataBaseModel.handle(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void DeleteGeneral() {
        // The statement is acquired before the transaction and released in finally, after
        // endTransaction. It goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGeneral.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteGeneral.release(_stmt);
        }
    }

    @Override
    public SosDataBaseModel getSosData(final int assessmentId) {
        // The query selects all columns for a single assessment. The int assessmentId is bound as
        // a long against assessment_id, which is read back as a long.
        final String _sql = "SELECT * FROM SosDataBaseModel Where assessment_id=?";
        // The query object is taken with one argument slot for the single placeholder. It is
        // released in finally so it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, assessmentId);
        // The read runs without an explicit transaction. The cursor must be closed in the finally
        // block below.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before reading rows. A column missing
            // from the result throws IllegalArgumentException, so a renamed column must be renamed
            // here and in the model mapping too.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHospitalId = _cursor.getColumnIndexOrThrow("hospital_id");
            final int _cursorIndexOfSosRemark = _cursor.getColumnIndexOrThrow("sos_remark");
            final int _cursorIndexOfAssessmentId = _cursor.getColumnIndexOrThrow("assessment_id");
            final int _cursorIndexOfSosModelLists = _cursor.getColumnIndexOrThrow("sosModelLists");
            final int _cursorIndexOfSosRemarkNaturopathy = _cursor.getColumnIndexOrThrow("sos_remark_Naturopathy");
            final int _cursorIndexOfIsAyurveda = _cursor.getColumnIndexOrThrow("isAyurveda");
            final int _cursorIndexOfIsYoga = _cursor.getColumnIndexOrThrow("isYoga");
            final int _cursorIndexOfIsNaturopathy = _cursor.getColumnIndexOrThrow("isNaturopathy");
            final int _cursorIndexOfIsUnani = _cursor.getColumnIndexOrThrow("isUnani");
            final int _cursorIndexOfIsSiddha = _cursor.getColumnIndexOrThrow("isSiddha");
            final int _cursorIndexOfIsHomeopathy = _cursor.getColumnIndexOrThrow("isHomeopathy");
            final int _cursorIndexOfSosListNaturopathy = _cursor.getColumnIndexOrThrow("sosList_Naturopathy");
            final int _cursorIndexOfSosRemarkUnani = _cursor.getColumnIndexOrThrow("sos_remark_Unani");
            final int _cursorIndexOfSosListUnani = _cursor.getColumnIndexOrThrow("sosList_Unani");
            final int _cursorIndexOfSosRemarkSiddha = _cursor.getColumnIndexOrThrow("sos_remark_Siddha");
            final int _cursorIndexOfSosListSiddha = _cursor.getColumnIndexOrThrow("sosList_Siddha");
            final int _cursorIndexOfSosRemarkHomeopathy = _cursor.getColumnIndexOrThrow("sos_remark_Homeopathy");
            final int _cursorIndexOfSosListHomeopathy = _cursor.getColumnIndexOrThrow("sosList_Homeopathy");
            final SosDataBaseModel _result;
            // Only the first row is mapped. If several rows share the same assessment_id, the rest
            // are ignored, and without ORDER BY which one comes first is not fixed. With no match
            // the method returns null, so callers must check for it.
            if(_cursor.moveToFirst()) {
                _result = new SosDataBaseModel();
                final int _tmpId;
                // id and hospital_id are read as int and assessment_id as long, matching the
                // setters they feed.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpHospital_id;
                _tmpHospital_id = _cursor.getInt(_cursorIndexOfHospitalId);
                _result.setHospital_id(_tmpHospital_id);
                final String _tmpSos_remark;
                _tmpSos_remark = _cursor.getString(_cursorIndexOfSosRemark);
                _result.setSos_remark(_tmpSos_remark);
                final long _tmpAssessment_id;
                _tmpAssessment_id = _cursor.getLong(_cursorIndexOfAssessmentId);
                _result.setAssessment_id(_tmpAssessment_id);
                final String _tmp = _cursor.getString(_cursorIndexOfSosModelLists);
                // The stored text is handed back to SosTypeConvertor to rebuild the list. A NULL
                // column reaches the converter as a null string.
                _result.setSosModelLists(SosTypeConvertor.storedStringToMyObjects(_tmp));
                final String _tmpSos_remark_Naturopathy;
                _tmpSos_remark_Naturopathy = _cursor.getString(_cursorIndexOfSosRemarkNaturopathy);
                _result.setSos_remark_Naturopathy(_tmpSos_remark_Naturopathy);
                final boolean _tmpIsAyurveda;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAyurveda);
                // Any nonzero stored value counts as true. For example, 1 gives true and 0 gives
                // false, the reverse of the 1/0 encoding used on insert and update.
                _tmpIsAyurveda = _tmp_1 != 0;
                _result.setAyurveda(_tmpIsAyurveda);
                final boolean _tmpIsYoga;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsYoga);
                _tmpIsYoga = _tmp_2 != 0;
                _result.setYoga(_tmpIsYoga);
                final boolean _tmpIsNaturopathy;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsNaturopathy);
                _tmpIsNaturopathy = _tmp_3 != 0;
                _result.setNaturopathy(_tmpIsNaturopathy);
                final boolean _tmpIsUnani;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnani);
                _tmpIsUnani = _tmp_4 != 0;
                _result.setUnani(_tmpIsUnani);
                final boolean _tmpIsSiddha;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsSiddha);
                _tmpIsSiddha = _tmp_5 != 0;
                _result.setSiddha(_tmpIsSiddha);
                final boolean _tmpIsHomeopathy;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsHomeopathy);
                _tmpIsHomeopathy = _tmp_6 != 0;
                _result.setHomeopathy(_tmpIsHomeopathy);
                final String _tmp_7 = _cursor.getString(_cursorIndexOfSosListNaturopathy);
                _result.setSosList_Naturopathy(SosTypeConvertor.storedStringToMyObjects(_tmp_7));
                final String _tmpSos_remark_Unani;
                _tmpSos_remark_Unani = _cursor.getString(_cursorIndexOfSosRemarkUnani);
                _result.setSos_remark_Unani(_tmpSos_remark_Unani);
                final String _tmp_8 = _cursor.getString(_cursorIndexOfSosListUnani);
                _result.setSosList_Unani(SosTypeConvertor.storedStringToMyObjects(_tmp_8));
                final String _tmpSos_remark_Siddha;
                _tmpSos_remark_Siddha = _cursor.getString(_cursorIndexOfSosRemarkSiddha);
                _result.setSos_remark_Siddha(_tmpSos_remark_Siddha);
                final String _tmp_9 = _cursor.getString(_cursorIndexOfSosListSiddha);
                _result.setSosList_Siddha(SosTypeConvertor.storedStringToMyObjects(_tmp_9));
                final String _tmpSos_remark_Homeopathy;
                _tmpSos_remark_Homeopathy = _cursor.getString(_cursorIndexOfSosRemarkHomeopathy);
                _result.setSos_remark_Homeopathy(_tmpSos_remark_Homeopathy);
                final String _tmp_10 = _cursor.getString(_cursorIndexOfSosListHomeopathy);
                _result.setSosList_Homeopathy(SosTypeConvertor.storedStringToMyObjects(_tmp_10));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every path, including when a column
            // lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
