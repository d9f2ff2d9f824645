/*
 * Opens a popup editor for free text stored under the "idea" key in SPUtil. The field is
 * pre-filled with the stored text. Confirming writes the text back and closes the popup, and
 * cancelling closes it without saving. The popup is shown and removed through one WMHelper.
 */
package com.garvador.activity.electromechanical;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.util.SPUtil;
import com.garvador.view.wm.WMHelper;

/**
 * 解决方案下的解决思路
 */
public class SolutionThinking {
    private MainActivity mActivity;
    /**
     * Created in the constructor. The same helper shows the view and destroys it, so both buttons
     * close the popup this instance opened.
     */
    private WMHelper mHelper;

    public SolutionThinking(MainActivity activity) {
        this.mActivity = activity;
        mHelper = new WMHelper(activity);
    }

    public void showSolutionThinking() {

        View view = View.inflate(mActivity, R.layout.electricity97_solution_think, null);
        final EditText et = view.findViewById(R.id.comon_edittext_edit);
        // The empty default means the field starts blank before anything has been saved.
        String idea = SPUtil.getString("idea", "");
        et.setText(idea);

        Button btnOk = view.findViewById(R.id.common_edittext_btn1);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.already_complete), Toast.LENGTH_SHORT).show();
                // Each confirm overwrites the previously stored idea text.
                SPUtil.putString("idea", et.getText().toString());
                mHelper.destoryView();
            }
        });

        Button btnNo = view.findViewById(R.id.common_edittext_btn2);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHelper.destoryView();
            }
        });

        String title = mActivity.getResources().getString(R.string.electricity_fix);

        // WRAP_CONTENT in both directions lets the inflated layout decide the popup size.
        mHelper.showView(view, title, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
}
