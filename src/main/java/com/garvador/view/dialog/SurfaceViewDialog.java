/*
 * A picker dialog with two grids. Tapping a left-grid item, a tool or a material depending on the
 * type, appends its picture to the right grid and its name to a pending name list. Confirm joins
 * all pending names with commas, sends them to the viewer, copies the working right-hand list back
 * into the caller's list and reports both lists. The setters use views and adapters built in
 * onCreate, so they work only after the dialog is created, and left taps do nothing until
 * setModelObject runs. Dismissing unloads the viewer once.
 */
package com.garvador.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.adapter.ToolPick82Adapter;
import com.garvador.adapter.ToolRecyclerAdapter;
import com.garvador.bean.MaterialBean;
import com.garvador.jni.Web3DViewer;
import com.garvador.util.AppUtils;
import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SurfaceViewDialog extends Dialog {
    private Context mContext;
    /**
     * Picture paths for the left grid, in the same order as mNameData and the bean list;
     * setToolData and setMaterialData both overwrite it.
     */
    private List<String> mLeftData = new ArrayList<>();
    private List<String> mNameData = new ArrayList<>();
    /**
     * Values for setType; branches that test only for SELECT_TOOL treat any other value as
     * material.
     */
    public static final int SELECT_TOOL = 0;
    public static final int SELECT_MATERIAL = 1;
    /**
     * Picked names. Left taps add to them and right-grid deletes remove by index; nothing shown
     * clears them, so they carry over between shows.
     */
    private List<String> mTempSelectToolName;
    private List<String> mTempSelectMaterialName;

    private RecyclerView mLeftRecycler;
    private RecyclerView mRightRecycler;

    private Button mBtnConfirm;
    private Button mBtnCancel;

    private TextView mTxtTitle;
    private TextView mTxtTitle1;
    private TextView mTxtTitle2;

    private ToolRecyclerAdapter mLeftAdapter;
    private ToolPick82Adapter mRightAdapter;
    /**
     * The caller's list, written only on confirm; the right grid works on mRightDataTemp, so
     * cancelling leaves the caller's list as it was.
     */
    private List<String> mRightData;
    private List<String> mRightDataTemp;
    private List<String> mRightDataMaterial;
    private List<String> mRightDataMaterialTemp;
    private int mSelectType;

    private IDialogClickListener mListener;
    private Object modelObject;
    private Web3DViewer web3DViewer;

    /**
     * Beans behind the left grid for each type; a tap looks up the name by position in whichever
     * list matches mSelectType.
     */
    private List<MaterialBean> mToolP35P82s;
    private List<MaterialBean> mMaterialBeen;

    public SurfaceViewDialog(Context context, Web3DViewer web3DViewer) {
        super(context);
        mContext = context;
        this.web3DViewer = web3DViewer;
        mTempSelectToolName = new ArrayList<>();
        mTempSelectMaterialName = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before content is added, or the window throws, so
        // this comes before super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lParams = getWindow().getAttributes();
        lParams.gravity = Gravity.CENTER;
        lParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lParams);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_surfaceview, null);

        mLeftRecycler = (RecyclerView) view.findViewById(R.id.left_recycler);
        mRightRecycler = (RecyclerView) view.findViewById(R.id.right_recycler);
        mTxtTitle = (TextView) view.findViewById(R.id.txt_title);
        mTxtTitle1 = (TextView) view.findViewById(R.id.txt_title1);
        mTxtTitle2 = (TextView) view.findViewById(R.id.txt_title2);
        mBtnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        mBtnCancel = (Button) view.findViewById(R.id.btn_cancel);

        // Content takes three quarters of the display in each direction, e.g. 1920x1080 gives
        // 1440x810 pixels.
        ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams(AppUtils.getDisplayWidth(getContext()) * 3 / 4, AppUtils.getDisplayHeigth(getContext()) * 3 / 4);
        setContentView(view, clp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Both adapters cast the context to Activity, so building this dialog with a non-Activity
        // context fails here.
        mLeftAdapter = new ToolRecyclerAdapter((Activity) mContext);
        mRightAdapter = new ToolPick82Adapter((Activity) mContext);
        mRightAdapter.setmListener(new ToolPick82Adapter.OnItemDeleteListener() {
            @Override
            public void delete(int pos) {
                // Removes the name at pos from the pending list for the current type; an
                // out-of-range pos is ignored rather than thrown.
                if (mSelectType == SELECT_TOOL) {
                    if (pos >= 0 && pos < mTempSelectToolName.size()) {
                        mTempSelectToolName.remove(pos);
                    }
                } else {
                    if (pos >= 0 && pos < mTempSelectMaterialName.size()) {
                        mTempSelectMaterialName.remove(pos);
                    }
                }
            }
        });
        mLeftRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRightRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        mLeftRecycler.setAdapter(mLeftAdapter);
        mRightRecycler.setAdapter(mRightAdapter);

        // Only a dismiss unloads the viewer; cancel and confirm call hide, so the viewer survives
        // repeated hide and show.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                destoryModelViews();
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SurfaceViewDialog.this.hide();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding keeps the dialog and its lists for reuse; without a listener nothing
                // below runs, so no names are sent or applied.
                SurfaceViewDialog.this.hide();
                if (mListener != null) {
                    String toolName = "";
                    // Tool names come first, then material names, joined by commas, e.g. tools A,
                    // B and material C give "A,B,C". One name in total gives just that name, and
                    // none gives an empty string.
                    for (String s : mTempSelectToolName) {
                        if (mTempSelectToolName.size() + mTempSelectMaterialName.size() == 1) {
                            toolName = s;
                        } else {
                            if ("".equals(toolName)) {
                                toolName = s;
                            } else {
                                toolName = toolName + "," + s;
                            }
                        }
                    }
                    for (String s : mTempSelectMaterialName) {
                        if (mTempSelectToolName.size() + mTempSelectMaterialName.size() == 1) {
                            toolName = s;
                        } else {
                            if ("".equals(toolName)) {
                                toolName = s;
                            } else {
                                toolName = toolName + "," + s;
                            }
                        }
                    }
                    LogUtils.e("toolName=" + toolName);
                    web3DViewer.jniToolName(toolName);
                    // Only the list for the current type is copied back from its working copy; the
                    // other list is passed as last set.
                    if (mSelectType == SELECT_TOOL) {
                        mRightData.clear();
                        mRightData.addAll(mRightDataTemp);
                    } else {
                        mRightDataMaterial.clear();
                        mRightDataMaterial.addAll(mRightDataMaterialTemp);
                    }
                    mListener.onConfirm(mRightData, mRightDataMaterial);
                }
            }
        });
    }

    /**
     * Nulling the field after unloading makes a second call do nothing.
     */
    public void destoryModelViews() {
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }
    }

    /**
     * Sets the type used by taps, deletes and confirm, and fills the three titles; needs onCreate
     * to have run so the title views exist.
     */
    public void setType(int type) {
        this.mSelectType = type;
        switch (type) {
            case SELECT_TOOL:
                mTxtTitle.setText(mContext.getResources().getString(R.string.tool_box));
                mTxtTitle1.setText(mContext.getResources().getString(R.string.tool_box_dialog1));
                mTxtTitle2.setText(mContext.getResources().getString(R.string.tool_box_dialog3));
                break;
            case SELECT_MATERIAL:
                mTxtTitle.setText(mContext.getResources().getString(R.string.material_area));
                mTxtTitle1.setText(mContext.getResources().getString(R.string.tool_box_dialog2));
                mTxtTitle2.setText(mContext.getResources().getString(R.string.tool_box_dialog4));
                break;
        }
    }

    /**
     * Rebuilds the left grid's paths and names in bean order and keeps the beans for name lookup
     * on tap; the lists are shared with setMaterialData, so the grid shows whichever was set last.
     */
    public void setToolData(List<MaterialBean> toolData) {
        this.mToolP35P82s = toolData;
        mLeftData.clear();
        mNameData.clear();
        for (MaterialBean toolP35P82 : toolData) {
            mLeftData.add(toolP35P82.picpath);
            mNameData.add(toolP35P82.name);
        }
        mLeftAdapter.setData(mLeftData);
        mLeftAdapter.setDatas(mNameData);
    }

    public void setMaterialData(List<MaterialBean> toolData) {
        mMaterialBeen = toolData;
        mLeftData.clear();
        mNameData.clear();
        for (MaterialBean toolP35P82 : toolData) {
            mLeftData.add(toolP35P82.picpath);
            mNameData.add(toolP35P82.name);
        }
        mLeftAdapter.setData(mLeftData);
        mLeftAdapter.setDatas(mNameData);
    }


    /**
     * Keeps the caller's list and gives the right grid a new list filled from it; confirm later
     * copies that list back into the caller's.
     */
    public void setRightData(List<String> rightData) {
        this.mRightData = rightData;
        mRightDataTemp = new ArrayList<>();
        mRightDataTemp.addAll(rightData);
        mRightAdapter.setData(mRightDataTemp);
    }

    /**
     * Material version of setRightData; both hand their copy to the same right adapter, so the
     * later call decides what the right grid shows.
     */
    public void setRightDataMaterial(List<String> rightDataMaterial) {
        this.mRightDataMaterial = rightDataMaterial;
        mRightDataMaterialTemp = new ArrayList<>();
        mRightDataMaterialTemp.addAll(mRightDataMaterial);
        mRightAdapter.setData(mRightDataMaterialTemp);
    }

    public void setListener(IDialogClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The model is only stored; what matters is the left-tap handler this installs.
     */
    public void setModelObject(Object model) {
        modelObject = model;
        mLeftAdapter.setmListener(new ToolRecyclerAdapter.OnItemDeleteListener() {
            @Override
            public void onClick(int pos) {
                // Uses pos for both the shared path list and the bean list of the current type, so
                // the data setter for that type must have run last.
                mRightAdapter.addItem(mLeftData.get(pos));
                if (mSelectType == SELECT_TOOL) {
                    mTempSelectToolName.add(mToolP35P82s.get(pos).name);
                } else {
                    mTempSelectMaterialName.add(mMaterialBeen.get(pos).name);
                }
            }
        });
    }

    /**
     * Receives the caller's tool and material lists after a confirm.
     */
    public interface IDialogClickListener {
        void onConfirm(List<String> toolData, List<String> material);
    }
}
