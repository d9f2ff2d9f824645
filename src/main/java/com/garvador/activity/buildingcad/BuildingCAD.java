/*
 * Runs an answer-selection exercise. getDataFromServer fetches the page data and keeps its model
 * data. showUI then inflates the page and fetches the layout file named in that data. Once the
 * layout arrives, it adds a BuildingCADView plus one caption and one Spinner per topic. Submit
 * scores the current selections against each topic's correct answer and shows the total in a
 * popup; closing the popup colours each caption by its outcome. Reset returns every Spinner to its
 * first entry. showUI reads allData, so getDataFromServer must have succeeded first.
 */
package com.garvador.activity.buildingcad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 布位CAD
 */

public class BuildingCAD implements IPageOperation, OnClickListener {
	private MainActivity mActivity;
	private View mView;
	private float density = 1f;
	/**
	 * Spinners, captions and topics share one index: entry i of spinnerList and textViewList
	 * belongs to topicList.get(i), which scoring in onClick relies on.
	 */
	private List<Spinner> spinnerList = new ArrayList<Spinner>();
	private final double C = 0.8;
	private List<BuildingCADViewBean.TopicArrayBean> topicList = new ArrayList<BuildingCADViewBean.TopicArrayBean>();
	private List<TextView> textViewList = new ArrayList<TextView>();
	/**
	 * Per-caption result of the latest submit, true when that topic was answered correctly; it is
	 * read when the score popup's button is tapped.
	 */
	private Map<TextView, Boolean> map = new HashMap<TextView, Boolean>();
	private RelativeLayout container;
	private BuildingCADViewBean cadViewBean;
	private ModelData modelData;
	private BuildingCADBean allData;
	private Button btn;

	/**
	 * On success with a non-null body, it stores the response and its model data before calling
	 * the page callback with null; a null body stores nothing and never calls back. On failure,
	 * only a short toast is shown.
	 */
	@Override
	public void getDataFromServer(final Context mContext, String[] keys, Object[] values, String url,
                                  MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("url: " + url);
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<BuildingCADBean>() {

			@Override
			public void onSuccess(BuildingCADBean response) {
				LogUtils.e("onSuccess");
				if (response != null) {
					allData = response;
					modelData = allData.modelData;
					iPageCallback.callback(null);
				}
			}

			@Override
			public void onFailure(Exception e) {
				LogUtils.e("onFailure");
				e.printStackTrace();
				Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void showUI(Activity mainActivity, ModelViewInfo info) {
		LogUtils.e("showUI");
		mActivity = (MainActivity) mainActivity;
		mView = View.inflate(mActivity, R.layout.building_cad, null);
		container = (RelativeLayout) mView.findViewById(R.id.container);
		mActivity.getRightFrame().addView(mView);
		density = mActivity.getResources().getDisplayMetrics().density;
		mView.findViewById(R.id.re_practice).setOnClickListener(this);
		mView.findViewById(R.id.submit).setOnClickListener(this);
		// The layout file location comes from the first request's data, so allData must already be
		// set; the drawing view and widgets are built only after this second request succeeds.
		OkHttpUtils.get(allData.buwei.layoutFile, new OkHttpUtils.ResultCallback<BuildingCADViewBean>() {
			
			@Override
			public void onSuccess(BuildingCADViewBean response) {
				LogUtils.e("success");
				cadViewBean = response;
				// The drawing view is added before the captions and Spinners, so in the
				// RelativeLayout it sits beneath them.
				BuildingCADView cadView = new BuildingCADView(mActivity, cadViewBean, modelData);
				container.addView(cadView);
				drawTextViewAndSpinner();
			}
			
			@Override
			public void onFailure(Exception e) {
				
			}
		});
		
	}

	/**
	 * For each topic in order, builds a 180-pixel-wide caption at the topic's top-left point,
	 * scaled by density times 0.8, and a 180x80 Spinner 30 dp below it. For example, point (100,
	 * 50) at density 2 gives margins (160, 80), so the Spinner's top margin is 80 pixels plus 30
	 * dp converted to pixels.
	 */
	private void drawTextViewAndSpinner() {
		topicList = cadViewBean.topicArray;
		for (int i =0; i<topicList.size(); i++) {
			BuildingCADViewBean.TopicArrayBean topic = topicList.get(i);
			TextView textView = new TextView(mActivity);
			textView.setText(topic.description);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(12);
			textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			textViewList.add(textView);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(180, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins((int) (topic.leftTopPt.X*density* 0.8), (int) (topic.leftTopPt.Y *density *0.8), 0, 0);
			textView.setLayoutParams(params);
			container.addView(textView);
			Spinner spinner = new Spinner(mActivity);
			CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(mActivity);
			adapter.setData(topic.answerList);
			spinner.setAdapter(adapter);
			params = new RelativeLayout.LayoutParams(180, 80);
			params.setMargins((int) (topic.leftTopPt.X*density* 0.8), (int) (topic.leftTopPt.Y *density *0.8)+DeviceUtils.dip2px(30), 0, 0);
			spinner.setLayoutParams(params);
			spinnerList.add(spinner);
			container.addView(spinner);
		}
	}

	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {
		LogUtils.e("showModel");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.re_practice:
				// Selection 0 is the first answer in each topic's list; captions turn black again,
				// but map keeps the last submit's results.
				for (int i =0;i<spinnerList.size();i++) {
					spinnerList.get(i).setSelection(0);
				}
				for (TextView view1: textViewList) {
					view1.setTextColor(Color.BLACK);
				}
				break;
			case R.id.submit :
				int totalScore = 0;
				// The spinner's position is looked up in the same topic's answerList to get the
				// chosen string, which must equal CorrectAnswer exactly for the topic's score to
				// count.
				for (int i =0; i<spinnerList.size();i++) {
					BuildingCADViewBean.TopicArrayBean topic = topicList.get(i);
					List<String> ansList = topic.answerList;
					String myAns = ansList.get(spinnerList.get(i).getSelectedItemPosition());
					if (myAns.equals(topic.CorrectAnswer)) {
						totalScore+=topic.score;
						map.put(textViewList.get(i), true);
					} else {
						map.put(textViewList.get(i), false);
					}
				}
				String tips;
				// The pass threshold is inclusive: a total of exactly 80 passes, 79 does not.
				if (totalScore>80 || totalScore == 80) {
					tips = "你的得分为："+totalScore+"，恭喜过关。";
				} else {
					tips = "你的得分为："+totalScore+"，请重新练习。";
				}
				showPop(tips);
				break;
		}
	}

	/**
	 * Shows the score text in a focusable popup centred on the page; captions are recoloured only
	 * when its button is tapped, not when the popup appears.
	 */
	private void showPop(String tips) {
		View contentView = View.inflate(mActivity, R.layout.common_popupwindow1, null);
		final PopupWindow popupWindow = new PopupWindow(contentView, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250), true);
		TextView title = (TextView) contentView.findViewById(R.id.title);
		title.setText("得分");
		TextView contentTv = (TextView) contentView.findViewById(R.id.content);
		contentTv.setText(tips);
		Button btn = (Button) contentView.findViewById(R.id.btn);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				Set<TextView> set = map.keySet();
				for (TextView tv : set) {
					// Keys come from map itself, so every lookup here finds the value stored by
					// the last submit.
					if (!map.get(tv)) {
						tv.setTextColor(Color.RED);
					} else {
						tv.setTextColor(Color.BLACK);
					}
				}
			}
		});
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
	}

	/**
	 * Only tears down model views through the activity, and does nothing if showUI never ran.
	 */
	@Override
	public void release() {
		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
	}
}
