/*
 * Draws a scope-style plot on black: a voltage grid with labels, titles across the top, time
 * labels along the bottom, and green sample points. Each redraw asks IWaveData for a new snapshot,
 * so the image follows the data source. The plot area is the view minus a 10 px outer margin, 80
 * px on each side and 70 px top and bottom. For a 1000 px wide view this gives 1000 − 20 − 160 =
 * 820 px.
 */
package com.garvador.circuitcomputelib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.text.DecimalFormat;

class WaveformView extends View 
{
	protected IWaveData mWaveData;
	private Paint mWhite;
	private Paint mGreen;
	private Paint mTitle;
	
	public WaveformView(Context context, IWaveData data) 
	{
		super(context);
		mWaveData = data;
		
		mWhite = new Paint();
		mWhite.setColor(Color.WHITE);
		mGreen = new Paint();
		mGreen.setColor(Color.GREEN);
		mGreen.setStrokeWidth(2.0f);
		mTitle = new Paint();
		mTitle.set(mWhite);
		mTitle.setTextSize(30.0f);
	}

	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
    	
		canvas.drawColor(Color.BLACK);
    	
		// The black background is painted before these early returns, so a missing snapshot still
		// clears the view.
		if(mWaveData == null)
			return;
		
		WaveData data = mWaveData.GetDrawData();
		if(data == null || data.mDatas == null || data.mDatas.length <= 0)
			return;
		
		final int LEFT_SPACE = 80; 
		final int TOP_SPACE = 70;
		
		float fWidth = getWidth();
		float fHeight = getHeight();
		float startX = 10;
		float startY = 10;
		float subWidth = fWidth - (startX * 2);
		float subHeight = fHeight - (startY * 2);
		// Translations add up, so after the second one the origin is the plot area's top-left
		// corner.
		canvas.translate(startX, startY);
		canvas.drawText("V", 10, 20, mWhite);
		
		startX = LEFT_SPACE;
		startY = TOP_SPACE;
		subWidth = subWidth - (startX * 2);
		subHeight = subHeight - (startY * 2);
		canvas.translate(startX, startY);
		
		canvas.drawText("ms", subWidth - 10, subHeight + 40, mWhite);
		DrawTitle(canvas, data, subWidth);
		DrawLeft(canvas, data, subHeight);
		DrawBottoms(canvas, data, subWidth, subHeight);

		// After moving to the vertical centre and rotating −90°, canvas x points up and canvas y
		// points right along time.
		canvas.translate(0, subHeight / 2);
		canvas.rotate(-90);
		
		final double gap = data.mMaxValue * 2.0;
		// Pixels per volt, where the range runs from −max to +max. With subHeight 400 and max 5,
		// this is 40, so 2.5 V plots 100 px above the centre.
		float nPerHeight = (float)(subHeight / gap);
		// Spacing divides by all samples, not only the plotted ones. For example, 200 samples over
		// 820 px gives 4.1 px each.
		float nPerWidth = (subWidth) / data.mDatas.length;
		float fHoriWidth = (float) (data.mMaxValue * nPerHeight);
		
		float fBeginSpace = (float) data.mMaxValue * nPerHeight;
		float nperGap = (float) data.mMaxValue * nPerHeight / 2.0f;
		// Five lines at +max, +max/2, 0, −max/2 and −max, each a quarter of the height apart,
		// matching DrawLeft's labels.
		for(int index = 0; index < 5; index++)
		{
			canvas.drawLine(
					fBeginSpace, 
					0, 
					fBeginSpace, 
					subWidth, 
					mWhite);
			fBeginSpace -= nperGap;
		}
		
		final float nPreSpace = subWidth / 10.0f;
		startY = 0;
		// Eleven time lines, one tenth of the width apart, matching DrawBottoms.
		for(int index = 0; index < 11; index++)
		{
			canvas.drawLine(-fHoriWidth, startY, fHoriWidth, startY, mWhite);
			startY += nPreSpace;
		}
		
		int nSize = data.mDatas.length - data.mBeginIndex;
		float [] points = new float[nSize * 2];
		int nIndex = 0;
		float nBeginX = 0;
		for(int index = data.mBeginIndex; index < data.mDatas.length;  index++)
		{
			// Points are stored as rotated (x, y) pairs: the value becomes the height and the time
			// becomes the distance along the axis.
			points[nIndex] = (float) data.mDatas[index] * nPerHeight;
			nIndex++;
			points[nIndex] = nBeginX;
			nIndex++;
			nBeginX += nPerWidth;
		}
		
		canvas.drawPoints(points, mGreen);
    }
	
	private void DrawTitle(Canvas canvas, WaveData data, float fWidth)
	{
		if(data.mTitles.length > 0)
		{
			float startX = 100;
			// Titles are spread evenly between x = 100 and 100 px before the right edge, 20 px
			// above the plot.
			float fSapce = (fWidth - (startX * 2));
			fSapce = fSapce / data.mTitles.length;
			for(int i = 0; i < data.mTitles.length; i++)
			{
				canvas.drawText(data.mTitles[i], startX, -20, mTitle);
				startX += fSapce;
			}
		}
	}
	
	private void DrawBottoms(Canvas canvas, WaveData data, float fWidth, float fHeight)
	{
		final float nPreSpace = fWidth / 10.0f;
		float startX = 0;
		// Reads exactly eleven entries of mBottoms, one for each time line, so shorter arrays
		// cannot be used.
		for(int index = 0; index < 11;  index++)
		{
			canvas.drawText(data.mBottoms[index].trim(), startX-10, 20 + fHeight, mWhite);
			startX += nPreSpace;
		}
	}
	
	private void DrawLeft(Canvas canvas, WaveData data, float fHeight)
	{
		// Labels run from top to bottom, with three decimals. The first one starts 4 px below the
		// top line, and each next one is a quarter of the height lower.
		DecimalFormat    df   = new DecimalFormat("##0.000");
		String strLefts[] = {
				df.format(data.mMaxValue),
				df.format(data.mMaxValue * 0.5),
				"0.000",
				df.format(data.mMaxValue * -0.5),
				df.format(-data.mMaxValue)};
		
		final double gap = data.mMaxValue * 2.0;
		float nPerHeight = (float)(fHeight / gap);
		float fStartHeight = 4;
		float nperGap = (float) data.mMaxValue * nPerHeight / 2.0f;
		for(int index = 0; index < 5; index++)
		{
			canvas.drawText(strLefts[index], -60, fStartHeight, mWhite);
			fStartHeight += nperGap;
		}
	}
}
