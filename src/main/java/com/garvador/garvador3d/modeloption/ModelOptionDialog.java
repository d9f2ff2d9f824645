/*
 * Shows a two-page option dialog sized from the screen's shorter side. A ViewPager holds a
 * CurrencyRender page at index 0 and a RenderingRender page at index 1, and two tab headers stay
 * in step with the current page. Arrays given through setData are stored and handed to both pages,
 * either at once or when onCreate builds the pages, so the data may arrive before or after the
 * dialog is shown. The OK and cancel buttons dismiss the dialog and then report to the
 * IModelOptionListener; OK passes back the array references last given to setData.
 */
package com.garvador.garvador3d.modeloption;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.garvador3d.R;
import com.garvador.garvador3d.modeloption.currency.CurrencyRender;
import com.garvador.garvador3d.modeloption.rendering.RenderingRender;
import com.garvador.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**************************************************************
 * model option dialog
 **************************************************************/

public class ModelOptionDialog extends Dialog implements View.OnClickListener {

    /**
     * width:height=0.8875:1.42
     */
    private static final float RADIO_WIDTH = 0.8875F;
    private static final float RADIO_HEIGHT = 1.42F;

    /**
     * Set in onCreate and handed to both page objects, so they inflate their views with the
     * dialog's own inflater.
     */
    private LayoutInflater mInflater;
    private IModelOptionListener mOptionListener;

    private ViewPager mViewPager;
    private TextView mTxtCurrency;
    private TextView mTxtRender;
    private View mIndicatorView1;
    private View mIndicatorView2;
    private View mLlCurrency;
    private View mLlRender;

    /**
     * The order is fixed: index 0 is the currency page and index 1 the rendering page, which is
     * what the position checks and the setCurrentItem(0/1) calls rely on.
     */
    private List<View> mViews;
    private ViewPagerAdapter mAdapter;

    private CurrencyRender mCurrencyRender;
    private RenderingRender mRenderingRender;

    /**
     * Null until setData is called. onCreate reads them to fill pages created after the data
     * arrived, and the OK button hands them back unchanged.
     */
    private String[] mCurrencyArray;
    private String[] mRenderingArray;

    public ModelOptionDialog(Context context) {
        this(context, 0);
    }

    public ModelOptionDialog(Context context, int themeResId) {
        super(context, R.style.alert_dialog);
        /*
         * set dialog outside touch unable to hide
         */
        setCancelable(true);
        // setCancelable(true) still lets the back key cancel the dialog, but that path calls
        // neither listener method; only the cancel button leads to onCancel.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = getLayoutInflater();
        // min ends up as the shorter display side, so the dialog's size does not depend on which
        // way the device is held.
        int min = 0;
        int width = AppUtils.getDisplayWidth(getContext());
        int height = AppUtils.getDisplayHeigth(getContext());
        if (width > height) {
            min = height;
        } else {
            min = width;
        }
        // size the dialog from the shorter screen side
        int alertWidth, alertHeight;
        // In landscape the smaller product goes to alertHeight, in portrait to alertWidth, so the
        // short product always stands for the dialog's short side.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            alertHeight = (int) (min * RADIO_WIDTH);
            alertWidth = (int) (min * RADIO_HEIGHT);
        } else {
            alertWidth = (int) (min * RADIO_WIDTH);
            alertHeight = (int) (min * RADIO_HEIGHT);
        }
        // Worked example: a 1080x1920 portrait screen gives min 1080, alertWidth (int)958.5 = 958
        // and alertHeight (int)1533.6 = 1533; in landscape the same screen gives 1533 wide by 958
        // high. The view is inflated with no parent, so these params, not the layout root's own,
        // set its size.
        ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams(alertWidth, alertHeight);
        setContentView(mInflater.inflate(R.layout.dialog_model_option, null), clp);

        // find view
        findViewById(R.id.txt_ok).setOnClickListener(this);
        findViewById(R.id.txt_cancel).setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mTxtCurrency = (TextView) findViewById(R.id.txt_currency);
        mTxtRender = (TextView) findViewById(R.id.txt_render);
        mIndicatorView1 = findViewById(R.id.indicator1);
        mIndicatorView2 = findViewById(R.id.indicator2);
        mLlCurrency = findViewById(R.id.ll_currency);
        mLlRender = findViewById(R.id.ll_render);

        // Both pages must exist before initPagerAdapter, which reads their views; data set before
        // onCreate is kept and handed to them once they exist.
        mCurrencyRender = new CurrencyRender(getContext(), mInflater);
        mRenderingRender = new RenderingRender(getContext(), mInflater);

        // initPagerAdapter uses the pager, the tab views and both pages' views, so it must run
        // after the lookups and after the pages are created.
        initPagerAdapter();

        // If either array has been set, both are pushed, so one page may receive null. If setData
        // was never called, the pages keep whatever state they started with.
        if (mCurrencyArray != null || mRenderingArray != null) {
            mCurrencyRender.setCurrencyArray(mCurrencyArray);
            mRenderingRender.setRenderingArray(mRenderingArray);
        }
    }

    /**
     * viewpager adapter
     */
    private void initPagerAdapter() {
        mViews = new ArrayList<View>();
        mViews.add(mCurrencyRender.getView());
        mViews.add(mRenderingRender.getView());

        mAdapter = new ViewPagerAdapter(getContext(), mViews);

        mViewPager.setAdapter(mAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // There are only two pages, so any position other than 0 means the rendering page.
                if (position == 0) {
                    selectPagerOne();
                } else {
                    mTxtCurrency.setSelected(false);
                    mTxtRender.setSelected(true);
                    mIndicatorView1.setSelected(false);
                    mIndicatorView2.setSelected(true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // pager 1
        selectPagerOne();


        // click render
        mLlRender.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setCurrentItem causes onPageSelected when the page actually changes, and that
                // callback updates the tab highlights, so the tab clicks don't set them directly.
                mViewPager.setCurrentItem(1);
            }
        });
        // click currency
        mLlCurrency.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });
    }

    /**
     * select pager one
     */
    private void selectPagerOne() {
        // Used both by the page listener for position 0 and by initPagerAdapter, so the first tab
        // is already highlighted before any swipe or click.
        mTxtCurrency.setSelected(true);
        mTxtRender.setSelected(false);
        mIndicatorView1.setSelected(true);
        mIndicatorView2.setSelected(false);
    }

    /**
     * set model option listener
     */
    public void setOptionListener(IModelOptionListener optionListener) {
        mOptionListener = optionListener;
    }

    /**
     * May be called before or after show(). Before onCreate the arrays are only stored. Checking
     * mCurrencyRender alone covers both pages, because onCreate creates the two together.
     */
    public void setData(String[] currencyArray, String[] renderingArray) {
        mCurrencyArray = currencyArray;
        mRenderingArray = renderingArray;

        if (mCurrencyRender != null) {
            mCurrencyRender.setCurrencyArray(currencyArray);
            mRenderingRender.setRenderingArray(renderingArray);
        }
    }

    /**
     * IModelOptionListener
     */
    public interface IModelOptionListener {
        /**
         * confirm to do
         *
         * @param currencyArray  general option values
         * @param renderingArray rendering option values
         */
        void onConfirm(String[] currencyArray, String[] renderingArray);

        /**
         * cancel to do
         */
        void onCancel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The dialog is dismissed first and then reports. The arrays passed are the stored
        // references, and the dialog never copies or writes to them.
        if (id == R.id.txt_ok) {
            dismiss();
            // set value
            if (mOptionListener != null) {
                mOptionListener.onConfirm(mCurrencyArray, mRenderingArray);
            }
        } else if (id == R.id.txt_cancel) {
            // The listener is optional; with none set, cancel only closes the dialog.
            dismiss();
            if (mOptionListener != null) {
                mOptionListener.onCancel();
            }
        }
    }
}
