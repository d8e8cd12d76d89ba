package com.prilato.nha2.Database.Model.Sos;

/**
 * One service of the hospital's scope from the server, with its option ("yes" when offered).
 */
public class Fixed_servicesResponse {
    private String service_name;
    private String option;

    public String getService_name() {
        return service_name;
    }

    public String getOption() {
        return option;
    }
}
