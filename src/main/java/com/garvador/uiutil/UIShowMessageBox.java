/*
 * Shows an AlertDialog on the stored Activity, blocks the caller until the dialog is dismissed,
 * then returns which button was pressed. On the main thread it runs a nested Looper.loop that ends
 * when a handler message throws a private exception. On any other thread it posts the dialog to
 * the UI thread and waits on a latch. setCurrentActity must be called first, since show builds the
 * dialog with that Activity.
 */
package com.garvador.uiutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

/**
 * 模态消息框：在当前 Activity 上弹出对话框，等用户点击后返回所点按钮的序号（btns 中的下标），取消返回 -1
 */
public class UIShowMessageBox {

    private static Activity sActivity;

    public static void setCurrentActity(Activity activity) {
        sActivity = activity;
    }

    public static int ShowMessageBox(final String message, final String title, final String[] btns) {
        // A one-element array lets the dialog callbacks, which run later, write the value this
        // method returns.
        final int[] result = {-1};
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 主线程：弹框后进入嵌套消息循环，点击后抛出异常退出循环
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    throw new ModalDoneException();
                }
            };
            show(message, title, btns, result, new Runnable() {
                @Override
                public void run() {
                    handler.sendMessage(handler.obtainMessage());
                }
            });
            try {
                // Blocks here while still dispatching other main-thread messages, until the
                // dismiss callback sends the message whose handler throws ModalDoneException to
                // unwind the loop.
                Looper.loop();
            } catch (ModalDoneException e) {
                // 用户已选择
            }
        } else {
            // 其他线程：在主线程弹框，等待用户选择
            final CountDownLatch latch = new CountDownLatch(1);
            sActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    show(message, title, btns, result, new Runnable() {
                        @Override
                        public void run() {
                            latch.countDown();
                        }
                    });
                }
            });
            try {
                // If the wait is interrupted, the stack trace is printed and the method returns
                // -1, unless the dialog has already been dismissed.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    private static void show(String message, String title, String[] btns, final int[] result, final Runnable onDone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(sActivity);
        builder.setTitle(title);
        builder.setMessage(message);
        // Stays -1 unless a button sets it, so a dismissal without a button press yields -1.
        final int[] which = {-1};
        if (btns != null && btns.length > 0) {
            builder.setPositiveButton(btns[0], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int w) {
                    which[0] = 0;
                }
            });
        }
        if (btns != null && btns.length > 1) {
            builder.setNegativeButton(btns[1], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int w) {
                    which[0] = 1;
                }
            });
        }
        if (btns != null && btns.length > 2) {
            builder.setNeutralButton(btns[2], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int w) {
                    which[0] = 2;
                }
            });
        }
        // Button clicks run before the dialog dismisses itself, so which already holds the final
        // choice when this fires. Up to three buttons are mapped, as indices 0, 1 and 2.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                result[0] = which[0];
                onDone.run();
            }
        });
        builder.show();
    }

    private static class ModalDoneException extends RuntimeException {
    }
}
