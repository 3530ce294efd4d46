/*
 * Pairs a list of dash lengths with an integer offset; valueAt unboxes one entry by position and
 * throws IndexOutOfBoundsException when the index is outside the list.
 */
package com.syvilor;

import java.util.ArrayList;

class DashPattern {
    private int offset;
    ArrayList<Float> values;

    public DashPattern(ArrayList<Float> values, int offset) {
        this.values = values;
        this.offset = offset;
    }

    public float valueAt(int index) {
        return this.values.get(index).floatValue();
    }

    public int getOffset() {
        return this.offset;
    }
}
