/*
 * Wraps the socYogaCert list of Fixed_servicesResponse. The list stays null until set, and the
 * same reference is returned.
 */
package com.prilato.nha2.Database.Model.Sos;

import java.util.ArrayList;

public class HospitalScopeOfYogaCertification
{
    private ArrayList<Fixed_servicesResponse> socYogaCert;

    public ArrayList<Fixed_servicesResponse> getSocYogaCert()
    {
        return socYogaCert;
    }

    public void setSocYogaCert(ArrayList<Fixed_servicesResponse> socYogaCert)
    {
        this.socYogaCert = socYogaCert;
    }
}
