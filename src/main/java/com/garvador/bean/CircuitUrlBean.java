/*
 * Serializable holder of circuit-page values: five String fields, an Object-typed userType, and a
 * nested ModelData named object holding the model settings.
 */
package com.garvador.bean;

import java.io.Serializable;

/**
 * Serialization works through the whole object because ModelData, the type of the object field, is
 * Serializable as well.
 */
public class CircuitUrlBean implements Serializable {

    /**
     * bstrFileList :
     * object : {"EditorNumber":"","mode":"wrl","UserID":"","usertype":"","wrlpath":"","DongleID":"",
     * "loginResult":"","FileName":"","classid":"","nUSAGEMODE":"","bstrServerRoot":"","continued":"",
     * "windowless":"","DongleType":"","MachineType":"","PageID":"","JWebdlbline":"","LayoutFile":"",
     * "IfPanelCtl":"","MeterMode":"","modeGuid":"","AniSpeed":"","CourseID":"","playTimeType":"",
     * "codebase":"","bstrServerIP":"","bstrDongleID":"","language":"","MainGuid":"","schematic_category":"",
     * "DiagramType":"","WebServer":"","CourseType":"","src":"","nNewLogic":"","BrowseMode":"",
     * "Version":"","FailureId":"","nServerPort":"","CARMANUFACTURER":"","FaultInfoFileName":"","wrlpanel":"",
     * "WebRoot":"","jiexian_wrl":"","BoardWebSite":"","ConnectionFile":"","CourseDir":"","DisPlayModel":"",
     * "WebPort":"","nUSERMODE":"","SubDllGuid":"","CarFileName":"","PanelWebSite":"","BoardFileName":"","Scene":"",
     * "playTime":"","PCDBoardFile":"","ModelFlag":"","ElementsModelList":"","appletActive":"","NewAlgorithm":"",
     * "Src":"","WebDlgMode":""}
     * teacherUid :
     * template_id :
     * url_id :
     * wrlpathGet :
     * userType :
     */

    public String bstrFileList;
    public String wrlpathGet;
    public String teacherUid;
    public String template_id;
    public String url_id;
    /**
     * Declared as Object, userType can hold any value type, so code reading it must check the
     * runtime type before casting.
     */
    public Object userType;


    /**
     * mode : wrl
     * DiagramType :
     * CourseID :
     * CarFileName :
     * wrlpath :
     */

    public ModelData object;
}
