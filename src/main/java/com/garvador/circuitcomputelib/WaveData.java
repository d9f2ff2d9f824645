/*
 * One snapshot of waveform samples, axis labels and vertical scale.
 */
package com.garvador.circuitcomputelib;

class WaveData 
{
	public int mBeginIndex;
	public String mTitles[];
	public String mBottoms[];
	public double mDatas[];
	public double mMaxValue;
	
	protected WaveData(int nValid, double dMaxValue, String strTitles[], String strBottoms[], double datas[])
	{
		// Plotting skips through nValid, so nValid 3 starts drawing at sample 4.
		mBeginIndex = nValid + 1;
		mTitles = strTitles;
		mBottoms = strBottoms;
		mDatas = datas;
		mMaxValue = dMaxValue;
	}
}
