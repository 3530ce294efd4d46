/*
 * Declares an empty package-private class with no members.
 */
package com.jaltezo.collage.view;

class Placeholder {

}
