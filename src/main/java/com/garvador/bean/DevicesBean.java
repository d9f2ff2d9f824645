/*
 * Device list entry in which every value, including numeric-looking ones such as format and
 * order_num, is a String, so callers parse numbers themselves.
 */
package com.garvador.bean;

public class DevicesBean{
    /**
     * devices_sub_id:2
     devices_sub_list_id:1
     devices_sub_name:3361
     devices_sub_wrl:
     devices_type_id:3
     devices_type_name:常用设备
     devices_value:
     format:1
     format_name:直流输入
     map_code:
     order_num:0
     str_img:/knowledge/apparatus/dgbssl/dgbbyrj-cl.png
     */

    public String devices_sub_list_id;

    public String devices_sub_name;

    public String devices_sub_wrl;

    public String devices_type_id;

    public String devices_type_name;

    public String devices_value;

    public String format;

    public String format_name;

    public String map_code;

    public String devices_sub_id;

    public String order_num;

   /**
    * The sample shows a path without scheme or host, beginning at a slash.
    */
   public String str_img;
   
}
