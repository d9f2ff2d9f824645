package com.garvador.virtualexperiment;

/** 公共资源类 */
public final class R {
    public static final class string {
        public static final int app_name = 0x7f07001b;
    }
    public static final class mipmap {
        public static final int ic_launcher = 0x7f030003;
    }
    public static final class layout {
        public static final int rightclick_listview_item = 0x7f040261;
    }
    public static final class id {
        public static final int img = 0x7f0e038f;
        public static final int tv = 0x7f0e0086;
    }
    public static final class drawable {
        public static final int garvador_bt_unselect_bg = 0x7f020bda;
        public static final int rightclick_item_img = 0x7f020c09;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f08001d;
        public static final int activity_vertical_margin = 0x7f080058;
    }
    public static final class color {
        public static final int colorAccent = 0x7f0c002b;
        public static final int colorPrimary = 0x7f0c002d;
        public static final int colorPrimaryDark = 0x7f0c002e;
    }
}
