/*
 * Edits a component name, one of four rotation angles and a 0 to 100 interception ratio in a
 * dialog built from the rightclick3 layout. createView looks up the widgets and wires the two
 * buttons, then seeds them from sWindowsTxt, sComponentNameKey, sComponentNameValue, miRgEnable,
 * miChecked and mnsbValue. Confirm copies the widgets back into those fields and passes name,
 * angle index and ratio to electricaldraw together with the m_pDlg handle, while cancel passes
 * only the handle. Cancel always, and confirm only when the native call returns 0, sets miRet and
 * then throws a RuntimeException out of the click handler.
 */
package com.garvador.jni;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

public class rightclick3 extends RightClickBaseClass {
	
	private String sWindowsTxt;
	private String sComponentNameKey;
	private String sComponentNameValue;
	private int miChecked;
	private int miRgEnable;
	private long   m_pDlg;
	private electricaldraw m_pelectricaldraw;
	private TextView titleTv;
	private Button confirmBtn;
	private Button cancelBtn;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private EditText et1;
	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private RadioButton rb4;
	
	private SeekBar sb;
	/**
	 * Seeds the bar at the end of createView and is overwritten from the bar on confirm, so after
	 * a confirm it lies within 0..100.
	 */
	private int mnsbValue = 0;
	
	public rightclick3(long pDlg) {
		  m_pDlg = pDlg;
		  
		  m_pelectricaldraw = new electricaldraw();
	 }

	@Override
	public int getLayout() {
		return R.layout.rightclick3;
	}
	
	@Override
	public void createView() {
		  titleTv = (TextView)mView.findViewById(R.id.rightclick3_title);
		  confirmBtn = (Button)mView.findViewById(R.id.rightclick3_btn_confirm);
		  
		  // The handler uses et1 and the radio buttons, which are looked up further down; this
		  // works because clicks only arrive after createView has finished.
		  confirmBtn.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			   //从控件关联本地变量
			    sComponentNameValue = et1.getText().toString().trim();
			    miChecked = getSelectedItem();
			    mnsbValue = getSeekBarProgress();
			    
			    	
				String stemp = "";  
				
				//回调函数，并关闭拼块输入窗口
				int nRet = m_pelectricaldraw.OnNamingElectricElementOneWayRestrictorOK(m_pDlg, sComponentNameValue, stemp, miChecked, mnsbValue );
	    		// Only a return of 0 ends the dialog; any other value leaves it open, although the
	    		// fields above already hold the edited values.
	    		if(nRet == 0)
	    		{
	    			miRet = 1;
	    		    throw new RuntimeException();
	    		}
		   }
		  });
		  
	      cancelBtn = (Button)mView.findViewById(R.id.rightclick3_btn_cancel);
		  cancelBtn.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			    //关闭拼块输入窗口
			    miRet = 2;
			    m_pelectricaldraw.OnNamingElectricElementCancel(m_pDlg);
			    throw new RuntimeException();
		   }
		  });
		 
		  et1 = (EditText)mView.findViewById(R.id.rightclick3_edit1);
		  tv1 = (TextView)mView.findViewById(R.id.rightclick3_tv1);
		  tv2 = (TextView)mView.findViewById(R.id.rightclick3_tv2);
		  tv3 = (TextView)mView.findViewById(R.id.rightclick3_tv3);
		  
		  rb1 = (RadioButton)mView.findViewById(R.id.rightclick3_rb1);
		  rb2 = (RadioButton)mView.findViewById(R.id.rightclick3_rb2);
		  rb3 = (RadioButton)mView.findViewById(R.id.rightclick3_rb3);
		  rb4 = (RadioButton)mView.findViewById(R.id.rightclick3_rb4);
		  
		  //sb控件默认值由后台赋值
		  sb = (SeekBar)mView.findViewById(R.id.rightclick3_seekbar);
		  sb.setMax(100);
		  sb.setProgress(0);
		  // The label only changes when the progress actually changes, so with mnsbValue 0 the
		  // final setSeekBarProgress changes nothing and tv3 keeps its layout text; mnsbValue 40
		  // with nonzero language shows "Interception ratio： 40%", and 150 is clamped by SeekBar
		  // to 100%.
		  sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			  // 当进度发生变化时触发该回调函数
			  @Override
			  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				   if(language != 0){tv3.setText("Interception ratio： " + progress + "%");}
				   else{tv3.setText("截流比： " + progress + "%");}
			  }
			  // 开始拖动时触发。
			  @Override
              public void onStartTrackingTouch(SeekBar seekBar) {}
			  //停止拖动时触发。
			  @Override
			  public void onStopTrackingTouch(SeekBar seekBar) {}
		  });
		  
	       //按照版本信息(0:中文，1：英文)判断赋值(文本和默认数值)
		   setTitle(sWindowsTxt);
		   tv1.setText(sComponentNameKey);
		   et1.setText(sComponentNameValue);
		   
		   if(language != 0){tv2.setText("Please select rotation angle:");}

		   // A value of 0 disables all four angle buttons, but the stored choice is still checked
		   // below and still read back on confirm.
		   if( miRgEnable == 0)
		   {
			   setRadioGroupEnable(false);
		   }
		   else{
			   setRadioGroupEnable(true);
		   }
		   
		   setDefaultSelected(miChecked);
		   setSeekBarProgress(mnsbValue);
	}
	
	private void setTitle(String text) {
		  titleTv.setText(text);
	}
	 
	 /**
	   * 设置文本组件的值
	   */
	private void setTv(int n, String text) {
	
	  switch(n)
	   {
	    case 1:
	    	tv1.setText(text);
	    	break;
	    case 2:
	    	tv2.setText(text);
	    	break;
	    case 3:
	    	tv3.setText(text);
	    	break;
	   }
	  
	 }
	 
	 /**
	   * 获取编辑框文本
	   * 
	   */
	private String getEditText1() {
	  return et1.getText().toString().trim();
    }

    public void setDefaultSelected(int index){                          //设置默认选中的RadioButton
    	switch(index){
    	case 0:
    		rb1.setChecked(true);
    		break;
    	case 1:
    		rb2.setChecked(true);
    		break;
    	case 2:
    		rb3.setChecked(true);
    		break;
    	case 3:
    		rb4.setChecked(true);
    		break;
    	}	
    }

	 /**
	  * Returns the first checked button in the order rb1..rb4, e.g. 2 when rb3 is checked; with
	  * none checked the result is 0, the same as rb1.
	  */
	 public int getSelectedItem(){														   //选中的是哪一项
		 int n = 0;
		    if(rb1.isChecked()){	
		    	n = 0;
		    }else if(rb2.isChecked()){
		    	n = 1;
		    }else if(rb3.isChecked()){
		        n = 2;
		    }else if(rb4.isChecked()){
		    	n = 3;
		    }
		    return n;
		}
	 
	 public void setRadioGroupEnable(boolean isEnable) {
		 if(isEnable == false){
		 		rb1.setEnabled(false);
		 		rb2.setEnabled(false);
		 		rb3.setEnabled(false);
		 		rb4.setEnabled(false);}
		 else{
		 		rb1.setEnabled(true);
		 		rb2.setEnabled(true);
		 		rb3.setEnabled(true);
		 		rb4.setEnabled(true);}
	}
	 
	 private void setSeekBarProgress(int progress) {
		  sb.setProgress(progress);
	 }
	 
	 private int getSeekBarProgress() {
		  return sb.getProgress();
	 }

	@Override
	public int getLayoutWidth() {
		return 0;
	}

	@Override
	public int getLayoutHeight() {
		 return 0;
	}

}
