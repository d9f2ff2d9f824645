/*
 * Hosts a tabbed board screen in which five tab controls swap panels into one container. initView
 * creates four panels once and shows the first. Each click removes whatever is shown and adds the
 * chosen panel. Because the same instances are reused, each panel keeps its state across tab
 * switches. The fifth tab has no action.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class BoardPanel extends LinearLayout implements View.OnClickListener {

    private LayoutInflater mInflater;
    private LinearLayout llyt_contains;
    /**
     * All four panels are built eagerly in initView, so each one's constructor runs when this
     * panel is created, not when its tab is first chosen.
     */
    private BoardJBPanel boardJBPanel;
    private BoardTZPanel boardTZPanel;
    private BoardWYPanel boardWYPanel;
    private BoardJZBJPanel boardJZBJPanel;
    private ShowPanel mShowPanel;

    public BoardPanel(Context context) {
        super(context);
        initView(context);
    }

    public BoardPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BoardPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mInflater = LayoutInflater.from(context);
        View inflate = mInflater.inflate(R.layout.layout_jb, this, true);
        inflate.findViewById(R.id.rb_zz_01).setOnClickListener(this);
        inflate.findViewById(R.id.rb_zz_02).setOnClickListener(this);
        inflate.findViewById(R.id.rb_zz_03).setOnClickListener(this);
        inflate.findViewById(R.id.rb_zz_04).setOnClickListener(this);
        inflate.findViewById(R.id.rb_zz_05).setOnClickListener(this);

        llyt_contains = (LinearLayout) inflate.findViewById(R.id.llyt_contains);

        boardJBPanel = new BoardJBPanel(context);
        boardJBPanel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        boardTZPanel = new BoardTZPanel(context);
        boardTZPanel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        boardWYPanel = new BoardWYPanel(context);
        boardWYPanel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        boardJZBJPanel = new BoardJZBJPanel(context);
        boardJZBJPanel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Clears any children the layout placed in the container, so the first panel becomes its
        // only child.
        llyt_contains.removeAllViews();
        llyt_contains.addView(boardJBPanel);

    }

    @Override
    public void onClick(View v) {
        // Each branch removes before adding; adding a panel that is still attached would throw
        // IllegalStateException, for example when the tab already showing is clicked again.
        if (v.getId() == R.id.rb_zz_01) {
            llyt_contains.removeAllViews();
            llyt_contains.addView(boardJBPanel);
        } else if (v.getId() == R.id.rb_zz_02) {
            llyt_contains.removeAllViews();
            llyt_contains.addView(boardTZPanel);
        } else if (v.getId() == R.id.rb_zz_03) {
            llyt_contains.removeAllViews();
            llyt_contains.addView(boardWYPanel);
        } else if (v.getId() == R.id.rb_zz_04) {
            llyt_contains.removeAllViews();
            llyt_contains.addView(boardJZBJPanel);
        } else if (v.getId() == R.id.rb_zz_05) {
        }
    }
}
