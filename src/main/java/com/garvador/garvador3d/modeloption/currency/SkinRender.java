/*
 * Binds one skin toggle view to slot 12 of a currency option string array, where "1" means
 * selected and "0" means not. setCurrencyArray must be called before any click, since clicks write
 * slot 12 of the inherited mCurrencyArray; it also sets the view's selected state from the array
 * it is given.
 */
package com.garvador.garvador3d.modeloption.currency;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garvador.garvador3d.R;

public class SkinRender extends BaseCurrencyDataRender implements View.OnClickListener {

    private View mCbSkinView;

    public SkinRender(Context mContext, View skinView) {
        super();
        mCbSkinView = skinView.findViewById(R.id.radio_skin);
        mCbSkinView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.radio_skin) {
            // The view's own selected flag is the toggle state, so each click flips it and writes
            // the matching "0" or "1".
            boolean isSelect = mCbSkinView.isSelected();
            if (isSelect) {
                mCbSkinView.setSelected(false);
                mCurrencyArray[12] = "0";
            } else {
                mCbSkinView.setSelected(true);
                mCurrencyArray[12] = "1";
            }
        }
    }

    @Override
    public void setCurrencyArray(String[] currencyArray) {
        super.setCurrencyArray(currencyArray);
        // 刷新选中效果数据data中的index为12 值为1选中，0未选中
        mCbSkinView.setSelected(TextUtils.equals("1", currencyArray[12]));
    }
}
