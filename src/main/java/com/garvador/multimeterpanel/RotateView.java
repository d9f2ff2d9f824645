/*
 * Draws a dial bitmap that the user turns by dragging around its centre, and reports which range
 * position the dial points at. setSize must run with nonzero sizes before the first draw or touch,
 * because onDraw and dispatchTouchEvent use the scaled bitmap and centre it sets. Each drag step
 * changes absoluteDiscRotation by the change in finger angle and invalidates, and every onDraw
 * rotates the canvas by that value and calls callBackAngle to notify the listener.
 */
package com.garvador.multimeterpanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

public class RotateView extends ImageView{

	private int mWidth;

	private int mHeight;
	
	private Bitmap mTempBitmap;

	private float mPointX = 0;
	private float mPointY = 0;

	private double lastRotation;

	/**
	 * Set on each press to whether it lands within half the scaled bitmap width plus 10 px of the
	 * centre.
	 */
	boolean isTouch = false;

	/**
	 * True from press to release; moves turn the dial only while it is set.
	 */
	private boolean   MuteAutoRotate = false;
	protected  float  absoluteDiscRotation = 0; //刻度盘旋转角度

	private OnAngleChangeListener mListener;
	/**
	 * Parallel to mArray: entry i is the index reported with label i, so slot 0 reports 1 and
	 * slots 1 to 31 report 32 down to 2.
	 */
	private int[] mArrayIndex = {1, 32, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11,
									10, 9, 8, 7, 6, 5, 4, 3, 2};
	private String[] mArray = {"20", "200", "1000", "700", "200", "20", "2",
		"3CYL", "4CYL", "5CYL", "6CYL", "8CYL", "8CYL", "6CYL", "5CYL", "4CYL", "3CYL", "HFE",
		"20m", "200m", "20", "20",
		"200m", "20m", "℃", "DUTY", "🔊",
		"200", "20k", "200k", "20M", "2"
	};
	private Bitmap bitmapBig = BitmapFactory.decodeResource(getResources(), R.drawable.rotate_01).copy(
	        Bitmap.Config.ARGB_8888, true);
	
	
	public RotateView(Context context, AttributeSet attrs, int defStyleAttr) {
	    super(context, attrs, defStyleAttr);
	}
	
    public RotateView(Context context) {
        this(context, null);
    }

    public RotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public void setSize(int width, int height) {
        if (width == 0 || height == 0) { return; }
        mWidth = width;
        mHeight = height;
        
        mPointX = mWidth/2;
        mPointY = mHeight/2;
        Matrix matrix = new Matrix();
        // Scale comes from the width alone and is applied to both axes, keeping the aspect ratio.
        float scale = (float) mWidth / bitmapBig.getWidth();
        if (scale > 0) {
            matrix.postScale(scale, scale); //长和宽放大缩小的比例
            mTempBitmap = Bitmap.createBitmap(bitmapBig,0,0,bitmapBig.getWidth(),bitmapBig.getHeight(),matrix,true);
        }
    }
	
	@Override
	public void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(absoluteDiscRotation, mPointX, mPointY);
		// Runs on every draw, so the listener fires after each invalidate, not only when the
		// position changes.
		callBackAngle();
		canvas.drawBitmap(mTempBitmap, mWidth / 2 - mTempBitmap.getWidth() / 2, mHeight / 2 - mTempBitmap.getHeight() / 2, null);
		canvas.restore();
	}

	// 按旋转角度换算出当前档位并回调
	private void callBackAngle() {
		Log.e("zxc", "mCurrentAngle:" + absoluteDiscRotation);
		if (mListener != null) {
			int index = 1;
			int callbackIndex = 1;
			String value = "2";
			// Angles are folded into 0..360 and split into 11° steps, e.g. 400 folds to 40, index
			// 3 ("700", reported 30), and -30 folds to 330, index 30 ("20M", reported 3).
			if(absoluteDiscRotation > 360) {
				index = ((int)absoluteDiscRotation - ((int)(absoluteDiscRotation/360) * 360)) / 11;
			} else if(absoluteDiscRotation < 0) {
				index = ((int)absoluteDiscRotation + (1 - (int)(absoluteDiscRotation/360)) * 360) / 11;
			} else {
				index = (int)absoluteDiscRotation / 11;
			}
			
			Log.e("zxc", "index = " + index);

			// Folded angles from 352 to 360 give index 32, past the table, so the defaults "2" and
			// 1 are reported.
			if(Math.abs(index) < mArray.length) {
				value = mArray[Math.abs(index)];
				callbackIndex = mArrayIndex[Math.abs(index)];
			}
			mListener.onChange(value, callbackIndex);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled = true;
		// 触摸的是哪个点
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		    MuteAutoRotate = true;
			lastRotation = getCurrentAngle(event.getX(), event.getY());
			Log.e("zxc", "dispatchTouch beginAngle = " + lastRotation);
			if (getDistance(event.getX(), event.getY()) > mTempBitmap.getWidth() / 2 + 10) {
				isTouch = false;
			} else {
				isTouch = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			double newRotation = getCurrentAngle(event.getX(), event.getY());
			Log.e("zxc", "ACTION_MOVE newRotation = " + newRotation);
			// A jump over 200° means the finger crossed the 0/360 line, e.g. 350 then 10 becomes
			// 350 then 370, a 20° step instead of -340°.
			if (Math.abs(newRotation - lastRotation) > 200) {
				if (newRotation < lastRotation) {
					newRotation = newRotation + 360;
				} else {
					lastRotation = lastRotation + 360;
				}
			}
			double rotation = newRotation - lastRotation;
			lastRotation = newRotation;
			while (lastRotation > 360) {
				lastRotation = lastRotation - 360;
			}
			// Subtracting makes the dial follow the finger, since this angle grows
			// counter-clockwise while canvas rotation turns clockwise.
			if (MuteAutoRotate) {
			    absoluteDiscRotation = (float) (absoluteDiscRotation - rotation);
			    invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		    MuteAutoRotate = false;
		    invalidate();
			Log.e("zxc", "ACTION_UP beginAngle = " + lastRotation);
			handled = false;
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	// 返回0-360°的角度
	private double getCurrentAngle(float x, float y) {
		double tempAngle = 0;
		// 计算角度，原点是刻度盘圆心

		double y2 = mPointY - y;
		double x2 = x - mPointX;

		if (x2 == 0) {
			if (y2 < 0) // 270度
				tempAngle = 270;
			if (y2 > 0) // 90度
				tempAngle = 90;
		} else { // x2 != 0
			// atan gives -90..90; the shifts below map left of centre to 90..270 and below-right
			// to 270..360, e.g. x2 10, y2 -10 gives -45, then 315. The centre itself returns 0.
			tempAngle = Math.toDegrees(Math.atan(y2 / x2));
		}
		if (x2 < 0) {
			tempAngle = tempAngle + 180;
		} else {
			if (y2 < 0 && x2 > 0) {
				tempAngle = tempAngle + 360;
			}
		}
		return tempAngle;

	}

	private float getDistance(float x, float y) {
		return (float) Math.sqrt((x - mPointX) * (x - mPointX) + (y - mPointY) * (y - mPointY));
	}

	/**
	 * 设置当前拨动到的index值
	 * 
	 * @param Index 档位，取值1-32
	 */
	public void setCurrentIndex(int Index) {
		if (Index >= 1 && Index <= 32) {
			// Each step is 11.25°, e.g. index 4 sets 45°, which callBackAngle reads as step 4
			// ("200", reported 29); values outside 1..32 are ignored.
			absoluteDiscRotation = (float) 11.25 * Index;
			invalidate();
		}
	}

	public void setListener(OnAngleChangeListener listener) {
		mListener = listener;
	}

	public interface OnAngleChangeListener {
		void onChange(String value, int index);
	}

}
