/*
 * Shows a caller's view inside a titled frame as a window added to the activity's WindowManager,
 * centred at the given size. The window is removed when the user touches outside the frame. Each
 * call inflates its own frame and keeps no reference to it, so a new call does not close an
 * earlier window. All calls share one wmParams object.
 */
package com.garvador.virtualsplice;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WindowManagerHelper {
	private Activity activity;
    private WindowManager wm;
    private WindowManager.LayoutParams wmParams;

    public WindowManagerHelper(Activity activity) {
        this.activity = activity;
        wm = activity.getWindowManager();
        wmParams = new WindowManager.LayoutParams();
    }

    public void showView(View childView ,String title, int width, int height) {

        // Kept local and final so that the listener below removes exactly the window it belongs
        // to.
        final View contentView = View.inflate(activity, R.layout.vs_popupwindow, null);

        final LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);

        TextView titleTv = (TextView) contentView.findViewById(R.id.title);

        titleTv.setText(title);

        container.addView(childView);

        contentView.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Both are in the coordinates of contentView, the window's root, so the test holds
                // wherever the window sits.
                int x = (int)event.getX();
                int y = (int)event.getY();
                Rect rect = new Rect();
                container.getGlobalVisibleRect(rect);

                // A touch outside the container's visible rectangle removes this window. The touch
                // coordinates and the rectangle are both relative to the frame.
                if(!rect.contains(x,y)){
                    wm.removeView(contentView);
                }

                // The event is not consumed, so it still goes on to contentView's own touch
                // handling.
                return false;
            }
        });

        wmParams.gravity = Gravity.CENTER; //调整悬浮窗口至中间
        //设置大小根据布局文件来就要该属性的值为WRAP_CONTENT
        wmParams.width = width;
        wmParams.height = height;
        wmParams.format = PixelFormat.TRANSLUCENT;
        wmParams.windowAnimations = R.style.stylePopAnim;
        wm.addView(contentView, wmParams);
    }
}
