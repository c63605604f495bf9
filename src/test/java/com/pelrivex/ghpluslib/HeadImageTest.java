/*
 * Drives GhActivity's head-image flow: permission request, camera capture or gallery pick, system
 * crop, and the saved JPEG. Camera and crop results are injected through onActivityResult. Files
 * are read back to check sizes, saved ones under a temporary folder and intermediates in external
 * storage's temp.jpg. Permissions are granted first in the capture tests, so the camera or gallery
 * starts directly.
 */
package com.pelrivex.ghpluslib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class HeadImageTest
{
    /**
     * The order matters: the request checked below must list camera first, then storage write.
     */
    private static final String[] PERMISSIONS =
            {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Robolectric has no media provider. For apps targeting below 30, Android 11+ has it scan a
     * camera's file:// output and sends the uri it answers; this one answers the file's own uri.
     */
    public static class MediaScanner extends ContentProvider
    {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras)
        {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private GhActivity activity;
    private ShadowActivity shadow;
    private String dir;
    private File temp;

    @Before
    public void setUp()
    {
        // Registered before the activity is built, so the scan made on a camera result finds this
        // provider.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        activity = Robolectric.buildActivity(GhActivity.class).setup().get();
        shadow = shadowOf(activity);
        dir = new File(tmp.getRoot(), "heads").getPath();
        temp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
    }

    private void grant()
    {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
    }

    private static void writeJpeg(File file, int size) throws IOException
    {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file))
        {
            // A blank square of the given side is enough, since only decoded widths are checked.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private int savedWidth()
    {
        return BitmapFactory.decodeFile(dir + "/head.jpg").getWidth();
    }

    @Test
    public void cameraCaptureIsCroppedAndSaved() throws IOException
    {
        grant();
        activity.TakePhoto(1, dir, "head.jpg", 96, 80);
        IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(Uri.fromFile(temp), capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals(1, capture.requestCode);

        // The camera leaves its picture in temp.jpg and returns no data
        writeJpeg(temp, 200);
        // The camera returns no data, so the activity must crop temp.jpg itself.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(temp), crop.intent.getData());
        // outputX is the picsize 96 given to TakePhoto.
        assertEquals(96, crop.intent.getIntExtra("outputX", 0));
        assertEquals(3, crop.requestCode);

        // The crop's inline bitmap is saved
        Bitmap cropped = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        activity.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The crop's "data" extra is saved as is, so the file is 96 wide.
        assertEquals(96, savedWidth());

        // Without one, temp.jpg is saved
        activity.onActivityResult(3, Activity.RESULT_OK, new Intent());
        // With no extra, the 200-wide temp.jpg written by the camera step is saved instead.
        assertEquals(200, savedWidth());
    }

    @Test
    public void galleryPickIsSampledAndCropped() throws IOException
    {
        grant();
        activity.TakePhoto(2, dir, "head.jpg", 96, 80);
        IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(2, pick.requestCode);

        File picked = tmp.newFile("picked.jpg");
        writeJpeg(picked, 400);
        // The picked file is decoded, sampled down and written to temp.jpg, and temp.jpg is then
        // handed to the crop.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(temp), crop.intent.getData());
        assertEquals(3, crop.requestCode);
        // 400 halved twice stays above 96
        assertEquals(100, BitmapFactory.decodeFile(temp.getPath()).getWidth());

        // A pick that can't be read starts no crop
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(dir, "gone.jpg"))));
        // FileNotFoundException makes getImageBitmap return null, and no crop starts.
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void permissionsAreAskedAndTheCallReplayedOnlyWhenBothGranted()
    {
        activity.TakePhoto(1, dir, "head.jpg", 96, 80);
        PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Request code 1 identifies the permission request whose result replays the stored
        // TakePhoto call.
        assertEquals(1, request.requestCode);
        // Robolectric shows the request as a started activity, and no camera yet
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivityForResult().intent.getAction());
        assertNull(shadow.getNextStartedActivityForResult());

        int granted = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{granted, PackageManager.PERMISSION_DENIED});
        // One denial is enough to stop the replay: nothing starts.
        assertNull(shadow.getNextStartedActivityForResult());

        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{granted, granted});
        // With both granted, the earlier TakePhoto(1, …) runs again and starts the camera.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivityForResult().intent.getAction());
    }
}
