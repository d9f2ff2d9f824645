/*
 * Sets up process-wide state when the application starts. It records the instance and the
 * application context for static access, initialises OneSurfaceView resources and the tutoring
 * popup settings, and installs a hook that can wrap each view's click listener.
 */
package com.garvador.app;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.garvador.hookhelper.HookHelper;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.intelligenttutoring.HookClickListener;
import com.garvador.util.intelligenttutoring.InitIntelligentTutoring;

public class MyApplication extends Application {
	private static MyApplication instance;
	private static Context context;

	// 智能规程弹框初始化工具类
	private InitIntelligentTutoring InitIntelligentTutoring;

	/**
	 * Both static getters return null until onCreate has stored the values.
	 */
	public static MyApplication getInstance() {
		return instance;
	};

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = this.getApplicationContext();
		OneSurfaceView.InitResource(this);
		// 初始化智能规程弹框参数
		InitIntelligentTutoring = new InitIntelligentTutoring(context);
		InitIntelligentTutoring.InitStatusDrawViewer();
		// Hook项目中Button的点击监听
		HookHelper.initButton(new HookHelper.IViewOnClickListener() {
			@Override
			public View.OnClickListener setOnClickListener(View v, View.OnClickListener l) {
				// Only Button views get the wrapping HookClickListener; any other view keeps its
				// listener unchanged.
				return (v instanceof Button) ? new HookClickListener(l) : l;
			}
		});
	}

	public static Context getAppContext() {
		return MyApplication.context;
	}

}
