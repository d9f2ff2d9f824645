/*
 * Builds and runs the panel beside the 3D surface: a draggable item list, a checkable menu list,
 * four direction buttons and tip, content, confirm and notice buttons. The calls must come in this
 * order: the constructor, then render to inflate views and create the adapters, then
 * addSurfaceView, then setData to fill both lists. Items can be clicked or dragged onto the
 * surface, and each of those goes through the listener or the surface. Menu checks are kept as 0/1
 * flags in isChooseList, and the notice button hands that list to the listener.
 */
package com.garvador.activity.computer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.NetSecurityMenuAdapter;
import com.garvador.adapter.SKQiJianAdapter;
import com.garvador.bean.SkListResult;
import com.garvador.bean.SkQiJian;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class NetSecurityRender implements View.OnClickListener {

    private View mView;
    private LinearLayout mLLContainer;
    private ListView mListView;
    private ListView mListView1;
    private View mRlDirectionView;
    private ImageButton mBtnUp;
    private ImageButton mBtnDown;
    private ImageButton mBtnLeft;
    private ImageButton mBtnRight;
    private Button mBtnTip;
    private Button mBtnContent;
	private Button mBtnConfirm;
    private Button mBtnNotice;

    private MainActivity mActivity;
    private SKQiJianAdapter mAdapter;
    private NetSecurityMenuAdapter mMenuAdapter;
    private DragViewHelper mDragViewHelper;

    /**
     * Null until setData runs; the item click handler checks it before using it.
     */
    private NetSecurityBean.DatalistBean data;
    private List<SkQiJian> skQiJianList;
    private List<SkListResult> skResultList;
    private INoticeFactoryListener mListener;
    /**
     * Holds one 0/1 flag for each menu entry, indexed by list position. It is filled with zeros
     * the first time a check or a notice click happens.
     */
    private List<Integer> isChooseList = new ArrayList<>();
    private PopupHelper popupHelper;
    /**
     * Shared by the check listener and the notice button, so whichever runs first fills
     * isChooseList, and it is filled only once.
     */
    private boolean isFirstChoose = true;

    public NetSecurityRender(Activity activity, INoticeFactoryListener listener) {
        mActivity = (MainActivity) activity;
        mListener = listener;
    }


    public void render() {

        // Inflated with no parent; the caller attaches the view returned by getView.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.net_security, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);

        popupHelper = new PopupHelper(mActivity, mView);

        mListView = (ListView) mView.findViewById(R.id.listview);
        mListView1 = (ListView) mView.findViewById(R.id.listview1);
        mRlDirectionView = mView.findViewById(R.id.rl_direction);
        mBtnUp = (ImageButton) mView.findViewById(R.id.btn_up);
        mBtnDown = (ImageButton) mView.findViewById(R.id.btn_down);
        mBtnRight = (ImageButton) mView.findViewById(R.id.btn_right);
        mBtnLeft = (ImageButton) mView.findViewById(R.id.btn_left);
        mBtnTip = (Button) mView.findViewById(R.id.garvador_tip);
        mBtnContent = (Button) mView.findViewById(R.id.garvador_prictice_content);
        mBtnConfirm = (Button) mView.findViewById(R.id.btn_confirm);
        mBtnNotice = (Button) mView.findViewById(R.id.garvador_notice_factory);

        mBtnUp.setOnClickListener(this);
        mBtnDown.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mBtnLeft.setOnClickListener(this);
        mBtnTip.setOnClickListener(this);
        mBtnContent.setOnClickListener(this);
		mBtnConfirm.setOnClickListener(this);
        mBtnNotice.setOnClickListener(this);

        mMenuAdapter = new NetSecurityMenuAdapter(mActivity);
        mAdapter = new SKQiJianAdapter(mActivity);

        mListView.setAdapter(mAdapter);
        mListView1.setAdapter(mMenuAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored before setData. The item is taken from data.sk_qijian at the
                // same position the adapter shows, and the clicked row is tinted light_blue2.
                if (data != null && mListener != null) {
                    mListener.onItemClick(data.sk_qijian.get(position));
                    view.setBackgroundColor(view.getResources().getColor(R.color.light_blue2));
                }
            }
        });


        // 以下是拖拽功能
        mDragViewHelper = new DragViewHelper(mActivity);
        // When a drag is released, the item's wrlpath, with a leading "#", is dropped on the
        // surface at the release coordinates. This uses skQiJianList, which setData fills.
        mDragViewHelper.setDragView(mListView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float x, float y) {
                mActivity.getOneSurfaceView().OnDrop("#" + skQiJianList.get(position).wrlpath, (short) 0, x, y);
            }
        });


        mMenuAdapter.setChangeListener(new NetSecurityMenuAdapter.ICheckListener() {
            @Override
            public void isChoose(boolean isChoose, int position) {
                if (isFirstChoose) {
                    isFirstChoose = false;
                    // The zero flags are sized from data.sk_list_result, so data must already be
                    // set when the first check arrives.
                    if (data != null && data.sk_list_result != null) {
                        for (int i = 0; i < data.sk_list_result.size(); i++) {
                            isChooseList.add(0);
                        }
                    }
                }
                // For example, with three entries, checking position 1 leaves the list as [0,1,0],
                // and unchecking it sets that flag back to 0.
                if (isChoose) {
                    isChooseList.set(position, 1);
                } else {
                    isChooseList.set(position, 0);
                }
            }
        });

    }


    public void addSurfaceView() {
        // The activity must create the surface first so that getOneSurfaceView returns the view
        // added here. The drag helper also gets the surface so it can drop items onto it.
        mActivity.initOneSurfaceView();

        // The match-parent size is wrapped in LinearLayout params because the container is a
        // LinearLayout.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
    }

    public View getView() {

        return mView;
    }

    @Override
    public void onClick(View v) {
        // Every click first resets all button styles; only the direction buttons are then given a
        // highlight.
        setButtonBackGroup(v.getId());
        switch (v.getId()) {
            case R.id.garvador_tip:

                String titleTip = mActivity.getResources().getString(R.string.hint);
                String contentTip = mActivity.getResources().getString(R.string.net_security_tip);
                // The tip popup is 500 by 300 dp, converted to pixels.
                popupHelper.showText(titleTip, contentTip, DeviceUtils.dip2px(500), DeviceUtils.dip2px(300));

                break;

            case R.id.btn_confirm:
                Toast.makeText(mActivity,mActivity.getResources().getString(R.string.net_security_confirm),Toast.LENGTH_SHORT).show();
                break;

            case R.id.garvador_prictice_content:
                String titleContent = mActivity.getResources().getString(R.string.garvador_prictice_content);
                // The text comes from the loaded data, so setData has to have run before this
                // button is pressed.
                String contentContent = data.task_info;
                popupHelper.showText(titleContent, contentContent, DeviceUtils.dip2px(500), DeviceUtils.dip2px(300));
                break;

            case R.id.garvador_notice_factory:
                // This does the same lazy fill as the check listener but sizes from skResultList.
                // If nothing was checked, the listener gets all zeros.
                if (isFirstChoose) {
                    isFirstChoose = false;
                    if (data != null && skResultList != null) {
                        for (int i = 0; i < skResultList.size(); i++) {
                            isChooseList.add(0);
                        }
                    }
                }
                // The listener receives the same list object this render keeps updating, not a
                // copy.
                if (mListener != null) {
                    mListener.notice(isChooseList);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sets the four direction buttons back to lightred, and gives the confirm and notice buttons
     * white text and the text background. Only a direction button id is then highlighted in
     * light_blue.
     */
    private void setButtonBackGroup(int id) {
        mBtnUp.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
        mBtnDown.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
        mBtnRight.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
        mBtnLeft.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
        mBtnNotice.setTextColor(mActivity.getResources().getColor(R.color.white));
		mBtnConfirm.setTextColor(mActivity.getResources().getColor(R.color.white));
		mBtnConfirm.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.garvador_txt_bg));
        mBtnNotice.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.garvador_txt_bg));


        switch (id) {
            case R.id.btn_up:
                mBtnUp.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                break;
            case R.id.btn_down:
                mBtnDown.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                break;
            case R.id.btn_left:
                mBtnLeft.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                break;
            case R.id.btn_right:
                mBtnRight.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                break;
        }
    }


    /**
     * data must be non-null, and render must already have created both adapters. The item list and
     * the menu list get their entries from here.
     */
    public void setData(NetSecurityBean.DatalistBean data) {
        this.data = data;
        skQiJianList = data.sk_qijian;
        skResultList = data.sk_list_result;

        mAdapter.setDatas(skQiJianList);
        mMenuAdapter.setDatas(skResultList);
    }

    /**
     * notice is called with the current choice flags, and onItemClick is called with the clicked
     * item.
     */
    public interface INoticeFactoryListener {
        void notice(List<Integer> isChooseList);
        void onItemClick(SkQiJian skQiJian);
    }
}
