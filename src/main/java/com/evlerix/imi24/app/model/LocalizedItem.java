/*
 * Searchable item whose title comes from a per-language map of CountryName entries, looked up by
 * ApplicationIndividual.language. It also carries a label, subtitle, code, id and priority, all
 * set through setters.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.ApplicationIndividual;

import java.util.HashMap;

import search.TitledItem;

public class LocalizedItem implements TitledItem {
    private int id;
    private int priority;
    private String label;
    private String code;
    private String subtitle;

    /**
     * Returns the map itself, and this is the only way to add translations, since the constructor
     * leaves the map empty.
     */
    public HashMap<String, CountryName> getTranslations() {
        return translations;
    }

    private HashMap<String, CountryName> translations;


    public LocalizedItem() {
        super();
        translations = new HashMap<>();

    }

    /**
     * Joins name, description, label, subtitle and code with single spaces. With name "A",
     * description "B", label "x", subtitle unset and code "7", the result is "A B x null 7". A
     * translation for the current language must exist, or get returns null and getName throws
     * NullPointerException.
     */
    @Override
    public String getFullLabel() {
        return translations.get(ApplicationIndividual.language).getName() + " " + translations.get(ApplicationIndividual.language).getDescription() + " " + label + " " + subtitle + " " + code;

    }

    public String getLabel() {
        return label;
    }

    public int getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String getTitle() {
        return translations.get(ApplicationIndividual.language).getName();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
