/*
 * Builds a control panel inside the shared container from JniUIParamsBase, shows and hides it, and
 * wires the sub-panels' buttons either to the ShowPanel1 display or to the outer
 * OnPadPanelListener, using fixed action codes. The first toggle inflates and wires everything,
 * and later toggles remove and re-add the same view. The start button works only while the program
 * button is toggled on; it then creates ShowPanel1 and enables every sub-panel through fncStart,
 * while stop clears the display and resets isStart. onAction sends incoming data to ShowPanel1
 * once that panel exists.
 */
package com.garvador.padpanel.fahuazhong;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;

import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.cold.ColderPanel;
import com.garvador.padpanel.fahuazhong.feedratio.FeedRatioPanel;
import com.garvador.padpanel.fahuazhong.feedspindle.FeedSpinderPanel;
import com.garvador.padpanel.fahuazhong.feedspindle.FeedSpinderPanel1;
import com.garvador.padpanel.fahuazhong.referpoint.ReferencePointPanel;
import com.garvador.padpanel.fahuazhong.rightpanel.RightPanel;
import com.garvador.padpanel.fahuazhong.showbottom.ShowBottomPanelFAHZ;
import com.garvador.padpanel.fahuazhong.showpanel.ShowPanel1;
import com.garvador.pmcpanelctl.JaydenDragLayout;
import com.garvador.pmcpanelctl.handwheel.HandWheelHelper;

public class FaHuaZhongClient {
	private boolean mIsShowPanel=false;//主面板是否显示，默认不显示
	private HandWheelHelper mHandWheelHelper;
	private FaHuaZhongLayout mFaHuaZhongLayout;
	private View mView;
	private RightPanel mRightPanel;//顶部第一个功能面板
	private ReferencePointPanel mReferencePointPanel;//顶部第三个功能面板
	private ColderPanel mColderPanel;//顶部第四个功能面板
	private FeedSpinderPanel mFeedSpinderPanel;//顶部第五个功能面板
	private FeedSpinderPanel1 mFeedSpinderPanel1;//顶部第六个功能面板
	private FeedRatioPanel mFeedRatioPanel;//显示面板下面的轴投影图
	private OnPadPanelListener mOnFAHuaListener;
	private ShowPanel1 mShowPanel1;//功能第一个显示面板
	private ShowBottomPanelFAHZ mShowBottomPanelFAHZ;//显示面板下面的第一个按钮
	private boolean mPanel1IsShow=true;
	private boolean isStart;//标志位，判断显示面板是否已经启动
	/**
	 * Flipped by the program button and read by the start button, which does nothing while this is
	 * false.
	 */
	private boolean mBtnProgramPressed=false;
	
	/**
	 * 切换按键显示到主面板
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void toggle(){
		// First call only: the view is built once, and the later branches reuse it.
		if (!mIsShowPanel && mView == null) {
			mIsShowPanel = true;
			mView=LayoutInflater.from(JniUIParamsBase.getmContext()).inflate(R.layout.fahz_layout_fahuazhong,null);
			mHandWheelHelper=new HandWheelHelper(mView);
			// The container is emptied so this panel is the only view in it.
			JniUIParamsBase.getMllContainer().removeAllViews();
			LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT );
			JniUIParamsBase.getMllContainer().addView(mView,lp);
			
			mFaHuaZhongLayout=(FaHuaZhongLayout)mView.findViewById(R.id.fnc);
			// The cast relies on the layout's grandparent in the inflated XML being a
			// JaydenDragLayout, and the hand-wheel helper gets the listener value held at this
			// moment.
			JaydenDragLayout jaydenDragLayout=(JaydenDragLayout) mFaHuaZhongLayout.getParent().getParent();//对主面板监听
			mHandWheelHelper.setJaydenDragLayout(jaydenDragLayout,mOnFAHuaListener);
			
			mRightPanel = new RightPanel();
	        mFaHuaZhongLayout.getShowLeftPanel().removeAllViews();
	        mFaHuaZhongLayout.getShowLeftPanel().addView(mRightPanel.createView(mFaHuaZhongLayout.getInflater()));
	        mRightPanel.setLeftPanelButtonClick(new RightPanel.ILeftPanelButtonClick() {
	            @Override
	            public void onLeftPanelButtonClick(View v) {
	            	 // mShowPanel1 exists only after the start button has run fncStart; RightPanel
	            	 // drops clicks until fncStart calls its setStart(true), so it is set here.
	            	 if(v.getId()==R.id.fnc1437){
	            		// Four buttons send action 5 with sub-codes 1 to 4, and one sends action 7
	            		// with 7; what each code means is left to ShowPanel1.
	            		mShowPanel1.onAction(5, 2); 
	            	 }else if(v.getId()==R.id.fnc1432){
	            		 mShowPanel1.onAction(5, 1);
	            	 }else if(v.getId()==R.id.fnc1440){
	            		 mShowPanel1.onAction(7, 7);
	            	 }else if(v.getId()==R.id.fnc1431){
	            		 mShowPanel1.onAction(5, 3);
	            	 }else if(v.getId()==R.id.fnc1433){
	            		 mShowPanel1.onAction(5, 4);
	            	 }
	            }
	            /**
	    		 * 区间跳转的数据
	    		 * @param text
	    		 */
	    		@Override
	    		public void onReturnText(String text) {
	    			// TextUtils.isEmpty also treats null as empty, so neither null nor "" reaches
	    			// the display.
	    			if (!TextUtils.isEmpty(text)) {
	    				mShowPanel1.onAction(13, text);
	    			}
	    		}
	        });
	        
	        mReferencePointPanel = new ReferencePointPanel();
	        mFaHuaZhongLayout.getReferencePoint().removeAllViews();
	        mFaHuaZhongLayout.getReferencePoint().addView(mReferencePointPanel.createView(mFaHuaZhongLayout.getInflater()));
	        mReferencePointPanel.setReferPointButtonClick(new ReferencePointPanel.IReferencePointButtonClick() {
				
				@Override
				public void onAction(int what, Object object) {
					// Clicks are ignored while no outer listener is set; fnc1468 and fnc1470 send
					// the same code 1483 and differ only in their text argument, and fnc1469 sends
					// nothing.
					if(mOnFAHuaListener!=null){
	            		 View v=(View) object;
			            	if(v.getId()==R.id.fnc1468){
			            		//刀具自动跳转ID
			                    mOnFAHuaListener.onAction(1483, "自动");         
			            	}else if(v.getId()==R.id.fnc1469){
			            		//超级空的ID
			            	}else if(v.getId()==R.id.fnc1470){
			            		//刀具手动跳转ID
			                    mOnFAHuaListener.onAction(1483, "手动");
			            	}
	            	}
				}
			});
	        
	        mColderPanel = new ColderPanel();
	        mFaHuaZhongLayout.getCallPolice().removeAllViews();
	        mFaHuaZhongLayout.getCallPolice().addView(mColderPanel.createView(mFaHuaZhongLayout.getInflater()));
	        mColderPanel.setReferPointButtonClick(new ColderPanel.IReferencePointButtonClick() {
				
				@Override
				public void onAction(int what, Object object) {
					if(mOnFAHuaListener!=null){
	            		 View v=(View) object;
			            	// Each of the three buttons sends a code equal to its argument;
			            	// fnc1490 sends 20 and fnc1491 sends 19, so the codes do not follow
			            	// the id order.
			            	if(v.getId()==R.id.fnc1489){
			            		mOnFAHuaListener.onAction(18, 18);
			            	}else if(v.getId()==R.id.fnc1490){
			            		mOnFAHuaListener.onAction(20, 20);
			            	}else if(v.getId()==R.id.fnc1491){
			            		mOnFAHuaListener.onAction(19, 19);
			            	}
	            	}
				}
			});
	        
	        mFeedSpinderPanel = new FeedSpinderPanel();
	        mFaHuaZhongLayout.getFeedSpindle().removeAllViews();
	        mFaHuaZhongLayout.getFeedSpindle().addView(mFeedSpinderPanel.createView(mFaHuaZhongLayout.getInflater()));
	        // The callback body is empty, so this panel's clicks cause no action from here.
	        mFeedSpinderPanel.setReferPointButtonClick(new FeedSpinderPanel.IReferencePointButtonClick() {
				
				@Override
				public void onAction(int what, Object object) {
					
				}
			});
	
	        mFeedSpinderPanel1 = new FeedSpinderPanel1();
	        mFaHuaZhongLayout.getRapidRatio().removeAllViews();
	        mFaHuaZhongLayout.getRapidRatio().addView(mFeedSpinderPanel1.createView(mFaHuaZhongLayout.getInflater()));
	        mFeedSpinderPanel1.setReferPointButtonClick(new FeedSpinderPanel1.IReferencePointButtonClick() {
				
				@Override
				public void onAction(int what, Object object) {
					if(mOnFAHuaListener!=null){
	            		 View v=(View) object;
			            // what 1 means a button was selected and each active button sends its own
			            // code; what 0 means it was deselected, and each active button then sends
			            // 14800. For example, selecting and then deselecting fnc14103 sends 1482
			            // and then 14800. fnc14101, fnc14105 and fnc14109 send nothing in either
			            // case.
			            if(what==1){
			            	if(v.getId()==R.id.fnc14101){
			            		//空的方法
			            	}else if(v.getId()==R.id.fnc14102){
			            		  mOnFAHuaListener.onAction(14811, 14811);
			            	}
			            	else if(v.getId()==R.id.fnc14103){
			            		mOnFAHuaListener.onAction(1482, 1482);
			            	}else if(v.getId()==R.id.fnc14104){
			            		mOnFAHuaListener.onAction(1480, 1480);
			            	}else if(v.getId()==R.id.fnc14105){
			            		//空的方法
			            		
			            	}else if(v.getId()==R.id.fnc14106){
			            		 mOnFAHuaListener.onAction(14801, 14801);
			            	}else if(v.getId()==R.id.fnc14107){
			            		 mOnFAHuaListener.onAction(14821, 14821);
			            	}else if(v.getId()==R.id.fnc14108){
			            		
			            		 mOnFAHuaListener.onAction(1481, 1481);
			            	}else if(v.getId()==R.id.fnc14109){
			            		//空的方法
			            	}
			            }else if(what==0){
			            	//取消选中时
			            	if(v.getId()==R.id.fnc14101){
			            		//空的方法
			            	}else if(v.getId()==R.id.fnc14102){
			            		 mOnFAHuaListener.onAction(14800, 14800); 
			            	}
			            	else if(v.getId()==R.id.fnc14103){
			            		 mOnFAHuaListener.onAction(14800, 14800);    		
			            	}else if(v.getId()==R.id.fnc14104){
			            		 mOnFAHuaListener.onAction(14800, 14800);    		
			            	}else if(v.getId()==R.id.fnc14105){
			            		//空的方法
			            		
			            	}else if(v.getId()==R.id.fnc14106){
			            		 mOnFAHuaListener.onAction(14800, 14800);    		
			            	}else if(v.getId()==R.id.fnc14107){
			            		 mOnFAHuaListener.onAction(14800, 14800);    		
			            	}else if(v.getId()==R.id.fnc14108){
			            		
			            		 mOnFAHuaListener.onAction(14800, 14800);    		
			            	}else if(v.getId()==R.id.fnc14109){
			            		//空的方法
			            		
			            	}
			            }
	            	}
				}
			});
	        
	        mFeedRatioPanel = new FeedRatioPanel();
	        mFaHuaZhongLayout.getFeedRatio().removeAllViews();
	        // Unlike the other panels, this one is built from the context and the pixel size the
	        // layout reports for its slot; its angle callback is empty.
	        mFaHuaZhongLayout.getFeedRatio().addView(mFeedRatioPanel.createView(JniUIParamsBase.getmContext(),mFaHuaZhongLayout.getFeedRatioWidth(),mFaHuaZhongLayout.getFeedRatioHeight()));
	        mFeedRatioPanel.setFeedRatiListener(new FeedRatioPanel.IFeedRatiListener() {
				
				@Override
				public void onAngleChange(String angle) {
					
				}
			});
	        
	        mShowBottomPanelFAHZ = new ShowBottomPanelFAHZ();
	        mFaHuaZhongLayout.getShowBtmBtn().removeAllViews();
	        mFaHuaZhongLayout.getShowBtmBtn().addView(mShowBottomPanelFAHZ.createView(mFaHuaZhongLayout.getInflater()));
	        mShowBottomPanelFAHZ.setShowBottomPanelButtonClick(new ShowBottomPanelFAHZ.IShowBottomPanelButtonClick() {
	            @Override
	            public void onShowBottomPanelButtonClick(View v) {
               // Bottom-button clicks reach the display as action 3 together with the clicked
               // view.
               if(mPanel1IsShow){
            	   mShowPanel1.onAction(3, v);
            	}
	            }
	        });
	        mFaHuaZhongLayout.getBtnProgram().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The background swaps between hnc_97 and hnc_97_, so the button shows whether
					// the start button is armed.
					if(mBtnProgramPressed){
						mBtnProgramPressed=false;
						mFaHuaZhongLayout.getBtnProgram().setBackgroundDrawable(mFaHuaZhongLayout.getResources().getDrawable(R.drawable.hnc_97));
					}else{
						mBtnProgramPressed=true;
						mFaHuaZhongLayout.getBtnProgram().setBackgroundDrawable(mFaHuaZhongLayout.getResources().getDrawable(R.drawable.hnc_97_));
					}
				}
			});
	        mFaHuaZhongLayout.getBtnStart().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// With the program button on, every start press sends 489, but fncStart builds
					// the display only once until stop; two presses send 489 twice and build one
					// panel.
					if(mBtnProgramPressed){
		               if(mOnFAHuaListener!=null){
		            	   mOnFAHuaListener.onAction(489, 489);
		               }
		               fncStart();
					}
				}
			});
	        mFaHuaZhongLayout.getBtnStop().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
		               // Stop sends 490 whatever the program button state is.
		               if(mOnFAHuaListener!=null){
		            	   mOnFAHuaListener.onAction(490, 490);
		               }
		               // Stop clears the show panel view and resets isStart, so a later start
		               // rebuilds it.
		               mFaHuaZhongLayout.getShowPanel().removeAllViews();
		               // mShowPanel1 keeps its reference, so onAction and cycle start still reach
		               // the removed panel until the next start replaces it.
		               isStart=false;
		               // The hand wheel is removed here, and it is removed the same way when
		               // toggle hides the panel.
		               mHandWheelHelper.removeHandWheel();
				}
			});
	        
	        mFaHuaZhongLayout.getCycleStart().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
		               if(mOnFAHuaListener!=null && mShowPanel1!=null){
		            	   // Needs mShowPanel1 to exist; pressing cycle start before start does
		            	   // nothing.
		            	   mOnFAHuaListener.onAction(0, mShowPanel1.getDatas());
		               }
				}
			});
	        
	        
	        // After 100 ms on the container's message queue, the attach above is done again; any
	        // view added to the container in the meantime is removed.
	        JniUIParamsBase.getMllContainer().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					JniUIParamsBase.getMllContainer().removeAllViews();
					LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT );
					JniUIParamsBase.getMllContainer().addView(mView,lp);
					
				}
			}, 100);
			
		} else if(!mIsShowPanel && mView != null){//显示按键
			 // The view is shown again as it was built, so its listeners and its start and program
			 // state carry over.
			 mIsShowPanel = true;
			 JniUIParamsBase.getMllContainer().removeAllViews();
			 LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT );
			JniUIParamsBase.getMllContainer().addView(mView,lp);
		} else {//移除按键
			 // Because mView stays set, the next toggle takes the re-show branch rather than
			 // rebuilding the panel.
			 mIsShowPanel = false;
			 JniUIParamsBase.getMllContainer().removeAllViews();
			 mHandWheelHelper.removeHandWheel();
		}
	}
	
	/**
	 * 点击了启动按钮，加载显示面板
	 */
	private void fncStart(){
		// Runs once until stop; later start presses only notify the listener and leave the existing
		// panels as they are.
		if(!isStart){
			isStart=true;
				// A fresh ShowPanel1 is made on each start that follows a stop, so nothing shown
				// before the stop carries over; it is given the whole layout rather than an
				// inflater.
				mShowPanel1=new ShowPanel1();
				mFaHuaZhongLayout.getShowPanel().removeAllViews();
				mFaHuaZhongLayout.getShowPanel().addView(mShowPanel1.createView(mFaHuaZhongLayout));
				mShowPanel1.setStart(true);//让所有的第一层功能面板可以进行加载数据操作
				mFeedSpinderPanel.setStart(true);
				mFeedSpinderPanel1.setStart(true);
				mRightPanel.setStart(true);
				mShowBottomPanelFAHZ.setStart(true);
				mReferencePointPanel.setStart(true);
				mColderPanel.setStart(true);
				mFeedRatioPanel.setStart(true);
				
		}
		
	}
	
	/**
	 * 记录主面板加载监听事件
	 * @param onFAHuaListener
	 */
	public void setOnFAHuaListener(OnPadPanelListener onFAHuaListener) {
		// The button callbacks read this field on each click and see a later value, but the
		// hand-wheel helper keeps the value it was given on the first toggle.
		mOnFAHuaListener = onFAHuaListener;
	}
	
	/**
	 * 主面板接收数据
	 * @param what
	 * @param object
	 */
	public void onAction(int what,Object object){
		// Codes 0 to 2 go through unchanged, and object must then be a float[] of at least three
		// elements. If the first three are all zero, action 4 with 0 is sent as well: for what=1
		// and {0,0,0}, the calls are onAction(1, array) and then onAction(4, 0).
		if(mShowPanel1!=null&&(what==0||what==1||what==2)){
			mShowPanel1.onAction(what, object);
			float[] info;
			info = (float[]) object;
			if(0==info[0] && 0==info[1] && 0==info[2]){
				mShowPanel1.onAction(4, 0);
			}
		}else if(what==5&&mShowPanel1!=null){
			mShowPanel1.onAction(6, object);
		}
	}
}
