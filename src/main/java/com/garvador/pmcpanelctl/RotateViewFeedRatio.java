/*
 * A continuous feed-ratio knob view. It draws a bitmap rotated by a stored angle, lets drags turn
 * it between -20 and 220 degrees, and on each redraw maps the angle to one of the seventeen labels
 * in mArray, 13 degrees per label. The chosen label goes to the listener. setSize must run before
 * the first draw or touch, since both read the scaled bitmap it creates. Accepted moves change the
 * angle and call invalidate, which leads to onDraw and the label callback.
 */
package com.garvador.pmcpanelctl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.garvador.padpanel.R;

public class RotateViewFeedRatio extends ImageView {
	private float mPointX = 0;
	private float mPointY = 0;
	private double lastRotation;
	private Bitmap bitmapBig;// 旋钮的背景图
	private Bitmap mTempBitmap;// 实际显示的旋钮图
	private int mWidth;// 控件的宽度
	private int mHeight;// 控件的高度
	boolean isTouch = false;// 按下时所设置的区域
	private OnAngleChangeListener mListener;
	
	/**
	 * 220 / 13 = 16, the last index of the seventeen labels, so the drag range reaches every
	 * label.
	 */
	private static final int DEGREE_PER = 13;
	private static final int LEFT_ROTATION = -20;
	private static final int RIGHT_ROTATION = 216;
	/**
	 * "130" and "140" each appear twice, so two neighboring sectors report the same text.
	 */
	public final static String[] mArray = { "10", "20", "30","40", "50L", "60","70", "80L", "90","100","110","120","130","130","140","140","150"};

	private float mLastX;
	
	public RotateViewFeedRatio(Context context) {
		this(context, null);
	}

	public RotateViewFeedRatio(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RotateViewFeedRatio(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		bitmapBig = BitmapFactory.decodeResource(getResources(),
				R.drawable.rotator).copy(
				Bitmap.Config.ARGB_8888, true);
	}

	public void setSize(int w, int h) {

		if (w == 0 || h == 0)
			return;
		mWidth = w;
		mHeight = h;
		// Integer division, so an odd size puts the center half a pixel left of or above the true
		// middle.
		mPointX = mWidth / 2;
		mPointY = mHeight / 2;
		Matrix matrix = new Matrix();
		// Scale comes from the width alone and is applied to both axes.
		float scalW = ((float) mWidth) / bitmapBig.getWidth();
		if (scalW > 0) {
			// 将图片大小压缩到原来的scalW倍
			matrix.postScale(scalW, scalW);
			mTempBitmap = Bitmap.createBitmap(bitmapBig, 0, 0,
					bitmapBig.getWidth(), bitmapBig.getHeight(), matrix, true);
		}
	}

	 protected float absoluteDiscRotation = 0;

	@Override
	public void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(absoluteDiscRotation, mPointX, mPointY);
		// Runs on every redraw, so the listener hears the current label even when it has not
		// changed.
		callBackAngle();
		canvas.drawBitmap(mTempBitmap, mWidth / 2 - mTempBitmap.getWidth()
				/ 2, mHeight / 2 - mTempBitmap.getHeight() / 2, null);	
		canvas.restore();
	}

	private void callBackAngle(){
		Log.e("zxc", "mCurrentAngle:"+absoluteDiscRotation);
		int index = 0;
		String angle ="0";
		//计算出当前指针指针对应哪个刻度（正转）	
		 if (absoluteDiscRotation > 360) {			
			// Whole turns are removed first, then the angle is split into 13-degree buckets, e.g.
			// 460 gives (460 - 360) / 13 = 7, which is "80L".
			index = ((int)absoluteDiscRotation - (int)(absoluteDiscRotation/360) * 360)/DEGREE_PER;
		} else if (absoluteDiscRotation < 0) {					
			// Negative angles down to LEFT_ROTATION lie below the first sector and so report the
			// first entry, "10".
			index = 0;
		} else {
			// For example, 100 / 13 = 7 gives "80L", and 220 / 13 = 16 gives "150".
			index = (int)absoluteDiscRotation/DEGREE_PER;
		}		
		//根据所指刻度，数组中找到对应的内容
		if(Math.abs(index)>=mArray.length)
		{
			// Any index past the array reports the last label.
			angle = "150";
		}
		else if(index<mArray.length)
		{
			angle = mArray[Math.abs(index)];
		}	
		Log.e("zxc", "callBackAngle index angle:"+index+"->"+angle);
		if (mListener != null) {
			mListener.onChange(angle);
		}
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mLastX = ev.getX();
			lastRotation = getCurrentAngle(ev.getX(), ev.getY());
			// A press within half the scaled width plus 10 pixels of the center counts as on the
			// knob.
			if (getDistance(ev.getX(), ev.getY()) > mTempBitmap.getWidth() / 2+10) {
				isTouch = false;
			} else {
				isTouch = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			double currentRotation = getCurrentAngle(ev.getX(), ev.getY());
			// Treats a jump of more than 200 degrees as crossing the 0/360 seam. For example, last
			// 10 and current 355 make last 370, so delt is -15 rather than 345.
			if(Math.abs(currentRotation - lastRotation) >200){
				if(currentRotation < lastRotation){
					currentRotation += 360;
				}else {
					lastRotation += 360;
				}
			}
			double delt = currentRotation - lastRotation;
			lastRotation = currentRotation;
			// Keeps the reference at most 360 so wrapped values do not grow.
			while(lastRotation > 360)
				lastRotation -= 360;

			// The upper bound is RIGHT_ROTATION + 4 = 220. A move that would leave -20..220 is
			// dropped and returns false, yet lastRotation has already advanced, so the next move
			// measures from the new finger position.
			if(LEFT_ROTATION<=absoluteDiscRotation-delt&&absoluteDiscRotation-delt<=RIGHT_ROTATION+4 ){
				// Subtracting works because finger angles grow counterclockwise while a positive
				// canvas rotation turns clockwise, so the knob follows the finger.
				absoluteDiscRotation -= delt;
					invalidate();
					break;
			}
			// 超出可转范围时不消费事件
			return false;
		default:
			return false;
		}
		return true;
	}

	/**
	 * Returns degrees in [0, 360) counterclockwise from the right, with y flipped. For example, an
	 * offset 10 right and 10 down gives atan(-1) = -45, plus 360 = 315.
	 */
	private double getCurrentAngle(float movedX,float movedY) {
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
