/*
 * Groups a hospital id and an assessment id with five DataScopesidhha slots, each carrying its own
 * remarks and SosModelList list. The slots are independent and start as null, so a reader must
 * check each one before calling getRemarks or getSosvalues on it.
 */
package com.prilato.nha2.Database.Model.Sos.ApiSos;

public class SosMainModel {

    /**
     * Both ids are primitives and read as 0 until set; their int and long types match hospital_id
     * and assessment_id in SosDataBaseModel.
     */
    private int hospital_id;
    private long assessment_id;

    /**
     * All five slots share one type; the accessors below hand back and store references, never
     * copies.
     */
    private DataScopesidhha scopeayurveda;
    private DataScopesidhha scopenuropathy;
    private DataScopesidhha scopesidhha;
    private DataScopesidhha scopeyunani;
    private DataScopesidhha scopeHemopathy;

    public int getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public long getAssessment_id() {
        return assessment_id;
    }

    public void setAssessment_id(long assessment_id) {
        this.assessment_id = assessment_id;
    }

    public DataScopesidhha getScopeayurveda() {
        return scopeayurveda;
    }

    public void setScopeayurveda(DataScopesidhha scopeayurveda) {
        this.scopeayurveda = scopeayurveda;
    }

    public DataScopesidhha getScopeHemopathy() {
        return scopeHemopathy;
    }

    public void setScopeHemopathy(DataScopesidhha scopeHemopathy) {
        this.scopeHemopathy = scopeHemopathy;
    }

    public DataScopesidhha getScopenuropathy() {
        return scopenuropathy;
    }

    public void setScopenuropathy(DataScopesidhha scopenuropathy) {
        this.scopenuropathy = scopenuropathy;
    }

    public DataScopesidhha getScopeyunani() {
        return scopeyunani;
    }

    public void setScopeyunani(DataScopesidhha scopeyunani) {
        this.scopeyunani = scopeyunani;
    }

    public DataScopesidhha getScopesidhha() {
        return scopesidhha;
    }

    public void setScopesidhha(DataScopesidhha scopesidhha) {
        this.scopesidhha = scopesidhha;
    }
}
