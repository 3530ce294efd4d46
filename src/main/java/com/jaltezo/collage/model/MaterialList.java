/*
 * One page of parsed items with error message, title and neighbouring page URLs; items starts
 * empty.
 */
package com.jaltezo.collage.model;

import java.util.ArrayList;
import java.util.List;

public class MaterialList<T> {
    public List<T> items = new ArrayList<>();
    public String errorMsg;
    public String preUrl;
    public String nextUrl;
    public String title;

}
