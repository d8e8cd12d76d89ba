/*
 * Records, for a centre section, the same six system flags that HospitalScopeService holds. Unlike
 * that class, all six certification slots here share the single type ScopeOfAyurvedaCertification.
 * The list for any system is therefore read through that slot's getFixed_services(). Flags and
 * slots are independent, and every slot stays null until its setter is called.
 */
package com.prilato.nha2.Database.Model.Sos;

public class SectionScopeService {

    private boolean isAyurveda ;
    private boolean isYoga ;

    /**
     * Despite the Naturopathy name, this slot is typed ScopeOfAyurvedaCertification, like every
     * slot in this class. For example, getScopeOfNaturopathyCertification().getFixed_services()
     * returns the Naturopathy list.
     */
    public ScopeOfAyurvedaCertification getScopeOfNaturopathyCertification() {
        return scopeOfNaturopathyCertification;
    }

    public void setScopeOfNaturopathyCertification(ScopeOfAyurvedaCertification scopeOfNaturopathyCertification) {
        this.scopeOfNaturopathyCertification = scopeOfNaturopathyCertification;
    }

    public ScopeOfAyurvedaCertification getScopeOfYogaCertification() {
        return scopeOfYogaCertification;
    }

    public void setScopeOfYogaCertification(ScopeOfAyurvedaCertification scopeOfYogaCertification) {
        this.scopeOfYogaCertification = scopeOfYogaCertification;
    }

    public ScopeOfAyurvedaCertification getScopeOfUnaniCertification() {
        return scopeOfUnaniCertification;
    }

    public void setScopeOfUnaniCertification(ScopeOfAyurvedaCertification scopeOfUnaniCertification) {
        this.scopeOfUnaniCertification = scopeOfUnaniCertification;
    }

    public ScopeOfAyurvedaCertification getSocSiddhaCertification() {
        return socSiddhaCertification;
    }

    public void setSocSiddhaCertification(ScopeOfAyurvedaCertification socSiddhaCertification) {
        this.socSiddhaCertification = socSiddhaCertification;
    }

    public ScopeOfAyurvedaCertification getSosHomeopathyCert() {
        return sosHomeopathyCert;
    }

    public void setSosHomeopathyCert(ScopeOfAyurvedaCertification sosHomeopathyCert) {
        this.sosHomeopathyCert = sosHomeopathyCert;
    }

    /**
     * One declaration creates all six slots, each initially null. The last one,
     * scopeOfAyurvedaCertification, is read and written by the accessors at the bottom of the
     * class.
     */
    private ScopeOfAyurvedaCertification scopeOfNaturopathyCertification,scopeOfYogaCertification,scopeOfUnaniCertification,
            socSiddhaCertification,sosHomeopathyCert,scopeOfAyurvedaCertification;

    public boolean isAyurveda() {
        return isAyurveda;
    }

    public void setAyurveda(boolean ayurveda) {
        isAyurveda = ayurveda;
    }

    public boolean isYoga() {
        return isYoga;
    }

    public void setYoga(boolean yoga) {
        isYoga = yoga;
    }

    public boolean isNaturopathy() {
        return isNaturopathy;
    }

    public void setNaturopathy(boolean naturopathy) {
        isNaturopathy = naturopathy;
    }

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

    /**
     * These four flags, like isAyurveda and isYoga, default to false. Setting one has no effect on
     * whether its certification slot is filled.
     */
    private boolean isNaturopathy ;
    private boolean isUnani ;
    private boolean isSiddha ;
    private boolean isHomeopathy ;

    public ScopeOfAyurvedaCertification getScopeOfAyurvedaCertification() {
        return scopeOfAyurvedaCertification;
    }

    public void setScopeOfAyurvedaCertification(ScopeOfAyurvedaCertification scopeOfAyurvedaCertification) {
        this.scopeOfAyurvedaCertification = scopeOfAyurvedaCertification;
    }

}
