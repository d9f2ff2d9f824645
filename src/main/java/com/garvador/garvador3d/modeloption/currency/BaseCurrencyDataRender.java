/*
 * Holds one string array that subclasses read and overwrite by index.
 */
package com.garvador.garvador3d.modeloption.currency;

public class BaseCurrencyDataRender {
    protected String[] mCurrencyArray;

    public void setCurrencyArray(String[] currencyArray) {
        mCurrencyArray = currencyArray;
    }
}
