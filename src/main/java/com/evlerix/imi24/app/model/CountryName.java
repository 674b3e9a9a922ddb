package com.evlerix.imi24.app.model;

/**
 * One translation of a country name, keyed by its locale; filled from the country tables.
 */
public class CountryName {
    /**
     * These fields carry no serialized names. Any that is not set reads back as null.
     */
    private String locale;
    private String name;
    private String description;

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }
}
