/*
 * A View subclass whose setOnClickListener override is implemented natively rather than in Java.
 */
package com.garvador.hookhelper;

import android.content.Context;
import android.view.View;

class HookHelperView extends View {

    public HookHelperView(Context context) {
        super(context);
    }

    @Override
    public native void setOnClickListener(OnClickListener l);
}
