package com.prilato.nha2.Database.Model.Sos;

/**
 * Wraps one HospitalScopeService, which stays null until the setter is called.
 */
public class HospitalSection {

    private HospitalScopeService scope_of_service ;

    public HospitalScopeService getScope_of_service() {
        return scope_of_service;
    }

    public void setScope_of_service(HospitalScopeService scope_of_service) {
        this.scope_of_service = scope_of_service;
    }
}
