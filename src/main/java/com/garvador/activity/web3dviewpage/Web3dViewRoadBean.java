/*
 * Holds the parsed response for the operation-flow page: datalist carries the model data, the
 * server step list and two further lists.
 */
package com.garvador.activity.web3dviewpage;

import com.garvador.bean.ModelData;
import com.garvador.bean.PingzdBean;
import com.garvador.bean.StepInfo;

import java.util.List;

public class Web3dViewRoadBean {

    public DatalistBean datalist;




    public static class DatalistBean {
        public ModelData modelData;
        public List<?> pingzd_student;
        public List<StepInfo> stepinfo;
        public List<PingzdBean> pingzd;
    }

}
