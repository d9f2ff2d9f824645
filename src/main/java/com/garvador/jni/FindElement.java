/*
 * Shows a search dialog whose first two buttons ask native code to find a component by name or by
 * type using the typed text, and whose third button closes it. show rebuilds the view on every
 * call in the language set by setLanguage. It then blocks in a nested message loop until the close
 * button throws.
 */
package com.garvador.jni;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.jniuibase.JniUIParamsBase;

import java.util.Locale;

public class FindElement extends JniUIParamsBase{

	private View mView;
	private Button btn1,btn2,btn3;
	private TextView titleTv;
	private EditText et1;
	private LayoutInflater mInflater;
	private int miCNVersion;
	private long m_pFindComponentDlg = 0;
	private Context context ;
	private electricaldraw m_pelectricaldraw;

	public FindElement(long pFindComponentDlg) {
		super();
		m_pFindComponentDlg  = pFindComponentDlg;
		context = this.getmContext();
		mInflater = LayoutInflater.from(context);

		m_pelectricaldraw  = new electricaldraw ();
	}

	private void createView(){
		// Language 0 switches the process default locale and the app resources to Chinese, any
		// other value to English, before the layout is inflated.
		if(miCNVersion == 0){
	        Locale.setDefault(Locale.CHINESE);
	        Configuration config = context.getResources().getConfiguration();
	        config.locale = Locale.CHINESE;
	        context.getResources().updateConfiguration(config,context.getResources().getDisplayMetrics());
		}else{
	        Locale.setDefault(Locale.ENGLISH);
	        Configuration config = context.getResources().getConfiguration();
	        config.locale = Locale.ENGLISH;
	        context.getResources().updateConfiguration(config,context.getResources().getDisplayMetrics());
		}
	    mView = mInflater.inflate(R.layout.rightclick_findelement, null);
	    et1 = (EditText) mView.findViewById(R.id.findelement_edit);
	    titleTv = (TextView) mView.findViewById(R.id.findelement_title);
        if (miCNVersion == 0) {
			setTitle("查找元件");
        } else {
			setTitle("Search Component");
        }
	    btn1 = (Button)mView.findViewById(R.id.findelement_btn1);
	    btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String sText = getEditText();
				// Empty input is sent to native code as a single space, never as an empty string.
				if(sText == null || sText.equals("")){
					sText = " ";
				}
				m_pelectricaldraw.FindComponentByName(sText,m_pFindComponentDlg);
			}
		});

	    btn2 = (Button)mView.findViewById(R.id.findelement_btn2);
	    btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				   String sText = getEditText();
				   if(sText == null || sText.equals("")){
					   sText = " ";
				   }
				 m_pelectricaldraw.FindComponentByType(sText,m_pFindComponentDlg);
			}
		});
	    btn3 = (Button)mView.findViewById(R.id.findelement_btn3);
	    btn3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
					// Dismissing and then throwing is what ends show: the RuntimeException leaves
					// Looper.loop and is caught there.
					CommonDialog.disMiss();
		    	throw new RuntimeException();
			}
		});
	}

    public void setLanguage(int language){
  		miCNVersion =language;
  	}

    /**
     * Works only once show has built the view; before that titleTv is null.
     */
    public void setTitle(String title){
        titleTv.setText(title);
    }


    /**
     * setLanguage must be called before show, since createView reads miCNVersion; the dialog is a
     * third of the screen wide.
     */
    public void show() {
    	this.createView();
        CommonDialog.show(this.getmContext(), mView, DeviceUtils.getScreenWdith()*1/3,
				LinearLayout.LayoutParams.WRAP_CONTENT);
    	try {
			Looper.loop();
		} catch (RuntimeException e) {
			Log.i(" show ", "RuntimeException 1");
		}
	}

    private String getEditText() {
    	return et1.getText().toString().trim();
	}
}
