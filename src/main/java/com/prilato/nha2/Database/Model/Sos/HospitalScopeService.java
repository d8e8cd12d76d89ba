/*
 * Records, for a hospital, which of six systems are in scope: Ayurveda, Yoga, Naturopathy, Unani,
 * Siddha and Homeopathy. Each has a boolean flag, and each has a slot for its certification
 * entries. Four of those slots are single-list wrapper classes, Siddha is a bare list, and
 * Homeopathy uses HospitalSosHomeopathyCert. An extra bare list, sochomeoSpecialCert, sits beside
 * them. Flags and lists are set independently, so a true flag does not guarantee a non-null list.
 */
package com.prilato.nha2.Database.Model.Sos;

import java.util.ArrayList;

public class HospitalScopeService {

    /**
     * All six flags start as false and are never linked to each other or to the certification
     * slots.
     */
    private boolean isAyurveda ;
    private boolean isYoga ;

    /**
     * The field is named isAyurveda, but the accessors are isAyurveda() and setAyurveda(). Under
     * JavaBeans naming that pair describes a property called "ayurveda", and the other five flags
     * follow the same pattern.
     */
    public boolean isAyurveda()
    {
        return isAyurveda;
    }

    public void setAyurveda(boolean ayurveda)
    {
        isAyurveda = ayurveda;
    }

    public boolean isYoga()
    {
        return isYoga;
    }

    public void setYoga(boolean yoga)
    {
        isYoga = yoga;
    }

    public boolean isNaturopathy()
    {
        return isNaturopathy;
    }

    public void setNaturopathy(boolean naturopathy)
    {
        isNaturopathy = naturopathy;
    }

    private boolean isNaturopathy ;
    private boolean isUnani ;

    /**
     * sochomeoSpecialCert is a list kept apart from the sosHomeopathyCert wrapper. Setting one
     * leaves the other null.
     */
    public ArrayList<Fixed_servicesResponse> getSochomeoSpecialCert()
    {
        return sochomeoSpecialCert;
    }

    public void setSochomeoSpecialCert(ArrayList<Fixed_servicesResponse> sochomeoSpecialCert)
    {
        this.sochomeoSpecialCert = sochomeoSpecialCert;
    }

    private ArrayList<Fixed_servicesResponse> sochomeoSpecialCert;

    public boolean isUnani() {
        return isUnani;
    }

    public void setUnani(boolean unani) {
        isUnani = unani;
    }
    public boolean isSiddha() {
        return isSiddha;
    }

    public void setSiddha(boolean siddha) {
        isSiddha = siddha;
    }

    public boolean isHomeopathy() {
        return isHomeopathy;
    }

    public void setHomeopathy(boolean homeopathy) {
        isHomeopathy = homeopathy;
    }

    private boolean isSiddha ;
    private boolean isHomeopathy ;


    /**
     * Reading a wrapped list takes two steps, so there are two null checks.
     * getScopeOfYogaCertification().getSocYogaCert() throws NullPointerException if the Yoga
     * wrapper was never set.
     */
    public HospitalScopeCertification getScopeOfAyurvedaCertification()
    {
        return scopeOfAyurvedaCertification;
    }

    public void setScopeOfAyurvedaCertification(HospitalScopeCertification scopeOfAyurvedaCertification)
    {
        this.scopeOfAyurvedaCertification = scopeOfAyurvedaCertification;
    }

    public HospitalScopeOfNaturopathyCertification getScopeOfNaturopathyCertification()
    {
        return scopeOfNaturopathyCertification;
    }

    public void setScopeOfNaturopathyCertification(HospitalScopeOfNaturopathyCertification scopeOfNaturopathyCertification)
    {
        this.scopeOfNaturopathyCertification = scopeOfNaturopathyCertification;
    }

    public HospitalScopeOfYogaCertification getScopeOfYogaCertification()
    {
        return scopeOfYogaCertification;
    }

    public void setScopeOfYogaCertification(HospitalScopeOfYogaCertification scopeOfYogaCertification)
    {
        this.scopeOfYogaCertification = scopeOfYogaCertification;
    }

    public HospitalScopeOfUnaniCertification getScopeOfUnaniCertification()
    {
        return scopeOfUnaniCertification;
    }

    public void setScopeOfUnaniCertification(HospitalScopeOfUnaniCertification scopeOfUnaniCertification)
    {
        this.scopeOfUnaniCertification = scopeOfUnaniCertification;
    }

    public ArrayList<Fixed_servicesResponse> getSocSiddhaCert()
    {
        return socSiddhaCert;
    }

    public void setSocSiddhaCert(ArrayList<Fixed_servicesResponse> socSiddhaCert)
    {
        this.socSiddhaCert = socSiddhaCert;
    }

    public HospitalSosHomeopathyCert getSosHomeopathyCert()
    {
        return sosHomeopathyCert;
    }

    public void setSosHomeopathyCert(HospitalSosHomeopathyCert sosHomeopathyCert)
    {
        this.sosHomeopathyCert = sosHomeopathyCert;
    }

    /**
     * These slots are declared after their accessors and all start as null.
     */
    private HospitalScopeCertification scopeOfAyurvedaCertification ;
    private HospitalScopeOfNaturopathyCertification scopeOfNaturopathyCertification ;
    private HospitalScopeOfYogaCertification scopeOfYogaCertification ;
    private HospitalScopeOfUnaniCertification scopeOfUnaniCertification ;
    /**
     * Siddha's list is held directly rather than in a wrapper, so reading it needs one null check
     * instead of two.
     */
    private ArrayList<Fixed_servicesResponse> socSiddhaCert ;
    private HospitalSosHomeopathyCert sosHomeopathyCert ;

}
