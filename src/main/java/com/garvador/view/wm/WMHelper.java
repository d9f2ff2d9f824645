/*
 * Shows one floating window at a time in the activity's WindowManager, wrapping a caller's view in
 * a titled frame inflated from a layout resource. Every show method first calls destoryView, so
 * contentView always refers to the one window currently added, or is null. The variants differ in
 * how the window closes: a tap outside the frame, which also fires the dismiss listener, a close
 * button, or only destoryView. Two variants also let the user drag the window. All variants write
 * into the same wmParams object, so offsets and flags set by one call carry over into the next.
 */
package com.garvador.view.wm;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopWebView;

/**
 * 使用WindowManager实现前端界面的显示切换
 */
public class WMHelper {

	private Activity activity;
	private WindowManager wm;
	/**
	 * Shared by every show method and both drag listeners, so any field a method does not set
	 * keeps the value the previous call left. For example, showView sets no flags, so after a drag
	 * window it still opens with the drag flags.
	 */
	private WindowManager.LayoutParams wmParams;
	
	/**
	 * Raw screen coordinates of the last touch seen by a drag listener. Both drag variants share
	 * these fields, which works because only one window exists at a time.
	 */
	private float lastX;
	private float lastY;
	private float nowX;
	private float nowY;
	private float tranX;
	private float tranY;
	
	/**
	 * The window currently added to wm, or null. destoryView and the outside-tap handler clear it,
	 * so a later destoryView does not try to remove a view that is already gone.
	 */
	private View contentView;
	private View mainView;
	
	public WMHelper(Activity activity) {
		super();
		this.activity = activity;
		wm = activity.getWindowManager();
		wmParams = new WindowManager.LayoutParams();
	}
	
	
	/** 
	 * 以增加边框的形式显示界面,点击窗口外部,界面消失
	 */
	public void showView(final View childView ,String title, int width, int height) {
		// Each call first removes a window still shown from an earlier call, then replaces
		// contentView.
		destoryView();
		contentView = View.inflate(activity, R.layout.common_popupwindow3, null);
		
		final LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
		TextView titleTv = (TextView) contentView.findViewById(R.id.title);
		
		titleTv.setText(title);
		container.addView(childView);
		
		contentView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// getX and getY are relative to contentView, the window's root, and
				// getGlobalVisibleRect gives root coordinates too, so the test holds wherever the
				// window sits.
				int x = (int) event.getX();
				int y = (int) event.getY();
				Rect rect = new Rect();
				container.getGlobalVisibleRect(rect);
				
				// For a tap outside the frame, the child is detached first, since a view can have
				// only one parent and the same child may be passed to a later show call. Then the
				// window is removed and contentView cleared before the listener runs.
				if(!rect.contains(x, y)){
					container.removeAllViews();
					wm.removeView(contentView);
					contentView = null;
					LogUtils.e("wm dismiss");
					if(dismissListener != null)
						dismissListener.onWMDismiss();
				}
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
	
	public interface OnWMDismissListener{
		void onWMDismiss();
	}
	
	/**
	 * Called only from the outside-tap handler of showView, and so of showWebView, never from
	 * destoryView or the close button.
	 */
	private OnWMDismissListener dismissListener;
	
	public void setOnWMDismissListener(OnWMDismissListener callback){
		dismissListener = callback;
	}

	/**
	 *  以增加边框的形式显示界面,点击窗口外界面不消失
	 * @param childView
	 * @param width
	 * @param height
	 */
	public void showView2(final View childView ,String title, int width, int height) {
		// Has no touch listener, so the window closes only through destoryView and the dismiss
		// listener is never called.
		destoryView();
		contentView = View.inflate(activity, R.layout.common_popupwindow3, null);
		
		LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
		
		TextView titleTv = (TextView) contentView.findViewById(R.id.title);
		
		titleTv.setText(title);
		container.addView(childView);
		
		wmParams.gravity = Gravity.CENTER; //调整悬浮窗口至中间
		//设置大小根据布局文件来就要该属性的值为WRAP_CONTENT
		wmParams.width = width;
		wmParams.height = height;
		wmParams.format = PixelFormat.TRANSLUCENT;
		wmParams.windowAnimations = R.style.stylePopAnim;
		wm.addView(contentView, wmParams);
	}
	
	/**
	 * 提供一个H5页面的带边框显示,点击窗口外部界面消失
	 * @param url  h5地址
	 * @param width
	 * @param height
	 */
	public void showWebView(String url, String title, int width, int height) {
		// mainView is whatever setMainView last stored, or null if it was never called. The page
		// starts loading before the window is added.
		PopWebView webView = new PopWebView(activity, mainView);
		webView.loadUrl(url);
		showView(webView, title, width, height);
	}
	
	public void showDragWebView(String url, String title, int width, int height) {
		PopWebView webView = new PopWebView(activity, mainView);
		webView.loadUrl(url);
		showDragViewWithCloseBtn(webView, title, width, height);
	}

	/**
	 *  显示一个可拖动的悬浮窗
	 * @param childView
	 * @param width
	 * @param height
	 */
	public void showDragView(final View childView ,String title, int width, int height) {
		destoryView();
		contentView = View.inflate(activity, R.layout.common_popupwindow3, null);
		
		LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
		TextView titleTv = (TextView) contentView.findViewById(R.id.title);
		titleTv.setText(title);
		
		container.addView(childView);
		
		contentView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean ret = false;
				switch(event.getAction()){
				// Returning true for ACTION_DOWN claims the gesture, so the ACTION_MOVE events
				// that follow arrive here.
				case MotionEvent.ACTION_DOWN:
					lastX = event.getRawX();
					lastY = event.getRawY();
					ret = true ;
					break;
				case MotionEvent.ACTION_MOVE:
					nowX = event.getRawX();
					nowY = event.getRawY();
					// Example: a down at raw (100, 200) followed by a move to (110, 195) gives a
					// shift of (10, -5), narrowed to int when added to x and y. Moving lastX and
					// lastY on means each move adds only its own step. With CENTER gravity, x and
					// y are offsets from the centred position.
					tranX = nowX - lastX;
					tranY = nowY - lastY;
					
					wmParams.x += tranX;
					wmParams.y += tranY;
					
					wm.updateViewLayout(contentView, wmParams);
					lastX = nowX;
					lastY = nowY;
					break;
				}
				
				return ret;
			}
		});
		
		wmParams.gravity = Gravity.CENTER; //调整悬浮窗口至中间
		//设置大小根据布局文件来就要该属性的值为WRAP_CONTENT
		wmParams.width = width;
		wmParams.height = height;
		wmParams.format = PixelFormat.TRANSLUCENT;
		// FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it, and
		// FLAG_KEEP_SCREEN_ON keeps the screen on while the window is shown.
		wmParams.flags=WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON ; 
		wmParams.windowAnimations = R.style.stylePopAnim;
		wm.addView(contentView, wmParams);
	}
	
	/**
	 *  显示一个可拖动的悬浮窗带关闭按钮
	 * @param childView
	 * @param width
	 * @param height
	 */
	public void showDragViewWithCloseBtn(final View childView ,String title, int width, int height) {
		destoryView();
		contentView = View.inflate(activity, R.layout.common_popupwindow7, null);
		
		LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
		TextView titleTv = (TextView) contentView.findViewById(R.id.title);
		titleTv.setText(title);
		
		// Closes through destoryView, so the dismiss listener is not called.
		Button btnClose = (Button) contentView.findViewById(R.id.btn_close);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				destoryView();
			}
		});
		
		container.addView(childView);
		
		contentView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean ret = false;
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					lastX = event.getRawX();
					lastY = event.getRawY();
					ret = true ;
					break;
				case MotionEvent.ACTION_MOVE:
					nowX = event.getRawX();
					nowY = event.getRawY();
					tranX = nowX - lastX;
					tranY = nowY - lastY;
					
					wmParams.x += tranX;
					wmParams.y += tranY;
					
					wm.updateViewLayout(contentView, wmParams);
					lastX = nowX;
					lastY = nowY;
					break;
				}
				
				return ret;
			}
		});
		
		wmParams.gravity = Gravity.CENTER; //调整悬浮窗口至中间
		//设置大小根据布局文件来就要该属性的值为WRAP_CONTENT
		wmParams.width = width;
		wmParams.height = height;
		wmParams.format = PixelFormat.TRANSLUCENT;
		// Adds FLAG_LAYOUT_NO_LIMITS to the drag flags, letting the window extend past the screen
		// edges as it is dragged.
		wmParams.flags=WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS ;
		wmParams.windowAnimations = R.style.stylePopAnim;
		wm.addView(contentView, wmParams);
	}
	
	
	public void destoryView(){
		// Can be called at any time: it does nothing when no window is shown, and clearing
		// contentView stops a second call from removing the same view again.
		if(wm != null && contentView != null){
			wm.removeView(contentView);
			contentView = null;
		}
	}
	
	/**
	 * 设置初始页面,用于创建PopWebView
	 * @param mainView
	 */
	public void setMainView(View mainView){
		this.mainView = mainView;
	}
	
	
	
	
}
