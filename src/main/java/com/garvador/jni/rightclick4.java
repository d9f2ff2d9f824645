/*
 * Edits a component name and valve settings: four rotation-angle buttons (rb1..rb4), four
 * fault-position buttons (rb5..rb8), ten driving-mode check boxes and four image spinners.
 * createView finds the widgets, wires confirm and cancel, then seeds everything from the instance
 * fields and mListCheckArry. Confirm sends every check box state, then the fault position, then
 * name and angle to electricaldraw, all keyed by m_pDlg, while cancel sends only the handle. Both
 * set miRet; cancel always, and confirm only when the last call returns 0, posts a Runnable that
 * throws a RuntimeException on mBaseHandler's thread.
 */
package com.garvador.jni;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class rightclick4  extends RightClickBaseClass {
	
	private String sWindowsTxt;
	private String sComponentNameKey;
	private String sComponentNameValue;
	private int miChecked;
	private int miRgEnable;
	private int mnPositionSelect;
	private long m_pDlg = 0;
	/**
	 * Starting positions for spinner1..spinner4, applied once at the end of createView; 0 selects
	 * each spinner's first image.
	 */
	private int mpullBtnSelect1 = 0;
	private int mpullBtnSelect2 = 0;
	private int mpullBtnSelect3 = 0;
	private int mpullBtnSelect4 = 0;
	/**
	 * Holds one 0/1 flag per check box, entry i for checkBox i+1; the constructor fills all ten so
	 * get(i) and set(i) for i in 0..9 stay in range.
	 */
	private List<Integer> mListCheckArry = new ArrayList<Integer>();
	private electricaldraw m_pelectricaldraw;
	  
	private TextView titleTv;
	private Button confirmBtn;
	private Button cancelBtn;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private TextView tv5;
	private EditText et1;
	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private RadioButton rb4;
	private RadioButton rb5;
	private RadioButton rb6;
	private RadioButton rb7;
	private RadioButton rb8;
	
	private CheckBox checkBox1;
	private CheckBox checkBox2;
	private CheckBox checkBox3;
	private CheckBox checkBox4;
	private CheckBox checkBox5;
	private CheckBox checkBox6;
	private CheckBox checkBox7;
	private CheckBox checkBox8;
	private CheckBox checkBox9;
	private CheckBox checkBox10;
	
	private Spinner spinner1;
	private Spinner spinner2;
	private Spinner spinner3;
	private Spinner spinner4;
	/**
	 * Created in the constructor, so it posts to the Looper of the constructing thread; new
	 * Handler() throws on a thread that has no Looper.
	 */
	private Handler mBaseHandler;

	public rightclick4(long pDlg) {
		 m_pDlg = pDlg;
		 
		 m_pelectricaldraw = new electricaldraw();
		 
		 // Exactly ten entries are needed, matching checkBox1..checkBox10; fewer would make the
		 // get(i) loop in createView throw.
		 for (int  i=0; i<10;i++)
		 {	
			 mListCheckArry.add(0);
		 } 
		 mBaseHandler = new Handler();
		 
		 Log.v("rightclick4","m_pDlg="+m_pDlg);

	}

	@Override
	public int getLayout() {
		return R.layout.rightclick4;
	}
	
	@Override
	public void createView() {
		titleTv = (TextView)mView.findViewById(R.id.rightclick4_title);
		confirmBtn = (Button)mView.findViewById(R.id.rightclick4_btn_confirm);
	    confirmBtn.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			   // miRet becomes 1 before any native call and stays 1 even when the name call
			   // returns nonzero and the dialog stays open.
			   miRet = 1;	  
			  // Native index i (0 to 9) is checkBox i+1.
			  for (int  i=0; i<10;i++)
			  {	 
				boolean isCheck;				
				isCheck = getCheckboxDefaultState(i+1);
		        m_pelectricaldraw.OnNamingElectricElementFiveWayValveDriveCheck(m_pDlg,i,isCheck); 
			  } 
			  // Group 2 (rb5..rb8) gives the fault position; it and the ten check states reach
			  // electricaldraw before the name call, whose result decides whether the throwing
			  // Runnable is posted.
			  int nSelect = getSelectedItem(2);
			  m_pelectricaldraw.OnNamingElectricElementFiveWayValvePositionSelect(m_pDlg, nSelect);
			  
			  sComponentNameValue = et1.getText().toString().trim();
			  miChecked = getSelectedItem(1);
			  
			  String sTemp = " ";			  			  
			  //回调函数，并关闭拼块输入窗口
			  int nRet = m_pelectricaldraw.OnNamingElectricElementOK(m_pDlg, sComponentNameValue, sTemp, miChecked);
			  if(nRet == 0)
			  {
			      // The throw happens in a message run on mBaseHandler about 1 ms later, not
			      // inside onClick, so this click handler returns normally first.
			      mBaseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        throw new RuntimeException();
                    }
                }, 1 );
			  }
		   }
	    });
		  
	    cancelBtn = (Button)mView.findViewById(R.id.rightclick4_btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			   miRet = 2;	  
			   // Cancel reads no widgets, so the fields keep whatever they held.
			   m_pelectricaldraw.OnNamingElectricElementCancel(m_pDlg);
			   mBaseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        throw new RuntimeException();
                    }
                }, 1 );
		   }
	    });	  
		et1 = (EditText)mView.findViewById(R.id.rightclick4_edit1);

		tv1 = (TextView)mView.findViewById(R.id.rightclick4_tv1);
		tv2 = (TextView)mView.findViewById(R.id.rightclick4_tv2);
		tv3 = (TextView)mView.findViewById(R.id.rightclick4_tv3);
		tv4 = (TextView)mView.findViewById(R.id.rightclick4_tv4);
		tv5 = (TextView)mView.findViewById(R.id.rightclick4_tv5);
		
		rb1 = (RadioButton)mView.findViewById(R.id.rightclick4_rg1_rb1);
		rb2 = (RadioButton)mView.findViewById(R.id.rightclick4_rg1_rb2);
		rb3 = (RadioButton)mView.findViewById(R.id.rightclick4_rg1_rb3);
		rb4 = (RadioButton)mView.findViewById(R.id.rightclick4_rg1_rb4);
		rb5 = (RadioButton)mView.findViewById(R.id.rightclick4_rg2_rb1);
		rb6 = (RadioButton)mView.findViewById(R.id.rightclick4_rg2_rb2);
		rb7 = (RadioButton)mView.findViewById(R.id.rightclick4_rg2_rb3);
		rb8 = (RadioButton)mView.findViewById(R.id.rightclick4_rg2_rb4);
		
		checkBox1 = (CheckBox)mView.findViewById(R.id.rightclick4_cb1);
		checkBox2 = (CheckBox)mView.findViewById(R.id.rightclick4_cb2);
		checkBox3 = (CheckBox)mView.findViewById(R.id.rightclick4_cb3);
		checkBox4 = (CheckBox)mView.findViewById(R.id.rightclick4_cb4);
		checkBox5 = (CheckBox)mView.findViewById(R.id.rightclick4_cb5);
		checkBox6 = (CheckBox)mView.findViewById(R.id.rightclick4_cb6);
		checkBox7 = (CheckBox)mView.findViewById(R.id.rightclick4_cb7);
		checkBox8 = (CheckBox)mView.findViewById(R.id.rightclick4_cb8);
		checkBox9 = (CheckBox)mView.findViewById(R.id.rightclick4_cb9);
		checkBox10= (CheckBox)mView.findViewById(R.id.rightclick4_cb10);
		
		spinner1 = (Spinner)mView.findViewById(R.id.rightclick4_spinner1);
		// Each spinner gets its own ImageSpinnerAdapter filled with drawable ids; the lists hold
		// 16, 3, 6 and 8 images, so a stored mpullBtnSelect position only points at an image when
		// it is inside that count.
		ImageSpinnerAdapter adapter = new ImageSpinnerAdapter(context);              //非次系统默认，而用自定义类
		adapter.setData(getSpinner1Data());                                                            //为图片赋值
		spinner1.setAdapter(adapter);
		
		spinner2 = (Spinner)mView.findViewById(R.id.rightclick4_spinner2);
		ImageSpinnerAdapter adapter2 = new ImageSpinnerAdapter(context);              //非次系统默认，而用自定义类
		adapter2.setData(getSpinner2Data());                                                            //为图片赋值
		spinner2.setAdapter(adapter2);

		spinner3 = (Spinner)mView.findViewById(R.id.rightclick4_spinner3);
		ImageSpinnerAdapter adapter3 = new ImageSpinnerAdapter(context);              //非次系统默认，而用自定义类
		adapter3.setData(getSpinner3Data());                                                            //为图片赋值
		spinner3.setAdapter(adapter3);	
		
		spinner4 = (Spinner)mView.findViewById(R.id.rightclick4_spinner4);
		ImageSpinnerAdapter adapter4 = new ImageSpinnerAdapter(context);              //非次系统默认，而用自定义类
		adapter4.setData(getSpinner4Data());                                                            //为图片赋值
		spinner4.setAdapter(adapter4);
		
		
		
	    setTitle(sWindowsTxt);
		tv1.setText(sComponentNameKey);
		et1.setText(sComponentNameValue);
		
		// Only a nonzero language replaces these texts; 0 keeps the strings the layout supplies.
		if( language != 0 ) {		           
			tv2.setText("Please select rotation angle:");
			tv3.setText("Please select valve:");
			tv4.setText("Select Fault Position:");
			tv5.setText("Select Driving Mode:");
			checkBox1.setText("Spring[L]");
			checkBox2.setText("Spring[R]");
			checkBox3.setText("LeadType[L]");
			checkBox4.setText("LeadType[R]");
			checkBox5.setText("Manual Control[L]");
			checkBox6.setText("Manual Control[R]");
			checkBox7.setText("Electronic Control[L]");
			checkBox8.setText("Electronic Control[R]");			
			checkBox9.setText("Air/Pneumatic Control[L]");
			checkBox10.setText("Air/Pneumatic Control[R]");
		}

		// Only the angle group follows miRgEnable; the fault-position group keeps its layout
		// enable state, and disabled buttons are still read on confirm.
		if( miRgEnable == 0)
		{
            setRadioGroupEnable(1,false);
        }
		else{
            setRadioGroupEnable(1,true);
        }

	    
	    setDefaultSelected(1,miChecked);
	    
	    // A list entry of 1 means checked, and any other value means unchecked; entry i is
	    // checkBox i+1.
	    for(int  i=0; i<10;i++)
	    {	
	    	setCheckboxDefaultState( i+1,mListCheckArry.get(i) == 1);	
	    }
	    
        // mnPositionSelect 0..3 checks rb5..rb8; any other value leaves the group as laid out.
        setDefaultSelected(2,mnPositionSelect);
        
	    // Example: mpullBtnSelect3 = 2 selects the third of spinner3's six images, valves3_3.
	    setSpinnerDefaultSelected( 1,mpullBtnSelect1);
	    setSpinnerDefaultSelected( 2,mpullBtnSelect2);
	    setSpinnerDefaultSelected( 3,mpullBtnSelect3);
	    setSpinnerDefaultSelected( 4,mpullBtnSelect4);
	}
	
	private void setTitle(String text) {
		  titleTv.setText(text);
	}

    private String getEditText1() { 
		 return et1.getText().toString().trim();
    }
	    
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
            case 4:
                tv4.setText(text);
                break;
            case 5:
                tv5.setText(text);
                break;
		   }
	  
	 }
	
	 /**
	  * Numbers 1..4 label the fault-position buttons rb5..rb8, not rb1..rb4; other numbers are
	  * ignored.
	  */
	 private void setRadioButtonText(int n, String text) {		 
		  switch(n)
		   {
		    case 1:
		    	rb5.setText(text);
		    	break;
		    case 2:
		    	rb6.setText(text);
		    	break;
		    case 3:
		    	rb7.setText(text);
		    	break;
            case 4:
                rb8.setText(text);
                break;
		   }
		  
	}

    /**
     * Group 1 maps index 0..3 to rb1..rb4 and group 2 maps it to rb5..rb8; an unknown group or
     * index changes nothing.
     */
    private void setDefaultSelected(int group,int index){//设置默认选中的RadioButton
    	if(group == 1){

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

        }else if(group == 2){

            switch(index){
                case 0:
                    rb5.setChecked(true);
                    break;
                case 1:
                    rb6.setChecked(true);
                    break;
                case 2:
                    rb7.setChecked(true);
                    break;
                case 3:
                    rb8.setChecked(true);
                    break;
            }
        }
    }

	/**
	 * Scans the group in button order and returns the first checked index, e.g. 2 for rb7 in group
	 * 2; with none checked, or a group other than 1 or 2, it returns 0, the same as the first
	 * button.
	 */
	private int  getSelectedItem(int group){
	
	   int n = 0;
	   if(group == 1){
	   
	     if(rb1.isChecked()){
		    n = 0;
		 }else if(rb2.isChecked()){
            n = 1;
         }else if(rb3.isChecked()){
            n = 2;
         }else if(rb4.isChecked()){
           n = 3;
         }
	      
	     }else if(group == 2){
	       
	      if(rb5.isChecked()){
		     n = 0;
	      }else if(rb6.isChecked()){
             n = 1;
          }else if(rb7.isChecked()){
             n = 2;
          }else if(rb8.isChecked()){
             n = 3;
          }
       }
    
	       return n;
	   }
	   
	 /**
	  * Puts all four buttons of one group into the same enabled state; any group other than 1 and
	  * 2 is ignored.
	  */
	 private void setRadioGroupEnable(int group,boolean isEnable){
	    
	   if(group == 1){
		   
	     if(isEnable == false){
	        rb1.setEnabled(false);
		    rb2.setEnabled(false);
		    rb3.setEnabled(false);
		    rb4.setEnabled(false);
		 }else{
		    rb1.setEnabled(true);
		    rb2.setEnabled(true);
		    rb3.setEnabled(true);
		    rb4.setEnabled(true);
		 }
	    }else if(group == 2){
	    
	     if(isEnable == false){
	        rb5.setEnabled(false);
			rb6.setEnabled(false);
			rb7.setEnabled(false);
			rb8.setEnabled(false);
	     }else{
	        rb5.setEnabled(true);
			rb6.setEnabled(true);
			rb7.setEnabled(true);
			rb8.setEnabled(true);
	     }
      }
   }
	
	 /**
	  * checkboxIndex is 1-based, 1..10; any other index does nothing.
	  */
	 private void setCheckboxDefaultState(int checkboxIndex, boolean isCheck){  //设置默认选中的多选框
  	    
  	 switch(checkboxIndex){
 	    case 1:
 		     checkBox1.setChecked(isCheck);
 		     break;
 	    case 2:
 		     checkBox2.setChecked(isCheck);
 		     break;
 	    case 3:
 		     checkBox3.setChecked(isCheck);
 		     break;
 	    case 4:
 		     checkBox4.setChecked(isCheck);
 		     break;
 	    case 5:
 		     checkBox5.setChecked(isCheck);
 		     break;
			case 6:
				checkBox6.setChecked(isCheck);
				break;
			case 7:
				checkBox7.setChecked(isCheck);
				break;
			case 8:
				checkBox8.setChecked(isCheck);
				break;
			case 9:
				checkBox9.setChecked(isCheck);
				break;
			case 10:
				checkBox10.setChecked(isCheck);
				break;
		 }
			    
    }

	   /**
	    * Reads with the same 1-based index as setCheckboxDefaultState; an unknown index reports
	    * false.
	    */
	   private boolean getCheckboxDefaultState(int checkboxIndex){
	            
		boolean isCheck = false;
	    switch(checkboxIndex){
		   case 1:
			    isCheck = checkBox1.isChecked();
			    break;
		   case 2:
			    isCheck = checkBox2.isChecked();
			    break;
		   case 3:
			    isCheck = checkBox3.isChecked();
			    break;
		   case 4:
			    isCheck = checkBox4.isChecked();
			    break;
		   case 5:
			    isCheck = checkBox5.isChecked();
			    break;
		   case 6:
			    isCheck = checkBox6.isChecked();
			    break;
		   case 7:
			    isCheck = checkBox7.isChecked();
			    break;
		   case 8:
			    isCheck = checkBox8.isChecked();
			    break;   
		   case 9:
			    isCheck = checkBox9.isChecked();
			    break;		    		    
		   case 10:
			    isCheck = checkBox10.isChecked();
			    break;
		 }
			    
		   return isCheck;
	   }

	/**
	 * spinnerIndex 1..4 picks the spinner; other values do nothing.
	 */
	private void setSpinnerDefaultSelected(int spinnerIndex,int position){       //设置默认选择的Spinner项
		
       if(spinnerIndex == 1){
	    
	      spinner1.setSelection(position);
		
		}else if(spinnerIndex == 2){
		
		  spinner2.setSelection(position);
		
		}else if(spinnerIndex == 3){
		 
		  spinner3.setSelection(position);
		
		}else if(spinnerIndex == 4){
		 
		  spinner4.setSelection(position);
		
		}
	}

	 /**
	  * Returns the selected position of spinner 1..4, or 0 for any other index, which looks the
	  * same as a first-item selection.
	  */
	 private int getSpinnerSelected(int spinnerIndex){                //返回选择的Spinner的位置数
	
	   int position = 0;
	
	   if(spinnerIndex == 1){
	    
	     position = spinner1.getSelectedItemPosition();
		
		}else if(spinnerIndex == 2){
		  position = spinner2.getSelectedItemPosition();
		
		}else if(spinnerIndex == 3){
			
		  position = spinner3.getSelectedItemPosition();
		
		}
        else if(spinnerIndex == 4){

            position = spinner4.getSelectedItemPosition();

        }

	     return position;
	
      }
	 
	/**
	 * List order fixes the spinner positions: valves1_1 is position 0 and valves1_16 is position
	 * 15.
	 */
	private List<Integer> getSpinner1Data(){
	
	   List<Integer>idList = new ArrayList<Integer>();
	
       idList.add(R.drawable.valves1_1);
       idList.add(R.drawable.valves1_2);
   	   idList.add(R.drawable.valves1_3);
   	   idList.add(R.drawable.valves1_4);
   	   idList.add(R.drawable.valves1_5);
   	   idList.add(R.drawable.valves1_6);
   	   idList.add(R.drawable.valves1_7);
   	   idList.add(R.drawable.valves1_8);
	   idList.add(R.drawable.valves1_9);
	   idList.add(R.drawable.valves1_10);
       idList.add(R.drawable.valves1_11);
   	   idList.add(R.drawable.valves1_12);
   	   idList.add(R.drawable.valves1_13);
   	   idList.add(R.drawable.valves1_14); 
   	   idList.add(R.drawable.valves1_15);
   	   idList.add(R.drawable.valves1_16);
	
	   return idList;
		
	}
	
	private List<Integer> getSpinner2Data(){
	
       List<Integer>idList = new ArrayList<Integer>();
	
       idList.add(R.drawable.valves2_1);
       idList.add(R.drawable.valves2_2);
       idList.add(R.drawable.valves2_3);
    
       return idList;
        
    }

	private List<Integer> getSpinner3Data(){
	
       List<Integer>idList = new ArrayList<Integer>();
	
       idList.add(R.drawable.valves3_1);
   	   idList.add(R.drawable.valves3_2);
       idList.add(R.drawable.valves3_3);
       idList.add(R.drawable.valves3_4);
       idList.add(R.drawable.valves3_5);
       idList.add(R.drawable.valves3_6);
    
       return idList;
    
  }
    
    private List<Integer> getSpinner4Data(){

        List<Integer>idList = new ArrayList<Integer>();

        idList.add(R.drawable.valves4_1);
        idList.add(R.drawable.valves4_2);
        idList.add(R.drawable.valves4_3);
        idList.add(R.drawable.valves4_4);
        idList.add(R.drawable.valves4_5);
        idList.add(R.drawable.valves4_6);
        idList.add(R.drawable.valves4_7);
        idList.add(R.drawable.valves4_8);
        return idList;

    }
    
    /**
     * Stores 1 for true and 0 for false at nIndex, which must be 0..9 or List.set throws; the flag
     * only shows on screen if this runs before createView, which reads the list once.
     */
    private void OnSetPullCheck(int nIndex, boolean bCheck)
    {
    	mListCheckArry.set(nIndex,bCheck?1:0);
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
