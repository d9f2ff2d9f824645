/*
 * Adds nothing to ProgramListAdapter; the constructor only passes the Context up.
 */
package com.garvador.padpanel.ckguangzhou.showpanel;

import android.content.Context;

import com.garvador.padpanel.guangzhou.showpanel.ProgramListAdapter;

/**
 * 车床程序文件列表，同 ProgramListAdapter。
 */
public class ProgramListAdapterCK extends ProgramListAdapter {

    public ProgramListAdapterCK(Context context) {
        super(context);
    }
}
