/*
 * Record keyed by system, user, user-type and name ids, with shape and harm values held as
 * strings, for example HarmH of -0.0 in the sample.
 */
package com.garvador.bean;

public class Pianzhi {

    /**
     * SysIdint : 8
     * UserIdint : 1
     * UserTypeint : 1
     * contents_id : 1
     * id : 1
     * HarmH : -0.0
     * ShapeH : 180
     * HarmD : -0.0
     * NameId : 1
     * ShapeD : 330
     */

    public String SysIdint;
    public String UserIdint;
    public String UserTypeint;
    public String contents_id;
    public String id;
    public String HarmH;
    public String ShapeH;
    public String HarmD;
    public String NameId;
    public String ShapeD;
    /**
     * Typeint has no key in the sample above.
     */
    public String Typeint;

}
