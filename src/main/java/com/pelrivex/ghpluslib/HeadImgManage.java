/*
 * Lets a user take or pick a square head image and saves it as JPEG. TakePhoto stores its
 * arguments in fields and starts the camera or the gallery. The host activity's result handling
 * then calls startPhotoZoom or getImageBitmap, and finally SaveBitmap, and these read the stored
 * picsize, quality, filepath and filename. So TakePhoto has to run before the other three.
 */
package com.pelrivex.ghpluslib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Head image helper for GhActivity: starts the camera (request 1), the gallery (2) and the crop
 * (3), and saves the result as JPEG at filepath/filename.
 */
public class HeadImgManage
{
    /**
     * Every intent is started from this activity, so the camera, gallery and crop results arrive
     * in its onActivityResult under request codes 1, 2 and 3.
     */
    private final Activity activity;

    // Arguments of the last TakePhoto call
    private String filepath;
    private String filename;
    /**
     * Side in pixels of the crop output and the sampling target of getImageBitmap; it stays 0
     * until TakePhoto runs.
     */
    private int picsize;
    /**
     * Passed to Bitmap.compress as the JPEG quality, which takes 0 to 100.
     */
    private int quality;

    public HeadImgManage(Activity activity)
    {
        this.activity = activity;
    }

    // The camera and the crop both write external storage's temp.jpg
    private static Uri tempUri()
    {
        // Camera capture and crop output share this one file, so a crop that writes it replaces
        // the captured picture.
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
    }

    /**
     * The arguments are stored before the branch, so a value of choose other than 1 or 2 still
     * replaces them but starts no activity.
     */
    public void TakePhoto(int choose, String filepath, String filename, int picsize, int quality)
    {
        this.filepath = filepath;
        this.filename = filename;
        this.picsize = picsize;
        this.quality = quality;

        if (choose == 1)
        {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera writes its picture to temp.jpg, and the result
            // intent can come back without data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri());
            activity.startActivityForResult(intent, 1);
        }
        else if (choose == 2)
        {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, 2);
        }
    }

    // System crop: a picsize square, returned inline and written to temp.jpg
    public void startPhotoZoom(Uri uri)
    {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Together with aspect 1:1, outputX and outputY ask for a picsize by picsize square, using
        // picsize from the last TakePhoto.
        intent.putExtra("outputX", picsize);
        intent.putExtra("outputY", picsize);
        // return-data asks for the cropped bitmap in the result's "data" extra; EXTRA_OUTPUT also
        // names temp.jpg, which the caller can read when that extra is missing.
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri());
        activity.startActivityForResult(intent, 3);
    }

    // The picked image, sampled down towards picsize; null when it can't be read
    public Bitmap getImageBitmap(Context context, Intent data)
    {
        ContentResolver resolver = context.getContentResolver();
        // data must not be null here; its uri is opened twice, once for the size and once for the
        // pixels.
        Uri uri = data.getData();
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the header, filling outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream in = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            // Halve while both sides stay above picsize
            int sample = 1;
            // Each loop adds a halving only while both sides would still exceed picsize. A 400x400
            // image with picsize 96 gives 200 and 100 (both above 96), so sample becomes 4; 50
            // stops the loop. A 1000x100 image keeps sample 1, because 100/2 is already below 96.
            while (options.outWidth / (sample * 2) > picsize && options.outHeight / (sample * 2) > picsize)
                sample *= 2;

            options.inJustDecodeBounds = false;
            // The loop only produces powers of two, which is what inSampleSize works with; 4 keeps
            // one pixel in four each way, so 400 becomes 100.
            options.inSampleSize = sample;
            in = resolver.openInputStream(uri);
            // A fresh stream is opened because the bounds pass has already read the first one.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // A missing or unreadable uri raises FileNotFoundException, which is an IOException,
            // so the caller gets null and should start no crop.
            return null;
        }
    }

    /**
     * Writes to filepath/filename from the last TakePhoto and overwrites any existing file there.
     */
    public void SaveBitmap(Bitmap bitmap) throws IOException
    {
        // A null bitmap writes nothing and creates no directory.
        if (bitmap == null)
            return;
        File dir = new File(filepath);
        // The result of mkdirs is ignored; if the directory can't be made, the FileOutputStream
        // constructor throws instead.
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, filename));
        try
        {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        finally
        {
            // Closed in finally, so a compress that throws still releases the file.
            out.close();
        }
    }
}
