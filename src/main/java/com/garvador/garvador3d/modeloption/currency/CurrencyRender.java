/*
 * Builds one page of model options by inflating a layout and giving five of its regions to
 * separate renderers, each bound to its own row. Three of them (appearance, CPU, navigator) are
 * cross-wired so that opening a section in one collapses the sections of the other two; scene and
 * skin take no part in this. setCurrencyArray passes the same array to all five, which read and
 * write their own slots of it, so it must be called before the renderers are used.
 */
package com.garvador.garvador3d.modeloption.currency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvador.garvador3d.R;

public class CurrencyRender {
    //Currency Option
    private View mCurrencyView;

    private AppearenceRender mAppearenceRender;
    private CpuRender mCpuRender;
    private SceneRender mSceneRender;
    private NavigatorRender mNavRender;
    private SkinRender mSkinRender;

    private String mCurrencyArray[];

    public CurrencyRender(final Context context, LayoutInflater mInflater) {
        // Inflated with no parent, so the caller must attach the view returned by getView itself.
        mCurrencyView = mInflater.inflate(R.layout.viewpager_model_option_item1, null);

        mAppearenceRender = new AppearenceRender(context, mCurrencyView.findViewById(R.id.ll_appearence));
        mCpuRender = new CpuRender(context, mCurrencyView.findViewById(R.id.ll_cpu));
        mSceneRender = new SceneRender(context, mCurrencyView.findViewById(R.id.ll_scene));
        mNavRender = new NavigatorRender(context, mCurrencyView.findViewById(R.id.ll_navigator));
        mSkinRender = new SkinRender(context, mCurrencyView.findViewById(R.id.ll_skin));

        // Each callback closes the other two renderers and not the caller, whose own section has
        // just opened.
        mAppearenceRender.setAppearenceCallback(new AppearenceRender.AppearenceCallback() {
            @Override
            public void closeOtherExpand() {
                mCpuRender.closeExpand();
                mNavRender.closeExpand();
            }
        });

        mNavRender.setNavigatorCallback(new NavigatorRender.NavigatorCallback() {
            @Override
            public void closeOtherExpand() {
                mCpuRender.closeExpand();
                mAppearenceRender.closeExpand();
            }
        });

        mCpuRender.setCpuCallback(new CpuRender.CpuCallback() {
            @Override
            public void closeOtherExpand() {
                mNavRender.closeExpand();
                mAppearenceRender.closeExpand();
            }
        });

    }


    public void setCurrencyArray(String[] currencyArray) {
        this.mCurrencyArray = currencyArray;
        mAppearenceRender.setCurrencyArray(currencyArray);
        mCpuRender.setCurrencyArray(currencyArray);
        mSceneRender.setCurrencyArray(currencyArray);
        mNavRender.setCurrencyArray(currencyArray);
        mSkinRender.setCurrencyArray(currencyArray);

    }

    public View getView() {
        return mCurrencyView;
    }
}
