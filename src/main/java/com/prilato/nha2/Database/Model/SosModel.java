/*
 * Groups a centre section, a hospital section and a hospital id for one record. All three stay
 * null until their setters are called.
 */
package com.prilato.nha2.Database.Model;

import com.prilato.nha2.Database.Model.Sos.CenterSection;
import com.prilato.nha2.Database.Model.Sos.HospitalSection;

public class SosModel {

    public CenterSection getCentresection() {
        return centresection;
    }

    public void setCentresection(CenterSection centresection) {
        this.centresection = centresection;
    }

    private CenterSection centresection ;
    /**
     * hospital_id is a String here, while GeneralModel keeps its hospital id as a long.
     */
    private String hospital_id ;

    public HospitalSection getHospsection() {
        return hospsection;
    }

    public void setHospsection(HospitalSection hospsection) {
        this.hospsection = hospsection;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    private HospitalSection hospsection ;
}
