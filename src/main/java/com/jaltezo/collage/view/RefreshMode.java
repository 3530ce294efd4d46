/*
 * Three refresh policies: while changing, always, or never.
 */
package com.jaltezo.collage.view;

public enum RefreshMode {
	Changing,
	Always,
	Never
	
}
