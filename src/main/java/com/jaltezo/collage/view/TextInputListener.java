package com.jaltezo.collage.view;

/**
 * Receives text entered in an EditTextBackEvent
 * 
 */
public interface TextInputListener {
	/**
	 * Called with the field that produced the entered text.
	 */
	public void onTextEntered(EditTextBackEvent input, String text);
}
