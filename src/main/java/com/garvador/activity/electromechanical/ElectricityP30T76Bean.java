/*
 * Plain data holder for a page's datalist: model parameters, two lists of Selfapparatus entries
 * and system info entries, all exposed as public fields with no logic.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;
import com.garvador.bean.Selfapparatus;
import com.garvador.bean.SysInfo;

import java.util.List;

public class ElectricityP30T76Bean {
    public DatalistBean datalist;

    public static class DatalistBean {
        public ModelData modelData;
        public List<Selfapparatus> sel_selfapparatus;
        public List<Selfapparatus> selfapparatus;
        public List<SysInfo> sys_info;
    }
}
