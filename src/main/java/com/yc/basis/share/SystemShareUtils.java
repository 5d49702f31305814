/*
 * Shares one image file through the chooser. The file must lie under a path covered by the app's
 * package-name.fileprovider authority, or getUriForFile throws.
 */
package com.yc.basis.share;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.yc.basis.entrance.MyApplication;

import java.io.File;

public class SystemShareUtils {

    /**
     * 把图片交给系统的分享面板
     */
    public static void shareFile(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MyApplication.context,
                MyApplication.context.getPackageName() + ".fileprovider", file));
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MyApplication.context.startActivity(Intent.createChooser(intent, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
