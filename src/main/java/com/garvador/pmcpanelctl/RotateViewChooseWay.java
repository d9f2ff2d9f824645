/*
 * A rotary mode-selector knob view. It draws one bitmap rotated by a stored angle and turns finger
 * drags around its center into changes of that angle, kept between 0 and 181 degrees. On every
 * redraw it maps the angle to one of the labels in mArray and passes that label to the listener.
 * setSize must run before the first draw or touch, because onDraw and dispatchTouchEvent both read
 * the scaled bitmap it builds.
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

public class RotateViewChooseWay extends ImageView {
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
	 * Each label covers 30 degrees. With the 0 to 181 drag range this reaches index 6, the last of
	 * the seven labels.
	 */
	private static final int DEGREE_PER = 30;
	public final static String[] mArray = { "编辑", "自动","MDI","DNC", "手轮","手动","回零"};
	
	public RotateViewChooseWay(Context context) {
		this(context, null);
	}

	public RotateViewChooseWay(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RotateViewChooseWay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Full-size, mutable ARGB_8888 copy of the knob image; setSize always scales from this
		// one.
		bitmapBig = BitmapFactory.decodeResource(getResources(),
				R.drawable.rotator).copy(
				Bitmap.Config.ARGB_8888, true);
	}

	public void setSize(int w, int h) {

		// Zero sizes are ignored, which also keeps scalW from being zero below.
		if (w == 0 || h == 0)
			return;
		mWidth = w;
		mHeight = h;
		// Integer division, so a 101-pixel width puts the center at 50.
		mPointX = mWidth / 2;
		mPointY = mHeight / 2;
		Matrix matrix = new Matrix();
		// Scale comes from the width alone and is applied to both axes, e.g. a 200-pixel view and
		// a 400-pixel image give 0.5.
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
		// Runs on every redraw, so the listener receives the current label each time, even when it
		// has not changed.
		callBackAngle();
		canvas.drawBitmap(mTempBitmap, mWidth / 2 - mTempBitmap.getWidth()
				/ 2, mHeight / 2 - mTempBitmap.getHeight() / 2, null);	
		
		canvas.restore();
	}

	private void callBackAngle(){
		Log.e("zxc", "mCurrentAngle:"+absoluteDiscRotation);
		int index = 0;
		String angle="编辑";
		//计算出当前指针指针对应哪个刻度（正转）	
		 if (absoluteDiscRotation > 360) {
			
			// Whole turns are removed first, e.g. 400 gives (400 - 360) / 30 = 1, the second
			// label.
			index = ((int)absoluteDiscRotation - (int)(absoluteDiscRotation/360) * 360)/DEGREE_PER ;

		} else if (absoluteDiscRotation < 0) {					
	
			// For example, -40 gives (int)(-40 / 360) = 0, so (-40 + 360) / 30 = 10; that is past
			// the seven labels, so the default first label is kept.
			index = ((int)absoluteDiscRotation + ((int)(absoluteDiscRotation/360) + 1)	* 360)/DEGREE_PER ;
		} else {
			// For example, 95 / 30 = 3 gives "DNC".
			index = (int)absoluteDiscRotation/DEGREE_PER;
		}		
		//根据所指刻度，数组中找到对应的内容
		if(Math.abs(index)<mArray.length)
			angle = mArray[Math.abs(index)];
		Log.e("zxc", "callBackAngle index angle:"+index+"->"+angle);
	
		
		if (mListener != null) {
			mListener.onChange(angle);
		}
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// DOWN and accepted moves return true; every other action, ACTION_UP included, returns
		// false.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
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
			// A jump of more than 200 degrees is read as crossing the 0/360 seam. For example,
			// last 350 and current 5 make current 365, so delt is 15 rather than -345.
			if(Math.abs(currentRotation - lastRotation) >200){
				if(currentRotation < lastRotation){
					currentRotation += 360;
				}else {
					lastRotation += 360;
				}
			}
			double delt = currentRotation - lastRotation;
			lastRotation = currentRotation;
			// Brings the reference back to at most 360 so wrapped values do not keep growing.
			while(lastRotation > 360)
				lastRotation -= 360;
			// Finger angles grow counterclockwise, while a positive canvas.rotate turns clockwise,
			// so subtracting delt makes the knob follow the finger. A move that would leave 0..181
			// is dropped, but lastRotation has already advanced, so the next move measures from
			// there.
			if(0<=absoluteDiscRotation-delt&&absoluteDiscRotation-delt<=181 ){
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
	 * Returns degrees in [0, 360) counterclockwise from the right, with screen y flipped so up is
	 * positive. For example, an offset 10 left and 10 up gives atan(-1) = -45, plus 180 = 135; the
	 * exact center gives 0.
	 */
	private double getCurrentAngle(float movedX,float movedY) {
		double newRotation = 0;
		double movedY1 = mPointY - movedY;
		double movedX1 = movedX - mPointX;
		// A point straight above or below the center would divide by zero, so it gets 90 or 270
		// directly.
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
