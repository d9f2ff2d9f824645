/*
 * Bridges native code and the panel UI. Calls to show, setUpText and setDownText may come from any
 * thread; each posts message 1, 2 or 3 to a main-looper Handler, and handleMessage applies it on
 * the UI thread in send order. getView inflates the panel once, caches it, and routes every button
 * and sub-layout click to the native onCommand as a command string.
 */
package com.garvador.vsuvmain;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvador.jniuibase.JniUIParamsBase;

public class VSUVMain implements Handler.Callback {
	private long mlReaver;
	protected View mView; //整个控制面板

	private Handler mHandler;

	/**
	 * Binding the Handler to the main looper makes handleMessage run on the UI thread regardless
	 * of the caller's thread.
	 */
	protected VSUVMain(long lReaver) {
		mlReaver = lReaver;

		mHandler = new Handler(Looper.getMainLooper(), this);
	}

	/**
	 * Returns at once; the add or remove happens later on the main thread.
	 */
	public void show(boolean bShow) {
		Message msg	= mHandler.obtainMessage();
		msg.what 	= 1;
		msg.obj 	= bShow;

		mHandler.sendMessage(msg);
	}

	@Override
	public boolean handleMessage(Message message) {
		// Codes: 1 shows or hides with a Boolean, 2 sets the upper text and 3 sets the lower text,
		// both with a String.
		switch (message.what) {
			case 1: {
				boolean bShow = (Boolean) message.obj;
				if (bShow) {
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

					// show(true) adds the cached view only while it has no parent, as addView
					// throws for a view that already has one.
					View view = getView();
					if (view.getParent() == null) {
						JniUIParamsBase.getMllContainer().addView(view, layoutParams);
					}
				} else {
					// Hiding clears every child of the shared container, not only this panel; the
					// cached view survives, so a later show re-adds it with its text intact.
					JniUIParamsBase.getMllContainer().removeAllViews();
				}
			}
			break;

			case 2: {
				String text = (String)message.obj;

				// getView inflates on demand, so text set before the first show is kept and
				// appears once the panel is added.
				VSUVLayout vsuvPanelCtl = (VSUVLayout) getView().findViewById(R.id.vsuvlayout);
				vsuvPanelCtl.setUpText(text);
			}
			break;

			case 3: {
				String text = (String)message.obj;

				VSUVLayout vsuvPanelCtl = (VSUVLayout) getView().findViewById(R.id.vsuvlayout);
				vsuvPanelCtl.setDownText(text);
			}
			break;
		}

		// Returning false lets the Handler's own handleMessage run too, which does nothing for a
		// plain Handler.
		return false;
	}

	/***************************************************************************
	 * 上窗口显示
	 * @param text
	 *
	 **************************************************************************/

	protected void setUpText(String text) {
		// Posted rather than applied directly so that the view is touched only on the UI thread.
		Message msg	= mHandler.obtainMessage();
		msg.what 	= 2;
		msg.obj 	= text;

		mHandler.sendMessage(msg);
	}

	/***************************************************************************
	 * 下窗口显示
	 * @param text
	 *
	 **************************************************************************/
	protected void setDownText( String text ) {

		Message msg	= mHandler.obtainMessage();
		msg.what 	= 3;
		msg.obj 	= text;

		mHandler.sendMessage(msg);
	}

	/**
	 * Inflates against the container so that its LayoutParams type applies, but with attachToRoot
	 * false; show attaches the view, and caching ensures all listeners are wired only once.
	 */
	private View getView() {
		if( mView == null ) {
			mView = LayoutInflater.from(JniUIParamsBase.getmContext()).inflate(R.layout.vsuv_layout, JniUIParamsBase.getMllContainer(), false);

			VSUVLayout vsuvPanelCtl = (VSUVLayout) mView.findViewById(R.id.vsuvlayout);

			vsuvPanelCtl.setCallback(new VSUVLayout.VsuvCallback() {
				@Override
				public void onClickStall(int idx, Object obj) {
					// Maps panel button indices 0 to 4 to native commands.
					switch (idx) {
						case 0:
							onCommand("Up");
							break;
						case 1:
							onCommand("Down");
							break;
						case 2:
							onCommand("Start");
							break;
						case 3:
							onCommand("Shift");
							break;
						case 4:
							onCommand("Enter");
							break;

						default:
							break;
					}
				}
			});

			//控制面板第一个布局
			LayoutSub1 layoutSub1 = new LayoutSub1();
			// createView must run before getView is called, since that view is added to the
			// panel's first frame slot.
			layoutSub1.createView(JniUIParamsBase.getmContext());

			vsuvPanelCtl.getLinearLayout1().addView(layoutSub1.getView());
			layoutSub1.setOnClickListener(new LayoutSub1.OnClickListener() {
				@Override
				public void onClick(int idx, View view) {
					// Each sub-layout reports indices 0 to 3, and each maps them to its own four
					// command strings.
					switch (idx) {
						case 0:
							onCommand("Mode");
							break;
						case 1:
							onCommand("Goto");
							break;
						case 2:
							onCommand("Zero");
							break;
						case 3:
							onCommand("Print");
							break;

						default:
							break;
					}
				}
			});

			//控制面板第二个布局
			LayoutSub2 layoutSub2 = new LayoutSub2();
			layoutSub2.createView(JniUIParamsBase.getmContext());

			vsuvPanelCtl.getLinearLayout2().addView(layoutSub2.getView());
			layoutSub2.setOnClickListener(new LayoutSub2.OnClickListener() {
				@Override
				public void onClick(int idx, View view) {
					switch (idx) {
						case 0:
							onCommand("1");
							break;
						case 1:
							onCommand("2");
							break;
						case 2:
							onCommand("3");
							break;
						case 3:
							onCommand("4");
							break;

						default:
							break;
					}
				}
			});

			//控制面板第三个布局
			LayoutSub3 layoutSub3 = new LayoutSub3();
			layoutSub3.createView(JniUIParamsBase.getmContext());

			vsuvPanelCtl.getLinearLayout3().addView(layoutSub3.getView());
			layoutSub3.setOnClickListener(new LayoutSub3.OnClickListener() {
				@Override
				public void onClick(int idx, View view) {
					switch (idx) {
						case 0:
							onCommand("5");
							break;
						case 1:
							onCommand("6");
							break;
						case 2:
							onCommand("7");
							break;
						case 3:
							onCommand("8");
							break;

						default:
							break;
					}
				}
			});

			//控制面板第四个布局
			LayoutSub4 layoutSub4 = new LayoutSub4();
			layoutSub4.createView(JniUIParamsBase.getmContext());

			vsuvPanelCtl.getLinearLayout4().addView(layoutSub4.getView());
			layoutSub4.setOnClickListener(new LayoutSub4.OnClickListener() {
				@Override
				public void onClick(int idx, View view) {
					switch (idx) {
						case 0:
							onCommand("9");
							break;
						case 1:
							onCommand("0");
							break;
						case 2:
							onCommand(".");
							break;
						case 3:
							onCommand("-");
							break;

						default:
							break;
					}
				}
			});
		}

		return mView;
	}

	/***************************************************************************
	 * 处理命令
	 * @param strCmd
	 *
	 **************************************************************************/
	protected native void onCommand( String strCmd);
}
