/*
 * Reports true only when the app's channel is huawei and today is still before the build-time
 * cutoff day.
 */
package com.yc.lovetest.utils;

import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.channel.WalleChannelReader;
import com.yc.lovetest.BuildConfig;
import com.yc.lovetest.MyApp;

public class BuildConfigUtils {

    public static boolean isHuaWei(){
        return "huawei".equalsIgnoreCase(WalleChannelReader.getChannel(MyApp.context)) && isTime();
    }

    private static boolean isTime() {
        // Today is formatted as yyyyMMdd and compared as an integer, so this is true only on days
        // whose number is below BuildConfig.time.
        return DataUtils.StrToInt(DataUtils.timeToData(System.currentTimeMillis(),"yyyyMMdd")) < BuildConfig.time;
    }
}
