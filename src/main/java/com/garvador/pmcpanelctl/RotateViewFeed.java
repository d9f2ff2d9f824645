/*
 * A three-position switch knob view. It draws a bitmap rotated to one of the fixed angles 46, 90
 * or 141 degrees and steps one position at a time during a drag. The step direction comes from the
 * finger's horizontal position against where it pressed. A step happens once the finger's angle
 * around the center has changed by more than 25 degrees since the last step. setSize must run
 * before drawing or touching, as both use the scaled bitmap it creates.
 */
package com.garvador.pmcpanelctl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.garvador.padpanel.R;

public class RotateViewFeed extends ImageView {

	private float mPointX = 0;
	private float mPointY = 0;
	private double lastRotation;

	private Bitmap bitmapBig;// 旋钮的背景图
	private Bitmap mTempBitmap;// 实际显示的旋钮图
	private int mWidth;// 控件的宽度
	private int mHeight;// 控件的高度

	boolean isTouch = false;// 按下时所设置的区域

	private OnAngleChangeListener mListener;

	private float mLastX;
	private boolean isClockWise;
	
	private boolean MuteAutoRotate = false;

	public RotateViewFeed(Context context) {
		this(context, null);
	}

	public RotateViewFeed(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RotateViewFeed(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		bitmapBig = BitmapFactory.decodeResource(getResources(),
				R.drawable.rotator).copy(Bitmap.Config.ARGB_8888,
				true);
	}

	/**
	 * Zero sizes are ignored. Otherwise the knob image is scaled by view width over image width
	 * and centered at half the integer width and height.
	 */
	public void setSize(int w, int h) {

		if (w == 0 || h == 0)
			return;
		mWidth = w;
		mHeight = h;
		mPointX = mWidth / 2;
		mPointY = mHeight / 2;
		Matrix matrix = new Matrix();
		float scalW = ((float) mWidth) / bitmapBig.getWidth();
		if (scalW > 0) {
			// 将图片大小压缩到原来的scalW倍
			matrix.postScale(scalW, scalW);
			mTempBitmap = Bitmap.createBitmap(bitmapBig, 0, 0,
					bitmapBig.getWidth(), bitmapBig.getHeight(), matrix, true);
		}
	}


	/**
	 * Starts at the first position, 46, which equals absoluteDiscRotation exactly, so the ==
	 * comparisons below can match.
	 */
	protected float currentDiscRotation = 46;

	private static final float absoluteDiscRotation = 36 + 10;
	private static final float absoluteDiscRotation2 = 90;
	private static final float absoluteDiscRotation3 = 96 + 45;
	/**
	 * Degrees the finger must sweep around the center before the knob steps one position.
	 */
	private static final int DELT_ROTATION = 25;



	@Override
	public void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(currentDiscRotation, mPointX, mPointY);
		canvas.drawBitmap(mTempBitmap, mWidth / 2 - mTempBitmap.getWidth() / 2,
				mHeight / 2 - mTempBitmap.getHeight() / 2, null);
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Set only on DOWN, so direction is judged against the press point for the whole
			// gesture, not against the previous move.
			mLastX = ev.getX();
			lastRotation = getCurrentAngle(ev.getX(), ev.getY());
			if (getDistance(ev.getX(), ev.getY()) > mTempBitmap.getWidth() / 2 + 10) {
				isTouch = false;
			} else {
				isTouch = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float movedX = ev.getX();
			// A finger right of the press point counts as clockwise; an equal x counts as the
			// other way.
			isClockWise = movedX - mLastX > 0 ? true : false;
			double currentRotation = getCurrentAngle(ev.getX(), ev.getY());
			if (isClockWise) {
				// 滑动角度超过阈值时切换到下一档
				if (currentDiscRotation < absoluteDiscRotation3
						&& Math.abs(currentRotation - lastRotation) > DELT_ROTATION) {
					if (currentDiscRotation == absoluteDiscRotation) {
						currentDiscRotation = absoluteDiscRotation2;
					} else if (currentDiscRotation == absoluteDiscRotation2) {
						currentDiscRotation = absoluteDiscRotation3;
					}
					// Resetting the reference means each further step needs another 25-degree
					// sweep.
					lastRotation = currentRotation;
					invalidate();
				}
			} else {
				// 滑动角度超过阈值时切换到上一档
				if (currentDiscRotation > absoluteDiscRotation
						&& Math.abs(currentRotation - lastRotation) > DELT_ROTATION) {
					// Steps back toward 46, where the > 46 test above stops further
					// counterclockwise steps.
					if (currentDiscRotation == absoluteDiscRotation3) {
						currentDiscRotation = absoluteDiscRotation2;
					} else if (currentDiscRotation == absoluteDiscRotation2) {
						currentDiscRotation = absoluteDiscRotation;
					}
					lastRotation = currentRotation;
					invalidate();
				}
			}
			// Moves return true even without a step, so the view keeps receiving the gesture.
			break;
		default:
			return false;
		}
		return true;
	}

	// 根据坐标系，获取当前的角度
	private double getCurrentAngle(float movedX, float movedY) {
		// Returns degrees in [0, 360) counterclockwise from the right. There is no seam handling,
		// so a sweep from 350 to 10 counts as 340 and passes the 25-degree test.
		double newRotation = 0;
		double movedY1 = mPointY - movedY;
		double movedX1 = movedX - mPointX;
		if (movedX1 == 0) {
			if (movedY1 < 0) {
				newRotation = 270;
			} else if (movedY1 > 0) {
				newRotation = 90;
			}
		} else {
			newRotation = Math.toDegrees(Math.atan(movedY1 / movedX1));
		}
		if (movedX1 < 0) {
			newRotation += 180;
		} else if (movedY1 < 0 && movedX1 > 0) {
			newRotation += 360;
		}
		return newRotation;
	}

	/**
	 * Straight-line pixel distance from the knob center.
	 */
	private float getDistance(float x, float y) {
		float distance = (float) Math.sqrt((x - mPointX) * (x - mPointX)
				+ (y - mPointY) * (y - mPointY));
		return distance;
	}

	public interface OnAngleChangeListener {
		void onChange(String mCurrentPosition);
	}

	public void setListener(OnAngleChangeListener listener) {
		mListener = listener;

	}

}
