/*
 * Holds lists of StepInfo and AllGuzhangBean entries, a ModelData, an image suffix string and an
 * untyped yuanlitu value as plain public fields.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.AllGuzhangBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;

import java.util.List;

/**
 * 机电206实体类
 */

public class Electricity206Bean {
    public List<StepInfo> assemble_info;
    public List<AllGuzhangBean> all_guzhang;
    public ModelData modelData;
    public String img_suffix;
    public Object yuanlitu;
}
