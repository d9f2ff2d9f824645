/*
 * Wraps a native VR engine. Init creates the engine and stores the returned handle in engine;
 * Grop, Blutheeth and InitEn pass that handle to their native counterparts. Init must run first,
 * or those calls receive 0.
 */
package com.example.administrator.myapplication;

public class VRPhone {
    static {
        // Runs once, when the class is first initialized, before any native method here can be
        // called.
        System.loadLibrary("VRPhone");
    }
    public static final int KEY_BACK1=4;
    public static final int KEY_UP1=19;
    public static final int KEY_DOWN1=20;
    public static final int KEY_LEFT1=21;
    public static final int KEY_RIGHT1=22;
    public static final int KEY_CENTER1=23;
    public static final int KEY_OK1=66;
    /**
     * Holds 0 until Init stores the value returned by init.
     */
    long engine;
	public void Grop(float x,float y,float z)
	{
		Grop(x,y,z,engine);		
	}
	public void Blutheeth(int num)
	{
		Blutheeth(num,engine);
	}
	protected native  void Blutheeth(int num,long engine);
	public void InitEn()
	{
		InitEn(engine);
	}
	protected native void InitEn(long engine);
	public void Init(long lpDispatch,String path)
    {
        engine=init(lpDispatch,path);
    }
    protected native long init(long lpDispatch,String path);
    protected native void Grop(float x,float y,float z,long m_engineSupporter);
}
