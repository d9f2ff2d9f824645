/*
 * Response holder whose datalist carries the parts that the NC83 page lists and lets the user
 * drag.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.QiJianBean;

import java.util.List;

public class NC83Bean {
    public List<QiJianBean> datalist;
}
