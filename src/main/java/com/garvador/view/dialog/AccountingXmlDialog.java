/*
 * Shows a centred, cancelable dialog that lays editable text fields over a background image,
 * placing and sizing each item from string values held in maps. Positions are given against a 1280
 * by 600 reference screen and scaled to the real display by convertWidth and convertHeight. The
 * static show builds and displays the dialog only when the view list is non-empty. onCreate then
 * sizes the content to the scaled image, and addViews fills the FrameLayout with the image first
 * and the fields after it.
 */
package com.garvador.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvador.R;
import com.garvador.util.AppUtils;
import com.garvador.util.Contants;
import com.garvador.util.ImageUtils;

import java.util.List;
import java.util.Map;

public class AccountingXmlDialog extends BaseDialog {
	
	/**
	 * One map per text field. addViews reads the keys width, height, X, Y, TextColor, name and id
	 * from each map, and a missing or non-numeric value for a numeric key makes Integer.parseInt
	 * throw.
	 */
	private List<Map<String,String>> views;
	private Map<String,String> idNames,idValues,imageValues;
	private FrameLayout frameLayout;
	/**
	 * The reference screen size that all map coordinates are written against; see convertWidth and
	 * convertHeight.
	 */
	private static final int SCREEN_WIDTH = 1280;
	private static final int SCREEN_HEIGHT = 600;

	public AccountingXmlDialog(Context context,List<Map<String,String>> views,
			Map<String,String> idNames,Map<String,String> idValues,Map<String,String> imageValues) {
		super(context);
		this.views=views;
		this.idNames=idNames;
		this.idValues=idValues;
		this.imageValues =imageValues;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WindowManager.LayoutParams lParams = getWindow().getAttributes();
		lParams.gravity = Gravity.CENTER;
		lParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lParams);
		
		View view = LayoutInflater.from(getContext()).inflate(R.layout.xml_parser_result, null);
		frameLayout = (FrameLayout) view.findViewById(R.id.container);
		// The content size is the image's Width and Height from imageValues after scaling, so the
		// dialog wraps exactly the image area the fields sit on.
		ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams(convertWidth(Integer.parseInt(imageValues.get("Width"))),convertHeight(Integer.parseInt(imageValues.get("Height"))));
		setContentView(view,clp);
		
		addViews();

		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}
	
	private void addViews(){
		ImageView imageView = new ImageView(getContext());
		FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(convertWidth(Integer.parseInt(imageValues.get("Width"))),convertHeight(Integer.parseInt(imageValues.get("Height"))));
		imageView.setLayoutParams(imageParams);
		String host;
		if (Contants.IS_INNER_NETWORK){
			host="http://192.168.3.157:8000";
		}
		else{
			host="http://www.coursehost.example";
		}
		ImageUtils.getImage(getContext(),imageView,host+"/new_caiwuhuiji/"+imageValues.get("Url"));
		// The image is added before the fields, so the FrameLayout draws every field on top of it.
		frameLayout.addView(imageView,imageParams);
		
		for (Map<String, String> map : views) {
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(convertWidth(Integer.parseInt(map.get("width"))),convertHeight(Integer.parseInt(map.get("height"))));
			layoutParams.leftMargin=convertWidth(Integer.parseInt(map.get("X")));
			layoutParams.topMargin=convertHeight(Integer.parseInt(map.get("Y")));

			EditText editText = new EditText(getContext());
			editText.setTextColor(Color.parseColor(map.get("TextColor")));
			// The name entry is parsed as the text size. The field's text is looked up in idValues
			// by the map's id, so an unknown id gives null text.
			editText.setTextSize(Float.parseFloat(map.get("name")));
			editText.setText(idValues.get(map.get("id")));
			editText.setBackgroundColor(getContext().getResources().getColor(R.color.light_blue2));
			editText.setPadding(10, 10, 10, 10);
			
			frameLayout.addView(editText, layoutParams);
		}
	}
	
	public int convertHeight(int y){
		int realHeight = AppUtils.getDisplayHeigth(getContext());
		// Integer scaling that truncates. For example, y = 300 on a 720-pixel-high display gives
		// 720*300/600 = 360.
		return realHeight*y/SCREEN_HEIGHT;
	}
	
	public int convertWidth(int x){
		int realWidth = AppUtils.getDisplayWidth(getContext());
		// The same scaling is applied horizontally. For example, x = 640 on a 1920-pixel-wide
		// display gives 1920*640/1280 = 960.
		return realWidth*x/SCREEN_WIDTH;
	}
	
	public static  AccountingXmlDialog show(Context context,List<Map<String,String>> views,
			Map<String,String> idNames,Map<String,String> idValues,Map<String,String> imageValues) {
		AccountingXmlDialog dialog=null;
		// Returns null without creating a dialog when views is null or empty.
		if (views != null && views.size() != 0) {
			dialog = new AccountingXmlDialog(context,views,idNames,idValues,imageValues);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
		return dialog;
	}
}
