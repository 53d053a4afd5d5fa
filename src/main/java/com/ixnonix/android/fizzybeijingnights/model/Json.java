/*
 * Gathers static readers that the model constructors share, so each JSON key is turned into a
 * string, number or flag the same way. longOf and boolOf branch on the runtime type that opt
 * returns, intOf narrows longOf, and nn maps a null string to an empty one.
 */
package com.ixnonix.android.fizzybeijingnights.model;

import org.json.JSONObject;

/**
 * Readers for the model constructors: a flag or count may come as a number, a boolean or a
 * string, and a missing key gives the fallback.
 */
final class Json {

    private Json() {
    }

    static String nn(String s) {
        return s == null ? "" : s;
    }

    static String str(JSONObject o, String key) {
        return str(o, key, "");
    }

    static String str(JSONObject o, String key, String fallback) {
        // isNull is true both for a missing key and for an explicit JSON null, so neither reaches
        // optString.
        if (o.isNull(key)) {
            return fallback;
        }
        return o.optString(key, fallback);
    }

    static int intOf(JSONObject o, String key, int fallback) {
        // The cast keeps only the low 32 bits: 4294967297 becomes 1.
        return (int) longOf(o, key, fallback);
    }

    static long longOf(JSONObject o, String key, long fallback) {
        Object v = o.opt(key);
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            if (s.equalsIgnoreCase("true")) return 1;
            if (s.equalsIgnoreCase("false")) return 0;
            try {
                // Parsing as a double first lets "3.7" be read; the cast then truncates it to 3.
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    static boolean boolOf(JSONObject o, String key, boolean fallback) {
        Object v = o.opt(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            // intValue truncates first, so the JSON number 0.5 reads as false, while the string
            // "0.5" reads as true.
            return ((Number) v).intValue() != 0;
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            if (s.equalsIgnoreCase("true")) return true;
            if (s.equalsIgnoreCase("false")) return false;
            try {
                return Double.parseDouble(s) != 0;
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }
}
