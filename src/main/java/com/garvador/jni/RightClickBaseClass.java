/*
 * Shows a subclass-supplied layout as a dialog and blocks until it finishes, then returns a result
 * code. show() applies the language first, inflates getLayout(), lets createView() fill mView, and
 * sizes the dialog. It then waits in Looper.loop(), which ends when the loop returns or throws a
 * RuntimeException. Finally it dismisses the dialog and returns miRet.
 */
package com.garvador.jni;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.garvador.jniuibase.JniUIParamsBase;

import java.util.Locale;

/**
 * 弹出文本框类(Popupwindow 模板)
 */
public abstract class RightClickBaseClass extends JniUIParamsBase
{
    protected Context context = getmContext();
    /**
     * Result returned by show(); it stays 2 unless changed before show() returns.
     */
    protected int miRet = 2;
    protected View mView;
    protected int language;//语言。0：中文；1：英文
    public void setLanguage(int language)
    {
        this.language = language;
    }
    public int show(){
        shiftLanguage(language);
        mView = LayoutInflater.from(context).inflate(getLayout(), null);
        createView();
        Log.e("show", " show 1");
        // A zero width or height falls back to 3/5 of the screen width with wrapped height. For
        // example, a 1080-wide screen gives 648.
        if (getLayoutWidth() == 0 || getLayoutHeight() == 0) {
            CommonDialog.show(context, mView,DeviceUtils.getScreenWdith()*3/5,LayoutParams.WRAP_CONTENT);
        } else
        {
            CommonDialog.show(context, mView, getLayoutWidth(), getLayoutHeight());
        }
        Log.e("show", " show 2");
        try {
            // Blocks this thread while it runs queued messages; the catch turns a RuntimeException
            // into the normal exit path.
            Looper.loop();
        } catch (RuntimeException e) {
            Log.e("show", " show 3");
        }
        CommonDialog.disMiss();
        Log.e("show", " show 4");
        return miRet;
    }

    public abstract int getLayout();
    public abstract int getLayoutHeight();
    public abstract int getLayoutWidth();
    public abstract void createView();

    /**
     * 方法功能：主要将界面的汉字转换成所选的语言
     */
    public void shiftLanguage(int language)
    {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();

        // Values other than 0 or 1 leave the locale unchanged.
        if (language == 0)
        {
            Locale.setDefault(Locale.CHINESE);
            config.locale = Locale.CHINESE;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        } else if (language == 1)
        {
            Locale.setDefault(Locale.ENGLISH);
            config.locale = Locale.ENGLISH;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }
}
