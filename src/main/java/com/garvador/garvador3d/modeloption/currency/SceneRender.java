/*
 * Handles the scene row: tapping it opens a file picker, and the chosen file's path is stored in
 * slot 6 of the shared settings array while its name is shown in the row. The picker starts in the
 * folder of the current .wrl file when slot 6 names one; otherwise it treats slot 6 as the folder
 * itself.
 */
package com.garvador.garvador3d.modeloption.currency;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvador.garvador3d.R;
import com.garvador.garvador3d.modeloption.FilePickerDialog;
import com.garvador.garvador3d.modeloption.contrller.DialogSelectionListener;
import com.garvador.garvador3d.modeloption.model.DialogProperties;

import java.io.File;

public class SceneRender extends BaseCurrencyDataRender {
    private View mView;
    private Context mContext;

    private TextView mTxtSceneSelect;

    public SceneRender(final Context context, View view) {
        this.mView = view;
        this.mContext = context;

        mTxtSceneSelect = (TextView) view.findViewById(R.id.txt_scene_select);
        //scene
        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                DialogProperties properties = new DialogProperties();
                boolean isDetailFile;
                // Example: slot 6 = "models/car.wrl" opens the picker in "models" with
                // isDetailFile true, while "models" on its own opens in that folder with it false.
                // Slot 6 must not be null when the row is tapped.
                if (mCurrencyArray[6].endsWith(".wrl")) {
                    properties.root = new File(mCurrencyArray[6]).getParentFile();
                    isDetailFile = true;
                } else {
                    properties.root = new File(mCurrencyArray[6]);
                    isDetailFile = false;
                }

                FilePickerDialog mDialog = new FilePickerDialog(mContext, properties, isDetailFile);
                mDialog.show();
                mDialog.setDialogSelectionListener(new DialogSelectionListener() {
                    @Override
                    public void onSelectedFilePaths(String[] files) {
                        // With several paths the last one wins, since each overwrites the label
                        // and slot 6; an empty result changes nothing.
                        for (String path : files) {
                            File file = new File(path);
                            mTxtSceneSelect.setText(file.getName());
                            mCurrencyArray[6] = file.getAbsolutePath();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setCurrencyArray(String[] currencyArray) {
        super.setCurrencyArray(currencyArray);
        // Reads the inherited field after the superclass call; a value not ending in .wrl leaves
        // the label unchanged.
        if (mCurrencyArray[6].endsWith(".wrl")) {
            mTxtSceneSelect.setText(new File(mCurrencyArray[6]).getName());
        }
    }
}
