/*
 * Writes a bitmap as PNG into the app's own external Pictures directory, replacing any file of the
 * same name.
 */
package com.yc.basis.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.yc.basis.entrance.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Android 10 起只写应用自己的目录
 */
public class File10Util {

    public static File saveBitmap(String name, Bitmap bitmap) {
        File file = new File(MyApplication.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toaster.toast("保存失败");
        }
        // The File comes back whether or not the write succeeded; an IOException only shows a
        // toast.
        return file;
    }
}
