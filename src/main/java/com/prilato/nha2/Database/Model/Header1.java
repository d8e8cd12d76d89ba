package com.prilato.nha2.Database.Model;

/**
 * One label/value pair shown in an allocation row, for example "Hospital Name" and its value.
 */
public class Header1 {
    private String header;
    private String value;

    public String getHeader() {
        return header;
    }

    public String getValue() {
        return value;
    }
}
