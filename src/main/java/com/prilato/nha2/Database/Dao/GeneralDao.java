/*
 * Declares insert, update, delete-all and by-assessment lookup operations for GeneralModel records
 * in the local database.
 */
package com.prilato.nha2.Database.Dao;

import com.prilato.nha2.Database.Model.GeneralModel;

public interface GeneralDao {
    public void insertGeneralData(GeneralModel generalModel);
    public void updateGeneralData(GeneralModel generalModel);
    void DeleteGeneral();
    public GeneralModel getgeneralData(int assessment_id);
}
