/*
 * Collects the details of a single declaration as a mutable bean: a person's name and designation,
 * an organisation, a capacity, a visit date, a declaration name and a creation date. It also holds
 * three int ids for the assessor, the assessment and the hospital. Each accessor pair only stores
 * and returns its own field, with no validation. Strings therefore stay null and ids stay 0 until
 * their setters run.
 */
package com.prilato.nha2.Database.Model;

public class SaveIntigrityRequest
{
    /**
     * The setters accept any string, including null and empty, without checks.
     */
    private String name;
    private String designation;
    private String org_name;
    private String org_address;
    private String capacity;
    private String heatlcare_org_assessed;
    /**
     * Both date fields are free text. No parsing or format check happens, so something like
     * "31/02" is kept as given.
     */
    private String date_of_visit;
    private String declaration_name;
    private String created_date;
    /**
     * These are primitive ints, so an id that was never set reads as 0 rather than null. A caller
     * cannot tell a missing id from a real id of 0.
     */
    private int asr_id;
    private int assessment_id;
    private int hospital_id;

    public int getHospital_id()
    {
        return hospital_id;
    }

    public void setHospital_id(int hospital_id)
    {
        this.hospital_id = hospital_id;
    }

    public int getAssessment_id()
    {
        return assessment_id;
    }

    public void setAssessment_id(int assessment_id)
    {
        this.assessment_id = assessment_id;
    }

    public int getAsr_id()
    {
        return asr_id;
    }

    public void setAsr_id(int asr_id)
    {
        this.asr_id = asr_id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDesignation()
    {
        return designation;
    }

    public void setDesignation(String designation)
    {
        this.designation = designation;
    }

    public String getOrg_name()
    {
        return org_name;
    }

    public void setOrg_name(String org_name)
    {
        this.org_name = org_name;
    }

    public String getOrg_address()
    {
        return org_address;
    }

    public void setOrg_address(String org_address)
    {
        this.org_address = org_address;
    }

    public String getCapacity()
    {
        return capacity;
    }

    public void setCapacity(String capacity)
    {
        this.capacity = capacity;
    }

    /**
     * The getter and setter names copy the field's spelling exactly. Any rename has to change all
     * three to keep the pair consistent.
     */
    public String getHeatlcare_org_assessed()
    {
        return heatlcare_org_assessed;
    }

    public void setHeatlcare_org_assessed(String heatlcare_org_assessed)
    {
        this.heatlcare_org_assessed = heatlcare_org_assessed;
    }

    public String getDate_of_visit()
    {
        return date_of_visit;
    }

    public void setDate_of_visit(String date_of_visit)
    {
        this.date_of_visit = date_of_visit;
    }

    public String getDeclaration_name()
    {
        return declaration_name;
    }

    public void setDeclaration_name(String declaration_name)
    {
        this.declaration_name = declaration_name;
    }

    public String getCreated_date()
    {
        return created_date;
    }

    public void setCreated_date(String created_date)
    {
        this.created_date = created_date;
    }
}
