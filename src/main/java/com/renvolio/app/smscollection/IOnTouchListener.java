package com.renvolio.app.smscollection;

/**
 * Swipe callbacks: handelLeft on right-to-left swipes, handelRight on left-to-right swipes.
 */
public interface IOnTouchListener {

	public void handelLeft();
	
	public void handelRight();
}
