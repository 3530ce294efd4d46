/*
 * Splits a style string into name and value pairs on ';' and ':' without trimming, so "fill:red;
 * stroke:blue" stores the second key as " stroke" with its leading space.
 */
package com.syvilor;

import java.util.HashMap;

class StyleMap {
    HashMap<String, String> styles = new HashMap<>();

    StyleMap(String styleString) {
        for (String pair : styleString.split(";")) {
            String[] keyVal = pair.split(":");
            // A piece with no colon, or with more than one colon, is dropped whole.
            if (keyVal.length == 2) {
                this.styles.put(keyVal[0], keyVal[1]);
            }
        }
    }

    public String getStyle(String name) {
        return this.styles.get(name);
    }
}
