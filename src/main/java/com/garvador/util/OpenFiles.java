/*
 * Builds an intent that asks another app to show a local file as a PDF; the new-task flag lets it
 * start from a context that is not an activity.
 */
package com.garvador.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 打开文件的 Intent
 */
public class OpenFiles {

    public static Intent getPdfFileIntent(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
        return intent;
    }
}
