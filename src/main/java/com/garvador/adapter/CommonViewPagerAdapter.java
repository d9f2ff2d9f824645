/*
 * Pages through a ready-made list of Views. Each page adds the view at its position to the pager
 * and returns that view as the page's key.
 */
package com.garvador.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 适配器：每页显示列表中的一个 View
 */
public class CommonViewPagerAdapter extends PagerAdapter {
	private List<? extends View> viewList = new ArrayList<>();

	public void setData(List<? extends View> viewList) {
		this.viewList = viewList == null ? new ArrayList<View>() : viewList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This matches because instantiateItem returns the View itself as its key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = viewList.get(position);
		// A view can have only one parent, so destroyItem must remove it before the same view can
		// be added again.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
