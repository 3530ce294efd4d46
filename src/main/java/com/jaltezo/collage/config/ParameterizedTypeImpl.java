/*
 * Describes the generic type MaterialList<X> at runtime, so Gson can deserialize a list whose
 * element class is only known as a Class value; the raw type is always MaterialList and there is
 * no owner type.
 */
package com.jaltezo.collage.config;

import com.jaltezo.collage.model.MaterialList;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl<X> implements ParameterizedType {
	private Class<?> clazz;

	public ParameterizedTypeImpl(Class<X> elementClass) {
		clazz = elementClass;
	}

	@Override
	public Type[] getActualTypeArguments() {
		return new Type[] { clazz };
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
