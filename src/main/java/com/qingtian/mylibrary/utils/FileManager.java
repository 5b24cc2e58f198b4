// Part of the maker's own library module (com.qingtian.mylibrary), written here from the app's calls.
package com.qingtian.mylibrary.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/** Reads files bundled in the app's assets. */
public class FileManager {

    private FileManager() {
    }

    /** The whole asset as a UTF-8 string (a leading BOM dropped); "" when it cannot be read. */
    public static String getAssetsJson(String fileName, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The asset is read in 8 KB chunks, so any length works.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding happens once all bytes are in, so a multi-byte UTF-8 character split across
            // two chunks still decodes correctly.
            String text = new String(out.toByteArray(), Charset.forName("UTF-8"));
            // Otherwise U+FEFF would be the first character handed to a JSON parser.
            if (text.length() > 0 && text.charAt(0) == '\uFEFF') {
                text = text.substring(1);
            }
            return text;
        } catch (IOException e) {
            MyLogUtils.e("getAssetsJson " + fileName + ": " + e);
            // Failure gives "", never null, so callers test for emptiness.
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing left to do
                }
            }
        }
    }
}
