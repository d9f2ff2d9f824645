/*
 * Hosts a web page in a WebView and lets the page's script drive native CAD drawing panels laid
 * over it through a bridge object registered as "external". render() must run before setData(),
 * which configures the WebView and loads the URL. Bridge methods run off the UI thread, and most
 * post their view work with runOnUiThread, so posted tasks run in call order and share the panel
 * fields, requestParam, mShape, mShapeData and the move flags. One flow parses saved shapes onto a
 * CADPanelView and writes its paths back through AutoCadManager. The other positions a DrawPanel,
 * whose listener reports the last shape into mShape; symmetry commands and drags on the WebView
 * then rebuild that shape as ShapeData and send it back with onAction(2, ...).
 */
package com.garvador.activity.webviewpage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.bean.AutoCadBean;
import com.garvador.bean.CADLayerBean;
import com.garvador.bean.CadBean;
import com.garvador.bean.DrawPath;
import com.garvador.bean.MojuCAD;
import com.garvador.bean.PracticeContentsInfo;
import com.garvador.drawpanel.DrawPanel;
import com.garvador.drawpanel.ShapeData;
import com.garvador.drawpanel.shape.Shape;
import com.garvador.util.FlashPlayerHelper;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.util.cad.AutoCadManager;
import com.garvador.widget.CADPanelView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class WebViewPageCADRender implements DrawPanel.OnDrawPanelListener, View.OnTouchListener {
	/**
	 * Shape type codes passed to setType and onAction(0, ...) and compared with
	 * Shape.getShapeType(); the save callback matches the same numbers on DrawPath.type.
	 */
	public static int LINE = 0;	
	public static int RAYS = 1;
	public static int STRAIGHTLINE = 2;	
	public static int BEZIER = 3;
	public static int RECTANGLE = 4;
	public static int CIRCLE = 5;
	public static int ARC = 6;  
	public static int OVAL = 7;
	/**
	 * Axis choices for a drag, stored in mMoveType and switched on in onTouch.
	 */
	public final static int MOVE_X = 0;		// moving along X axis
	public final static int MOVE_Y = 1;		// move along Y axis
	public final static int MOVE_XY = 2;	// moving along XY axis

	/**
	 * Pass url to main page
	 */
	private String mUrl = "";
	private MainActivity mActivity;
	private View mView;
	private WebView mWebView;
	private FrameLayout mCadPanel;
	private CADPanelView mCADPanelView;
	private WebSettings settings; 
	/**
	 * Display density, so a page size in CSS pixels times this gives screen pixels: a width of 400
	 * at density 2 becomes 800.
	 */
	public float mScreenAndWebViewRatio = 1;
	/**
	 * Top offset of the DrawPanel in screen pixels, subtracted from touch Y in onTouch because
	 * touches are reported relative to the WebView.
	 */
	private int cadPanelY;
	/**
	 * IFrame geometry parsed from requestParam, re-parsed on every operate command.
	 */
	private PracticeContentsInfo.IFrame info;
	private View mViewX;
	private View mViewY;
	private DrawPanel mDrawPanel;
	/**
	 * Set by the move commands to arm dragging in onTouch; each later operate command first clears
	 * it.
	 */
	private boolean mIsMove = false;
	/**
	 * Reused for each symmetry and drag update, so fields not written by the current update keep
	 * their earlier values.
	 */
	private ShapeData mShapeData;
	/**
	 * Last shape reported by the DrawPanel through onPanelAction; symmetry and drag work only once
	 * this is set.
	 */
	private Shape mShape;
	private int mMoveType;
	/**
	 * Stay -1 until init_position lays out the DrawPanel, and symmetry commands are ignored while
	 * either is not positive.
	 */
	private int mCadPanelWidth = -1;
	private int mCadPanelHeigh = -1;
	/**
	 * Raw JSON from autoCadinitialdataCallback; operate commands do nothing while it is null or
	 * empty.
	 */
	private String requestParam;
	private FlashPlayerHelper mFlashPlayerHelper;
	private AutoCadManager mAutoCadManager;
	/**
	 * Offsets between the saved logical coordinates and panel coordinates, applied by toPanelPoint
	 * when loading and reversed when saving.
	 */
	private final static int TEMP_X = 50;
	private final static int TEMP_Y = 50;
	/** A saved key point is logical (x - TEMP_X, TEMP_Y - y); the panel draws it at (x + TEMP_X, TEMP_Y - y). */
	private static String toPanelPoint(String keyPoint) {
		// A missing key point stays null. A value without a comma throws, and a value of "10,20"
		// becomes "60.0,30.0".
		if (keyPoint == null) return null;
		String[] xy = keyPoint.split(",");
		return (Float.valueOf(xy[0]) + TEMP_X) + "," + (TEMP_Y - Float.valueOf(xy[1]));
	}

	public WebViewPageCADRender (Activity activity) {
		// The cast throws ClassCastException unless the host is a MainActivity.
		mActivity = (MainActivity) activity;
	}

	public void render () {
		// Read before any bridge call, because every page-supplied size is multiplied by it.
		mScreenAndWebViewRatio = mActivity.getResources().getDisplayMetrics().density;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.webview_cad, null);
		mWebView = (WebView) mView.findViewById(R.id.webview);		
		mCadPanel = (FrameLayout) mView.findViewById(R.id.rlyt_cad);
		mViewX = mView.findViewById(R.id.view_x);
		mViewY = mView.findViewById(R.id.view_y);
		mAutoCadManager = new AutoCadManager(mActivity);
		// Touches on the WebView feed onTouch, which drags the current shape while a move mode is
		// armed.
		mWebView.setOnTouchListener(this);
	}

	public View getView () {		
		return mView;
	}

	/**
	 * Needs render() first, since initWebView uses the WebView that render() inflated.
	 */
	public void setData (String data) {
		mUrl = data;
		initWebView();
	}


	private void initWebView () {		
		settings = mWebView.getSettings();		
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);		
		settings.setAllowFileAccess(true);		
		settings.setSavePassword(true);	
		settings.setJavaScriptCanOpenWindowsAutomatically(true);		
		settings.setDomStorageEnabled(true);		
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);		
		String appCachePath = mActivity.getDir("netCache", Context.MODE_PRIVATE)
				.getAbsolutePath();
		settings.setAppCacheEnabled(false);//HTML5APPCache
		settings.setAppCachePath(appCachePath);		
		settings.setUseWideViewPort(true);		
		settings.setLoadWithOverviewMode(true);		
		settings.setAppCacheMaxSize(1024 * 1024 * 15);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);		
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setSupportMultipleWindows(true);
			String ua = settings.getUserAgentString();
			// Prefixes two tokens to the stock user agent, so the page can tell this client from a
			// plain browser.
			settings.setUserAgentString(
					"; Acme_AndroidPadBrowser 1.1.8 ;" +
							"; Acme_interfaceVersion 1.0.1 ;" + 
							ua);


			mWebView.setWebChromeClient(new AppCacheWebChromeClient());
			// The page reaches the inner bridge class as window.external; its methods are called
			// on a background thread.
			mWebView.addJavascriptInterface(new JSInvokeClass(), "external"); 

		mWebView.loadUrl(mUrl);
	}

	/**
	 * Methods the page calls by name. Most hand their view work to the UI thread, so their effects
	 * arrive in the order the page calls them.
	 */
	public class JSInvokeClass {

		@JavascriptInterface
		public void getFlashUrl(final String flashUrl){
			mActivity.runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					// The helper is created on the first request and reused for later downloads.
					if(mFlashPlayerHelper == null){
						mFlashPlayerHelper = new FlashPlayerHelper(
								mActivity, mView);
					}
					mFlashPlayerHelper.downloadFlash(flashUrl);			
				}
			});			
		}

		/**
		 * Only logs what the page sends.
		 */
		@JavascriptInterface
		public void GetTeachingContentAllCallback(String params) {			
			LogUtils.e("params=" + params);

		}

		@JavascriptInterface
		public void autoCadOperateMethodCallback(final String params) {	
			LogUtils.e("autoCadOperateMethodCallback=" + params);
			mActivity.runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					// Works only after autoCadinitialdataCallback stored the request, and it uses
					// the CADPanelView that callback creates. Both posted tasks run in call order,
					// so the view exists here if the init call came first.
					if(requestParam != null && !requestParam.equals("")){
						Type type = new TypeToken<PracticeContentsInfo.IFrame>(){}.getType();
						info = (PracticeContentsInfo.IFrame) GsonUtil.jsonToBean(requestParam, type);					 
						if(info != null){						 
							// The panel is attached only on the first command, sized and placed
							// from the IFrame fields scaled by density. A non-integer field throws
							// NumberFormatException.
							if(mCADPanelView.getParent() == null)
							{
								// Generate view objects because of the initialization of the view object size is not the actual size, so can't directly reference the original size to instantiate the object responsibility inoperative
								ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
								int mOneSurfaceViewX = (int) (Integer.parseInt(info.x) * mScreenAndWebViewRatio);
								int mOneSurfaceViewY = (int) (Integer.parseInt(info.y) * mScreenAndWebViewRatio);
								mp.setMargins(mOneSurfaceViewX, mOneSurfaceViewY, 0, 0);
								mp.width = (int) (Integer.parseInt(info.width) * mScreenAndWebViewRatio);
								mp.height = (int) (Integer.parseInt(info.height) * mScreenAndWebViewRatio);
								// The FrameLayout copy of MarginLayoutParams keeps the margins,
								// which is what places the panel at (x, y) over the page.
								mCadPanel.setLayoutParams(new FrameLayout.LayoutParams(mp));
								mCadPanel.addView(mCADPanelView);
							}	 
							// Hide commands make the panel INVISIBLE, so it keeps its place in the
							// layout.
							if ("HideDrawingArea".equals(params) || "ShowDownArea".equals(params)
									|| "HideDownArea".equals(params)) {
								mCadPanel.setVisibility(View.INVISIBLE);
							}
							else{
								if ("PD_DrawLine".equals(params) || "PD_DrawPolyLine".equals(params)) {						                   
									mCADPanelView.setType(LINE);	
								}else if ("PD_DrawRay".equals(params)) {
									mCADPanelView.setType(RAYS);	
								}else if ("PD_DrawTectonic".equals(params)) {
									mCADPanelView.setType(STRAIGHTLINE);	
								}else if ("PD_DrawBezier".equals(params)) {
									mCADPanelView.setType(BEZIER);	
								}else if ("PD_DrawRect".equals(params)) {
									mCADPanelView.setType(RECTANGLE);	
								}else if ("PD_DrawCircle".equals(params)) {
									mCADPanelView.setType(CIRCLE);	
								}else if ("PD_DrawAcr".equals(params)) {
									mCADPanelView.setType(ARC);	
								}else if ("PD_DrawEllipse".equals(params)) {
									mCADPanelView.setType(OVAL);	
								}else if ("D_fangqi".equals(params)) {
									mCADPanelView.undo();
								}
								if (mCadPanel.getVisibility() != View.VISIBLE) {
									mCadPanel.setVisibility(View.VISIBLE);
								} 
							}

						}
					}

				}
			});

		}

		@JavascriptInterface
		public void autoCadinitialdataCallback(final String params) {
			LogUtils.e("autoCadinitialdataCallback=" + params);
			// Stored at once on the bridge thread, so a later operate command can read it before
			// the posted view creation has run.
			requestParam = params;
			mActivity.runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					// CAD init
					if (mCADPanelView == null) {						
						mCADPanelView = new CADPanelView(mActivity);
						ViewGroup.LayoutParams mp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mp);
						mCADPanelView.setLayoutParams(lp);
						mCADPanelView.setBackgroundResource(R.drawable.bg_cad);					
					}					
				}
			});			
		}

		@JavascriptInterface
		public void autoCadLoaddataCallback(final String params) {
			// The library is set up from the first load or save call's parameters only; later
			// calls reuse that setup.
			if (mAutoCadManager.isFirstInit) {
				mAutoCadManager.initCadLib(params);	
			}
			LogUtils.e("autoCadLoaddataCallback=" + params);	
			//AutoCad class library, read configuration information
			final Vector<HashMap<String,String>> hashMaps = mAutoCadManager.readConfig();
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

			// Each record is a map with name, number, up to four key points and a pen style; the
			// key points are shifted into panel coordinates before drawing.
			for(int i =0; i< hashMaps.size(); i++){
				HashMap<String,String> info = hashMaps.get(i);
				LogUtils.e("info=" + info);
				CadBean cadBean = new CadBean();
				cadBean.name = info.get("name");
				cadBean.number = info.get("number");
				cadBean.keyPoint_1 = toPanelPoint(info.get("keyPoint[1]"));
				cadBean.keyPoint_2 = toPanelPoint(info.get("keyPoint[2]"));
				cadBean.keyPoint_3 = toPanelPoint(info.get("keyPoint[3]"));
				cadBean.keyPoint_4 = toPanelPoint(info.get("keyPoint[4]"));
				cadBean.PenStyle = info.get("PenStyle");
				mCADPanelView.drawCad(cadBean);
			}
			if (mCadPanel.getVisibility() != View.VISIBLE) {
				mCadPanel.setVisibility(View.VISIBLE);
			} 			
				}
			});
		}

		@JavascriptInterface
		public void autoCadSavedataCallback(final String params) {
			LogUtils.e("autoCadSavedataCallback=" + params);
			String info = "";
			if (mAutoCadManager.isFirstInit) {// Set the pull-condition read-save path
				mAutoCadManager.initCadLib(params);	
			}
			ArrayList<DrawPath> drawPathList = mCADPanelView.getDrawPath();
			for (int i = 0; i < drawPathList.size(); i++) {
				DrawPath drawPath = drawPathList.get(i);
				int type = drawPath.type;
				// LINE, RAYS and STRAIGHTLINE paths are all saved as a two-point line record from
				// the start point to the end point.
				if (type == 0 || type == 1 || type == 2) {
					info = "[LINE_BEGIN]@2;keyPoint[1]:" + (drawPath.pX - TEMP_X) + "," + (TEMP_Y - drawPath.pY) + ";keyPoint[2]:" + (drawPath.getX - TEMP_X) + "," + (TEMP_Y - drawPath.getY) + ";PenStyle:1,0,[255,255,255];[LINE_END]";
					LogUtils.e("info=" + info);
				}else if (type == 3) {
					info = "[BEZIRSHAPE_BEGIN]@2;keyPoint[1]:" + (drawPath.pX - TEMP_X) + "," + (TEMP_Y - drawPath.pY) + ";keyPoint[2]:" + (drawPath.getX - TEMP_X) + "," + (TEMP_Y - drawPath.getY) + ";PenStyle:1,0,[255,255,255];[BEZIRSHAPE_END]";
					LogUtils.e("info=" + info);
				}else if (type == 4) {
					LogUtils.e("drawPath.pX="+drawPath.pX);
					LogUtils.e("drawPath.pY="+drawPath.pY);
					LogUtils.e("drawPath.getX="+drawPath.getX);
					LogUtils.e("drawPath.getY="+drawPath.getY);
					// A rectangle is stored as its four corners under the line tag. Start (10,20)
					// and end (110,70) give (-40,30), (-40,-20), (60,30) and (60,-20).
					info = "[LINE_BEGIN]@4;keyPoint[1]:" + (drawPath.pX - TEMP_X) + "," + (TEMP_Y - drawPath.pY) + ";keyPoint[2]:" + (drawPath.pX - TEMP_X) + "," + (TEMP_Y - drawPath.getY) + ";keyPoint[3]:" + (drawPath.getX - TEMP_X) + "," + (TEMP_Y - drawPath.pY) + ";keyPoint[4]:" + (drawPath.getX- TEMP_X) + "," + (TEMP_Y - drawPath.getY) + ";PenStyle:1,0,[255,255,255];[LINE_END]";
				}else if (type == 5) {
					// A circle is stored as its centre plus four points one distance away along
					// each axis. Centre (100,50) with distance 20 gives (50,0), then (30,0),
					// (50,-20), (70,0) and (50,20).
					info = "[CIRCLE_BEGIN]@5;keyPoint[1]:" + (drawPath.pX - TEMP_X) + "," + (TEMP_Y - drawPath.pY) + ";keyPoint[2]:" + (drawPath.pX - drawPath.distance - TEMP_X)+ "," + (TEMP_Y - drawPath.pY) + ";keyPoint[3]:" + (drawPath.pX - TEMP_X) + "," + (TEMP_Y - drawPath.distance -  drawPath.pY) + ";keyPoint[4]:" + (drawPath.pX + drawPath.distance - TEMP_X)+ "," + (TEMP_Y - drawPath.pY) + ";keyPoint[5]:" + (drawPath.pX - TEMP_X)+ "," + (TEMP_Y + drawPath.distance - drawPath.pY) + ";m_fLogicR:48.5489;PenStyle:1,0,[255,255,255];[CIRCLE_END]";
				}else {// arcs and ovals have no record form: nothing is written for them
					continue;
				}
				mAutoCadManager.addConfig(info);
			}		
			mAutoCadManager.writeConfig();
			if (mCadPanel.getVisibility() != View.VISIBLE) {
				mCadPanel.setVisibility(View.VISIBLE);
			} 
		}

		@JavascriptInterface
		public void autoCadLayerRenameOperateMethodCallback(String params) {
			LogUtils.e("autoCadLayerRenameOperateMethodCallback=" + params);
		}

		@JavascriptInterface
		public void autoCadLayerOperateMethodCallback(final String params){
			LogUtils.e("autoCadLayerOperateMethodCallback=" + params);
			mActivity.runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					// Applies the layer's line width and colour to the CADPanelView, creating the
					// view without a background if no earlier call made it.
					if(params != null && !params.equals("") ){
						Type type = new TypeToken<CADLayerBean>(){}.getType();
						CADLayerBean info = (CADLayerBean) GsonUtil.jsonToBean(params, type);
						if (info != null) {
							if (mCADPanelView == null) {								
								mCADPanelView = new CADPanelView(mActivity);
								ViewGroup.LayoutParams mp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
								RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mp);
								mCADPanelView.setLayoutParams(lp);
							}
							String PD_LineWidth = info.line_type_text;
							if (PD_LineWidth != null) {
								LogUtils.e("PD_LineWidth="+PD_LineWidth);
								// The width is the integer after the first colon, so "w:3" sets 3.
								// Text without a colon throws.
								String[] widthArray = PD_LineWidth.split(":");	
								if (widthArray[1] != null) {
									mCADPanelView.setPaintWidth(Integer.valueOf(widthArray[1]));
								}
							}
							String PD_LineColo = info.col_rgb_text;
							if (PD_LineColo != null) {
								String[] colorArray = PD_LineColo.split(":");	
								if (colorArray[1] != null) {
									// Drops the first two characters of the trimmed value and its
									// last character, with the end index taken from the untrimmed
									// length. The rest is split on commas into red, green and
									// blue, so "ab1,2,3c" gives rgb(1,2,3).
									String newColor = colorArray[1].trim().substring(2, colorArray[1].length() - 1);
									if (newColor != null) {
										String[] newColorArray = newColor.split(",");
										mCADPanelView.setColor(Color.rgb( Integer.valueOf(newColorArray[0]), Integer.valueOf(newColorArray[1]), Integer.valueOf(newColorArray[2])));
									}									 
								}
							}	
						}
					}


				}
			});		

		}

		@JavascriptInterface
		public void autoCadLayerInitalOperateMethodCallback(String params) {
			LogUtils.e("autoCadLayerInitalOperateMethodCallback=" + params);
		}
		
		@JavascriptInterface
		public void ModelOperateModelCallback(final String params) {
			LogUtils.e("ModelOperateModelCallback=" + params);
			Type type = new TypeToken<AutoCadBean>(){}.getType();
			final AutoCadBean autoCadBean = (AutoCadBean) GsonUtil.jsonToBean(params, type);
			if (autoCadBean != null && autoCadBean.getData() != null) {
				String action = autoCadBean.getData().getAction();
				if (action != null && "AutoCad_Operate_Method".equals(action)) {
					final String data = autoCadBean.getData().getData();	
					if (data != null) mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
						// Commands are dropped until init_position has created the DrawPanel.
						if (mDrawPanel == null) return;
						mIsMove = false;
						if ("PD_DrawPolyLine".equals(data)) {
							// onAction(0, type) selects the drawing tool. Polyline, circle and arc
							// also turn on click drawing, but Bezier does not.
							mDrawPanel.onAction(0, LINE);
							mDrawPanel.setHandleClickDrawingRange(true);
						}else if ("PD_DrawCircle".equals(data)) {
							mDrawPanel.onAction(0, CIRCLE);
							mDrawPanel.setHandleClickDrawingRange(true);
						}else if ("PD_DrawAcr".equals(data)) {
							mDrawPanel.onAction(0, ARC);
							mDrawPanel.setHandleClickDrawingRange(true);
						}else if ("PD_DrawBezier".equals(data)) {
							mDrawPanel.onAction(0, BEZIER);
						}else if ("PD_XMove".equals(data)) {
							// Move commands only arm dragging; the shape moves later, in onTouch.
							mIsMove = true;
							mMoveType = MOVE_X;
							LogUtils.e("沿x轴移动");
						}else if ("PD_YMove".equals(data)) {
							mIsMove = true;
							mMoveType = MOVE_Y;
						}
						else if ("PD_XYMove".equals(data)) {
							mIsMove = true;
							mMoveType = MOVE_XY;
						}
						else if (mCadPanelWidth > 0 && mCadPanelHeigh > 0) {
							// The mirror axes are the panel's centre lines. Both halves use
							// integer division first, so a width of 601 gives 300.
							float baseX = mCadPanelWidth / 2;
							float baseY = mCadPanelHeigh / 2;
							if (mShapeData == null) {
								mShapeData = new ShapeData();
							}
							// Only circles and arcs get new coordinates; for any other shape type
							// the reused mShapeData is sent as it stands.
							if (mShape != null) {
								int shapeType = mShape.getShapeType();
								// Mirrors across the horizontal centre line. Both branches give y'
								// = 2 * baseY - y, so with a height of 400 a point at y 150 moves
								// to 250.
								if ("PD_XSymmetry".equals(data)) {
									mIsMove = false;
									if (shapeType == CIRCLE) {		// round
										if (baseX > mShape.getLastPointX()) {
											float distanceY = baseY - mShape.getLastPointY();
											mShapeData.mLastPointX = mShape.getLastPointX();
											mShapeData.mLastPointY = mShape.getLastPointY() + 2 * distanceY;
										}else {
											float distanceY = mShape.getLastPointY() - baseY;
											mShapeData.mLastPointX = mShape.getLastPointX();
											mShapeData.mLastPointY = mShape.getLastPointY() - 2 * distanceY;
										}
										mShapeData.mRadius = mShape.getRadius();
									}else if (shapeType == ARC) {	// arc
										if (baseX > mShape.getLastPointX()) {
											float distanceLastPointY = baseY - mShape.getLastPointY();
											mShapeData.mLastPointX = mShape.getLastPointX();
											mShapeData.mLastPointY = mShape.getLastPointY() + 2 * distanceLastPointY;
											if (baseX > mShape.getmCurrentX()) {
												float distanceCurrentY = baseY - mShape.getmCurrentY();
												mShapeData.currentX = mShape.getmCurrentX();
												mShapeData.currentY = mShape.getmCurrentY() + 2 * distanceCurrentY;
											}else {
												float distanceCurrentY = mShape.getmCurrentY() - baseY ;
												mShapeData.currentX = mShape.getmCurrentX();
												mShapeData.currentY = mShape.getmCurrentY() - 2 * distanceCurrentY;
											}

										}else {
											float distanceLastPointY = mShape.getLastPointY()- baseY;
											mShapeData.mLastPointX = mShape.getLastPointX();
											mShapeData.mLastPointY = mShape.getLastPointY() - 2 * distanceLastPointY;
											if (baseX > mShape.getmCurrentX()) {
												float distanceCurrentY = baseY - mShape.getmCurrentY();
												mShapeData.currentX = mShape.getmCurrentX();
												mShapeData.currentY = mShape.getmCurrentY() + 2 * distanceCurrentY;
											}else {
												float distanceCurrentY = mShape.getmCurrentY() - baseY ;
												mShapeData.currentX = mShape.getmCurrentX();
												mShapeData.currentY = mShape.getmCurrentY() - 2 * distanceCurrentY;
											}
										}
										// The angles are copied unchanged from the original arc.
										mShapeData.startAngle = mShape.getStartAngle();
										mShapeData.sweepAngle = mShape.getSweepAngle();								
									}
									mDrawPanel.onAction(2, mShapeData);
								}else if ("PD_YSymmetry".equals(data)) {
									mIsMove = false;
									if (shapeType == CIRCLE) {		// round
										if (baseX > mShape.getLastPointX()) {
											float distanceX = baseX - mShape.getLastPointX();
											mShapeData.mLastPointX = mShape.getLastPointX() + 2 * distanceX;
											mShapeData.mLastPointY = mShape.getLastPointY();
										}else {
											float distanceX = mShape.getLastPointX() - baseX;
											mShapeData.mLastPointX = mShape.getLastPointX() - 2 * distanceX;
											mShapeData.mLastPointY = mShape.getLastPointY();
										}
										mShapeData.mRadius = mShape.getRadius();
									}else if (shapeType == ARC) {	// arc
										if (baseY > mShape.getLastPointY()) {
											float distanceLastPointX = baseX - mShape.getLastPointX();
											mShapeData.mLastPointY = mShape.getLastPointY();
											mShapeData.mLastPointX = mShape.getLastPointX() + 2 * distanceLastPointX;
											if (baseY > mShape.getmCurrentY()) {
												float distanceCurrentX = baseX - mShape.getmCurrentX();
												mShapeData.currentY = mShape.getmCurrentY();
												mShapeData.currentX = mShape.getmCurrentX() + 2 * distanceCurrentX;
											}else {
												float distanceCurrentX = mShape.getmCurrentX() - baseX ;
												mShapeData.currentY = mShape.getmCurrentY();
												mShapeData.currentX = mShape.getmCurrentX() - 2 * distanceCurrentX;
											}

										}else {
											float distanceLastPointX = mShape.getLastPointX() - baseX;
											mShapeData.mLastPointY = mShape.getLastPointY();
											mShapeData.mLastPointX = mShape.getLastPointX() - 2 * distanceLastPointX;
											if (baseY > mShape.getmCurrentY()) {
												float distanceCurrentX = baseX - mShape.getmCurrentX();
												mShapeData.currentY = mShape.getmCurrentY();
												mShapeData.currentX = mShape.getmCurrentX() + 2 * distanceCurrentX;
											}else {
												float distanceCurrentX = mShape.getmCurrentX() - baseX ;
												mShapeData.currentY = mShape.getmCurrentY();
												mShapeData.currentX = mShape.getmCurrentX() - 2 * distanceCurrentX;
											}							
										}
										mShapeData.startAngle = mShape.getStartAngle();
										mShapeData.sweepAngle = mShape.getSweepAngle();
									}
									mDrawPanel.onAction(2, mShapeData);
								}else if ("PD_OwnSymmetricPnt".equals(data)) {
									mIsMove = true;
									mMoveType = MOVE_XY;
								}								
							}
						}												
					}
					});
				}else if(action != null && "AutoCad_Operate_init_position".equals(action)){
					mActivity.runOnUiThread(new Runnable() {				
						@Override
						public void run() {
							// The whole setup runs only when the DrawPanel is first made; later
							// init_position calls change nothing.
							if(mDrawPanel == null){
								mDrawPanel = new DrawPanel(mActivity);
								ViewGroup.LayoutParams mpCad = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
								RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mpCad);
								mDrawPanel.setLayoutParams(lp);
								mDrawPanel.setBackgroundResource(R.drawable.bg_cad);
								// Its listener fills mShape, which symmetry and drag need.
								mDrawPanel.setDrawPanelListener(WebViewPageCADRender.this);

								String data = autoCadBean.getData().getData();	
								if (data != null) {
									Type typeCad = new TypeToken<MojuCAD>(){}.getType();
									MojuCAD mojuCAD = (MojuCAD) GsonUtil.jsonToBean(data, typeCad);
									mCadPanel.setVisibility(View.VISIBLE);
									// ensure that there is only one instance assembly
									if(mDrawPanel.getParent() == null)
									{
										// MojuCAD left, top, width and height are page pixels
										// scaled by density, and they must parse as integers.
										cadPanelY = (int) (Integer.parseInt(mojuCAD.getTop()) * mScreenAndWebViewRatio);
										// Generate view objects because of the initialization of the view object size is not the actual size, so can't directly reference the original size to instantiate the object responsibility inoperative
										ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
										int mOneSurfaceViewX =  (int) (Integer.parseInt(mojuCAD.getLeft()) * mScreenAndWebViewRatio);
										int mOneSurfaceViewY = (int) (Integer.parseInt(mojuCAD.getTop()) * mScreenAndWebViewRatio);
										mp.setMargins(mOneSurfaceViewX, mOneSurfaceViewY, 0,0);
										// Set the width and height attributes margin only specifies the distance, so the height of the binding and the paragraph fits the parent layout control becomes invalid
										mp.width = (int) (Integer.parseInt(mojuCAD.getWidth()) * mScreenAndWebViewRatio);
										mp.height = (int) (Integer.parseInt(mojuCAD.getHeight()) * mScreenAndWebViewRatio);
										// Created to set up the good view
										mCadPanel.setLayoutParams(new FrameLayout.LayoutParams(mp));

										// initialize cad range size
										mCadPanelWidth = mp.width;
										mCadPanelHeigh = mp.height;

										// draw X axis start point
										FrameLayout.LayoutParams rlX = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);	
										// A one-pixel red line across the middle height and a
										// one-pixel green line down the middle width mark the axes
										// used for mirroring.
										rlX.topMargin = mp.height / 2;
										rlX.gravity = Gravity.NO_GRAVITY;
										mViewX.setBackgroundResource(R.color.red);									
										mViewX.setLayoutParams(rlX);

										// draw Y axis start point
										FrameLayout.LayoutParams rlY = new FrameLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);	
										rlY.leftMargin = mp.width / 2;
										rlY.gravity = Gravity.NO_GRAVITY;
										mViewY.setBackgroundResource(R.color.green);									
										mViewY.setLayoutParams(rlY);

										mCadPanel.addView(mDrawPanel);							

										// The axis lines were laid out before the DrawPanel was
										// added, so they are raised to stay visible above it.
										mViewX.bringToFront();
										mViewY.bringToFront();
									}
								}

							}

						}
					});
				}				
			}
		}

		@JavascriptInterface
		public void AutoCad_Operate_Method(String params) {
			LogUtils.e("AutoCad_Operate_Method=" + params);
		}

		@JavascriptInterface
		public void AutoCad_Operate_Load(String params) {
			LogUtils.e("AutoCad_Operate_Load=" + params);
		}

		@JavascriptInterface
		public void AutoCad_Operate_Save(String params) {		
			LogUtils.e("AutoCad_Operate_Save=" + params);				
		}




	}

	@Override
	public void onPanelAction(int action, Object object) {
		// Keeps whatever shape the DrawPanel reports, whatever the action code; the cast fails for
		// any other object.
		mShape = (Shape) object;
	}

	private class AppCacheWebChromeClient extends WebChromeClient {   
		@Override   
		public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,    WebStorage.QuotaUpdater quotaUpdater) {    
			// Each time the quota runs out, it is raised to twice the space asked for.
			quotaUpdater.updateQuota(spaceNeeded * 2);    
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

			// Shows the page's alert as a native dialog that can only be closed with OK, which
			// confirms the JavaScript result.
			AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
			b.setTitle("Alert");
			b.setMessage(message);
			b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					result.confirm();
				}
			});

			b.setCancelable(false);
			b.create().show();

			return false;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			// Returning false leaves the dialog to the WebView's default handling.
			LogUtils.e("onJsConfirm = " + message);
			return false;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,     JsPromptResult result) {
			// Returning false leaves the prompt to the WebView's default handling.
			LogUtils.e("onJsPrompt = " + message);
			return false;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {     
			super.onProgressChanged(view, newProgress);     
		}     

		@Override     
		public void onReceivedTitle(WebView view, String title) {		
			// The page title becomes the activity title.
			mActivity.setTitle(title);			
			super.onReceivedTitle(view, title);     
		}
	}
	public void destroy() {
		// Releases the WebView and clears the field, so a second call does nothing.
		if (mWebView != null) {
			mWebView.removeAllViews();			
			mWebView.clearCache(true);
			mWebView.clearHistory();
			mWebView.clearAnimation();
			mWebView.destroy();
			mWebView = null;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only move events are handled; the shape follows the finger while a move mode is armed
		// and a shape has been reported.
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// drag the last drawn shape along the chosen axis
			if (mIsMove && mShape != null) {
				if (mShapeData == null) {
					mShapeData = new ShapeData();
				}
				float currentX = event.getX();
				// Y is shifted by cadPanelY into panel space; X is used as the WebView reports it.
				float currentY = event.getY() - cadPanelY;
				int shapeType = mShape.getShapeType();
				switch (mMoveType) {
				case MOVE_X:
					if (shapeType == CIRCLE) {
						mShapeData.mLastPointX = currentX;
						mShapeData.mLastPointY = mShape.getLastPointY();
						mShapeData.mRadius = mShape.getRadius();
					}else if (shapeType == ARC) {
						// An arc keeps the horizontal gap between its points. With the current
						// point at 100, the last at 160 and the finger at 250, they become 250 and
						// 310, and the last point always goes to the right.
						float distanceX = Math.abs(mShape.getmCurrentX() - mShape.getLastPointX());
						mShapeData.currentX = currentX;
						mShapeData.currentY = mShape.getmCurrentY();
						mShapeData.mLastPointX = currentX + distanceX;
						mShapeData.mLastPointY = mShape.getLastPointY();
						mShapeData.startAngle = mShape.getStartAngle();
					}
					break;
				case MOVE_Y:
					if (shapeType == CIRCLE) {
						mShapeData.mLastPointX = mShape.getLastPointX();
						mShapeData.mLastPointY = currentY;
						mShapeData.mRadius = mShape.getRadius();
					}else if (shapeType == ARC) {
						// As for X, the arc keeps its vertical gap: the current point follows the
						// finger and the last point goes that distance below it.
						float distanceY = Math.abs(mShape.getmCurrentY() - mShape.getLastPointY());
						mShapeData.currentX = mShape.getmCurrentX();
						mShapeData.currentY = currentY;
						mShapeData.mLastPointX = mShape.getLastPointX();
						mShapeData.mLastPointY = currentY + distanceY;
						mShapeData.startAngle = mShape.getStartAngle();
					}
					break;
				case MOVE_XY:
					if (shapeType == CIRCLE) {
						mShapeData.mLastPointX = currentX;
						mShapeData.mLastPointY = currentY;
						mShapeData.mRadius = mShape.getRadius();
					}else if (shapeType == ARC) {
						float distanceX = Math.abs(mShape.getmCurrentX() - mShape.getLastPointX());
						float distanceY = Math.abs(mShape.getmCurrentY() - mShape.getLastPointY());
						mShapeData.currentX = currentX;
						mShapeData.currentY = currentY;
						mShapeData.mLastPointX = currentX + distanceX;
						mShapeData.mLastPointY = currentY + distanceY;
						mShapeData.startAngle = mShape.getStartAngle();
					}
					break;
				default:
					break;
				}
				// mShape is filled only by the DrawPanel listener, so the panel exists whenever
				// this line runs.
				mDrawPanel.onAction(2, mShapeData);
			}
			break;
		default:
			break;
		}

		// Returning false lets the WebView handle the touch as well.
		return false;
	}
}
