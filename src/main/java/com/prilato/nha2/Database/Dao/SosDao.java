/*
 * Declares insert, update, DeleteGeneral and by-id lookup operations for SosDataBaseModel records.
 */
package com.prilato.nha2.Database.Dao;

import com.prilato.nha2.Database.Model.Sos.SosDataBaseModel;

public interface SosDao {
    public void insertSosData(SosDataBaseModel sosDataBaseModel);
    public void updateSosData(SosDataBaseModel sosDataBaseModel);
    void DeleteGeneral();
    public SosDataBaseModel getSosData(int id);
}
