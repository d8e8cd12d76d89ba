/*
 * Mutable holder for one services label and two boolean flags, each flag false until its setter is
 * called.
 */
package com.prilato.nha2.Database.Model.Sos.ApiSos;

public class SosListModel {
    private String services;
    /**
     * The two flags are separate fields, so both, neither or either one alone may be true; nothing
     * here keeps them exclusive.
     */
    private boolean hospselected;
    private boolean asrselected;

    public boolean isAsrselected() {
        return asrselected;
    }

    public void setAsrselected(boolean asrselected) {
        this.asrselected = asrselected;
    }

    public boolean isHospselected() {
        return hospselected;
    }

    public void setHospselected(boolean hospselected) {
        this.hospselected = hospselected;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }
}
