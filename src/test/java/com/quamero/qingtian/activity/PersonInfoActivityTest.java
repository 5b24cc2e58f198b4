package com.quamero.qingtian.activity;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;
import com.quamero.qingtian.AppTest;
import com.quamero.qingtian.R;
import com.quamero.qingtian.Retrofithttp.*;
import com.quamero.qingtian.info.UserInfo;
import com.quamero.qingtian.view.LQRPhotoSelectUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PersonInfoActivityTest extends AppTest {

    /**
     * assertArrayEquals compares element by element, so this order must match the order the screen
     * requests.
     */
    private static final String[] PERMS = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** FileProvider keeps the roots it found first, and each test has its own files dir. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map, so reflection is the only way to clear it between tests.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Taps the view and returns the content of the popup it opened. */
    private static View popup(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
        // The popup just opened by the click is the latest one on the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Hands the screen a gallery result, as the gallery app does, and waits for the upload. */
    private static void pickFromGalleryAndWaitForUpload(PersonInfoActivity a) throws Exception {
        File photo = new File(a.getCacheDir(), "picked.jpg");
        // The bytes are arbitrary; the upload only needs a readable file.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        a.onActivityResult(LQRPhotoSelectUtils.REQ_SELECT_PHOTO, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        waitForToast("上传成功");
    }

    @Test
    public void galleryPhotoIsUploadedAndSexRegionAndNameAreSaved() throws Exception {
        String token = login();
        PersonInfoActivity a = launch(PersonInfoActivity.class);
        popup(a, R.id.frame_head).findViewById(R.id.btn_select_photo).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        pickFromGalleryAndWaitForUpload(a);
        assertEquals(View.GONE, a.findViewById(R.id.img_head_hint).getVisibility());

        RecyclerView sexes = popup(a, R.id.tv_info_sex).findViewById(R.id.recycle_view);
        // The popup's list is not laid out on its own, so it is measured and laid out at 400x400
        // to create its rows; child 1 is the second option.
        sexes.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        sexes.layout(0, 0, 400, 400);
        sexes.getChildAt(1).performClick();
        assertEquals("女", text(a, R.id.tv_info_sex));

        a.findViewById(R.id.tv_info_city).performClick();
        idle();
        ArrayList<View> confirm = new ArrayList<>();
        // The picker dialog's confirm button is found by its text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        // Confirming without scrolling keeps the picker's default region.
        assertEquals("浙江省-杭州市-滨江区", text(a, R.id.tv_info_city));

        ((EditText) a.findViewById(R.id.edit_info_username)).setText("小青");
        a.findViewById(R.id.btn_info_submit).performClick();
        waitUntil(a::isFinishing);
        UserInfo saved = HttpClientApi.getCommonClientApi()
                .getUserInfo(HttpParamsHelper.getUserInfo(token)).execute().body().getData();
        assertEquals("小青", saved.getAliasName());
        assertEquals("女", saved.getSex());
        // The test server stores uploads under files/ and returns that URL as the image.
        assertTrue(saved.getImg().startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void takePhotoAsksForPermissionsAndOpensTheCameraOnlyWhenGranted() {
        PersonInfoActivity a = launch(PersonInfoActivity.class);
        popup(a, R.id.frame_head).findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(PERMS, asked.requestedPermissions);
        // The permission screen's start is consumed here, so the later null checks see only camera
        // starts.
        shadowOf(a).getNextStartedActivityForResult(); // the system's permission screen
        int denied = PackageManager.PERMISSION_DENIED;
        // With every permission denied the camera is not opened, and an alert is shown instead.
        a.onRequestPermissionsResult(asked.requestCode, PERMS, new int[]{denied, denied, denied});
        idle();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        int granted = PackageManager.PERMISSION_GRANTED;
        // The camera stays closed while even one permission is denied.
        a.onRequestPermissionsResult(asked.requestCode, PERMS, new int[]{denied, granted, granted});
        idle();
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // When permissions are already granted, the take-photo tap opens the camera without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        popup(a, R.id.frame_head).findViewById(R.id.btn_take_photo).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera gets an output Uri to write the photo into.
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void resultsReachingARecreatedScreenOpenTheCameraAndUploadThePick() throws Exception {
        login();
        PersonInfoActivity a = launch(PersonInfoActivity.class);
        // 10011 is taken as the screen's permission request code; new int[3] is all zeros, which
        // equals PERMISSION_GRANTED, so a screen that never asked still opens the camera.
        a.onRequestPermissionsResult(10011, PERMS, new int[3]);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        // A gallery result is also handled by a screen that did not start the pick.
        pickFromGalleryAndWaitForUpload(a);
    }
}
