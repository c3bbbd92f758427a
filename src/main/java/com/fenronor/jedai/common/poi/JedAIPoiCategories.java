/*
 * String constants naming POI categories. Each one appears as the value of at least one entry in
 * JedAITypesToJedAICategoriesMapping, and that map resolves a type string to one of these.
 */
package com.fenronor.jedai.common.poi;

public class JedAIPoiCategories {
    /**
     * UNKNOWN, OTHER, TRANSPORT and ART hold the same strings as the same-named constants in
     * JedAIPoiTypes, so a bare string cannot tell a type from a category.
     */
    public static final String UNKNOWN = "unknown";
    public static final String TRANSPORT = "transport";
    public static final String TRAVEL = "travel";
    public static final String SHOPPING = "shopping";
    public static final String SERVICE = "service";
    public static final String RELIGION = "religion";
    public static final String PROFESSIONAL = "professional";
    public static final String GOVERNMENT = "government";
    public static final String EDUCATION = "education";
    public static final String MEDICAL = "medical";
    public static final String OUTDOOR = "outdoor";
    public static final String FOOD = "food";
    public static final String SPORT = "sport";
    public static final String WELLNESS = "wellness";
    public static final String PERSONAL = "personal";
    public static final String ART = "art";
    public static final String FINANCIAL_SERVICES = "financial_services";
    public static final String ENTERTAINMENT = "entertainment";
    public static final String OTHER = "other";
}
