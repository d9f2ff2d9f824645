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

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.SKQiJianAdapter;
import com.garvador.bean.SkQiJian;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.view.popup.PopupHelper;

/**
 * Builds and runs the page's on-screen controls: it inflates the layout, fills a parts list,
 * embeds the activity's surface view, and turns button presses into engine key events or listener
 * calls. The owning page calls render, then addSurfaceView, then adds getView to the screen, and
 * finally calls setData. List clicks and drags use the last data given. Four buttons act as
 * toggles whose background colour follows a boolean flag. Undo, redo and list clicks go back to
 * the page through INoticeFactoryListener.
 */
public class NetAppFoundationRender implements View.OnClickListener {
    private GarvaDorEngineEx mEngine;

    private MainActivity mActivity;
    private View mView;
    private LinearLayout mLLContainer;
    private ListView mListView;
    private SKQiJianAdapter mAdapter;
    /**
     * Last value given to setData; while it is null, list clicks and the help button do nothing.
     */
    private NetAppFoundationBean.DatalistBean data;

    private HorizontalScrollView hsv;
    private View mRlDirectionView;
    private Button mBtnUp;
    private Button mBtnDown;
    private Button mBtnRight;
    private Button mBtnLeft;
    private Button mBtnOprationExplation;
    private Button mRevoked;
    private Button mRedo;
    private DragViewHelper mDragViewHelper;
    private PopupHelper popupHelper;
    private INoticeFactoryListener mListener;
    //删除
    private boolean mIsDelete = false;
    /**
     * One toggle flag per button: up uses mIsAlt, down uses mIsShift, right uses mIsCtrl and left
     * uses mIsDelete; all start false.
     */
    private boolean mIsShift = false;
    private boolean mIsAlt = false;
    private boolean mIsCtrl = false;

    public NetAppFoundationRender(Activity activity, GarvaDorEngineEx engine, INoticeFactoryListener listener) {
        this.mListener = listener;
        this.mActivity = (MainActivity) activity;
        this.mEngine = engine;
    }


    public void render() {
        // Inflated with no parent, so the caller must add getView to a container; every lookup
        // below needs these ids in this layout.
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
        mRevoked = (Button) mView.findViewById(R.id.revoked);
        mRedo = (Button) mView.findViewById(R.id.redo);


        mBtnUp.setOnClickListener(this);
        mBtnDown.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mBtnLeft.setOnClickListener(this);

        mBtnOprationExplation.setOnClickListener(this);
        mRevoked.setOnClickListener(this);
        mRedo.setOnClickListener(this);

        mAdapter = new SKQiJianAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores clicks before setData; otherwise the clicked part goes to the listener
                // and is then marked as selected in the adapter.
                if (data != null && mListener != null) {
                    mListener.onItemClick(data.sk_qijian.get(position));
                    mAdapter.setSelectPos(position);
                }
            }
        });
    }

    public void addSurfaceView() {
        // Asks the activity to create its surface view, then adds it full size into the container
        // that render found, so render must run first.
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.MATCH_PARENT
        );
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        // Dragging a list row and releasing it over the surface drops that row's part path,
        // prefixed with '#', at the release point x, y.
        mDragViewHelper.setDragView(mListView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float x, float y) {
                mActivity.getOneSurfaceView().OnDrop(
                        "#" + data.sk_qijian.get(position).wrlpath,
                        (short) 0, x, y);

            }
        });
    }


    public View getView() {
        return mView;
    }


    @Override
    public void onClick(View v) {
        // First turns the pressed toggle button light blue; the switch below then sets the final
        // colour from the flag.
        setButtonBackGroup(v.getId());
        switch (v.getId()) {
            case R.id.btn_up:
                // The key event is sent on every press. With the flag false the button turns light
                // blue and the flag becomes true; on the next press it turns light red and the
                // flag becomes false.
                mEngine.OnKeyDownCortona((short) 0, (short) 1004);
                if (!mIsAlt) {
                    mBtnUp.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                } else {
                    mBtnUp.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
                }
                mIsAlt = !mIsAlt;
                break;
            case R.id.btn_down:
                mEngine.OnKeyDownCortona((short) 0, (short) 1001);
                if (!mIsShift) {
                    mBtnDown.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                } else {
                    mBtnDown.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
                }
                mIsShift = !mIsShift;
                break;
            case R.id.btn_right:
                mEngine.OnKeyDownCortona((short) 0, (short) 1002);
                if (!mIsCtrl) {
                    mBtnRight.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                } else {
                    mBtnRight.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
                }
                mIsCtrl = !mIsCtrl;
                break;
            case R.id.btn_left:
                // Unlike the other three toggles, this one sends key code 46 with modifier 0.
                mEngine.OnKeyDownCortona((short) 46, (short) 0);
                if (!mIsDelete) {
                    mBtnLeft.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                } else {
                    mBtnLeft.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
                }
                mIsDelete = !mIsDelete;

                break;
            case R.id.opration_explation:
                // Shows help only when data has a non-empty help url; the popup is created on
                // first use and reused after that.
                if (data != null && !TextUtils.isEmpty(data.url.caozuoshuoming)) {
                    if (popupHelper == null) {
                        popupHelper = new PopupHelper(mActivity, mView);
                    }
                    String title = mActivity.getString(R.string.opration_explation);
                    popupHelper.showWebviewByUrl(data.url.caozuoshuoming,
                            title, DeviceUtils.dip2px(500), DeviceUtils.dip2px(500));
                }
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
        }

    }

    /**
     * Only the four toggle ids change colour here; the help, undo and redo buttons fall to the
     * default case and keep their colour.
     */
    private void setButtonBackGroup(int id) {
        switch (id) {
            case R.id.btn_down:
                mBtnDown.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                break;
            case R.id.btn_left:
                mBtnLeft.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                break;
            case R.id.btn_up:
                mBtnUp.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                break;
            case R.id.btn_right:
                mBtnRight.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                break;
            default:
                break;
        }
    }


    public void setData(NetAppFoundationBean.DatalistBean data) {
        this.data = data;
        // Replaces the adapter's rows with the new part list; later clicks and drags index into
        // this same list by position.
        mAdapter.setDatas(data.sk_qijian);

    }

    /**
     * Implemented by the owning page: this class calls revoked, redo and onItemClick, and never
     * calls the navigation methods.
     */
    public interface INoticeFactoryListener {
        void revoked();

        void redo();

        void roaming();

        void pan();

        void spin();

        void fit();

        void onItemClick(SkQiJian skQiJian);

    }
}
