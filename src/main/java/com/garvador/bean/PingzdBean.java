/*
 * Record whose k1 to k11 values, answer, state, averages and fitness fields are typed Object,
 * while ids, user fields, subtime, ifsub and num are Strings.
 */
package com.garvador.bean;

public class PingzdBean {

    /**
     * k11 : 87
     * k2 : 89
     * k1 : 98
     * k6 : 92
     * k5 : 88
     * avanswer : ???
     * k4 : 88
     * k7 : 87
     * k3 : 98
     * id : 1
     * k9 : 90
     * state : 允许考核的代码
     * k10 : 77
     * k8 : 90
     * sign : 标识码
     */

    public Object k11;
    /**
     * Reading an Object-typed k value needs a runtime type check before casting, since the sample
     * shows numbers such as 87.
     */
    public Object k2;
    public Object k1;
    public Object k6;
    public Object k5;
    public Object avanswer;
    public Object k4;
    public Object k7;
    public Object k3;
    public String id;
    public Object k9;
    public Object state;
    public Object k10;
    public Object k8;
    public Object sign;
    public String subtime;
    public String ifsub;
    public String contents_id;
    public String userid;
    public Object name;
    public Object average;
    public Object checktime;
    public String usertype;
    public String num;
    public Object standmm;
    public Object changenum;
    public Object fitnesspercent;
    public Object fitness;
    public Object checkname;
}
