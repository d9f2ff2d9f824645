package com.garvador.garvador3d;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Navigation toolbar laid over the engine surface. Actions 0..2 form the first group and 3..6 the
 * second; within a group one button is selected, and each selection is sent to the engine.
 */
public class Garvador3DNavigationLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Actions below this index form the first group, and the rest, up to the button count, form
     * the second.
     */
    private static final int GROUP_ONE_COUNT = 3;
    private static final String[][] NAMES = {
            {"漫游", "旋转", "平移", "工具1", "工具2", "工具3", "工具4"},
            {"Walk", "Spin", "Pan", "Tool 1", "Tool 2", "Tool 3", "Tool 4"}};

    private long mGarvaDor3D;
    /**
     * Sized from the first row of names, so both rows of NAMES must list as many names as there
     * are buttons.
     */
    private TextView[] mButtons = new TextView[NAMES[0].length];

    public Garvador3DNavigationLayout(Context context) {
        this(context, null);
    }

    public Garvador3DNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < mButtons.length; i++) {
            TextView button = new TextView(context);
            // The tag holds the action index that onClick passes to setAction.
            button.setTag(i);
            button.setPadding(16, 8, 16, 8);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(Color.DKGRAY);
            button.setOnClickListener(this);
            addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mButtons[i] = button;
        }
        // Gives the buttons their text before they are first shown.
        setLanguage(0);
    }

    public void SetGarvaDor3DPtrValue(long garvaDor3D) {
        mGarvaDor3D = garvaDor3D;
    }

    /**
     * 0 shows Chinese names, any other value English ones.
     */
    public void setLanguage(int language) {
        String[] names = NAMES[language == 0 ? 0 : 1];
        for (int i = 0; i < mButtons.length; i++) {
            mButtons[i].setText(names[i]);
        }
    }

    /**
     * Selects the action's button within its group and, when bSelect is true, hands the action to
     * the engine.
     */
    public void setAction(int nAction, boolean bSelect) {
        if (nAction < 0 || nAction >= mButtons.length) {
            return;
        }
        // For action 4 this covers buttons 3 to 6, and buttons 0 to 2 keep their state.
        int start = nAction < GROUP_ONE_COUNT ? 0 : GROUP_ONE_COUNT;
        int end = nAction < GROUP_ONE_COUNT ? GROUP_ONE_COUNT : mButtons.length;
        for (int i = start; i < end; i++) {
            // With bSelect false, every button in the group is cleared.
            boolean selected = bSelect && i == nAction;
            mButtons[i].setSelected(selected);
            mButtons[i].setBackgroundColor(selected ? Color.rgb(0, 128, 255) : Color.DKGRAY);
        }
        // No engine call is made while the pointer is still 0, that is, before
        // SetGarvaDor3DPtrValue has run.
        if (bSelect && mGarvaDor3D != 0) {
            OneGL20JNILib.OnSetUIToolBarEvent(mGarvaDor3D, nAction);
        }
    }

    @Override
    public void onClick(View v) {
        setAction((Integer) v.getTag(), true);
    }
}
