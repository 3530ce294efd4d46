/*
 * Describes MaterialList<X> to Gson as a parameterized type. Its raw type is MaterialList and its
 * single argument is the class passed in, so Template.class yields MaterialList<Template>. It has
 * no owner type.
 */
package com.jaltezo.collage.adapter;

import com.jaltezo.collage.model.MaterialList;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class MaterialListType<X> implements ParameterizedType {
    final HomePagerAdapter adapter;
    private Class<?> type;
    public MaterialListType(HomePagerAdapter adapter, Class type){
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
