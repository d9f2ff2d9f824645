/*
 * Shows a 60-row numbered list beside a detail area that holds a single MarkJBPanel. Three radio
 * buttons switch that panel's picture and 20 labels among the jbArray, xzArray and sbArray sets. A
 * fourth control overlays a BJTZPanel in a frame, and the BJTZPanel removes itself through
 * onCloseClick. All child views and both panels are created once in init, so clicks only swap data
 * or attach and detach the existing overlay.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvador.companelctrls.adapter.MarkAdapter;
import com.garvador.companelctrls.bean.BoardJBBean;

import java.util.ArrayList;
import java.util.List;

public class MarkPanel extends LinearLayout implements View.OnClickListener ,BJTZPanel.IClosePanelLisetener{

    private List<BoardJBBean> boardList = new ArrayList<>();
    private MarkAdapter adapter;

    private LinearLayout llyt_contains;;

    private ListView listView;
    private BJTZPanel panel;
    private FrameLayout flyt_contain;
    private MarkJBPanel markJBPanel;
    private Context mContext;
    private TextView tv_dababase;
    private View inflate;

    public MarkPanel(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MarkPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public MarkPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Field initializers run after the superclass constructor returns but before the rest of each
     * constructor, so these arrays are already filled when init() passes jbArray to
     * MarkJBPanel.initData.
     */
    private String [] jbArray = {"标记类型","数据库号码","","","","","","","","",
            "","","","","","","","","","",
            "",""};

    private String [] xzArray = {"形状类型","标记外形(mm)","","","","","","","","",
            "","","","","","","","","","",
            "",""};

    private String [] sbArray = {"表面类型","识别类型","基板尺寸X(mm)","基板尺寸Y(mm)","基板尺寸Z(mm)","备注","目前生产张数","预定生产张数",
             "1张基板的拼块数","目前下料张数",
            "预定下料张数","基板固定方法","固定开始时间(秒)","传送开始高度(mm)","传送装置空转时间(秒)","图像处理校正","负压确认","重新执行方式",
             "提前取料","传送装置电机的速度(%)",
            "传入前元件高度(mm)","跳过重新执行"};

    private void init() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        inflate = mInflater.inflate(R.layout.layout_bj, this,true);
        listView = (ListView) inflate.findViewById(R.id.listView);
        llyt_contains = (LinearLayout) inflate.findViewById(R.id.llyt_contains);
        tv_dababase = (TextView) inflate.findViewById(R.id.tv_dababase);
        flyt_contain= (FrameLayout) inflate.findViewById(R.id.flyt_contain);
        inflate.findViewById(R.id.tv_bjtz).setOnClickListener(this);
        inflate.findViewById(R.id.rb_zz_01).setOnClickListener(this);
        inflate.findViewById(R.id.rb_zz_02).setOnClickListener(this);
        inflate.findViewById(R.id.rb_zz_03).setOnClickListener(this);
        //基本
        markJBPanel = new MarkJBPanel(mContext);
        markJBPanel.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        markJBPanel.setImage(R.drawable.dia_markbasic);
        markJBPanel.initData(mContext,jbArray);
        // removeAllViews leaves markJBPanel as the container's only child, whatever the layout put
        // there.
        llyt_contains.removeAllViews();
        llyt_contains.addView(markJBPanel);
        initData();

        //标记调整
        panel = new BJTZPanel(mContext);
        panel.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        panel.setOnCloseListener(this);
    }

    /**
     * Called once from init. It appends rows "1" to "60" with only the number set, so a second
     * call would double boardList.
     */
    private void initData() {
        adapter = new MarkAdapter(mContext);
        listView.setAdapter(adapter);
        for (int i = 1; i<=60; i++){
            BoardJBBean bean = new BoardJBBean();
            bean.setNumber(i+"");
            boardList.add(bean);
        }
        adapter.setData(boardList);
    }

    @Override
    public void onClick(View v) {
        // Each radio button reuses the same MarkJBPanel, replacing its picture and rebuilding its
        // 20 rows from the matching label array. The database label is visible only for the
        // jbArray set.
        if (v.getId() == R.id.rb_zz_01) {
            tv_dababase.setVisibility(VISIBLE);
            markJBPanel.setImage(R.drawable.dia_markbasic);
            markJBPanel.initData(mContext,jbArray);
        } else if (v.getId() == R.id.rb_zz_02) {
            tv_dababase.setVisibility(INVISIBLE);
            markJBPanel.setImage(R.drawable.dia_markshape);
            markJBPanel.initData(mContext,xzArray);
        } else if (v.getId() == R.id.rb_zz_03) {
            tv_dababase.setVisibility(INVISIBLE);
            markJBPanel.setImage(R.drawable.dia_markrecog);
            markJBPanel.initData(mContext,sbArray);
        } else if (v.getId() == R.id.tv_bjtz) {
            // addView throws IllegalStateException if panel already has a parent, so it is
            // added only while detached.
            if (panel.getParent() == null) {
                flyt_contain.addView(panel);
            }
        }
    }

    /**
     * Called by BJTZPanel when it is closed. removeView has no effect if the panel is not
     * currently a child, so a repeated close changes nothing.
     */
    @Override
    public void onCloseClick() {
        flyt_contain.removeView(panel);
    }
}
