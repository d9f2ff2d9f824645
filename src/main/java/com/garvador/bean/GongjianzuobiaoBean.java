package com.garvador.bean;

/**
 * Workpiece coordinate record; A, X, Y and Z are numbers held as strings, e.g. X 232 and A 177.5.
 */
public class GongjianzuobiaoBean {

    /**
     * SysIdint : 8
     * UserIdint : 1
     * UserTypeint : 1
     * contents_id : 1
     * id : 1
     * A : 177.5
     * X : 232
     * Y : 180
     * Z : 220
     * sequence : 0
     * NameId : 1
     */

    public String SysIdint;
    public String UserIdint;
    public String UserTypeint;
    /**
     * contents_id is an Object because its incoming type varies.
     */
    public Object contents_id;
    public String id;
    public String A;
    public String X;
    public String Y;
    public String Z;
    public String sequence;
    public String NameId;
}
