/*
 * Panel address record; fuhao is typed Object and the rest are Strings.
 */
package com.garvador.bean;

public  class PaneladdressBean {

  public  String id;
  public  String systype;
  public  String mingcheng;
  public  String dizhi;
  public  Object fuhao;
  public  String type;
}
