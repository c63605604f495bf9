/*
 * Unity player activity that sets up the game's SDKs and runs a profile-photo flow. onCreate
 * initialises R2SDK, billing, Facebook and Adjust and creates HeadImgManage before the Unity
 * player starts. TakePhoto checks the camera and storage permissions on Android 6+. If either is
 * missing, it stores its arguments in fields and asks for them, and onRequestPermissionsResult
 * replays the call. onActivityResult handles request codes 1 (camera), 2 (gallery) and 3 (crop):
 * pictures pass through temp.jpg on external storage into a crop, and the result goes to
 * SaveBitmap.
 */
package com.pelrivex.ghpluslib;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.google.firebase.messaging.MessageForwardingService;
import com.evrania.sdk.R2SDK;
import com.evrania.sdk.facebook.R2FacebookApi;
import com.evrania.sdk.facebook.utils.FbKeystoreUtil;
import com.evrania.sdk.google.iab.R2GoogleIabApi;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GhActivity extends UnityPlayerActivity {


    /**
     * Created in onCreate and used by every photo path and by the permission replay.
     */
    private HeadImgManage ImgManage;

    /**
     * m_choose through m_quality hold TakePhoto's arguments while a permission request is pending.
     * Only onRequestPermissionsResult reads them.
     */
    private int m_choose;
    private String m_filepath;
    private String m_filename;
    private int m_picsize;
    private  int m_quality;

    /**
     * Ties the permission request to its result callback.
     */
    private static final int REQUEST_CAMERA = 0x01;



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // These SDKs are set up before super.onCreate, so they are ready before the Unity player
        // starts.
        R2SDK.getInstance(this).init();
        R2GoogleIabApi.init(this);

        R2FacebookApi.doFbInit(this);
        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        Adjust.onCreate(config);
        FbKeystoreUtil.getKeyHashes(this);

        ImgManage = new HeadImgManage(this);

        // Any player left in the field is quit and cleared before super.onCreate sets up the
        // activity.
        if (mUnityPlayer != null)
        {
            mUnityPlayer.quit();
            mUnityPlayer = null;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Sends the new intent's extras to Firebase's MessageForwardingService under the c2dm
        // RECEIVE action, so message data that arrives on relaunch is handled.
        Intent message = new Intent(this, MessageForwardingService.class);
        message.setAction("com.google.android.c2dm.intent.RECEIVE");
        message.putExtras(intent);
        startService(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        Log.i("TEST", "requestCode = " + requestCode);
        // A cancelled result returns here, so super.onActivityResult never sees it.
        if (resultCode == RESULT_CANCELED) {
            Log.i("TEST", "resultCode == NONE ");
            return;
        }

        // Camera result: crop the captured temp file
        if (requestCode == 1) {
            Log.i("TEST", "\u93b7\u5d87\u53ce\u7039\u5c7e\u579a");
            // Camera results are handled before the null-data check because the picture is read
            // from temp.jpg, not from data.
            File picture = new File(Environment.getExternalStorageDirectory()
                    + "/temp.jpg");
            ImgManage.startPhotoZoom(Uri.fromFile(picture));
        }

        // A null data returns before codes 2 and 3 and before super, which includes a camera
        // result with no data after its crop has started.
        if (data == null) {
            Log.i("TEST", "data == null");
            return;
        }

        // Gallery result
        if (requestCode == 2) {
            Log.i("TEST", "\u8bfb\u53d6\u76f8\u518c\u5b8c\u6210");



            // Below Android 6.0 the picked Uri is cropped directly. From 6.0 on, the picked image
            // is first rewritten to temp.jpg and that file is cropped.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) // below Android 6.0
            {
                ImgManage.startPhotoZoom(data.getData());

            }
            else
            {
                // Copy the gallery image to the temp file, then crop that file
                Bitmap bitmapfromgallery = ImgManage.getImageBitmap(this,data);
                // A pick that can't be read gives no bitmap, and no crop.
                if (bitmapfromgallery == null) return;
                Log.i("TEST", "\u76f8\u518c\u56fe\u7247\u7f29\u5c0f\u5b8c\u6210");
                File picture = new File(Environment.getExternalStorageDirectory()
                        + "/temp.jpg");
                Log.i("TEST", "File picture = new File");
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(picture);
                    Log.i("TEST", "FileOutputStream fos");
                    // JPEG at quality 80 overwrites any earlier temp.jpg.
                    bitmapfromgallery.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    Log.i("TEST", "bitmapfromgallery.compress");
                    fos.flush();
                    fos.close();
                    Log.i("TEST", "\u76f8\u518c\u56fe\u7247\u8f6c\u5b58\u5b8c\u6210");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }


                // Reached only when the write succeeded, so the crop reads this pick.
                ImgManage.startPhotoZoom(Uri.fromFile(picture));
            }

        }

        // Crop result: save the bitmap, falling back to the temp file when no bitmap came back
        if(requestCode == 3) {
            // The crop may return the bitmap under "data". When there are no extras or no bitmap,
            // photo_is_null switches to the temp.jpg fallback below.
            Bundle extras = data.getExtras();
            boolean photo_is_null = false;
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                if (photo != null) {
                    try {
                        ImgManage.SaveBitmap(photo);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("TEST", "photo is null.");
                    photo_is_null = true;
                }
            } else {
                Log.e("TEST", "extras is null.");
                photo_is_null = true;
            }

            if(photo_is_null == true) {
                // Fallback: decode the temp file that fed the crop.
                Bitmap photo = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
                                + "/temp.jpg");
                try {
                    ImgManage.SaveBitmap(photo);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only for results that are not cancelled and carry data.
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void onResume()
    {
        super.onResume();
        // Adjust counts sessions from these resume/pause calls.
        Adjust.onResume();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void  onPause(){
        super.onPause();
        Adjust.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    //Head Image
    public void TakePhoto(int choose, String filepath, String filename, int picsize, int quality)
    {

        // Both permissions must already be granted, or the call is deferred until the user
        // answers.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  // Android 6.0 and above: runtime permissions
        {
            if(ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    &&  ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                ImgManage.TakePhoto( choose,  filepath,  filename,  picsize,  quality);
            }
            else
            {
                // Saved so the permission callback can repeat this exact call.
                m_choose = choose;
                m_filepath = filepath;
                m_filename = filename;
                m_picsize = picsize;
                m_quality = quality;
                requestCameraPermission();
            }
        }
        else
        {
            ImgManage.TakePhoto( choose,  filepath,  filename,  picsize,  quality);
        }
    }

    private void requestCameraPermission()
    {
        // Either way, both permissions are requested together under REQUEST_CAMERA.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA);
        }
        else
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // The call is replayed only if both permissions were granted, in the order they were
        // requested. A denial ends the flow with no callback.
        if(requestCode == REQUEST_CAMERA && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED)
        {
            ImgManage.TakePhoto(m_choose, m_filepath, m_filename , m_picsize, m_quality);
        }
    }
}
