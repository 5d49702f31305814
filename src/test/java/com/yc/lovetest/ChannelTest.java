/*
 * Writes a tiny APK-shaped file that holds an APK signing block with a channel entry, then points
 * the app's sourceDir at it so WalleChannelReader reads it. The same test checks that a missing
 * file gives a null channel.
 */
package com.yc.lovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.yc.basis.utils.channel.WalleChannelReader;
import com.yc.lovetest.utils.BuildConfigUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChannelTest extends AppTest {

    @Test
    public void readsTheWalleChannelButTheHuaweiDateHasPassed() throws Exception {
        // This JSON is the value of the entry the reader is expected to pick, giving "huawei".
        byte[] value = "{\"channel\":\"huawei\"}".getBytes(StandardCharsets.UTF_8);
        long size = 12 + value.length + 8 + 8 + 16;
        ByteBuffer apk = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
        apk.put("entries".getBytes(StandardCharsets.US_ASCII));
        // First pair: a length of 12, then a 4-byte id and an 8-byte zero value.
        apk.putLong(size).putLong(12).putInt(0x7109871a).putLong(0);
        // Second pair: its length counts the 4-byte id plus the JSON bytes.
        apk.putLong(4 + value.length).putInt(0x71777777).put(value);
        apk.putLong(size).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // The central directory starts here; the end record below stores this offset so the reader
        // can find the signing block, which ends right before it.
        int directory = apk.position();
        apk.put("directory".getBytes(StandardCharsets.US_ASCII));
        // ZIP end-of-central-directory record: signature, eight zero bytes for disk numbers and
        // entry counts, a directory size of 9 (the bytes of "directory"), its offset, and an empty
        // comment.
        apk.putInt(0x06054b50).putLong(0).putInt(9).putInt(directory).putShort((short) 0);
        File file = File.createTempFile("app", ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), java.util.Arrays.copyOf(apk.array(), apk.position()));

        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = file.getPath();
        assertEquals("huawei", WalleChannelReader.getChannel(app));
        // The channel reads as huawei, yet isHuaWei is expected to be false.
        assertFalse(BuildConfigUtils.isHuaWei());

        // A path that does not exist must give null, not an exception.
        app.getApplicationInfo().sourceDir = file.getPath() + ".missing";
        assertNull(WalleChannelReader.getChannel(app));
    }
}
