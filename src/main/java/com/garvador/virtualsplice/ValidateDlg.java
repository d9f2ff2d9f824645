/*
 * Gives native code a validation dialog with three fields and a coloured text view. Show creates
 * the dialog on first use, and SetText, AddStr and Reset update it. Each update posts its work to
 * the UI thread of the Activity from getmContext. It checks mImpl both before posting and inside
 * the posted task, because the OK button can clear mImpl in between. Calls made while no dialog
 * exists are dropped. Closing with OK discards the dialog, so the next Show builds a new one,
 * while cancelling by back or an outside tap keeps it for reuse.
 */
package com.garvador.virtualsplice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvador.jniuibase.JniUIParamsBase;

public class ValidateDlg extends JniUIParamsBase {
	private long mlReverse;
	/**
	 * Null before the first Show and after OK is pressed; cancelling does not clear it.
	 */
	protected ValidateDlgImpl mImpl;
	protected ValidateDlg(long lReverse)
	{
		mlReverse = lReverse;
		mImpl = null;
	}
	
	protected void Show(boolean bShow)
	{
		if(bShow)
		{
			// A reused dialog keeps the text set earlier, because onCreate and its field lookups
			// run only once per dialog instance.
			if(mImpl == null)
				mImpl = new ValidateDlgImpl( getmContext() );
			mImpl.show();
		}
	}
	
	protected void SetText(final int nId, final String str)
	{
		if(mImpl != null)
		{
			((Activity)getmContext()).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(mImpl != null)
						mImpl.SetText(nId, str);
				}
			});			
		}
	}
	
	protected void AddStr(final String str, final int nMode, final int nStart, final int nEnd)
	{
		if(mImpl != null)
		{
			((Activity)getmContext()).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(mImpl != null)
						mImpl.AddStr(str, nMode, nStart, nEnd);
				}
			});			
		}
		
	}
	
	protected void Reset()
	{
		if(mImpl != null)
		{
			((Activity)getmContext()).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(mImpl != null)
						mImpl.Reset();
				}
			});			
		}
	}
	
	
	protected class ValidateDlgImpl extends AlertDialog
	{	
		protected EditText mTxtTotal;
		protected EditText mTxtOK;
		protected EditText mTxt;
		protected TextView mTxtView;
		
		protected ValidateDlgImpl(Context context) {
			super(context, R.style.vs_BaseDialogStyle);
		}	
		
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
			// requestFeature must come before any content is added, so it precedes super.onCreate
			// and setContentView.
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);			
			WindowManager.LayoutParams lParams = getWindow().getAttributes();
	        lParams.gravity = Gravity.CENTER; // 居中
	        lParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
	        lParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			getWindow().setAttributes(lParams);
			
			View view = LayoutInflater.from(getContext()).inflate(R.layout.vs_layout_validatedlg, null);
	        ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT);
	        setContentView(view, clp);
	        
	        setCancelable(true);
        	setCanceledOnTouchOutside(true);
        	
	        // The widget fields stay null until this point, which is why every update method
	        // checks them first.
	        mTxtTotal = (EditText)view.findViewById(R.id.edit_1);  
	        mTxtOK = (EditText)view.findViewById(R.id.edit_2);  
	        mTxt = (EditText)view.findViewById(R.id.edit_3);  
	        mTxtView = (TextView)view.findViewById(R.id.txt_name_1);  
	        
	        Button btnOk = (Button) view.findViewById(R.id.btn_ok);	
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// mImpl is cleared so that the next Show creates a new dialog instead of
					// reshowing this dismissed one.
					mImpl.dismiss();
					mImpl = null;
	            }
			});		
		}
		
		protected void AddStr(String str, int nMode, int nStart, int nEnd)
		{
	        if(mTxtView != null)
	        {
	        	int color ;
	        	// Each mode picks a fixed colour; for example, nMode 1 gives rgb(200, 0, 0). Any
	        	// value outside 0 to 6 falls back to rgb(100, 100, 200).
	        	switch(nMode)
	        	{
	        	//范本
	        	case 0:
	        		color = Color.rgb( 128, 128, 255 );
	        		break;
	        	//当前 红色
	        	case 1:
	        		color = Color.rgb( 200, 0, 0 );
	        		break;
	        	//范例 紫色
	        	case 2:
	        		color = Color.rgb( 200, 0, 200 );
	        		break;
	        	//段1：1对1/2 段2：1对2/3
	        	case 3:
	        		color = Color.rgb( 0, 0, 200 );
	        		break;
	        	//段1：1对2/3   段2：1或2
	        	case 4:
	        		color = Color.rgb( 0, 200, 0 );
	        		break;
	        	//段1：1对1/2   段2：1或2
	        	case 5:
	        		color = Color.rgb( 0, 200, 200 );
	        		break;
	        	//删除
	        	case 6:
	        		color = Color.rgb( 100, 100, 100 );
	        		break;
	        	//默认
	        	default:
	        		color = Color.rgb( 100, 100, 200 );
	        		break;
	        	}
				SpannableString sp = new SpannableString(str); //文本
				sp.setSpan( new ForegroundColorSpan(color), 0, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);  
				// Only the characters from nStart up to nEnd of the coloured string are appended.
				// For example, "abcdef" with 1 and 4 appends "bcd" in the chosen colour.
				mTxtView.append( sp, nStart, nEnd);
	        }
		}
		
		protected void Reset()
		{
	        if(mTxtView != null)
	        {
				mTxtView.setText("");	 
	        }
		}
		
		protected void SetText(int nId, String str)
		{
			// Ids 1, 2 and 3 map, in order, to the total field, the OK field and the third field;
			// any other id is ignored.
			switch(nId)
			{
			case 1:
		        if(mTxtTotal != null)
		        {
		        	mTxtTotal.setText(str);
		        }
				break;
			case 2:
		        if(mTxtOK != null)
		        {
		        	mTxtOK.setText(str); 
		        }
				break;
			case 3:
		        if(mTxt != null)
		        {
		        	mTxt.setText(str);  
		        }	
				break;
			}
		}
	}
}
