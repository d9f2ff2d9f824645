/*
 * Holds option arrays for a native engine instance named by a long handle and shows
 * ModelOptionDialog to edit them. The constructor fills 14 general and 9 rendering defaults, and
 * setArrayData overwrites single entries. showDialog hands both arrays to the dialog, and on
 * confirm each entry is sent by index to the native setters with the same handle. setParams must
 * set the static Context before showDialog is called.
 */
package com.garvador.garvador3d.modeloption;

import android.content.Context;
import android.graphics.Color;

import com.garvador.garvador3d.modeloption.utils.SwitchLanguageUtil;

public class ShowModel {

    /**
     * Static, so one setParams call serves every instance.
     */
    private static Context mContext;
    private String[] mCurrencyArray;
    private String[] mRenderingArray;
    private ModelOptionDialog dialog;
    /**
     * Passed unchanged to each native call so the engine side knows which instance the values
     * belong to.
     */
    private long mApp;


    public static void setParams(Context context) {
        mContext = context;
    }

    public ShowModel(long app) {
        mApp = app;
        mCurrencyArray = new String[14];
        // parseColor of a six-digit color gives an opaque ARGB int: "#ffffff" is 0xFFFFFFFF, or
        // -1, and "#ff0000" is -65536, so entries 0 and 1 hold "-1" and "-65536".
        mCurrencyArray[0] = String.valueOf(Color.parseColor("#ffffff"));
        mCurrencyArray[1] = String.valueOf(Color.parseColor("#ff0000"));
        mCurrencyArray[2] = "0";
        mCurrencyArray[3] = "50";
        mCurrencyArray[4] = "0";
        mCurrencyArray[5] = "0";
        mCurrencyArray[6] = "";
        mCurrencyArray[7] = "0";
        mCurrencyArray[8] = "0";
        mCurrencyArray[9] = "0";
        mCurrencyArray[10] = "0";
        mCurrencyArray[11] = "0";
        mCurrencyArray[12] = "0";
        mCurrencyArray[13] = "0";

        mRenderingArray = new String[9];
        mRenderingArray[0] = "0";
        mRenderingArray[1] = "0";
        mRenderingArray[2] = "0";
        mRenderingArray[3] = "0";
        mRenderingArray[4] = "0";
        mRenderingArray[5] = "0";
        mRenderingArray[6] = "0";
        mRenderingArray[7] = "0";
        mRenderingArray[8] = "0";
    }


    public void showDialog(int language) {
        // The language number is passed as a string to SwitchLanguageUtil before the dialog is
        // created.
        SwitchLanguageUtil switchLanguageUtil = new SwitchLanguageUtil(mContext);
        switchLanguageUtil.shiftLanguage(String.valueOf(language));
        dialog = new ModelOptionDialog(mContext);
        // show() comes before setData because show runs onCreate, which builds the dialog's pages;
        // setData then pushes the arrays into them directly.
        dialog.show();
        dialog.setData(mCurrencyArray, mRenderingArray);
        dialog.setOptionListener(new ModelOptionDialog.IModelOptionListener() {
            @Override
            public void onConfirm(String[] currencyArray, String[] renderingArray) {
                // The dialog returns these same arrays, so all 14 and 9 entries are sent, each
                // array index i going to native index i.
                for (int i = 0; i < currencyArray.length; ++i) {
                    ShowModel.OnSetEngineGeneralArryData(mApp, i, currencyArray[i]);
                }
                for (int i = 0; i < renderingArray.length; ++i) {
                    ShowModel.OnSetEngineRenderingArryData(mApp, i, renderingArray[i]);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * nDataType 0 selects the general array, and any other value selects the rendering array.
     * nindex must be 0 to 13 or 0 to 8 respectively, or an ArrayIndexOutOfBoundsException is
     * thrown. The change is kept for the next showDialog.
     */
    public void setArrayData(int nDataType, int nindex, String indexData) {
        if (nDataType == 0) {
            mCurrencyArray[nindex] = indexData;
        } else {
            mRenderingArray[nindex] = indexData;
        }
    }

    /**
     * Declared native, so the body comes from a native library loaded at runtime.
     */
    public static native void OnSetEngineGeneralArryData(long app, int nindex, String indexData);

    public static native void OnSetEngineRenderingArryData(long app, int nindex, String indexData);

}
