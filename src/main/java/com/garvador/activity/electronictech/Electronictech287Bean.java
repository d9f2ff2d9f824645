/*
 * Parsed JSON for the 287 page; several fields are typed Object, so they accept any JSON value
 * shape.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.DevicesBean;
import com.garvador.bean.Electronicinfo;
import com.garvador.bean.ModelData;

import java.util.List;

public class Electronictech287Bean {

    public ModelData modelData; //参数

    public Object PCDBoardFile;

    public String contents_id;
    public String contents_parent_id;

    public String CurUserType;
    public Object user_id;
    public Object theUserID;
    public String project_assembly_confing;
    public Object old_devices_sub_list_ids;

    public int totalnum;
    public int chip_type;

    public List<DevicesBean> str_devices_sub_list;
    public Electronicinfo str_electronicinfo;

}
