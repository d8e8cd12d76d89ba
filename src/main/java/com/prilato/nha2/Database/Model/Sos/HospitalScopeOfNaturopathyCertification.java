/*
 * Holds the Fixed_servicesResponse list for socNaturopathyCert. The getter returns the same list
 * reference it was given, or null if the setter never ran.
 */
package com.prilato.nha2.Database.Model.Sos;

import java.util.ArrayList;

public class HospitalScopeOfNaturopathyCertification
{
    private ArrayList<Fixed_servicesResponse> socNaturopathyCert;

    public ArrayList<Fixed_servicesResponse> getSocNaturopathyCert()
    {
        return socNaturopathyCert;
    }

    public void setSocNaturopathyCert(ArrayList<Fixed_servicesResponse> socNaturopathyCert)
    {
        this.socNaturopathyCert = socNaturopathyCert;
    }
}
