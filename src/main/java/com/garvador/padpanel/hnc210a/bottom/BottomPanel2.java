/*
 * Turns presses on a bottom keypad into text: each bound key maps to one of two characters, chosen
 * by the mShiftTop flag, which only the caller changes through setShiftTop. While started, every
 * press is first reported as a view to onLeftPanelButtonClick, and then, if the key produced a
 * character, that character is passed to onReturnText. createView must run before any click can
 * arrive, and setStart(true) must be called before anything is reported.
 */
package com.garvador.padpanel.hnc210a.bottom;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class BottomPanel2 implements View.OnClickListener{
	private View mView;
	private Button mBtn401;
	private Button mBtn402;
	private Button mBtn403;
	private Button mBtn404;
	
	private Button mBtn407;
	private Button mBtn408;
	private Button mBtn409;
	private Button mBtn410;
	private Button mBtn413;
	
	private Button mBtn414;
	private Button mBtn415;
	private Button mBtn416;
	
	private Button mBtn419;
	private Button mBtn420;
	private Button mBtn421;
	private Button mBtn422;
	
	private Button mBtn425;
	private Button mBtn426;
	private Button mBtn427;
	private Button mBtn428;
	
	/**
	 * Receives both the raw click and the chosen character; while it is null, presses still pick a
	 * character but nothing is reported.
	 */
	private ILeftPanelButtonClick mButtonClick;
	
	/**
	 * False by default; onClick does nothing at all until setStart(true).
	 */
	private boolean mStart;
	
	//选择按键输出的两组字符中的哪一组
	private boolean mShiftTop = true;
	
	/**
	 * No key in this panel flips the flag, so this setter is the only way to switch sets; the
	 * change applies from the next press.
	 */
	public void setShiftTop(boolean shiftTop){
		mShiftTop = shiftTop;
	}
	
	/**
	 * Binds twenty keys; only the ids looked up and given this listener below can reach onClick.
	 */
	public View createView(LayoutInflater inflater) {
		mView = inflater.inflate(R.layout.hnc210a_layout_bottom_panel1, null);
		
		mBtn401 = (Button) mView.findViewById(R.id.hnc210a401);
		mBtn402 = (Button) mView.findViewById(R.id.hnc210a402);
		mBtn403 = (Button) mView.findViewById(R.id.hnc210a403);
		mBtn404 = (Button) mView.findViewById(R.id.hnc210a404);
		
		mBtn407 = (Button) mView.findViewById(R.id.hnc210a407);
		mBtn408 = (Button) mView.findViewById(R.id.hnc210a408);
		mBtn409 = (Button) mView.findViewById(R.id.hnc210a409);
		mBtn410 = (Button) mView.findViewById(R.id.hnc210a410);
		mBtn413 = (Button) mView.findViewById(R.id.hnc210a413);
		
		mBtn414 = (Button) mView.findViewById(R.id.hnc210a414);
		mBtn415 = (Button) mView.findViewById(R.id.hnc210a415);
		mBtn416 = (Button) mView.findViewById(R.id.hnc210a416);
		
		mBtn419 = (Button) mView.findViewById(R.id.hnc210a419);
		mBtn420 = (Button) mView.findViewById(R.id.hnc210a420);
		mBtn421 = (Button) mView.findViewById(R.id.hnc210a421);
		mBtn422 = (Button) mView.findViewById(R.id.hnc210a422);
		
		mBtn425 = (Button) mView.findViewById(R.id.hnc210a425);
		mBtn426 = (Button) mView.findViewById(R.id.hnc210a426);
		mBtn427 = (Button) mView.findViewById(R.id.hnc210a427);
		mBtn428 = (Button) mView.findViewById(R.id.hnc210a428);
		
		mBtn401.setOnClickListener(this);
		mBtn402.setOnClickListener(this);
		mBtn403.setOnClickListener(this);
		mBtn404.setOnClickListener(this);
		
		mBtn407.setOnClickListener(this);
		mBtn408.setOnClickListener(this);
		mBtn409.setOnClickListener(this);
		mBtn410.setOnClickListener(this);
		mBtn413.setOnClickListener(this);
		
		mBtn414.setOnClickListener(this);
		mBtn415.setOnClickListener(this);
		mBtn416.setOnClickListener(this);
		
		mBtn419.setOnClickListener(this);
		mBtn420.setOnClickListener(this);
		mBtn421.setOnClickListener(this);
		mBtn422.setOnClickListener(this);
		
		mBtn425.setOnClickListener(this);
		mBtn426.setOnClickListener(this);
		mBtn427.setOnClickListener(this);
		mBtn428.setOnClickListener(this);
		return mView;
	}
	
	public View getView(){
		return mView;
	}
	
	@Override
	public void onClick(View v) {
		if(mStart){
			int id = v.getId();
			// Stays empty for keys with no character, and onReturnText is then skipped; ids 401 to
			// 404 and 422 always fall into that case.
			String selectText = "";
			if(id == R.id.hnc210a401){
				
			}else if(id == R.id.hnc210a402){
				
			}else if(id == R.id.hnc210a403){
				
			}else if(id == R.id.hnc210a404){
				
			}else if(id == R.id.hnc210a407){
				// Example: key 407 gives "X" when mShiftTop is true and "A" when it is false.
				if(mShiftTop){
					selectText = "X";
				}else{
					selectText = "A";
				}
			}else if(id == R.id.hnc210a408){
				if(mShiftTop){
					selectText = "Y";
				}else{
					selectText = "B";
				}
				
			}else if(id == R.id.hnc210a409){
				if(mShiftTop){
					selectText = "Z";
				}else{
					selectText = "C";
				}
				
			}else if(id == R.id.hnc210a410){
				if(mShiftTop){
					selectText = "N";
				}else{
					selectText = "O";
				}
			}else if(id == R.id.hnc210a413){
				if(mShiftTop){
					selectText = "M";
				}else{
					selectText = "D";
				}
			}else if(id == R.id.hnc210a414){
				if(mShiftTop){
					selectText = "S";
				}else{
					selectText = "H";
				}
			}else if(id == R.id.hnc210a415){
				if(mShiftTop){
					selectText = "T";
				}else{
					selectText = "R";
				}
			}else if(id == R.id.hnc210a416){
				if(mShiftTop){
					selectText = "%";
				}else{
					// With the flag false this key yields no character, so only
					// onLeftPanelButtonClick fires for it.
					selectText = "";
				}
			}else if(id == R.id.hnc210a419){
				if(mShiftTop){
					selectText = "I";
				}else{
					selectText = "U";
				}
			}else if(id == R.id.hnc210a420){
				if(mShiftTop){
					selectText = "J";
				}else{
					selectText = "V";
				}
			}else if(id == R.id.hnc210a421){
				if(mShiftTop){
					selectText = "K";
				}else{
					selectText = "W";
				}
			}else if(id == R.id.hnc210a422){
				
			}else if(id == R.id.hnc210a425){
				if(mShiftTop){
					selectText = "G";
				}else{
					selectText = "E";
				}
			}else if(id == R.id.hnc210a426){
				if(mShiftTop){
					selectText = "F";
				}else{
					selectText = "Q";
				}
			}else if(id == R.id.hnc210a427){
				if(mShiftTop){
					selectText = "P";
				}else{
					selectText = "L";
				}
			}else if(id == R.id.hnc210a428){
				if(mShiftTop){
					// Both branches give a single space, which TextUtils.isEmpty treats as
					// non-empty, so the space is still passed to onReturnText.
					selectText = " ";
				}else{
					selectText = " ";
				}
			}
			// Fires for every press while started, including keys that produce no text, and always
			// before onReturnText, so the callback sees the click before the character.
			if(mButtonClick != null){
				mButtonClick.onLeftPanelButtonClick(v);
			}
			if(!TextUtils.isEmpty(selectText)){
				if(mButtonClick != null){
					mButtonClick.onReturnText(selectText);
				}
			}
		}
		
		
	}
	
	public void setLeftPanelButtonClick(ILeftPanelButtonClick iLeftPanelButtonClick){
		mButtonClick = iLeftPanelButtonClick;
	}
	
	public void setStart(boolean start){
		mStart = start; 
	}
	
	/**
	 * An object serving both this panel and BottomPanel3 must implement both nested interfaces,
	 * since they are separate types despite their equal methods.
	 */
	public interface ILeftPanelButtonClick{
		public void onLeftPanelButtonClick(View view);
		public void onReturnText(String letter);
	}
	
}
