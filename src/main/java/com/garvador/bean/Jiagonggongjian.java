package com.garvador.bean;

import java.util.List;

/**
 * Machined part record; modelData holds the model parameters as the list the reply gives.
 */
public class Jiagonggongjian {

    /**
     * wrl : /base/text/CAD_Part/gongyiyuanjian/jiagongyuanjian/chandao.wrl
     * modelData : [{"DiagramType":"","ced":"ELEC","FileName":"jiagongyuanjian12040317.wrl","CARMANUFACTURER":"","CourseType":"ELEC","stx":"-1","mode":"wrl","stz":"-1","SubDllGuid":"","modeGuid":"080c076a-b897-93ad-081e-1cd16a17ba80","paixu":"-1","stype":"-1","WebRoot":"/","continued":"1","top":"0","CarFileName":"","cred":"ELEC","atth":"46","id":"45","cgreen":"51","left":"0","name":"切刀"}]
     * id : 45
     * userid : 0
     * contents_id : CAD10092614
     * usertype : 2
     */

    public String wrl;
    public String id;
    public String userid;
    public String contents_id;
    public String usertype;
    public List<ModelData> modelData;

}
