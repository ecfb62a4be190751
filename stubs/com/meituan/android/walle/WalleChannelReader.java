// Stand-in for Walle's channel reader (com.meituan.android.walle), which no registry here serves.
// Reads the channel that packaging wrote into the APK Signing Block (pair id 0x71777777, a JSON
// object with "channel"); null when the APK can't be read or carries no channel.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final String SIGNING_BLOCK_MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        try {
            String json = readChannelBlock(context.getApplicationInfo().sourceDir);
            if (json == null) return null;
            String channel = new JSONObject(json).optString("channel", "");
            return channel.isEmpty() ? null : channel;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(String apkPath) throws Exception {
        if (apkPath == null) return null;
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long length = apk.length();
            // End of central directory: 22 bytes plus a comment of up to 65535 bytes, at the end
            int tailSize = (int) Math.min(length, 22 + 0xFFFF);
            byte[] tail = new byte[tailSize];
            apk.seek(length - tailSize);
            apk.readFully(tail);
            ByteBuffer tailBuffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
            long eocd = -1;
            for (int pos = tailSize - 22; pos >= 0; pos--) {
                if (tailBuffer.getInt(pos) == EOCD_SIGNATURE) { eocd = length - tailSize + pos; break; }
            }
            if (eocd < 0) return null;
            long centralDir = readInt(apk, eocd + 16) & 0xFFFFFFFFL;
            if (centralDir < 24) return null;
            byte[] magic = new byte[16];
            apk.seek(centralDir - 16);
            apk.readFully(magic);
            if (!SIGNING_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) return null;
            long blockSize = readLong(apk, centralDir - 24);
            long blockStart = centralDir - blockSize - 8;
            if (blockSize < 24 || blockStart < 0 || readLong(apk, blockStart) != blockSize) return null;
            // id-value pairs: uint64 length, uint32 id, value
            long pos = blockStart + 8, pairsEnd = centralDir - 24;
            while (pos + 12 <= pairsEnd) {
                long pairLength = readLong(apk, pos);
                if (pairLength < 4 || pos + 8 + pairLength > pairsEnd) return null;
                if (readInt(apk, pos + 8) == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[(int) (pairLength - 4)];
                    apk.seek(pos + 12);
                    apk.readFully(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pos += 8 + pairLength;
            }
            return null;
        }
    }

    private static int readInt(RandomAccessFile file, long pos) throws Exception {
        byte[] b = new byte[4];
        file.seek(pos);
        file.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static long readLong(RandomAccessFile file, long pos) throws Exception {
        byte[] b = new byte[8];
        file.seek(pos);
        file.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
