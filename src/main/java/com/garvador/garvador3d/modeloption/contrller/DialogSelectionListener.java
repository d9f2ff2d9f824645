/*
 * Declares one callback method that receives an array of strings.
 */
package com.garvador.garvador3d.modeloption.contrller;

public interface DialogSelectionListener {

    void onSelectedFilePaths( String[] files );

}
