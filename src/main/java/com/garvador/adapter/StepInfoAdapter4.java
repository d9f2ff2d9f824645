/*
 * Adds progress highlighting to the rows built by StepInfoAdapter2: setCurrentStep stores the
 * index and refreshes, and getView colours each row the superclass returns.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvador.R;

/**
 * 步骤列表：显示步骤名称和图片，当前步骤及之前已完成的步骤高亮
 */
public class StepInfoAdapter4 extends StepInfoAdapter2 {
    private int mCurrentStep = -1;

    public StepInfoAdapter4(Context context) {
        super(context);
    }

    public void setCurrentStep(int currentStep) {
        mCurrentStep = currentStep;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = super.getView(i, convertView, viewGroup);
        // Rows up to mCurrentStep inclusive are highlighted; the initial -1 leaves every row
        // plain.
        view.setBackgroundColor(view.getResources().getColor(i <= mCurrentStep ? R.color.light_blue2 : R.color.listview_backgound));
        return view;
    }
}
