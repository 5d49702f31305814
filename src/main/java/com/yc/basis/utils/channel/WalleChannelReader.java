/*
 * Reads a channel name stored as JSON in an APK Signing Block pair. It finds the
 * end-of-central-directory record, reads the block footer just before the central directory,
 * checks its magic, then walks the ID-value pairs. Any failure gives null.
 */
package com.yc.basis.utils.channel;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 读 Walle 写进 APK 签名块 (APK Signing Block) 的渠道
 */
public class WalleChannelReader {
    /**
     * ID of the pair holding the channel JSON.
     */
    private static final int CHANNEL_ID = 0x71777777;
    private static final String MAGIC = "APK Sig Block 42";

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // 中央目录结束记录 (EOCD) 在文件末尾，后面最多跟 65535 字节的注释
            long cd = -1;
            // The record is at least 22 bytes; the backward scan stops at the first signature hit
            // and reads the central directory offset at byte 16 as unsigned. With no hit, cd stays
            // -1 and the negative seek later throws.
            for (long p = apk.length() - 22; p >= Math.max(0, apk.length() - 22 - 0xffff) && cd < 0; p--) {
                if (read(apk, p, 4).getInt() == 0x06054b50) {
                    cd = read(apk, p + 16, 4).getInt() & 0xffffffffL;
                }
            }
            ByteBuffer footer = read(apk, cd - 24, 24);
            long size = footer.getLong();
            if (!MAGIC.equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) {
                return null;
            }
            for (long p = cd - size; p < cd - 24; ) {
                ByteBuffer pair = read(apk, p, 12);
                long length = pair.getLong();
                if (pair.getInt() == CHANNEL_ID) {
                    ByteBuffer value = read(apk, p + 12, (int) length - 4);
                    return new JSONObject(new String(value.array(), StandardCharsets.UTF_8)).optString("channel", null);
                }
                // Each pair is an 8-byte length followed by that many bytes, so a length of 20
                // moves p by 28.
                p += 8 + length;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile apk, long position, int length) throws Exception {
        byte[] bytes = new byte[length];
        apk.seek(position);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
