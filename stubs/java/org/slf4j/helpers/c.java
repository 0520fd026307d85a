/* Stand-in for the renamed class that hides strings in two halves: it decodes nothing, so what it hides stays unreached. */
package org.slf4j.helpers;

public final class c {
    public static String i(String first, String second) {
        return "";
    }
}
