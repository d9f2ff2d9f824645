/*
 * Adds nothing to ProgramListAdapter; the constructor only passes the Context up.
 */
package com.garvador.padpanel.fahuazhong.showpanel.detail;

import android.content.Context;

import com.garvador.padpanel.guangzhou.showpanel.ProgramListAdapter;

/**
 * 华中 DNC 程序文件列表，同 ProgramListAdapter。
 */
public class FAHZProgramListAdapter extends ProgramListAdapter {

    public FAHZProgramListAdapter(Context context) {
        super(context);
    }
}
