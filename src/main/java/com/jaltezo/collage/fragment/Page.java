/*
 * A page that handles Back itself and supplies a title.
 */
package com.jaltezo.collage.fragment;

public interface Page {
    void goBack();
    String getTitle();
}
