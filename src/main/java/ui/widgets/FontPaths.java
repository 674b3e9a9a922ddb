/*
 * Holds the icon font prefix and the font asset paths as mutable static strings. The static block
 * parses two media types and discards the results.
 */
package ui.widgets;

import okhttp3.MediaType;

public class FontPaths {
    public static String iconFontPrefix = "fa";
    public static String lightFontPath = "fonts/english_light.ttf";
    public static String boldFontPath = "fonts/english_bold.ttf";
    public static String mediumFontPath = "fonts/english_medium.ttf";

    static {
        MediaType.parse("text/plain; charset=utf-8");
        MediaType.parse("application/json; charset=utf-8");
    }
}
