package com.jaltezo.collage.adapter.base;

import com.google.gson.reflect.TypeToken;

/**
 * Raw TypeToken, so it has no element type information.
 */
class ListTypeToken extends TypeToken {
    final BaseListAdapter adapter;
    ListTypeToken(BaseListAdapter adapter){this.adapter = adapter;}
}
