// Part of the maker's own library module (com.qingtian.mylibrary), written here from the app's calls.
package com.qingtian.mylibrary.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** File reading helpers. */
public class FileIOUtils {

    private FileIOUtils() {
    }

    /** Reads the whole file through a FileChannel; null when the file is missing or unreadable. */
    public static byte[] readFile2BytesByChannel(File file) {
        // Null, directories and missing files all give null.
        if (file == null || !file.isFile()) {
            return null;
        }
        FileChannel channel = null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            channel = raf.getChannel();
            long size = channel.size();
            // A Java array cannot hold more than Integer.MAX_VALUE bytes, so larger files give
            // null.
            if (size > Integer.MAX_VALUE) {
                return null;
            }
            ByteBuffer buffer = ByteBuffer.allocate((int) size);
            // A single read may return fewer bytes than asked for. This loops until the buffer is
            // full or the file ends.
            while (buffer.hasRemaining()) {
                if (channel.read(buffer) < 0) {
                    break;
                }
            }
            // A full buffer hands back its backing array without copying. A file that shrank
            // during the read is cut to the bytes actually read.
            if (buffer.position() == buffer.capacity()) {
                return buffer.array();
            }
            byte[] bytes = new byte[buffer.position()];
            System.arraycopy(buffer.array(), 0, bytes, 0, bytes.length);
            return bytes;
        } catch (IOException e) {
            MyLogUtils.e("readFile2BytesByChannel: " + e);
            return null;
        } finally {
            // Close failures are ignored, because the result is already decided.
            try {
                if (channel != null) {
                    channel.close();
                }
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
