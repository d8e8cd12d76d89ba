/*
 * Wraps the socHomeoCert list of Fixed_servicesResponse. It is null until set, and the getter
 * returns the stored reference.
 */
package com.prilato.nha2.Database.Model.Sos;

import java.util.ArrayList;

public class HospitalSosHomeopathyCert
{
    private ArrayList<Fixed_servicesResponse> socHomeoCert;

    public ArrayList<Fixed_servicesResponse> getSocHomeoCert()
    {
        return socHomeoCert;
    }

    public void setSocHomeoCert(ArrayList<Fixed_servicesResponse> socHomeoCert)
    {
        this.socHomeoCert = socHomeoCert;
    }
}
