/*
 * Describes MaterialList<X> to Gson for MaterialListAdapter. Its raw type is MaterialList, its
 * single argument is the element class given, and it has no owner type.
 */
package com.jaltezo.collage.adapter.base;

import com.jaltezo.collage.model.MaterialList;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class MaterialListParamType<X> implements ParameterizedType {
    final MaterialListAdapter adapter;
    private Class<?> type;
    public MaterialListParamType(MaterialListAdapter adapter, Class type){
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{type};
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
    @Override
    public Type getRawType() {
        return MaterialList.class;
    }
}
