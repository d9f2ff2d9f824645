/*
 * Holds the parsed JSON for the 286 page; getDataFromServer uses only modelData and
 * str_devices_list.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.DevicesBean;
import com.garvador.bean.Electronicinfo;
import com.garvador.bean.ModelData;

import java.util.List;

public class Electronictech286Bean {

    public ModelData modelData;

    public String PCDBoardFile;

    public String contents_id;
    public String contents_parent_id;

    public String CurUserType;
    public String user_id;
    public String theUserID;
    public String project_assembly_confing;
    public String old_devices_sub_list_ids;

    public int totalnum;

    public List<DevicesBean> str_devices_list;
    public Electronicinfo str_electronicinfo;

}
