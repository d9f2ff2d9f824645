/*
 * Shows a three-option quiz built from a Pasta object, lets the user pick A, B or C, and on submit
 * checks the pick against its right_answer. Two static show methods build and display it, either
 * at a default 460 by 380 dp or at a given size. Both return null without showing anything when
 * the data is null. onCreate, run on the first show, fills the question and option texts; onClick
 * then keeps the current pick in mSelectOption and tints it, and a listener set with setListener
 * is told when a correct answer is submitted.
 */
package com.garvador.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.bean.Pasta;
import com.garvador.util.AppUtils;

public class ChineseFoodDialog extends BaseDialog implements View.OnClickListener {
    private TextView mTxtTitle;
    private TextView mTxtAnswer1;
    private TextView mTxtAnswer2;
    private TextView mTxtAnswer3;
    private TextView mTxtSubmit;

    private Pasta data;
    private OnSelectTrueListener mListener;
    /**
     * Holds "A", "B" or "C" once an option is tapped; submitting compares it with
     * data.right_answer, so that field must use the same letters to ever match.
     */
    private String mSelectOption = "";
    /**
     * Requested content size in dp, converted to pixels in onCreate.
     */
    private float width;
    private float height;

    public ChineseFoodDialog(Context context, Pasta data, float width, float height) {
        super(context);
        this.data = data;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lParams = getWindow().getAttributes();
        lParams.gravity = Gravity.CENTER;
        lParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lParams);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_question, null);
        mTxtTitle = view.findViewById(R.id.question);
        mTxtAnswer1 = view.findViewById(R.id.answer1);
        mTxtAnswer2 = view.findViewById(R.id.answer2);
        mTxtAnswer3 = view.findViewById(R.id.answer3);
        mTxtSubmit = view.findViewById(R.id.submit);

        mTxtAnswer1.setOnClickListener(this);
        mTxtAnswer2.setOnClickListener(this);
        mTxtAnswer3.setOnClickListener(this);
        mTxtSubmit.setOnClickListener(this);

        mTxtTitle.setText("问题：" + data.question);
        mTxtAnswer1.setText("A:" + data.optionA);
        mTxtAnswer2.setText("B:" + data.optionB);
        mTxtAnswer3.setText("C:" + data.optionC);

        // The float dp size goes through AppUtils.dipToPx and is truncated to int for the content
        // view.
        ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams((int) AppUtils.dipToPx(getContext(), width), (int) AppUtils.dipToPx(getContext(), height));
        setContentView(view, clp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public static ChineseFoodDialog show(Context context, Pasta data) {
        ChineseFoodDialog dialog = null;
        if (data == null) {
            return dialog;
        }
        dialog = new ChineseFoodDialog(context, data, 460, 380);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        return dialog;
    }

    public static ChineseFoodDialog show(Context context, Pasta data, float width,float height) {
        ChineseFoodDialog dialog = null;
        if (data == null) {
            return dialog;
        }
        dialog = new ChineseFoodDialog(context, data, width, height);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Every click, submit included, first resets all three options to the normal colour, so at
        // most one option is tinted; the stored letter survives the reset.
        mTxtAnswer1.setTextColor(getContext().getResources().getColor(R.color.light_blue2));
        mTxtAnswer2.setTextColor(getContext().getResources().getColor(R.color.light_blue2));
        mTxtAnswer3.setTextColor(getContext().getResources().getColor(R.color.light_blue2));
        switch (v.getId()) {
            case R.id.submit:
                mTxtSubmit.setTextColor(getContext().getResources().getColor(R.color.viewfinder_laser));
                // Example: with B picked, right_answer "B" and a listener set, onSelectTrue runs
                // and the dialog closes. Any other outcome, including a missing listener, shows a
                // long toast with the right answer and leaves the dialog open for another try.
                if (mSelectOption.equals(data.right_answer) && mListener != null) {
                    mListener.onSelectTrue();
                    dismiss();
                    break;
                }
                Toast.makeText(getContext(), "您选择的答案错误。正确答案为：" + data.right_answer, Toast.LENGTH_LONG).show();
                break;

            case R.id.answer1:
                mSelectOption = "A";
                mTxtAnswer1.setTextColor(getContext().getResources().getColor(R.color.viewfinder_laser));
                break;

            case R.id.answer2:
                mSelectOption = "B";
                mTxtAnswer2.setTextColor(getContext().getResources().getColor(R.color.viewfinder_laser));
                break;
            case R.id.answer3:
                mSelectOption = "C";
                mTxtAnswer3.setTextColor(getContext().getResources().getColor(R.color.viewfinder_laser));
                break;
        }
    }

    public interface OnSelectTrueListener {
        public void onSelectTrue();
    }

    public void setListener(OnSelectTrueListener mListener) {
        this.mListener = mListener;
    }
}
