/*
 * Wraps a SurfaceView around one native 3D engine: the constructor loads the libraries and creates
 * the engine, and the SurfaceHolder callbacks hand it a surface, resize it or detach it. Touches
 * are turned into extra gesture codes for pinch, direction steps, long press and double tap, and
 * passed along with the raw event to NativeSendEvent. mbOnsurfaceDestroyed links surfaceDestroyed,
 * surfaceChanged, onPause and onResume so a recreated surface is handed over and the engine
 * resumed from surfaceChanged. Many setters and getters skip the native call when the handle is 0.
 */
package com.garvador.garvador3d;

import Resource.Resource_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;
import java.util.Calendar;

public class OneSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

    private static String TAG = "OneSurfaceView";

    private  boolean mbOinit = false;
    /**
     * Set to 0 by OnUnLoadModel, after which the guarded methods skip native calls.
     */
    protected long mpGarvaDor3D;//引擎指针

    private boolean mbTest;
    /**
     * Set when the surface is destroyed; cleared by onPause or once surfaceChanged has handed over
     * a new surface.
     */
    private boolean mbOnsurfaceDestroyed;

    /**
     * Position and action of the latest touch event, read by isMoved and by the long-press
     * runnable.
     */
    private float mLastX;
    private float mLastY;
    private int   mLastAction;
    /**
     * Reference point for isMoved: the DOWN position, and in navigation mode 1 also the previous
     * MOVE position.
     */
    private  float mPreX, mPreY;
    private long mCurrentClickTime;
    private int mClickCount;

    private  LongPressedThread mLongPressedThread;
    private Handler mBaseHandler;
    /**
     * Times of the two latest DOWN events used by DClick; a previous time of 0 means no first tap
     * is pending.
     */
    private long mLastTimer;
    private long mCurrentTimer;


    public static final int NAVIGATIONTYPE_WALK = 0;
    public static final int NAVIGATIONTYPE_spin = 1;
    public static final int NAVIGATIONTYPE_pan = 2;
    public static final int NAVIGATIONTYPE_fit = 3;

    /**
     * Any exception from File, such as a null path, is reported as not existing.
     */
    static boolean fileIsExists(String  strFile) {
        boolean bexists = false;
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                bexists = false;
            } else {
                bexists = true;
            }
        } catch (Exception e) {
            bexists = false;
        }
        return bexists;
    }

    /**
     * Makes sure the temp directory exists, then runs Resource_2.UnCompassSourceAssets when the
     * FirstRun flag is still true or the Resource directory is missing, so deleting that directory
     * forces another unpack. commit writes the flag synchronously.
     */
    public static void InitResource(Context context) {
        File file = new File(context.getExternalCacheDir().getAbsolutePath() + "/GarvaDor/temp");
        if (!file.exists()) {
            file.mkdirs();
        }

        SharedPreferences sp = context.getSharedPreferences("MODE_FIRST_START", Context.MODE_PRIVATE);
        boolean isFirstRun = sp.getBoolean("FirstRun", true);
        SharedPreferences.Editor editor = sp.edit();

        boolean bfileIsExists = fileIsExists(context.getExternalCacheDir().getAbsolutePath() + "/GarvaDor/Resource");
        if(true == isFirstRun || false == bfileIsExists){
            Resource_2 re = new Resource_2();
            re.UnCompassSourceAssets(context);
            editor.putBoolean("FirstRun", false);
            editor.commit();
        }
    }

    public OneSurfaceView(Context context) {
        super(context);
        // The libraries must be loaded before any of the native calls below.
        OneGL20JNILib.OnInit();
        mbOinit = false;

        getHolder().addCallback(this);//将view注册给holder
        setFocusable(true);
        setFocusableInTouchMode(true);//下面三行为获取触摸事件
        requestFocus();
        setOnTouchListener(this);//获取触摸事件
        OneGL20JNILib.SetEngineSourceRootPath(context.getExternalCacheDir().getAbsolutePath());
        mpGarvaDor3D = OneGL20JNILib.CreateGarvaDor3D(1);//创建引擎，传入模式.
        mbTest = false;
        mbOnsurfaceDestroyed = false;
        mPreX = 0;
        mPreY = 0;
        mCurrentClickTime = 0;
        mClickCount = 0;
        mBaseHandler = new Handler();

        mLastTimer = 0;
        mCurrentTimer = 0;
        // Starts opaque, which also sends the transparency flag 0 to native code.
        SetSurfaceViewTransparent(false);
    }

    /**
     * Returns the queried value; GetOneSurfaceViewGarvaDor3D returns the raw handle.
     */
    public long GetGarvaDor3D() {
        return OneGL20JNILib.QuerryGarvaDor3D(mpGarvaDor3D);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.w(TAG, "surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
          Log.w(TAG, "surfaceChanged");
            // Before native initialisation finishes, every change hands over the surface and
            // resumes. After it, a surface recreated after surfaceDestroyed is handed over again
            // and the flag cleared; otherwise only the new size is sent.
            if (mpGarvaDor3D != 0) {
                try {
                    if(!bOninitSuccess()){
                        OneGL20JNILib.NativeSetSurface(mpGarvaDor3D, holder.getSurface(), width, height);
                        OneGL20JNILib.NativeOnResume(mpGarvaDor3D);
                    }
                    else {
                        if(mbOnsurfaceDestroyed){
                            OneGL20JNILib.NativeSetSurface(mpGarvaDor3D, holder.getSurface(), width, height);
                            OneGL20JNILib.NativeOnResume(mpGarvaDor3D);
                            mbOnsurfaceDestroyed = false;
                        }
                        else {
                            OneGL20JNILib.ViewSurfaceChanged(mpGarvaDor3D, width, height);
                        }
                    }
                }catch (Exception e){
                    Log.e("OneSurfaceView",e.getMessage().toString());
                }
            }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        TouchEventMsg tTouchMsg = new TouchEventMsg();
        // Stored before the branches so isMoved and the long-press runnable see this event's
        // position.
        mLastAction = event.getAction();
        mLastX = event.getX();
        mLastY = event.getY();
        int NavigationMode = OneGL20JNILib.GetNavigationMode(mpGarvaDor3D);
        // DOWN resets the pinch baseline, records the start point and time, and schedules a long
        // press 800 ms later.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            mBaseValue = 0.0f;
            mPreX = event.getX();
            mPreY = event.getY();
            mCurrentClickTime = Calendar.getInstance().getTimeInMillis();
            mClickCount++;
            mLongPressedThread = new LongPressedThread();
            mBaseHandler.postDelayed(mLongPressedThread, 800);
        }
        else if(event.getAction() == MotionEvent.ACTION_UP){
            // A tap that stayed within 10 px and lifted within 800 ms cancels the long press; a
            // still press held longer lets it fire.
            if(!isMoved()){
                if(Calendar.getInstance().getTimeInMillis() - mCurrentClickTime <= 800) {
                    mBaseHandler.removeCallbacks(mLongPressedThread);
                }
            }
        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE){
            // Moves within 10 px of mPreX, mPreY are swallowed, with nothing sent to the engine.
            if (!isMoved()){
                return  true;
            }
            mClickCount = 0;
            mBaseHandler.removeCallbacks(mLongPressedThread);
            float fx;
            // Pinch: the first two-finger move only sets the baseline distance. Later moves send
            // code 100 with 1 when the distance grew by at least 10 px, or -1 when it shrank by at
            // least 10 px, always passing the unchanged baseline; for example baseline 200 and
            // distance 215 send 100, 1, 200. Two-finger moves return here, so their raw event is
            // never forwarded.
            if (event.getPointerCount() == 2) {
                // 缩放操作
                fx = event.getX(0) - event.getX(1);
                float fy = event.getY(0) - event.getY(1);

                //两指间距离
                float value = (float) Math.sqrt(fx * fx + fy * fy);
                if (mBaseValue == 0) {
                    mBaseValue = value;
                    return true;
                }
                else {
                    if (value - mBaseValue >= 10) {
                        OneGL20JNILib.NativeSendEvent(mpGarvaDor3D, 100, 1, mBaseValue);
                        return  true;
                    }
                    else if (value - mBaseValue <= -10) {
                        OneGL20JNILib.NativeSendEvent(mpGarvaDor3D, 100, -1, mBaseValue);
                    }
                    return  true;
                }
            }

            // Mode 1 maps each step since the previous point to one of four codes by its larger
            // axis. For example fx 3, fy -5 gives 200, and fx 6, fy -2 gives 205. Ties with equal
            // magnitudes give 205 when fx is positive, 208 when fx is negative and fy positive,
            // and leave -1 when both are negative; a zero step also leaves -1. Code 101 is sent,
            // then the raw event below as well.
            if(NavigationMode == 1){
                fx = event.getX() - mPreX;
                float fy = event.getY() - mPreY;
                mPreX = event.getX();
                mPreY = event.getY();
                int nKevalue = -1;
                if(fx > 0 && fy == 0){
                    nKevalue = 205;
                }
                else if(fy > 0 && fx == 0){
                    nKevalue = 208;
                }
                else if(fx < 0 && fy == 0){
                    nKevalue = 203;
                }
                else if(fy < 0 && fx == 0){
                    nKevalue = 200;
                }
                else if(fy < 0 && fx > 0 && Math.abs(fy) <= fx){
                    nKevalue = 205;
                }
                else if(fy < 0 && fx > 0 && Math.abs(fy) > fx){
                    nKevalue = 200;
                }
                else if(fy < 0 && fx < 0 && fx > fy){
                    nKevalue = 200;
                }
                else if(fy < 0 && fx < 0 && fx < fy){
                    nKevalue = 203;
                }
                else if(fy > 0 && fx < 0 && fy >= Math.abs(fx)){
                    nKevalue = 208;
                }
                else if(fy > 0 && fx < 0 && fy < Math.abs(fx)){
                    nKevalue = 203;
                }
                else if(fy > 0 && fx > 0 && fx >= fy){
                    nKevalue = 205;
                }
                else if(fy > 0 && fx > 0 && fx < fy){
                    nKevalue = 208;
                }

                OneGL20JNILib.NativeSendEvent(mpGarvaDor3D, 101, nKevalue, mLastY);
            }
        }

       // Every event that reaches here is forwarded with its raw action code; DClick runs after
       // the DOWN has been sent.
       OneGL20JNILib.NativeSendEvent(mpGarvaDor3D, mLastAction, mLastX, mLastY);
       if(event.getAction() == MotionEvent.ACTION_DOWN){
           DClick();
       }
        return true;
    }

    /**
     * Asks native code on each call and caches the answer in mbOinit.
     */
    public boolean bOninitSuccess(){
        if( OneGL20JNILib.AndroidThreadOnInitEnd(mpGarvaDor3D) != 0){
            mbOinit = true;
        }else {
            mbOinit = false;
        }
        return mbOinit;
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(mpGarvaDor3D != 0) {
            OneGL20JNILib.NativeSurfaceDestroy(mpGarvaDor3D);
        }
        // Tells surfaceChanged to hand over the next surface instead of only resizing.
        mbOnsurfaceDestroyed = true;
    }

    public void bOnTestEnable(boolean bTest) {
        mbTest = bTest;
    }

    /**
     * The handle is zeroed even if the native call throws, so later guarded calls become no-ops.
     */
    public void OnUnLoadModel() {
        try {
            OneGL20JNILib.DestroyGarvaDor3D(mpGarvaDor3D);
        }catch (Exception e){
            Log.e("OneSurfaceView",e.getMessage().toString());
            mpGarvaDor3D = 0;
        }
        mpGarvaDor3D = 0;
    }

    public void OnStopRender() {
        OneGL20JNILib.NativeStop(mpGarvaDor3D);
    }

    public void onPause() {
       OneGL20JNILib.NativeOnPause(mpGarvaDor3D);
        // Clearing the flag lets the next onResume resume the engine directly.
        mbOnsurfaceDestroyed = false;
    }

    /**
     * In test mode resuming also waits for native initialisation; otherwise it only requires that
     * the surface was not flagged destroyed. surfaceChanged resumes the engine itself when it
     * hands over a surface.
     */
    public void onResume() {
        if(mbTest) {
            if (!mbOnsurfaceDestroyed && bOninitSuccess()) {
                OneGL20JNILib.NativeOnResume(mpGarvaDor3D);
            }

        }
        else{
            if (!mbOnsurfaceDestroyed) {
                OneGL20JNILib.NativeOnResume(mpGarvaDor3D);
            }
        }
    }

    public void put_NavigationBar(boolean bstate){
        if(mpGarvaDor3D != 0){
            OneGL20JNILib.putNavigationBar(mpGarvaDor3D, bstate);
        }
    }

    public boolean get_NavigationBar(){
        if(mpGarvaDor3D != 0){
            return OneGL20JNILib.getNavigationBar(mpGarvaDor3D);
        }
        return false;
    }

    public void SetScreenPixels(long nWith, long nHeight ){
        OneGL20JNILib.SetScreenPixels(nWith, nHeight);
    }

    public boolean ViewReset(){
        return OneGL20JNILib.ViewReset(mpGarvaDor3D);
    }

    private float mBaseValue;
    private static final float MIN_MOVE_DISTANCE = 10F;

   /**
    * True once the latest position is more than 10 px from the reference point on either axis; a
    * diagonal step of 8 px by 8 px still counts as not moved.
    */
   private boolean isMoved(){
       if((Math.abs(mPreX - mLastX) > MIN_MOVE_DISTANCE) || (Math.abs(mPreY - mLastY) > MIN_MOVE_DISTANCE)){
           return true;
       }
       return false;
}

    public class TouchEventMsg {
        public int nTouchType;
        public float fx;
        public float fy;
    }

    public void LongPressedEnable(boolean bLongPressedEnable){
        if(mpGarvaDor3D != 0){
            OneGL20JNILib.PutLongPressEnable(mpGarvaDor3D, bLongPressedEnable);
        }
    }

    /**
     * Posted through mBaseHandler, so it runs on the looper of the thread that built the view, not
     * on a thread of its own; it sends code 102 at the latest touch position.
     */
    public class LongPressedThread implements Runnable{//长按事件线程
        @Override
        public void run() {
            OneGL20JNILib.NativeSendEvent(mpGarvaDor3D, 102, mLastX, mLastY);
            mClickCount = 0;
        }
    }

    /**
     * Two DOWNs less than 500 ms apart send code 103 and reset both times, so a third quick tap
     * starts a new pair. Example: DOWNs at 1000 and 1300 ms send 103; a DOWN at 1400 ms only
     * records its time.
     */
    public void DClick(){
        mLastTimer = mCurrentTimer;
        mCurrentTimer = System.currentTimeMillis();
        if(0 != mLastTimer) {
            if (mCurrentTimer - mLastTimer < 500) {//双击事件
                Log.w("aaaa", "double click");
                mLastTimer = 0;
                mCurrentTimer = 0;
                OneGL20JNILib.NativeSendEvent(mpGarvaDor3D, 103, mLastX, mLastY);

            }
            else
                mLastTimer = 0;
        }
    }

    public void SetSurfaceViewTransparent(boolean bTransparent){
        // Transparent mode puts the surface above the window with a translucent format; turning it
        // off only drops the z-order and leaves the format and background as they were.
        if(bTransparent){
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
            setBackgroundColor(Color.TRANSPARENT);
            setZOrderOnTop(true);
            OneGL20JNILib.SetBackGroundTransparent(1);

        }
        else {
            setZOrderOnTop(false);
            OneGL20JNILib.SetBackGroundTransparent(0);
        }
    }

    public void put_Navigation(int nNavigationType){
        if(mpGarvaDor3D != 0){
            OneGL20JNILib.putNavigation(mpGarvaDor3D, nNavigationType);
        }
    }

    public boolean OnDrop(String url, short button, float x, float y){
        if(mpGarvaDor3D != 0){
            return OneGL20JNILib.OnDrop(mpGarvaDor3D, url, button,x,y);
        }
        return false;
    }

    /**
     * Global setting with no engine handle, so it has no handle check.
     */
    public void SetEngineModelRootPath(String sPath){

        OneGL20JNILib.SetEngineModelRootPath(sPath);
    }

    public void SetDoubleScreen(boolean bDoubleScreen) {
        if(mpGarvaDor3D != 0){
            OneGL20JNILib.SetDoubleScreen(mpGarvaDor3D,bDoubleScreen);
        }
    }

    public boolean IsDoubleScreen() {
        if(mpGarvaDor3D != 0){
            return OneGL20JNILib.IsDoubleScreen(mpGarvaDor3D);
        }
        return false;
    }

    public void PutEngineTouchEnable(boolean bEngineTouchEnable) {
        if(mpGarvaDor3D != 0){
            OneGL20JNILib.PutEngineTouchEnable(mpGarvaDor3D,bEngineTouchEnable);
        }
    }

    public boolean IsEngineTouchEnable() {
        if(mpGarvaDor3D != 0){
            return OneGL20JNILib.IsEngineTouchEnable(mpGarvaDor3D);
        }
        return false;
    }

    public long GetOneSurfaceViewGarvaDor3D(){
        return mpGarvaDor3D;
    }
}
