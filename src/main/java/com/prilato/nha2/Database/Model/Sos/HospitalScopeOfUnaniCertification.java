/*
 * Wraps the socUnaniCert list of Fixed_servicesResponse. The list stays null until set, and the
 * same reference is returned.
 */
package com.prilato.nha2.Database.Model.Sos;

import java.util.ArrayList;

public class HospitalScopeOfUnaniCertification
{
    private ArrayList<Fixed_servicesResponse> socUnaniCert;

    public ArrayList<Fixed_servicesResponse> getSocUnaniCert()
    {
        return socUnaniCert;
    }

    public void setSocUnaniCert(ArrayList<Fixed_servicesResponse> socUnaniCert)
    {
        this.socUnaniCert = socUnaniCert;
    }
}
