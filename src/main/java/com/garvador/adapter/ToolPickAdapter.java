/*
 * Only forwards its activity to the ClothingToolPickAdapter constructor; all behaviour is
 * inherited.
 */
package com.garvador.adapter;

import android.app.Activity;

/**
 * 已选工具图片列表：与 ClothingToolPickAdapter 相同（点击或删除按钮移除该项）
 */
public class ToolPickAdapter extends ClothingToolPickAdapter {

    public ToolPickAdapter(Activity context) {
        super(context);
    }
}
