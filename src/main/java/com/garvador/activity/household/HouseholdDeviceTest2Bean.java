/*
 * Response shape for the second household page: a unit list plus an object wrapper whose param
 * holds the model settings.
 */
package com.garvador.activity.household;

import com.garvador.bean.ModelData;
import com.garvador.bean.UnitBean;

import java.util.List;

public class HouseholdDeviceTest2Bean {

    public List<UnitBean> unit_assemble;

    public ObjectBean object;
    public static class ObjectBean {
        public String classid;
        public ModelData param;
    }

}
