/*
 * Holds drawing settings for a group: opacity, stroke width, miter limit, position, scale,
 * visibility, dash data, a clip name and a transform matrix. merge builds a new state from this
 * one and a newer one, taking most scalar values from the newer state and combining the two
 * transforms.
 */
package com.syvilor;

import android.graphics.Matrix;

import java.util.ArrayList;

class GroupState {
    float opacity;
    float strokeWidth;
    float miterLimit;
    float x;
    float y;
    float scale;
    float dashOffset;
    boolean visible;
    String name;
    String clipId;
    ArrayList<Float> dashArray = new ArrayList<>();
    ArrayList<Integer> dashIds = new ArrayList<>();
    Matrix matrix = null;

    GroupState() {
    }

    public GroupState merge(GroupState newState) {
        GroupState merged = new GroupState();
        merged.name = newState.name;
        // clipId takes this state's name, not the newer state's clipId.
        merged.clipId = this.name;
        merged.visible = newState.visible;
        merged.opacity = newState.opacity;
        merged.dashOffset = newState.dashOffset;
        merged.strokeWidth = newState.strokeWidth;
        merged.miterLimit = newState.miterLimit;
        merged.x = newState.x;
        merged.y = newState.y;
        merged.scale = newState.scale;
        // Dash lists are shared by reference with this state, so changing them through the merged
        // state changes this one too.
        merged.dashArray = this.dashArray;
        merged.dashIds = this.dashIds;
        merged.matrix = this.matrix;
        // If only one side has a matrix, that matrix is reused as is; if both do, they are
        // combined so that newState's transform acts on points first and this one after it.
        if (newState.matrix != null) {
            if (this.matrix == null) {
                merged.matrix = newState.matrix;
            } else {
                // Working on a copy leaves this.matrix unchanged by preConcat.
                Matrix temp = new Matrix(this.matrix);
                temp.preConcat(newState.matrix);
                merged.matrix = temp;
            }
        }
        return merged;
    }
}
