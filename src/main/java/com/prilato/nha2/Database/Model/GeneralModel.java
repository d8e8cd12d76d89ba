/*
 * Holds one hospital section's location and photo details as a plain mutable bean with no logic of
 * its own. A caller fills it through the setters and reads it back through the getters. Each
 * getter returns exactly what the matching setter stored, or the Java default if that setter was
 * never called. The photo data comes in pairs: hospital_photo with hospital_photo_local,
 * hospital_name_photo with hospital_name_photo_local, asr_selfie with asr_selfie_local, and
 * cc_photo with cc_photo_local. Nothing in the class keeps the two halves of a pair in step.
 */
package com.prilato.nha2.Database.Model;

public class GeneralModel {

    /**
     * The id is an int while the three ids below are longs, so the two kinds do not mix without a
     * cast. It stays 0 until setId is called.
     */
    private int id ;
    /**
     * No constructor sets these ids, so a freshly built object reports 0 for hospital, assessment
     * and section alike. Callers cannot tell "unset" from a real id of 0.
     */
    private long hospital_id ;
    private long assessment_id ;
    private long section_id ;
    /**
     * This is the local half of the pair with hospital_name_photo, which is declared further down.
     * Each half is set on its own, so one can be null while the other holds a value.
     */
    private String hospital_name_photo_local ;
    private String section_name ;
    /**
     * Latitude and longitude are kept as text and are never parsed or range-checked. A value such
     * as "abc" is stored and returned unchanged.
     */
    private String location_lat ;
    private String location_long ;
    /**
     * The date is an unchecked string, so its format is whatever the caller supplied.
     */
    private String location_date ;
    private String hospital_name ;
    private String hospital_address ;
    private String hospital_photo ;
    /**
     * asr_selfie and asr_selfie_local are independent fields. Updating one leaves the other as it
     * was.
     */
    private String asr_selfie ;
    private String cc_name ;
    private String cc_designation ;
    /**
     * cc_photo pairs with cc_photo_local in the same loose way: no setter touches the other half.
     */
    private String cc_photo ;
    private String cc_no ;
    /**
     * location is a separate string from location_lat and location_long. Setting one does not
     * derive or clear the others.
     */
    private String location ;
    private String asr_selfie_local ;
    private String cc_photo_local ;
    private String hospital_photo_local ;

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getHospital_photo_local() {
        return hospital_photo_local;
    }

    public void setHospital_photo_local(String hospital_photo_local) {
        this.hospital_photo_local = hospital_photo_local;
    }

    public String getHospital_name_photo_local() {
        return hospital_name_photo_local;
    }

    public void setHospital_name_photo_local(String hospital_name_photo_local) {
        this.hospital_name_photo_local = hospital_name_photo_local;
    }

    public String getAsr_selfie_local() {
        return asr_selfie_local;
    }

    public void setAsr_selfie_local(String asr_selfie_local) {
        this.asr_selfie_local = asr_selfie_local;
    }

    public String getCc_photo_local() {
        return cc_photo_local;
    }

    public void setCc_photo_local(String cc_photo_local) {
        this.cc_photo_local = cc_photo_local;
    }

    public String getCc_no() {
        return cc_no;
    }

    public void setCc_no(String cc_no) {
        this.cc_no = cc_no;
    }

    /**
     * This field is declared in the middle of the accessors. Java field order has no effect on
     * behaviour, so it acts like the fields at the top.
     */
    private String hospital_name_photo ;

    public String getHospital_name_photo() {
        return hospital_name_photo;
    }

    public void setHospital_name_photo(String hospital_name_photo) {
        this.hospital_name_photo = hospital_name_photo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(long hospital_id) {
        this.hospital_id = hospital_id;
    }

    public long getAssessment_id() {
        return assessment_id;
    }

    public void setAssessment_id(long assessment_id) {
        this.assessment_id = assessment_id;
    }

    public long getSection_id() {
        return section_id;
    }

    public void setSection_id(long section_id) {
        this.section_id = section_id;
    }

    public String getLocation_lat() {
        return location_lat;
    }

    public void setLocation_lat(String location_lat) {
        this.location_lat = location_lat;
    }

    public String getLocation_long() {
        return location_long;
    }

    public void setLocation_long(String location_long) {
        this.location_long = location_long;
    }

    public String getLocation_date() {
        return location_date;
    }

    public void setLocation_date(String location_date) {
        this.location_date = location_date;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getHospital_address() {
        return hospital_address;
    }

    public void setHospital_address(String hospital_address) {
        this.hospital_address = hospital_address;
    }

    public String getHospital_photo() {
        return hospital_photo;
    }

    public void setHospital_photo(String hospital_photo) {
        this.hospital_photo = hospital_photo;
    }

    public String getAsr_selfie() {
        return asr_selfie;
    }

    public void setAsr_selfie(String asr_selfie) {
        this.asr_selfie = asr_selfie;
    }

    public String getCc_name() {
        return cc_name;
    }

    public void setCc_name(String cc_name) {
        this.cc_name = cc_name;
    }

    public String getCc_designation() {
        return cc_designation;
    }

    public void setCc_designation(String cc_designation) {
        this.cc_designation = cc_designation;
    }

    public String getCc_photo() {
        return cc_photo;
    }

    public void setCc_photo(String cc_photo) {
        this.cc_photo = cc_photo;
    }
}
