/*
 * Builds and runs the view for the network-organization page: the layout, the shared 3D surface
 * view and a list of SkQiJian components. Call order is constructor, render(), addSurfaceView(),
 * getView() and then setData(). Clicking a list item or dragging it onto the surface drops that
 * component's wrlpath into the 3D scene. Four direction buttons send engine key events and
 * alternate their color with boolean flags. Undo and redo are delegated to the host listener, and
 * the explanation button opens a popup web view from data.url.
 */
package com.garvador.activity.computer;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.SKQiJianAdapter;
import com.garvador.bean.SkQiJian;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.view.popup.PopupHelper;

/**
 * descripe: 网络组织
 */
public class NetOrganizationRender implements View.OnClickListener {

    /**
     * Created on the first explanation click and reused afterwards.
     */
    private PopupHelper popupHelper;
    private MainActivity mActivity;
    private DragViewHelper mDragViewHelper;
    private LinearLayout mLLContainer;
    private SKQiJianAdapter mAdapter;
    private View mView;
    private ListView mListView;
    private INoticeFactoryListener mListener;
    private HorizontalScrollView hsv;
    private View mRlDirectionView;
    private Button mBtnUp;
    private Button mBtnDown;
    private Button mBtnRight;
    private Button mBtnLeft;
    private Button  mBtnOprationExplation,mBtnNameAndDes, mRevoked,mRedo, mBtnDeleteCache;
    /**
     * Set by setData and read by the item click, the drag drop and the explanation popup.
     */
    private NetOrganizationBean.DataObject data;
    /**
     * Each flag starts false and is flipped by one direction button: mIsDelete by left, mIsShift
     * by down, mIsAlt by up and mIsCtrl by right.
     */
    private boolean mIsDelete = false;
    private boolean mIsShift = false;
    private boolean mIsAlt = false;
    private boolean mIsCtrl = false;
    private GarvaDorEngineEx mEngine;

    /**
     * Only stores references; views are created later in render().
     */
    public NetOrganizationRender(Activity activity, GarvaDorEngineEx engine,INoticeFactoryListener mListener) {
        this.mListener = mListener;
        mActivity = (MainActivity) activity;
        mEngine = engine;
    }

    public void render() {
        // Inflated without a parent; the page adds the returned view to the activity's right
        // frame.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.net_organization, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mListView = (ListView) mView.findViewById(R.id.listview);
        hsv = (HorizontalScrollView) mView.findViewById(R.id.hsv);

        mRlDirectionView = mView.findViewById(R.id.rl_direction);

        mBtnUp = (Button) mView.findViewById(R.id.btn_up);
        mBtnDown = (Button) mView.findViewById(R.id.btn_down);
        mBtnRight = (Button) mView.findViewById(R.id.btn_right);
        mBtnLeft = (Button) mView.findViewById(R.id.btn_left);

        mBtnOprationExplation = (Button) mView.findViewById(R.id.opration_explation);
        mBtnNameAndDes = (Button) mView.findViewById(R.id.nameanddes);
        mBtnDeleteCache = (Button) mView.findViewById(R.id.delecache);
        mRevoked = (Button) mView.findViewById(R.id.revoked);
        mRedo = (Button) mView.findViewById(R.id.redo);

        mBtnUp.setOnClickListener(this);
        mBtnDown.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mBtnLeft.setOnClickListener(this);

        mBtnOprationExplation.setOnClickListener(this);
        mBtnNameAndDes.setOnClickListener(this);
        mRevoked.setOnClickListener(this);
        mRedo.setOnClickListener(this);

        mAdapter = new SKQiJianAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes data.sk_qijian, the same list setData gives the adapter, so
                // rows and components line up. The row is highlighted after the listener runs.
                if (data != null && mListener != null) {
                    mListener.onItemClick(data.sk_qijian.get(position));
                    mAdapter.setSelectPos(position);
                }
            }
        });
    }

    public void addSurfaceView() {
        // initOneSurfaceView must run before getOneSurfaceView is used. The surface view then
        // fills the container in both directions.
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The margin params are wrapped as LinearLayout params because the container is a
        // LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        // When a list row is dragged onto the surface, its component is dropped at the release
        // point. The position refers to the same sk_qijian list used by the adapter.
        mDragViewHelper.setDragView(mListView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float x, float y) {
                mActivity.getOneSurfaceView().OnDrop("#" + data.sk_qijian.get(position).wrlpath, (short) 0, x, y);
            }
        });
    }

    public View getView() {

        return mView;
    }


    @Override
    public void onClick(View v) {
        // setButtonBackGroup first paints a direction button light blue, and the switch below then
        // repaints it from its flag. For example, btn_up's first click sees mIsAlt false, paints
        // light blue and sets it true. The second click paints light red and sets it false, so
        // clicks alternate blue and red.
        setButtonBackGroup(v.getId());
        switch (v.getId()) {
            case R.id.btn_up:
                // Up, down and right send key 0 with flags 1004, 1001 and 1002. Left sends key 46
                // with flag 0.
                mEngine.OnKeyDownCortona((short) 0, (short) 1004);
                if (!mIsAlt){
                    mBtnUp.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                }else {
                    mBtnUp.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
                }
                mIsAlt = mIsAlt?false:true;
                break;
            case R.id.btn_down:
                mEngine.OnKeyDownCortona((short) 0, (short) 1001);
                if (!mIsShift){
                    mBtnDown.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                }else {
                    mBtnDown.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
                }
                mIsShift = mIsShift?false:true;
                break;
            case R.id.btn_right:
                mEngine.OnKeyDownCortona((short) 0, (short) 1002);
                if (!mIsCtrl){
                    mBtnRight.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                }else {
                    mBtnRight.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
                }
                mIsCtrl = mIsCtrl?false:true;
                break;
            case R.id.btn_left:
                mEngine.OnKeyDownCortona((short) 46, (short) 0);
                if (!mIsDelete){
                    mBtnLeft.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                }else {
                    mBtnLeft.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
                }
                mIsDelete = mIsDelete?false:true;
                break;
            case R.id.opration_explation:
                if (data != null) {
                    // A popup opens only when data is loaded and the explanation URL is non-empty.
                    // It is 500 dp square, converted to pixels.
                    if (!TextUtils.isEmpty(data.url.caozuoshuoming)) {
                        if(popupHelper == null){
                            popupHelper = new PopupHelper(mActivity, mView);
                        }
                        String title = mActivity.getString(R.string.opration_explation);
                        popupHelper.showWebviewByUrl(data.url.caozuoshuoming,title, DeviceUtils.dip2px(500.0F),DeviceUtils.dip2px( 500.0F));
                    }
                }
                break;
            case R.id.nameanddes:
                // Name and description only shows a fixed toast.
                Toast.makeText(mActivity,"没接口",Toast.LENGTH_SHORT).show();
                break;
            case R.id.revoked:
                if (mListener != null) {
                    mListener.revoked();
                }
                break;
            case R.id.redo:
                if (mListener != null) {
                    mListener.redo();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Only the four direction ids are handled; any other id leaves colors unchanged.
     */
    private void setButtonBackGroup(int id){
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
     * Callbacks supplied by the host page. In NetOrganizationPage they map to navigation modes,
     * engine drops and engine key events.
     */
    public interface INoticeFactoryListener {

        void fit();

        void pan();

        void spin();

        void roaming();

        void onItemClick(SkQiJian skQiJian);

        void revoked();

        void redo();
    }

    /**
     * Must follow render(), since the adapter is created there. The adapter's list is replaced
     * with data.sk_qijian.
     */
    public void setData(NetOrganizationBean.DataObject data) {
        this.data = data;
        mAdapter.setDatas(data.sk_qijian);
    }
}
