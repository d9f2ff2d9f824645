/*
 * A LinearLayout that shows a list of 60 numbered rows and can overlay a BoardSSPanel on the tv_ss
 * click. The overlay is created once in init and reused each time. It is added to flyt_contain
 * when tv_ss is clicked. It is removed when its own close callback reaches onCloseClick here,
 * which this panel registers in init.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvador.companelctrls.adapter.BoardJZBJAdapter;
import com.garvador.companelctrls.bean.BoardJBBean;

import java.util.ArrayList;
import java.util.List;

public class BoardJZBJPanel extends LinearLayout implements View.OnClickListener ,BoardSSPanel.ICloseLisetener  {

    private Context mContext;
    private View inflate;
    private ListView listView;
    private FrameLayout flyt_contain;
    /**
     * A single overlay instance, so its state carries over between openings.
     */
    private BoardSSPanel panel;
    private BoardJZBJAdapter adapter;

    private List<BoardJBBean> boardList = new ArrayList<>();

    public BoardJZBJPanel(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public BoardJZBJPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public BoardJZBJPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_jb_jzbj, this, true);
        listView = (ListView) inflate.findViewById(R.id.listView);
        flyt_contain = (FrameLayout) inflate.findViewById(R.id.flyt_contain);
        inflate.findViewById(R.id.tv_ss).setOnClickListener(this);
        initData();

        // Built after initData and registered with this panel as its close listener; it fills
        // flyt_contain once added.
        panel = new BoardSSPanel(mContext);
        panel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        panel.setOnCloseListener(this);
    }

    private void initData() {
        adapter = new BoardJZBJAdapter(mContext);
        listView.setAdapter(adapter);
        // Rows are numbered "1" to "60" as strings; project and value are left unset on these
        // beans.
        for (int i = 1; i <= 60; i++) {
            BoardJBBean boardBean = new BoardJBBean();
            boardBean.setNumber( "" + i);
            boardList.add(boardBean);
        }
        adapter.setData(boardList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ss){
            // Adding a view that already has a parent throws IllegalStateException, so a second
            // tv_ss click while the overlay is shown is ignored.
            if (panel.getParent() == null) {
                flyt_contain.addView(panel);
            }
        }
    }

    @Override
    public void onCloseClick() {
        // Detaches the overlay so the next tv_ss click sees a null parent and can add it again.
        flyt_contain.removeView(panel);
    }
}
