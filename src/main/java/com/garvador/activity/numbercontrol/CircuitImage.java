/*
 * Shows a paged image viewer in a popup, with one ViewPager page and one numbered button per image
 * URL, plus next and back buttons. All the listeners share currentPos and btnList: number buttons
 * and page changes both set currentPos and recolor the buttons so that the selected one is dark.
 * Each showMap call resets that state and builds a fresh layout, so it can be called more than
 * once. Nothing is shown when the URL list is null.
 */
package com.garvador.activity.numbercontrol;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ImageViewPagerAdapter;
import com.garvador.util.DeviceUtils;
import com.garvador.util.ImageUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 电路图
 */

public class CircuitImage {
    private MainActivity mActivity;
    private List<String> imgUrlList;
    /**
     * Index of the selected page, kept in step with the pager by onPageSelected and by the number
     * buttons.
     */
    private int currentPos = 0;
    private View mView;
    private PopupHelper mHelper;
    private List<Button> btnList = new ArrayList<>();

    public CircuitImage(MainActivity activity, View view, List<String> imgUrlList) {
        this.mActivity = activity;
        this.mView = view;
        this.imgUrlList = imgUrlList;
        mHelper = new PopupHelper(activity,view);
    }

    public void showMap() {
        currentPos = 0;
        // The buttons from an earlier call belong to the old layout; without clearing,
        // changeBtnStyle would also recolor them and the indexes would shift.
        btnList.clear();

        if (imgUrlList != null) {

            View view = View.inflate(mActivity, R.layout.nc_circuit_diagram, null);
            final ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
            LinearLayout container = (LinearLayout) view.findViewById(R.id.btn_container);
            Button btnNextPage = (Button) view.findViewById(R.id.next_page);
            Button btnBackPage = (Button) view.findViewById(R.id.back_page);

            btnNextPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentPos + 1 <= imgUrlList.size()) {
                        // currentPos is not changed here; onPageSelected updates it once the pager
                        // moves.
                        viewPager.setCurrentItem(currentPos + 1);
                    }
                }
            });
            btnBackPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops at the first page: with currentPos 0, the check -1 >= 0 fails and
                    // nothing happens.
                    if (currentPos - 1 >= 0) {
                        viewPager.setCurrentItem(currentPos - 1);
                    }
                }
            });

            List<ImageView> imgList = new ArrayList<>();
            for (int i = 0; i < imgUrlList.size(); i++) {
                Button btn = new Button(mActivity);
                btn.setText("" + (i + 1));
                btn.setGravity(Gravity.CENTER);
                btn.setTextSize(12);
                btn.setTextColor(Color.WHITE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dip2px(40), DeviceUtils.dip2px(35));
                params.setMargins(DeviceUtils.dip2px(5/*适当间隔*/), 0, 0, 0);
                btn.setLayoutParams(params);
                // The tag holds the button's index so the shared click logic knows which page to
                // open; for example, the button labelled 3 has tag 2.
                btn.setTag(i);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        viewPager.setCurrentItem(position);
                        //背景色切换
                        currentPos = position;
                        changeBtnStyle(currentPos);
                    }
                });
                container.addView(btn);
                btnList.add(btn);

                ImageView imageView = new ImageView(mActivity);

                // Each page is half of getScreenWdith() by two thirds of getScreenHeight(). With
                // values of 1920 and 1080 that gives 960 by 720, the same size the popup uses
                // below.
                ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(DeviceUtils.getScreenWdith() / 2,
                        DeviceUtils.getScreenHeight() * 2 / 3);
                imageView.setLayoutParams(imgParams);

                ImageUtils.getImage(mActivity, imageView, imgUrlList.get(i));
                imgList.add(imageView);
            }

            // Highlights the first button at start. With an empty list there are no buttons, and
            // the size check in changeBtnStyle skips the dark color.
            changeBtnStyle(0);


            ImageViewPagerAdapter pagerAdapter = new ImageViewPagerAdapter();
            pagerAdapter.setData(imgList);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Fires for swipes and for the setCurrentItem calls made by the next and back
                    // buttons, which is how those buttons keep currentPos and the highlight
                    // current.
                    currentPos = position;
                    //背景色切换
                    changeBtnStyle(currentPos);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            String title = mActivity.getResources().getString(R.string.electricity_map);
            mHelper.showViewWithTitle(view, title, DeviceUtils.getScreenWdith() / 2,
                    DeviceUtils.getScreenHeight() * 2 / 3);
        }
    }

    /**
     * Resets every button to the light color, then marks the one at current dark; an index at or
     * past the button count leaves all of them light.
     */
    private void changeBtnStyle(int current) {
        for (int i = 0; i < btnList.size(); i++) {
            btnList.get(i).setBackgroundResource(R.color.btn_bg_light);
        }
        if (current < btnList.size()) {
            btnList.get(current).setBackgroundResource(R.color.btn_bg_dark);
        }
    }
}
