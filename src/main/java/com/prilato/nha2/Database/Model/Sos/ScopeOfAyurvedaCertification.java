/*
 * Holds one fixed_services list of Fixed_servicesResponse. SectionScopeService reuses this class
 * for every system's certification slot.
 */
package com.prilato.nha2.Database.Model.Sos;

import java.util.ArrayList;

public class ScopeOfAyurvedaCertification {


    public ArrayList<Fixed_servicesResponse> getFixed_services() {
        return fixed_services;
    }

    public void setFixed_services(ArrayList<Fixed_servicesResponse> fixed_services) {
        this.fixed_services = fixed_services;
    }

    private ArrayList<Fixed_servicesResponse> fixed_services ;

}
