/*
 * Declares one no-argument callback method that implementers run when notified.
 */
package com.garvador.garvador3d.modeloption.contrller;

public interface NotifyItemChecked {

    void notifyCheckBoxIsClicked();

}
