/*
 * Drives a program panel with three pages: a program editor, a program directory and an MDI input
 * page. Each page is a title view, a detail view with its render and a control sub-layout, swapped
 * into three frames. clickLeft, clickList and clickMDI switch pages and set the mode flags that
 * every key handler reads to route button presses, typed text, cursor moves and actions to the
 * matching render or sub-layout. Typed characters collect in mEditBuffer, and insertProgram
 * commits them as an MDI command, as an edit to the selected program row, or as a new program file
 * name. Program rows are kept in mProgramBuffer joined by ';' and handed to the program render as
 * an array, and createView must run before any other method because every view is built there.
 */
package com.garvador.pmcpanelctl.showpanel.prog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.showpanel.detail.DetailProgramRender;
import com.garvador.padpanel.utils.Contants;
import com.garvador.padpanel.utils.StringUtils;
import com.garvador.padpanel.utils.TimeShowHideHelper;
import com.garvador.pmcpanelctl.FncLayout;
import com.garvador.pmcpanelctl.RotateViewChooseWay;
import com.garvador.pmcpanelctl.showpanel.BaseShowPanel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class ShowPanelProg extends BaseShowPanel {
	private View mView;
	
	private FrameLayout			mTitleLayout;
	private View				mTitleProgram;
	private View 				mTitleList;
	private TextView			mTitleText;
	private TextView			mTxtTitleProg;
	private TextView 			mTxtInfo;
	private FrameLayout			mDetailLayout;
	private View				mDetailProgram;
	private DetailProgramRender	mDetailProgramRender;
	private View				mDetailList;
	private DetailProgListRender mDetailProgListRender;
	private View                 mDetailMDI;
	private DetailProgMDIRender  mDetailProgMDIRender;
	
	private EditText			mEditText;
	/**
	 * Characters typed so far; every change is mirrored into mEditText and the buffer is emptied
	 * after each commit.
	 */
	private StringBuffer		mEditBuffer = new StringBuffer();
	/**
	 * Rows of the current program joined by ';'; split on ';' before being handed to the program
	 * render.
	 */
	private StringBuffer		mProgramBuffer = new StringBuffer();
	
	private TextView			mTxtChooseWay;
	private TextView			mTextALM;
	private TextView			mTextCurTime;
	
	private ViewGroup			mControlLayout;
	private ControlLayoutSubProgram	mControlLayoutSubProgram;
	private ControlLayoutSubList	mControlLayoutSubList;
	private ControlLayoutSubMDI     mControlLayoutSubMDI;
	private ControlLayoutSubWarn	mControlLayoutSubWarn;
	
	
	/**
	 * After createView, each page switch leaves exactly one of isShowLeft, isShowList and
	 * isShowMDI true.
	 */
	private boolean isShowLeft; 
	private boolean isShowList; 
	private boolean isShowMDI; 	
	/**
	 * Remembers whether the program page or the directory was last chosen; MDI does not change it,
	 * so leaving MDI can return there.
	 */
	private boolean mPreSelectLeft;
	/**
	 * True while a duplicate-name warning or a format error is shown on the directory page; it
	 * blocks program creation until the fourth or fifth button clears it.
	 */
	private boolean isShowWarn;
	
	private String mChooseWayTxt;
	
	private IShowPanelProg	mIShowPanelProg;
	
	private TimeShowHideHelper	mTimeShowHideHelper;
	
	@Override
	public void createView(FncLayout fncLayout) {
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_prog, null);
		
		// 初始化标题布局
		mTitleLayout = (FrameLayout) mView.findViewById(R.id.prog_show_panel_title);
		mTitleProgram = fncLayout.getInflater().inflate(R.layout.layout_show_panel_prog_title_program, null);
		mTitleList = fncLayout.getInflater().inflate(R.layout.layout_show_panel_prog_title_list, null);
		mTitleText = (TextView) mTitleList.findViewById(R.id.show_panel_prog_txt_title);
		mTxtTitleProg = (TextView) mTitleProgram.findViewById(R.id.show_panel_pos_txt_title3);
		mTxtInfo = (TextView) mView.findViewById(R.id.txt_info);
		mTxtInfo.setVisibility(View.INVISIBLE);
		
		// 初始化详细布局
		mDetailLayout = (FrameLayout) mView.findViewById(R.id.show_panel_prog_detail);
		mDetailProgram = fncLayout.getInflater().inflate(R.layout.layout_show_panel_prog_detail_program, null);
		mDetailList = fncLayout.getInflater().inflate(R.layout.layout_show_panel_prog_detail_list, null);
		mDetailMDI = fncLayout.getInflater().inflate(R.layout.layout_show_panel_prog_detail_mdi, null);
		
		mDetailProgramRender = new DetailProgramRender(mDetailProgram);
		mDetailProgListRender = new DetailProgListRender(mDetailList);
		mDetailProgMDIRender = new DetailProgMDIRender(mDetailMDI);
		
		mEditText = (EditText) mView.findViewById(R.id.show_panel_prog_edittext);
		
		mTxtChooseWay = (TextView) mView.findViewById(R.id.show_panel_prog_txt_choose_way);
		mTextALM = (TextView) mView.findViewById(R.id.show_panel_prog_txt_alm);
		mTextCurTime = (TextView) mView.findViewById(R.id.show_panel_prog_txt_cur_time);
		
		mControlLayout = (ViewGroup) mView.findViewById(R.id.show_panel_prog_control_fl);
		mControlLayoutSubProgram = new ControlLayoutSubProgram();
		mControlLayoutSubProgram.createView(fncLayout);
		mControlLayoutSubList = new ControlLayoutSubList();
		mControlLayoutSubList.createView(fncLayout);
		mControlLayoutSubMDI = new ControlLayoutSubMDI();
		mControlLayoutSubMDI.createView(fncLayout);
		mControlLayoutSubWarn = new ControlLayoutSubWarn();
		mControlLayoutSubWarn.createView(fncLayout);
		
		// All mode flags are still false here, so clickLeft's guard passes and the panel opens on
		// the program page.
		clickLeft();
		
		// 时时更新数据
		mTimeShowHideHelper = new TimeShowHideHelper(mTextALM,mTextCurTime);
		
		// The helper is given the alarm and time labels and keeps them updated from here on.
		mTimeShowHideHelper.start();
	}
	
	@Override
	public View getView() {
		return mView;
	}
	
	public void clickLeft(){
		// Also returns while in MDI; leaving MDI goes through setTxtChooseWay, which clears
		// isShowMDI first so this guard passes.
		if(isShowLeft||isShowMDI) return;
		isShowLeft = true;
		mPreSelectLeft = true;
		isShowList = false;
		isShowMDI = false;

		mControlLayout.removeAllViews();
		mControlLayout.addView(mControlLayoutSubProgram.getView());
		mControlLayoutSubProgram.click(1);
		
		mTitleLayout.removeAllViews();
		mTitleLayout.addView(mTitleProgram);
		
		mDetailLayout.removeAllViews();
		mDetailLayout.addView(mDetailProgram);
	}

	public void clickList(){
		if(isShowList) return;
		isShowLeft = false;
		mPreSelectLeft = false;
		isShowMDI = false;
		isShowList = true;
		
		mControlLayout.removeAllViews();
		mControlLayout.addView(mControlLayoutSubList.getView());
		mControlLayoutSubList.click(1);
		
		mTitleLayout.removeAllViews();
		mTitleLayout.addView(mTitleList);
		
		mDetailLayout.removeAllViews();
		mDetailLayout.addView(mDetailList);
		
		mTitleText.setText(mTitleText.getResources().getString(R.string.str_program_directory));
	}
	
	/**
	 * Unlike the other switches it leaves mPreSelectLeft untouched and presses no sub-layout
	 * button, so the page shown before MDI can be restored later.
	 */
	public void clickMDI(){
		if(isShowMDI) return;
		isShowLeft = false;
		isShowMDI = true;
		isShowList = false;

		mControlLayout.removeAllViews();
		mControlLayout.addView(mControlLayoutSubMDI.getView());
		
		mTitleLayout.removeAllViews();
		// MDI reuses the directory title view and only changes its text.
		mTitleLayout.addView(mTitleList);
		
		mDetailLayout.removeAllViews();
		mDetailLayout.addView(mDetailMDI);
		
		mTitleText.setText(mTitleText.getResources().getString(R.string.str_program_mdi));
	}
	
	public void clickFirstBtn(){
		if(isShowLeft) mControlLayoutSubProgram.click(1);
		else if(isShowList) {
			mControlLayoutSubList.click(1);
		} 
		else if(isShowMDI) {
			mControlLayoutSubList.click(1);
		}
	}

	/**
	 * Outside MDI, the first press from the program page opens the directory, and later presses go
	 * to the directory's second button.
	 */
	public void clickSecondBtn(){
		if(isShowMDI){
			mControlLayoutSubMDI.click(2);
		}else{
			if(!isShowList) this.clickList();
			else mControlLayoutSubList.click(2);
		}
	}

	/**
	 * Ignored on the program page; it forwards button 3 on the directory or MDI page.
	 */
	public void clickThirdBtn(){
		if(!isShowLeft){
			if(isShowList) mControlLayoutSubList.click(3);
			else if(isShowMDI) mControlLayoutSubMDI.click(3);
		}
	}

	/**
	 * While a warning is shown, this button only dismisses it and puts the directory controls
	 * back. Otherwise it forwards button 4 on the directory or MDI page and does nothing on the
	 * program page.
	 */
	public void clickFourBtn(){
		if(isShowWarn){
			isShowWarn = false;
			mTxtInfo.setVisibility(View.INVISIBLE);
			mControlLayout.removeAllViews();
			mControlLayout.addView(mControlLayoutSubList.getView());
		}else{
			if(!isShowLeft){
				if(isShowList) mControlLayoutSubList.click(4);
				else if(isShowMDI) mControlLayoutSubMDI.click(4);
			}
		}
		
	}

	/**
	 * Behaves the same as clickFourBtn, but forwards button 5.
	 */
	public void clickFiveBtn(){
		if(isShowWarn){
			isShowWarn = false;
			mTxtInfo.setVisibility(View.INVISIBLE);
			mControlLayout.removeAllViews();
			mControlLayout.addView(mControlLayoutSubList.getView());
		}else{
			if(!isShowLeft){
				if(isShowList) mControlLayoutSubList.click(5);
				else if(isShowMDI) mControlLayoutSubMDI.click(5);
			}
		}
	}
	
	public void setTxtChooseWay(String content){
		mChooseWayTxt = content;
		// The label shows the given text followed by a fixed tab and asterisk pattern.
		mTxtChooseWay.setText(content + "\t    ***\t***\t***");
		// Only the third entry of RotateViewChooseWay.mArray selects MDI.
		if(RotateViewChooseWay.mArray[2].equals(content)){
			clickMDI();
		}else{
			// Cleared before switching, because clickLeft returns early while isShowMDI is set.
			isShowMDI = false;
			if(mPreSelectLeft) clickLeft();
			else clickList();
		}
	}
	
	/**
	 * On the program and MDI pages all text is kept. On the directory page, text is kept only
	 * while the choose-way text equals the first entry of RotateViewChooseWay.mArray and is
	 * dropped otherwise.
	 */
	public void setProgramText(String text){
		if(isShowLeft || isShowMDI){
			mEditBuffer.append(text);
			mEditText.setText(mEditBuffer.toString());
		}else if(isShowList){
			// 从程序目录输入程序名
			if(RotateViewChooseWay.mArray[0].equals(mChooseWayTxt)){
				mEditBuffer.append(text);
				mEditText.setText(mEditBuffer.toString());
			}
		}
	}
	
	/**
	 * Acts as backspace on the program and MDI pages and does nothing when the buffer is empty; on
	 * the directory page it only hides the info line.
	 */
	public void deleteProgramText(){
		if(isShowLeft || isShowMDI){
			if(mEditBuffer.length() > 0){
				mEditBuffer.deleteCharAt(mEditBuffer.length() - 1);
				mEditText.setText(mEditBuffer.toString());
			}
		}else if(isShowList){
			mTxtInfo.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Commits the edit field according to the current page, then empties the field and buffer on
	 * every path except a failed or blocked program creation.
	 */
	public void insertProgram(){
		
		if(isShowMDI) {
			String str = mEditText.getText().toString();
			// Text such as "G01" starts with a capital letter and a digit and reaches the MDI
			// render; "g1", "X" or "" are discarded, and the field is cleared in both cases.
			if(str.length()>=2){
				char ch1 = str.charAt(0);
				char ch2 = str.charAt(1);
				if( ch1 >= 'A' && ch1 <= 'Z' && ch2 >= '0' && ch2 <= '9') {
					mDetailProgMDIRender.onAction(0, mEditText.getText().toString());
				}
			}
			
			mEditText.setText("");
			mEditBuffer.delete(0, mEditBuffer.length());
			return;
		} 
		
		if(isShowLeft){ // G代码
			// Example: rows ["G01","X10",""] with row 1 selected and input "Y5" become
			// ["G01","X10Y5",""], and the buffer is rebuilt as "G01;X10Y5;".
			if(mDetailProgramRender.getDatas() != null && mDetailProgramRender.getDatas().size() > 0){ // 修改某行
				List<String> datas = mDetailProgramRender.getDatas();
				String str = datas.get(mDetailProgramRender.getCurrentSelect());
				datas.set(mDetailProgramRender.getCurrentSelect(), str + mEditText.getText().toString());
				mProgramBuffer.delete(0, mProgramBuffer.length());
				int len = datas.size();
				// Stops before the last row, so the final row of the render's list is left out of
				// the buffer.
				for(int i = 0; i < len - 1; i++){
					mProgramBuffer.append(datas.get(i)).append(";");
				}
			}else{ // 没有程序的情况
				mProgramBuffer.append(mEditText.getText().toString());
			}
			
			// The guard is needed because splitting an empty string yields one empty element, not
			// an empty array; a trailing ';' adds no empty element.
			mDetailProgramRender.updateProgram(mProgramBuffer.toString().length() > 0 ? mProgramBuffer.toString().split(";") : new String[]{});
			
			mEditText.setText("");
			mEditBuffer.delete(0, mEditBuffer.length());
		}else if(isShowList){ // 程序名目录
			
			// 判断是否有存在的同名程序
			File[] files = mDetailProgListRender.getFiles();
			// Each directory file name ends in "_<name>.<ext>"; for example, "a_b_O100.wrl" yields
			// "O100" for the comparison.
			for(File f : files){
				String[] name = f.getName().split("_");
				String[] proName = name[name.length-1].split("\\.");
				// 同名程序存在，是否删除？
				if(proName[0].equals(mEditText.getText().toString().trim())){
					mTxtInfo.setText("程序" + proName[0] + "已经存在，是否删除？");
					mTxtInfo.setVisibility(View.VISIBLE);
					mControlLayout.removeAllViews();
					mControlLayout.addView(mControlLayoutSubWarn.getView());
					isShowWarn = true;
					break;
				}
			}
			// A name that is neither a duplicate nor starts with "O" is rejected as a format
			// error.
			if(!isShowWarn && !mEditText.getText().toString().trim().startsWith("O")){
				isShowWarn = true;
				mTxtInfo.setText("错误格式");
				mTxtInfo.setVisibility(View.VISIBLE);
			}
			
			if(isShowWarn){
				return;
			}
			
			// Creates the same "..._<name>.wrl" form that the parsing above and in action reduce
			// back to the bare name.
			File file = new File(Contants.MODEL_PATH + "shukongV4_user_program/Fnc_onesoftteacher8_74_" + mEditText.getText().toString().trim() + ".wrl");
			// When createNewFile returns false or throws, nothing changes, and the edit field
			// keeps the name.
			if(!file.exists()){ // 不存在同名程序时，新建程序
				try {
					boolean ret = file.createNewFile();
					if(ret){
						// 跳回程序编辑
						this.clickLeft();
						// 设置默认程序名
						mTxtTitleProg.setText(mEditText.getText().toString().trim());
						
						mDetailProgramRender.action(5, mEditText.getText().toString().trim());
						mDetailProgramRender.updateProgram(new String[]{});
						// 在程序编辑页面编辑
						mEditText.setText("");
						mEditBuffer.delete(0, mEditBuffer.length());
						
						// The edit text is empty and the program view holds only its empty input
						// line, so this call clears the program buffer and shows the new program.
						insertProgram();
						mDetailProgListRender.updateProgramList();
						
						// 选中新建的程序
						files = mDetailProgListRender.getFiles();
						int len = files.length;
						for(int i = 0; i < len; i++){
							if(file.getName().equals(files[i].getName())){
								mDetailProgListRender.setCurrentSelect(i);
								break;
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	/**
	 * Removes the last row. Example: "G01;X10;" splits to ["G01","X10"] and becomes "G01;". An
	 * empty buffer splits to [""], so the render then gets that one-element array.
	 */
	public void deleteProgram(){
		String[] datas = mProgramBuffer.toString().split(";");
		mProgramBuffer.delete(0, mProgramBuffer.length());
		int len = datas.length;
		for(int i = 0; i < len - 1; i++){
			mProgramBuffer.append(datas[i]).append(";");
		}
		mDetailProgramRender.updateProgram(mProgramBuffer.toString().split(";"));
	}
	/**
	 * Passes the flag on to the helper that updates the alarm and time labels.
	 */
	public void onReturnToZero(boolean isReturnZero){
		// The list is re-read only when isReturnZero is true.
		mTimeShowHideHelper.setReturnZero(isReturnZero);
		if(isReturnZero){
			mDetailProgListRender.updateProgramList();
		}
	}
	
	/**
	 * Moves the selection in the program or directory render; ignored on the MDI page.
	 */
	public void upOrDown(int upOrdown){
		if(isShowLeft){
			mDetailProgramRender.upOrDown(upOrdown);
		}else if(isShowList){
			mDetailProgListRender.upOrDown(upOrdown);
		}
		
	}
	
	/**
	 * Only actions 5 and 6 are handled; any other value is ignored.
	 */
	public void action(int action, Object content){
		if(action == 5){
			// An empty program directory has no current file, so the key is ignored then.
			if(isShowList && mDetailProgListRender.getCurFile() != null){ 
				mProgramBuffer.delete(0, mProgramBuffer.length());
				// Both buffers are emptied so the file's rows replace what was being edited.
				mEditBuffer.delete(0, mEditBuffer.length());
				
				File file = mDetailProgListRender.getCurFile();
	            FileInputStream in;
				try {
					in = new FileInputStream(file);
					InputStreamReader reader;
					reader = new InputStreamReader(in,"UTF-8");
	                // The character buffer is sized from available() bytes. UTF-8 text can decode to
	                // fewer characters, so reads loop to the end and keep only the characters read.
	                char[] buffer = new char[Math.max(in.available(), 1)];
	                StringBuilder sb = new StringBuilder();
	                int n;
	                while ((n = reader.read(buffer)) != -1) {
	                    sb.append(buffer, 0, n);
	                }
	                reader.close();
	                in.close();
	                String src = sb.toString();
	                // Line breaks of any style, with or without an adjoining ';', become a single
	                // ";", the separator that the render and insertProgram use for rows.
	                mProgramBuffer.append(StringUtils.repalceAll("(\r\n;|;\r\n|\n\r;|;\n\r|\r\n|\n\r|;\r|;\n|\r;|\n;|\r|\n)", ";", src));
	                this.clickLeft();
	                // The title is the bare program name, taken from the file name in the same way
	                // as in insertProgram.
	                String[] names = file.getName().split("_");
	                String[] tempName = names[names.length - 1].split("\\.");
	                mTxtTitleProg.setText(tempName[0]);
	                mDetailProgramRender.action(5, tempName[0].toString());
	                insertProgram();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}else if(isShowLeft){
				if(mIShowPanelProg != null && mDetailProgListRender.getCurFile() != null){
					// On the program page, action 5 hands the selected file path and the
					// ';'-joined buffer to the listener. Nothing happens when no listener is set or
					// the program directory is empty.
					mIShowPanelProg.onAction(0, mDetailProgListRender.getCurFile().getAbsolutePath(), mProgramBuffer.toString());
				}
			}
		}else if(action == 6){
			// Action 6 and its content go to the program render unchanged.
			mDetailProgramRender.action(6, content);
		}
	}
	
	/**
	 * Returns the program render's current rows, the same list insertProgram edits.
	 */
	public List<String> getDatas(){
		return mDetailProgramRender.getDatas();
	}
	
	// 程序显示界面事件
	public interface IShowPanelProg{
		/**
		 * The only call in this class passes action 0, the selected file's absolute path and the
		 * ';'-joined program text.
		 */
		void onAction(int action, Object file, Object content);
	}
	
	public void setIShowPanelProg(IShowPanelProg iShowPanelProg){
		mIShowPanelProg = iShowPanelProg;
	}
}
