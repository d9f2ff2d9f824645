package com.garvador.ck7136fanuc;

/**
 * Receives commands by type, with parameters whose type depends on the command.
 */
public interface OnActionListener {
    /**
     * 执行指定类型的命令
     * @param cmd 命令类型
     * @param params 命令参数
     */
    void onAction(int cmd, Object params);
}
