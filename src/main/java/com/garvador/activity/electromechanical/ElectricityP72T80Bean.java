/*
 * Response holder for ElectricityP72T80Page. modelData configures the engine, and pub_cablelib and
 * pre_cablelib fill the page's two drag-source lists.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;

import java.util.List;

public class ElectricityP72T80Bean {

    public List<SKBean> pub_cablelib;

    public List<CableSubLibBean> cableSubView;

    public ModelData modelData;
    public String gzpccontents;
    public List<SKBean> pre_cablelib;
    public List<SKBean> ArrCable;

}
