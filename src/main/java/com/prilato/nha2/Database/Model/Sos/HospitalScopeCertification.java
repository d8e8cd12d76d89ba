/*
 * Holds one list of Fixed_servicesResponse under socAyurvedaCert. The getter returns the stored
 * list reference itself, or null if none was set.
 */
package com.prilato.nha2.Database.Model.Sos;

import java.util.ArrayList;

public class HospitalScopeCertification
{
    private ArrayList<Fixed_servicesResponse> socAyurvedaCert;

    public ArrayList<Fixed_servicesResponse> getSocAyurvedaCert()
    {
        return socAyurvedaCert;
    }

    public void setSocAyurvedaCert(ArrayList<Fixed_servicesResponse> socAyurvedaCert)
    {
        this.socAyurvedaCert = socAyurvedaCert;
    }
}
