/*
 * The pages are the given views themselves. instantiateItem adds the view at a position to the
 * pager and returns it as the page key, and isViewFromObject matches that key by identity.
 */
package com.garvador.garvador3d.modeloption;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over ready-made page views, one page per view in list order.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> mViews;

    public ViewPagerAdapter(Context context, List<View> views) {
        mContext = context;
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent, so a page view must not already be attached elsewhere;
        // destroyItem removes it, so it can be added again later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
