/*
 * Draws an ellipse inset 30 dp from each edge and, over it, one line segment per row of
 * measurement data taken from IMeasureSystemData. Each size change recomputes the inset rectangle
 * and reports it through SetEllipseRect.
 */
package com.garvador.assembleconnection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

class EllipseView extends View {
	protected IMeasureSystemData mData;
	protected Paint mPaint;
	protected Rect mDrawRect;
	protected Paint mElipsePaint;

	public EllipseView(Context context, IMeasureSystemData pInterface) {
		super(context);
		mData = pInterface;
		mPaint = new Paint();
		mPaint.setColor(0xffffffff);
		mPaint.setStrokeWidth(dip2px(1));
		mDrawRect = new Rect();
		mElipsePaint = new Paint();
		mElipsePaint.setColor(0xffffffff);
		mElipsePaint.setStrokeWidth(dip2px(2));
		mElipsePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mDrawRect.top = dip2px(30);
		mDrawRect.left = dip2px(30);
		mDrawRect.bottom = h - dip2px(30);
		mDrawRect.right = w - dip2px(30);
		mData.SetEllipseRect(mDrawRect.left, mDrawRect.top, mDrawRect.right,
				mDrawRect.bottom);
	}

	Rect GetRect() {
		return mDrawRect;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		RectF rect = new RectF();
		rect.left = mDrawRect.left;
		rect.top = mDrawRect.top;
		rect.right = mDrawRect.right;
		rect.bottom = mDrawRect.bottom;
		canvas.drawOval(rect, mElipsePaint);

		int[][] datas = mData.GetMesureData();
		// Moves the origin to the rectangle's centre and rotates by -90 degrees. A row {x, y, h}
		// then becomes a vertical segment x px right of the centre, running from y to y + h px
		// above it; {10, 20, 5} spans 20 to 25 px above. Rows shorter than three values are
		// skipped.
		if (datas != null) {
			canvas.translate(mDrawRect.left + mDrawRect.width() / 2,
					mDrawRect.top + mDrawRect.height() / 2);
			canvas.rotate(-90f);
			int[] data = null;
			int y = 0;
			int x = 0;
			int h = 0;
			for (int i = 0; i < datas.length; i++) {
				data = datas[i];
				if (data != null && data.length >= 3) {
					x = data[0];
					y = data[1];
					h = data[2];
					canvas.drawLine(y, x, y + h, x, mPaint);
				}
			}
		}
	}

	private int dip2px(float dipValue) {
		final float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5F);
	}
}
