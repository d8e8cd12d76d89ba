/*
 * Pairs one remarks string with a list of SosModelList entries, through plain getters and setters.
 */
package com.prilato.nha2.Database.Model.Sos.ApiSos;

import com.prilato.nha2.Database.Model.SosModelList;

import java.util.List;

public class DataScopesidhha {

    private String remarks;
    /**
     * The setter stores the caller's list reference as given, so later changes to that list show
     * through the getter.
     */
    private List<SosModelList> sosvalues;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<SosModelList> getSosvalues() {
        return sosvalues;
    }

    public void setSosvalues(List<SosModelList> sosvalues) {
        this.sosvalues = sosvalues;
    }
}
