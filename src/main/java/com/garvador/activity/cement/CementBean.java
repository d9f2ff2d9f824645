/*
 * Response shape whose object.param holds the ModelData, plus a user id and theory content.
 */
package com.garvador.activity.cement;

import com.garvador.bean.ModelData;

public class CementBean {

    public Object userid;
    public String theory_content;
    public ObjectBean object;

    public static class ObjectBean {

        public ModelData param;

    }
}
