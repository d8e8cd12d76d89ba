/*
 * Holds one service's text together with two Boolean selection marks, one for the hospital and one
 * for the assessor.
 */
package com.prilato.nha2.Database.Model;

public class SosModelList {

    /**
     * These are Boolean objects, so they are null until set. Unboxing a null one into a boolean
     * throws NullPointerException.
     */
    private Boolean hospselected ;
    private Boolean asrselected ;

    public Boolean getHospselected() {
        return hospselected;
    }

    public void setHospselected(Boolean hospselected) {
        this.hospselected = hospselected;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public Boolean getAsrselected() {
        return asrselected;
    }

    public void setAsrselected(Boolean asrselected) {
        this.asrselected = asrselected;
    }

    private String services ;
}
