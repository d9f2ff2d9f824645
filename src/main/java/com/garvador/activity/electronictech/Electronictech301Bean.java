/*
 * Plain data holder for the response fetched by Electronictech301, which reads only two of its
 * fields. object becomes the engine's model settings, and str_devices_sub_list fills the device
 * list.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.DevicesBean;
import com.garvador.bean.ModelData;

import java.util.List;

public class Electronictech301Bean {

    public String CurUserType;
    public String bstrFileList_new;
    public int chip_type;
    public String contents_id;
    public String contents_parent_id;
    public Object courseid;
    public Object dlbpath;
    /**
     * Electronictech301 stores this as param, so if it is null the page's initModelParam throws.
     */
    public ModelData object;
    public String owner_id;
    public String project_assembly_confing;
    public String template_id;
    public int totalnum;
    public String url_id;
    public Object user_id;
    public String wrlpath;
    public String yuanlutuWrl;
    public List<?> str_devices_map_code;
    /**
     * Entries shown in the page's device list, indexed by list position when an item is tapped.
     */
    public List<DevicesBean> str_devices_sub_list;
    public StrElectronicinfoBean str_electronicinfo;

    public static class StrElectronicinfoBean {

        public String current;
        public String voltage;
        public String resistant;
        public String capacitance;
        public String measure1;
        public String measure2;
        public String standard_id;
    }
}
