package com.prilato.nha2.Database.Model.Sos;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.prilato.nha2.Database.Model.SosModelList;

import java.util.List;

@Entity(tableName = "SosDatabaseTable")
public class SosDataBaseModel {
    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns a new key on insert. New
     * objects should therefore keep the default 0; a nonzero id is written as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int hospital_id;
    private long assessment_id;
    /**
     * This remark and sosModelLists form the unsuffixed pair; the suffixed fields further down
     * repeat the same remark and list shape.
     */
    private String sos_remark;
    /**
     * A field-level TypeConverters annotation covers only this field, which is why every list
     * column below repeats it; without it Room could not store a List.
     */
    @TypeConverters(SosTypeConvertor.class)
    private List<SosModelList> sosModelLists;


    //Sos Of Other Services
    private boolean isAyurveda;
    /**
     * Primitive booleans, so each flag is stored as a non-null column and reads false until its
     * setter runs.
     */
    private boolean isYoga;
    private boolean isNaturopathy;
    private boolean isUnani;
    private boolean isSiddha;
    private boolean isHomeopathy;
    /**
     * No defaults are assigned, so each suffixed remark stays null until set and is stored as
     * NULL.
     */
    private String sos_remark_Naturopathy;
    private String sos_remark_Unani;
    private String sos_remark_Siddha;
    private String sos_remark_Homeopathy;
    @TypeConverters(SosTypeConvertor.class)
    private List<SosModelList> sosList_Naturopathy;
    @TypeConverters(SosTypeConvertor.class)
    private List<SosModelList> sosList_Unani;
    @TypeConverters(SosTypeConvertor.class)
    private List<SosModelList> sosList_Siddha;
    @TypeConverters(SosTypeConvertor.class)
    private List<SosModelList> sosList_Homeopathy;


    public long getAssessment_id() {
        return assessment_id;
    }

    public void setAssessment_id(long assessment_id) {
        this.assessment_id = assessment_id;
    }


    /**
     * The boolean accessors drop the is prefix on the setter side: setAyurveda writes isAyurveda,
     * and isAyurveda() reads it back.
     */
    public boolean isAyurveda() {
        return isAyurveda;
    }

    public void setAyurveda(boolean ayurveda) {
        isAyurveda = ayurveda;
    }

    public boolean isYoga() {
        return isYoga;
    }

    public void setYoga(boolean yoga) {
        isYoga = yoga;
    }

    public boolean isNaturopathy() {
        return isNaturopathy;
    }

    public void setNaturopathy(boolean naturopathy) {
        isNaturopathy = naturopathy;
    }

    public boolean isUnani() {
        return isUnani;
    }

    public void setUnani(boolean unani) {
        isUnani = unani;
    }

    public boolean isSiddha() {
        return isSiddha;
    }

    public void setSiddha(boolean siddha) {
        isSiddha = siddha;
    }

    public boolean isHomeopathy() {
        return isHomeopathy;
    }

    public void setHomeopathy(boolean homeopathy) {
        isHomeopathy = homeopathy;
    }

    public String getSos_remark_Naturopathy() {
        return sos_remark_Naturopathy;
    }

    public void setSos_remark_Naturopathy(String sos_remark_Naturopathy) {
        this.sos_remark_Naturopathy = sos_remark_Naturopathy;
    }

    public List<SosModelList> getSosList_Naturopathy() {
        return sosList_Naturopathy;
    }

    public void setSosList_Naturopathy(List<SosModelList> sosList_Naturopathy) {
        this.sosList_Naturopathy = sosList_Naturopathy;
    }

    public String getSos_remark_Unani() {
        return sos_remark_Unani;
    }

    public void setSos_remark_Unani(String sos_remark_Unani) {
        this.sos_remark_Unani = sos_remark_Unani;
    }

    public List<SosModelList> getSosList_Unani() {
        return sosList_Unani;
    }

    public void setSosList_Unani(List<SosModelList> sosList_Unani) {
        this.sosList_Unani = sosList_Unani;
    }

    public String getSos_remark_Siddha() {
        return sos_remark_Siddha;
    }

    public void setSos_remark_Siddha(String sos_remark_Siddha) {
        this.sos_remark_Siddha = sos_remark_Siddha;
    }

    public List<SosModelList> getSosList_Siddha() {
        return sosList_Siddha;
    }

    public void setSosList_Siddha(List<SosModelList> sosList_Siddha) {
        this.sosList_Siddha = sosList_Siddha;
    }

    public String getSos_remark_Homeopathy() {
        return sos_remark_Homeopathy;
    }

    public void setSos_remark_Homeopathy(String sos_remark_Homeopathy) {
        this.sos_remark_Homeopathy = sos_remark_Homeopathy;
    }

    public List<SosModelList> getSosList_Homeopathy() {
        return sosList_Homeopathy;
    }

    public void setSosList_Homeopathy(List<SosModelList> sosList_Homeopathy) {
        this.sosList_Homeopathy = sosList_Homeopathy;
    }

    public String getSos_remark() {
        return sos_remark;
    }

    public void setSos_remark(String sos_remark) {
        this.sos_remark = sos_remark;
    }

    /**
     * Returns the stored reference itself, so edits to the returned list change this object before
     * it is saved again.
     */
    public List<SosModelList> getSosModelLists() {
        return sosModelLists;
    }

    public void setSosModelLists(List<SosModelList> sosModelLists) {
        this.sosModelLists = sosModelLists;
    }

    /**
     * Reads 0 on an object built in code until setId is called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }
}
