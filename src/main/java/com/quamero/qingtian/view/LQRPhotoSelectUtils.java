package com.quamero.qingtian.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera app or picks one from the gallery and hands the result back as a
 * local file. The camera writes into the app's cache through a FileProvider
 * (authority = package name + ".fileprovider").
 */
public class LQRPhotoSelectUtils {

    /**
     * Both codes must reach attachToActivityForResult unchanged and must not clash with request
     * codes the activity uses itself.
     */
    public static final int REQ_TAKE_PHOTO = 10001;
    public static final int REQ_SELECT_PHOTO = 10002;

    private final Activity activity;
    private final PhotoSelectListener listener;
    private final boolean shouldCrop;

    private File outputFile;
    private Uri outputUri;

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        this.activity = activity;
        this.listener = listener;
        // Kept for the callers' sake: no caller asks for cropping, so results are never cropped.
        this.shouldCrop = shouldCrop;
    }

    /**
     * Uses the external cache and falls back to the internal one when external storage is
     * unavailable. takePhoto needs this directory to be covered by the FileProvider's paths, or
     * getUriForFile throws.
     */
    private File photoDir() {
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public void takePhoto() {
        // The timestamp gives each shot its own name, so a later shot does not overwrite a file
        // already handed out.
        File file = new File(photoDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        // Stored only after getUriForFile succeeded. A second takePhoto replaces them, so only the
        // latest capture is reported.
        outputFile = file;
        outputUri = uri;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write through the content URI without needing storage permission of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQ_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, REQ_SELECT_PHOTO);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法打开相册", Toast.LENGTH_SHORT).show();
        }
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancelled request or a missing listener ends here with nothing reported.
        if (resultCode != Activity.RESULT_OK || listener == null) {
            return;
        }
        if (requestCode == REQ_TAKE_PHOTO) {
            // The camera app may have failed to write the file; only a real photo is reported.
            if (outputFile != null && outputFile.exists() && outputFile.length() > 0) {
                listener.onFinish(outputFile, outputUri);
            }
        } else if (requestCode == REQ_SELECT_PHOTO) {
            if (data == null || data.getData() == null) {
                return;
            }
            // The listener always gets a file in this app's cache, never the gallery's content
            // URI.
            File copy = copyToCache(data.getData());
            if (copy != null) {
                listener.onFinish(copy, Uri.fromFile(copy));
            }
        }
    }

    private File copyToCache(Uri source) {
        // Returns null when the source cannot be opened or copying fails, and deletes any partly
        // written target. The name ends in .jpg whatever type was picked.
        File target = new File(photoDir(), "select_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(source);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return target;
        } catch (IOException | SecurityException e) {
            target.delete();
            return null;
        } finally {
            // Runs on every path, including the early return when openInputStream gives null.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }
}
