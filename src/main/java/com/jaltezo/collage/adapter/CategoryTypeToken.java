/*
 * Gson type token for ArrayList<MaterialCate>, used by CategoryAdapter.loadItems to parse the
 * category JSON.
 */
package com.jaltezo.collage.adapter;

import com.google.gson.reflect.TypeToken;
import com.jaltezo.collage.model.MaterialCate;

import java.util.ArrayList;

class CategoryTypeToken extends TypeToken<ArrayList<MaterialCate>> {
    final CategoryAdapter adapter;
    CategoryTypeToken(CategoryAdapter adapter){this.adapter = adapter;}
}
