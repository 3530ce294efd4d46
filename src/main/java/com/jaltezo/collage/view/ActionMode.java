/*
 * Lists the three modes a sticker can be in: none, move or grow.
 */
package com.jaltezo.collage.view;

public enum ActionMode {
	None,
	Move,
	Grow
}
