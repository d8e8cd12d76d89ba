/*
 * Wraps one SectionScopeService under the scope_of_service field, which stays null until the
 * setter is called.
 */
package com.prilato.nha2.Database.Model.Sos;

public class CenterSection {

    private SectionScopeService scope_of_service ;

    public SectionScopeService getScope_of_service() {
        return scope_of_service;
    }

    public void setScope_of_service(SectionScopeService scope_of_service) {
        this.scope_of_service = scope_of_service;
    }
}
