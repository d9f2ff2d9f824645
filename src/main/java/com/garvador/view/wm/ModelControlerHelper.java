/*
 * Floats a control bar over the activity through WindowManager, with four buttons that each switch
 * the OneSurfaceView into a navigation mode and can also be dragged to move the whole bar. The
 * constructor fetches the window manager, layout params and surface view; showView inflates the
 * layout, attaches the touch listener and adds the window. onTouch then selects a mode on press
 * and moves the window on drag, while setControlerBg highlights the chosen button. destoryView
 * removes the window, and the generic-motion and key-action entry points forward input to
 * mBluetoothHelper when one is set.
 */
package com.garvador.view.wm;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.BluetoothHelper;
import com.garvador.util.DeviceUtils;

public class ModelControlerHelper implements View.OnClickListener, View.OnTouchListener{

    private MainActivity mActivity;

    private JaydenLinearLayout mJaydenLinearLayout;

    private OneSurfaceView mOneSurfaceView;  //模型view

    private WindowManager mWindowManager;
    /**
     * One params object serves the window's whole life: showView fills it and onTouch edits x and
     * y in place before each updateViewLayout.
     */
    private WindowManager.LayoutParams mWmParams;

    /**
     * Raw screen coordinates of the previous touch sample, so each move event applies only the
     * distance since the last one.
     */
    private float  lastX,lastY;
    private float  nowX,nowY ;
    private float  tranX,tranY;

    private View mContentView;

    private RelativeLayout mRlMove; //模型移动控制视图
    private RelativeLayout mRlObserver; //模型观察者控制视图
    private RelativeLayout mRlProper; //模型适应控制视图
    private RelativeLayout mRlWander; //模型漫游控制视图

    private TextView mTvMove; //控制栏字
    private TextView mTvObserver; //控制栏字
    private TextView mTvProper; //控制栏字
    private TextView mTvWander; //控制栏字

    private BluetoothHelper mBluetoothHelper;
    private long mLastClickTime = 0;

    public ModelControlerHelper(MainActivity activity){
        this.mActivity = activity;
        mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        mWmParams = new WindowManager.LayoutParams();
        this.mOneSurfaceView = activity.getOneSurfaceView().GetOneSurfaceView();
    }

    public void showView(){
        mContentView = View.inflate(mActivity, R.layout.model_controler, null);

        mJaydenLinearLayout = (JaydenLinearLayout) mContentView.findViewById(R.id.jaydenLinearLayout);

        mRlMove = (RelativeLayout) mContentView.findViewById(R.id.garvador_video_move);
        mRlObserver = (RelativeLayout) mContentView.findViewById(R.id.garvador_video_observer);
        mRlProper = (RelativeLayout) mContentView.findViewById(R.id.garvador_video_adapter);
        mRlWander = (RelativeLayout) mContentView.findViewById(R.id.garvador_wander);

        mRlMove.setOnTouchListener(this);
        mRlObserver.setOnTouchListener(this);
        mRlProper.setOnTouchListener(this);
        mRlWander.setOnTouchListener(this);

        mTvMove = (TextView) mContentView.findViewById(R.id.garvador_video_move_tv);
        mTvObserver = (TextView) mContentView.findViewById(R.id.garvador_video_observer_tv);
        mTvProper = (TextView) mContentView.findViewById(R.id.garvador_video_adapter_tv);
        mTvWander = (TextView) mContentView.findViewById(R.id.garvador_wander_tv);

        // With BOTTOM|RIGHT gravity, x and y count from the right and bottom edges. For example, a
        // right frame 800 px wide, a surface view 600 px wide and a 30 dp offset of 60 px give x =
        // 260; getWidth returns the laid-out width, so it is 0 if the surface has not been laid
        // out yet.
        mWmParams.gravity = Gravity.BOTTOM|Gravity.RIGHT;	//调整悬浮窗口至右下角

        //设置x、y初始值（相对右下角的偏移）
        mWmParams.x = mActivity.getRightFrameWidth() - mOneSurfaceView.getWidth()+ DeviceUtils.dip2px(30);
        mWmParams.y = DeviceUtils.dip2px(50);

        //设置悬浮窗口长宽数据
        mWmParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // FLAG_NOT_FOCUSABLE leaves key input with the activity window behind the bar while
        // touches on the bar still reach it.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        mWmParams.windowAnimations = R.style.stylePopAnim;

        mWindowManager.addView(mContentView, mWmParams);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean  ret = false;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning true on ACTION_DOWN claims the gesture, so the following ACTION_MOVE
                // events are delivered to this listener.
                ret = true;

                // The mode is chosen on press, so starting a drag on a button also selects its
                // mode; the values match onClick (move 2, observer 1, adapter 3, wander 0).
                if(v.getId() == mRlMove.getId()){
                    setControlerBg(R.id.garvador_video_move);
                    mOneSurfaceView.put_Navigation(2);
                } else if(v.getId() == mRlObserver.getId()){
                    setControlerBg(R.id.garvador_video_observer);
                    mOneSurfaceView.put_Navigation(1);
                } else if(v.getId() == mRlProper.getId()){
                    setControlerBg(R.id.garvador_video_adapter);
                    mOneSurfaceView.put_Navigation(3);
                } else if(v.getId() == mRlWander.getId()){
                    setControlerBg(R.id.garvador_wander);
                    mOneSurfaceView.put_Navigation(0);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                nowX = event.getRawX();
                nowY = event.getRawY();
                tranX = nowX - lastX;
                tranY = nowY - lastY;
                // Subtraction because x and y count from the right and bottom: a finger moving 20
                // px right and 10 px down gives tranX 20 and tranY 10, so both offsets shrink and
                // the bar follows the finger. The compound assignment casts back to int, so
                // fractions drop each step, e.g. x 100 minus 2.7 becomes 97.
                mWmParams.x -= tranX;
                mWmParams.y -= tranY;

                mWindowManager.updateViewLayout(mContentView, mWmParams);

                lastX = nowX;
                lastY = nowY;
                break;
            }
        }

        return ret;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.garvador_video_move:
                setControlerBg(R.id.garvador_video_move);
                mOneSurfaceView.put_Navigation(2);
                break;

            case R.id.garvador_video_observer:
                setControlerBg(R.id.garvador_video_observer);
                mOneSurfaceView.put_Navigation(1);
                break;

            case R.id.garvador_video_adapter:
                setControlerBg(R.id.garvador_video_adapter);
                mOneSurfaceView.put_Navigation(3);
                break;

            case R.id.garvador_wander:
                setControlerBg(R.id.garvador_wander);
                mOneSurfaceView.put_Navigation(0);
                break;

            default:
                break;
        }
    }

    /**
     * Resets all four buttons to the unselected background and text colours, then highlights only
     * the one matching id; an id outside the four leaves all of them unselected.
     */
    private void setControlerBg(int id){
        mRlMove.setBackgroundColor(mActivity.getResources().getColor(R.color.yancy_lightblue50));
        mRlObserver.setBackgroundColor(mActivity.getResources().getColor(R.color.yancy_lightblue50));
        mRlProper.setBackgroundColor(mActivity.getResources().getColor(R.color.yancy_lightblue50));
        mRlWander.setBackgroundColor(mActivity.getResources().getColor(R.color.yancy_lightblue50));

        mTvMove.setTextColor(mActivity.getResources().getColor(R.color.yancy_lightblue900));
        mTvObserver.setTextColor(mActivity.getResources().getColor(R.color.yancy_lightblue900));
        mTvProper.setTextColor(mActivity.getResources().getColor(R.color.yancy_lightblue900));
        mTvWander.setTextColor(mActivity.getResources().getColor(R.color.yancy_lightblue900));

        switch(id){
            case R.id.garvador_video_move:
                mRlMove.setBackgroundColor(mActivity.getResources().getColor(R.color.btn_bg_light));
                mTvMove.setTextColor(Color.WHITE);
                break;

            case R.id.garvador_video_observer:
                mRlObserver.setBackgroundColor(mActivity.getResources().getColor(R.color.btn_bg_light));
                mTvObserver.setTextColor(Color.WHITE);
                break;

            case R.id.garvador_video_adapter:
                mRlProper.setBackgroundColor(mActivity.getResources().getColor(R.color.btn_bg_light));
                mTvProper.setTextColor(Color.WHITE);
                break;

            case R.id.garvador_wander:
                mRlWander.setBackgroundColor(mActivity.getResources().getColor(R.color.btn_bg_light));
                mTvWander.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }
    }

    public void destoryView(){
        if(mBluetoothHelper != null){
            mBluetoothHelper.onPause();
            mBluetoothHelper = null;
        }

        // Clearing mContentView after removal makes a repeated call skip removeView, which throws
        // for a view that is no longer attached.
        if(mWindowManager != null && mContentView != null){
            mWindowManager.removeView(mContentView);
            mContentView = null;
        }
    }

    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        boolean handle = false;
        // mLastClickTime is refreshed on every call, forwarded or not, so an event is forwarded
        // only after a gap of more than 200 ms: calls 150 ms and then 250 ms after the previous
        // one skip the first and forward the second. Calls that are not forwarded return false.
        if(mBluetoothHelper != null && System.currentTimeMillis() - mLastClickTime > 200){
            handle = mBluetoothHelper.onGenericMotionEvent(event);
        }
        mLastClickTime = System.currentTimeMillis();
        return handle;
    }

    public void onAction(int action, Object object){
        // When action is 1 the object must be a KeyEvent or the cast throws ClassCastException;
        // other actions are ignored.
        if(action == 1 && mBluetoothHelper != null){
            KeyEvent keyEvent = (KeyEvent) object;
            mBluetoothHelper.onKeyDown(keyEvent.getKeyCode(), keyEvent);
        }
    }
}
