/*
 * Five strings, each prefixed with zhuangpeiArray_: qijianexplain, file, zid, qijianname and
 * zpicpath.
 */
package com.garvador.bean;

public class ZhuangpeiArray {

public String zhuangpeiArray_qijianexplain;
public String zhuangpeiArray_file;
public String zhuangpeiArray_zid;
public String zhuangpeiArray_qijianname;
public String zhuangpeiArray_zpicpath;
}
