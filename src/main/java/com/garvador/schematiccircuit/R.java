package com.garvador.schematiccircuit;

public final class R {
    public static final class style {
        public static final int circuit_dialog = 2131296644;
    }
    public static final class string {
        public static final int app_name = 2131165211;
    }
    public static final class layout {
        public static final int item_circuit = 2130968974;
        public static final int sa_circuit_activity = 2130969186;
    }
    public static final class id {
        public static final int btn_all = 2131626541;
        public static final int btn_close = 2131624853;
        public static final int btn_name = 2131625931;
        public static final int btn_org = 2131626540;
        public static final int btn_virtual = 2131626539;
        public static final int container_circuit = 2131626542;
        public static final int id_recyclerview_horizontal = 2131625066;
        public static final int ll_top = 2131625006;
    }
    public static final class drawable {
        public static final int sa_bt_select_bg = 2130840595;
        public static final int sa_bt_unselect_bg = 2130840596;
        public static final int sa_btn_bg = 2130840597;
        public static final int sa_dialog_bg = 2130840598;
    }
}
