/*
 * Gives Gson the type ArrayList<T>, where T is read at runtime from the adapter's class.
 */
package com.jaltezo.collage.adapter.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * ArrayList of the element type that the adapter's class gives BaseListAdapter, for Gson.
 */
class ListTypeToken implements ParameterizedType {
    final BaseListAdapter adapter;
    ListTypeToken(BaseListAdapter adapter){this.adapter = adapter;}

    @Override
    public Type[] getActualTypeArguments() {
        // The concrete class must directly extend BaseListAdapter with a type argument, so
        // CategoryAdapter yields [MaterialCate]. Otherwise the superclass is a plain Class and the
        // cast throws.
        return ((ParameterizedType) adapter.getClass().getGenericSuperclass()).getActualTypeArguments();
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
    @Override
    public Type getRawType() {
        return ArrayList.class;
    }
}
