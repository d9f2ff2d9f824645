/*
 * A form for picking a board file for a left and a right slot and saving a setting under an
 * entered folder path. Tapping either choose control records which slot is being filled and shows
 * the embedded OptimizeChooseBoardPanel. That panel reports back through chooseClick or
 * cancelClick, which fill the slot labels and hide it again. Save checks the entered text and
 * passes it, with the last chosen path, to the registered CreateSettingListener; cancel is
 * forwarded as is.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvador.companelctrls.adapter.OptimizeChooseBoardPanel;

public class CreateSettingPanel extends LinearLayout implements View.OnClickListener,OptimizeChooseBoardPanel.ChooseBoardListener{
	private Context mContext;
	private LayoutInflater mInflater;
	private EditText et_save_setting;
	private TextView tv_board_name_left;	private TextView tv_location_left;	private TextView tv_type_left;
	private TextView tv_board_name_right;	private TextView tv_location_right;	private TextView tv_type_right;
	private OptimizeChooseBoardPanel choose_board;
	private LinearLayout llyt_create_setting03;
	/**
	 * Last path reported by the chooser; it starts as an empty string and only chooseClick
	 * replaces it.
	 */
	private String path ="";
	public CreateSettingPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);	this.mContext = context;
		initView();
	}
	public CreateSettingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);		this.mContext = context;
		initView();
	}
	public CreateSettingPanel(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}
	private void initView() {
		mInflater = LayoutInflater.from(mContext);
		View view = mInflater.inflate(R.layout.layout_create_setting, this,true);
		// The three bottom views are inflated without a parent and added by hand below, each with
		// width 0 and weight 1, so the row splits its width into equal thirds.
		View left = mInflater.inflate(R.layout.include_create_setting_bottom_left, null);
		View center = mInflater.inflate(R.layout.include_create_setting_bottom_center, null);
		View right = mInflater.inflate(R.layout.include_create_setting_bottom_right, null);
		llyt_create_setting03 = (LinearLayout) findViewById(R.id.llyt_create_setting03);
		// Forced horizontal so the weights below divide width rather than height.
		llyt_create_setting03.setOrientation(LinearLayout.HORIZONTAL);
		left.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.FILL_PARENT,1));
		center.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.FILL_PARENT,1));
		right.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.FILL_PARENT,1));
		llyt_create_setting03.addView(left);
		llyt_create_setting03.addView(center);
		llyt_create_setting03.addView(right);
		et_save_setting = (EditText) findViewById(R.id.et_save_setting);
		tv_board_name_left = (TextView) findViewById(R.id.tv_board_name_left);
		tv_location_left = (TextView) findViewById(R.id.tv_location_left);
		tv_type_left = (TextView) findViewById(R.id.tv_type_left);
		tv_board_name_right = (TextView) findViewById(R.id.tv_board_name_right);
		tv_location_right = (TextView) findViewById(R.id.tv_location_right);
		tv_type_right = (TextView) findViewById(R.id.tv_type_right);
		choose_board = (OptimizeChooseBoardPanel) findViewById(R.id.choose_board);
		view.findViewById(R.id.tv_save_setting).setOnClickListener(this);
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);
		view.findViewById(R.id.tv_left_choose).setOnClickListener(this);
		view.findViewById(R.id.tv_right_choose).setOnClickListener(this);
		// Without this registration the chooser's picks and cancels would never reach chooseClick
		// and cancelClick here.
		choose_board.setListener(this);
		initData();
	}
	/**
	 * Public so a host can blank the form for reuse; it clears the six labels and the text box but
	 * leaves path and isLeftChoose as they were.
	 */
	public void initData() {
		tv_board_name_left.setText("");
		tv_location_left.setText("");
		tv_type_left.setText("");
		tv_board_name_right.setText("");
		tv_location_right.setText("");
		tv_type_right.setText("");
		et_save_setting.setText("");
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_save_setting) {
			// Trimmed first, so input made only of spaces counts as empty: a toast is shown and no
			// listener is called.
			String saveSetting = et_save_setting.getText().toString().trim();
			if ("".equals(saveSetting)) {
				Toast.makeText(mContext, "基板文件夹路径不能为空!", Toast.LENGTH_SHORT).show();
			}else{
				if (createSettingListener != null) {
					createSettingListener.saveClick(path,saveSetting);
				}
			}
		}else if (v.getId() == R.id.tv_cancel) {
			if (createSettingListener != null) {
				createSettingListener.cancelClick();
			}
		}else if (v.getId() == R.id.tv_left_choose) {
			// The slot is recorded before the chooser is shown so the later chooseClick knows
			// which labels to fill.
			isLeftChoose = true;
			if (choose_board.getVisibility() !=View.VISIBLE) {
				choose_board.setVisibility(View.VISIBLE);
			}
		}else if (v.getId() == R.id.tv_right_choose) {
			isLeftChoose = false;
			if (choose_board.getVisibility() !=View.VISIBLE) {
				choose_board.setVisibility(View.VISIBLE);
			}
		}
	}
	public CreateSettingListener createSettingListener;
	public void setListener(CreateSettingListener listener){
		createSettingListener=listener;
	}
	@Override
	public void cancelClick() {
		if (choose_board.getVisibility() !=View.GONE) {
			choose_board.setVisibility(View.GONE);
		}
	}
	/**
	 * Defaults to true, so a pick that arrives before either choose control is tapped fills both
	 * slots.
	 */
	private boolean isLeftChoose =true;//为true时是左边个选项文件
	@Override
	public void chooseClick(String path) {
		this.path = path;
		// A left pick fills both slots with the same name, location and type, while a right pick
		// fills only the right slot; e.g. picking A on the left then B on the right leaves the
		// left showing A, the right showing B, and path = B.
		if (isLeftChoose) {//为true时是左边个选项文件
			tv_board_name_left.setText(""+path);
			tv_board_name_right.setText(""+path);
			tv_location_left.setText("D:/Machine_YS12/No1");//目前没有方法从流程中获得该路径的值，为固定值	
			tv_location_right.setText("D:/Machine_YS12/No1");//目前没有方法从流程中获得该路径的值，为固定值
			tv_type_left.setText("YGX (*.ygx)");
			tv_type_right.setText("YGX (*.ygx)");
			if (choose_board.getVisibility() !=View.GONE) {
				choose_board.setVisibility(View.GONE);
			}
		}else{
			tv_board_name_right.setText(""+path);
			tv_location_right.setText("D:/Machine_YS12/No1");//目前没有方法从流程中获得该路径的值，为固定值
			tv_type_right.setText("YGX (*.ygx)");
			if (choose_board.getVisibility() !=View.GONE) {
				choose_board.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Host callback: saveClick receives the last chosen path and the trimmed folder text.
	 */
	public interface CreateSettingListener{
		public void cancelClick();
		public void saveClick(String path,String saveString);
	}
}
