/*
 * Shows a detail panel with two X/Z coordinate readouts, a file-name title and a program list that
 * is drawn by DetailProgramRender. createView must run first, because it inflates the layout and
 * sets up every view and the renderer that later calls use. onAction takes integer action codes
 * and updates the readouts, sets the title, or passes program lines on to the renderer. The
 * program list is a set of lines separated by ";", and action 7 edits it in place and then resends
 * it.
 */
package com.garvador.padpanel.ck7136huazhong.showpanel.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.showpanel.detail.DetailProgramRender;

import java.text.DecimalFormat;
import java.util.List;

public class ShowPanelCK1Detail1 {

    private View mView;
    private TextView mTxtTitle , mTxtShowX , mTxtShowZ , mTxtShowX1 , mTxtShowZ1;
    private DetailProgramRender mDetailProgramRender;
    /**
     * Scratch buffer that joins the program text for action 7 and is emptied after each use.
     */
    private StringBuffer mProgramBuffer;

    public void createView( final ViewGroup detailLayout , final LayoutInflater inflater ){
        mView = inflater.inflate(R.layout.fahz_layout_show_panelck1_detail1, detailLayout, false);
        mTxtTitle = (TextView)mView.findViewById(R.id.show_panel1_detail1_title);
        mTxtShowX = (TextView)mView.findViewById(R.id.show_panel1_x);
        mTxtShowX1 = (TextView)mView.findViewById(R.id.show_panel1_x1);
        mTxtShowZ = (TextView)mView.findViewById(R.id.show_panel1_z);
        mTxtShowZ1 = (TextView)mView.findViewById(R.id.show_panel1_z1);
        mDetailProgramRender = new DetailProgramRender(mView);
    }

    public List<String> getDatas(){
        return mDetailProgramRender.getDatas();
    }

    public View getView(){
        return mView;
    }

    public void onAction( final int action , final Object obj ){
        DecimalFormat df;
        float[] absCoordinate;
        String x;
        String z;
        if(( action == 0 ) || ( action == 1 ) || ( action == 2 )){
            absCoordinate = (float[])obj;
            // Formats to three decimals, so 12.5f becomes "12.500".
            df = new DecimalFormat("0.000");
            x = df.format(absCoordinate[0]);
            z = df.format(absCoordinate[1]);
            // Action 1 fills the second X/Z pair, while actions 0 and 2 both fill the first pair.
            if( action == 1 ){
                // Text is reset only when a formatted value differs, so repeated equal positions
                // skip setText.
                if(( !x.equals(mTxtShowX1.getText().toString())) || ( !z.equals(mTxtShowZ1.getText().toString()))){
                    mTxtShowX1.setText(x);
                    mTxtShowZ1.setText(z);
                }
            }else {
                if(( !x.equals(mTxtShowX.getText().toString())) || ( !z.equals(mTxtShowZ.getText().toString()))){
                    mTxtShowX.setText(x);
                    mTxtShowZ.setText(z);
                }
            }
        }else if( action == 3 ){
            mDetailProgramRender.action(3 , obj);
        }else if( action == 4 ){
            mDetailProgramRender.action(4 , obj);
        }else if( action == 5 ){
            // The length check matters because "".split(";") returns one empty string, which would
            // show one blank line instead of none.
            mDetailProgramRender.action(2 , obj.toString().length()>0?obj.toString().split(";"):new String[0]);
        }else if( action == 6 ){
            mTxtTitle.setText("文件名: " + obj.toString());
        }else if( action == 7 ){
            if( mProgramBuffer == null ){
                mProgramBuffer = new StringBuffer();
            }
            // Appends obj to the selected line and rejoins all lines. For example, with
            // ["G0","X1"], selection 1 and obj "Z2", the result is "G0;X1Z2;", and splitting it
            // drops the trailing empty item.
            if(( mDetailProgramRender.getDatas() != null ) && ( mDetailProgramRender.getDatas().size() > 0 )){
                List<String> programDatas = mDetailProgramRender.getDatas();
                String program = programDatas.get(mDetailProgramRender.getCurrentSelect());
                programDatas.set(mDetailProgramRender.getCurrentSelect(), program + obj.toString());
                for( int i = 0, length = programDatas.size(); i < length; i++ ){
                    mProgramBuffer.append(programDatas.get(i)).append(";");
                }
            }else {
                mProgramBuffer.append(obj.toString());
            }
            mDetailProgramRender.action(2 , mProgramBuffer.toString().length()>0?mProgramBuffer.toString().split(";"):new String[0]);
            // The buffer is cleared so that the next action 7 starts empty.
            mProgramBuffer.delete(0, mProgramBuffer.length());
        }
    }
}
