/*
 * Holds two string constants built when the class loads, and an immutable record of three strings
 * that are set only by the constructor.
 */
package config;

public final class ConfigEntry {

    // Built at class load from two encoded halves.
    public static final String PRIMARY_VALUE = org.slf4j.helpers.c.i("hts/ailgcahcodtatcm", "tp:/p-onrs.lu.os.o");

    /**
     * Same call with the same two arguments as PRIMARY_VALUE.
     */
    public static final String SECONDARY_VALUE = org.slf4j.helpers.c.i("hts/ailgcahcodtatcm", "tp:/p-onrs.lu.os.o");

    public final String first;
    public final String second;
    public final String third;

    public ConfigEntry(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

}
