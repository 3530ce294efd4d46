/*
 * Load listener: onStart runs before a background load and onSuccess receives its result, both on
 * the main thread.
 */
package com.jaltezo.collage.adapter.base;

public interface DataCallback<T> {
    void onUrlChanged(String url);
    void onStart();
    void onSuccess(T t);
}
