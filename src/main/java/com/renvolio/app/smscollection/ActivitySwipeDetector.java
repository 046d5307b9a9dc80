/*
 * Turns a touch sequence on a view into a swipe direction. The press position is stored on
 * ACTION_DOWN and compared with the release position on ACTION_UP. A horizontal move longer than
 * MIN_DISTANCE pixels is passed to the registered IOnTouchListener. Only one listener is kept, and
 * with none registered a swipe is just logged.
 */
package com.renvolio.app.smscollection;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ActivitySwipeDetector implements View.OnTouchListener {

	static final String logTag = "ActivitySwipeDetector";
	private Activity activity;
	static final int MIN_DISTANCE = 100;
	private float downX, downY, upX, upY;
	/**
	 * Replaced by each registerListener call; while it is null, swipes are only logged.
	 */
	private IOnTouchListener mIOnTouchListener = null;

	public ActivitySwipeDetector(Activity activity) {
		this.activity = activity;
	}

	public void registerListener(IOnTouchListener adapaterListener) {
		this.mIOnTouchListener = adapaterListener;
	}

	public void onRightToLeftSwipe() {
		Log.i(logTag, "RightToLeftSwipe!");
		if (mIOnTouchListener != null) {
			mIOnTouchListener.handelLeft();
		}
	}

	public void onLeftToRightSwipe() {
		Log.i(logTag, "LeftToRightSwipe!");
		if (mIOnTouchListener != null) {
			mIOnTouchListener.handelRight();
		}
	}

	public void onTopToBottomSwipe() {
		Log.i(logTag, "onTopToBottomSwipe!");
	}

	public void onBottomToTopSwipe() {
		Log.i(logTag, "onBottomToTopSwipe!");
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downX = event.getX();
			downY = event.getY();
			// Returning true claims the gesture, so this listener also receives the matching
			// ACTION_UP.
			return true;
		}
		case MotionEvent.ACTION_UP: {
			upX = event.getX();
			upY = event.getY();

			// A positive deltaX means the finger moved left: down at x=300 and up at x=150 give
			// 150, which is over 100, so onRightToLeftSwipe calls handelLeft.
			float deltaX = downX - upX;
			float deltaY = downY - upY;

			// swipe horizontal?
			if (Math.abs(deltaX) > MIN_DISTANCE) {
				if (deltaX < 0) {
					this.onLeftToRightSwipe();
					return true;
				}
				if (deltaX > 0) {
					this.onRightToLeftSwipe();
					return true;
				}
			} else {
				Log.i(logTag, "Swipe was only " + Math.abs(deltaX)
						+ " long, need at least " + MIN_DISTANCE);
				return false;
			}

			// swipe vertical?
			if (Math.abs(deltaY) > MIN_DISTANCE) {
				if (deltaY < 0) {
					this.onTopToBottomSwipe();
					return true;
				}
				if (deltaY > 0) {
					this.onBottomToTopSwipe();
					return true;
				}
			} else {
				Log.i(logTag, "Swipe was only " + Math.abs(deltaX)
						+ " long, need at least " + MIN_DISTANCE);
				return false;
			}

			return true;
		}
		}
		return false;
	}
}
