package com.android.ui;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick or shoot a photo and hands it to the native mpavatar library. Two seek bars
 * then drive the age and mask colour values.
 */
public class AgingTestActivity extends AppCompatActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "MPAging";
    /**
     * Target size for decoding album photos; see the sample-size calculation in
     * getTargetBitmapFromAlbum.
     */
    private final int MP_IMAGE_MAX_PIXEL = 640;

    private static final int PERMISSIONS_RESULT = 1;
    private static final int REQUEST_CAMERA = 0x8888;
    private static final int REQUEST_PICK_PHOTO = 9991102;
    /**
     * Both seek bars run from 0 to 100. The mask colour is progress divided by this, so 50 gives
     * 0.5.
     */
    private static final int SEEKBAR_MAX_VAL = 100;

    private String mAppDataPath;

    private Uri mImageUri;

    /**
     * Static and shared by onPause and the worker thread. Whichever dismisses it first sets it to
     * null, and the other then skips it.
     */
    private static ProgressDialog mProgressDialog = null;

    private SeekBar mSeekBar1;
    private SeekBar mSeekBar2;


    static {
        // Runs when the class loads, so the library is in place before any native method below is
        // called.
        System.loadLibrary("mpavatar");

    }

    /**
     * The assets must be copied into files/res before that path is handed to native code, so
     * copyAssets has to stay ahead of nativeSetResourcePath.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data extraction
        mAppDataPath = getFilesDir().toString() + "/res";

        setContentView(R.layout.activity_aging_test);

        // Add listeners of buttons
        findViewById(R.id.btn_select_photo).setOnClickListener(this);
        findViewById(R.id.button_Camera).setOnClickListener(this);
        findViewById(R.id.button_Album).setOnClickListener(this);
        findViewById(R.id.button_Cancel).setOnClickListener(this);

        mSeekBar1 = findViewById(R.id.seekBar1);
        mSeekBar1.setMax(SEEKBAR_MAX_VAL);
        // The starting value is set before the listener is attached, so it reaches no native code
        // before the resource path is set.
        mSeekBar1.setProgress(50);
        mSeekBar1.setOnSeekBarChangeListener(this);

        mSeekBar2 = findViewById(R.id.seekBar2);
        mSeekBar2.setMax(SEEKBAR_MAX_VAL);
        mSeekBar2.setProgress(50);
        mSeekBar2.setOnSeekBarChangeListener(this);

        // Copy resources
        copyAssets("res");

        // Set resource path
        nativeSetResourcePath(mAppDataPath);

    }


    /**
     * True while a permission dialog, picker or camera is in front. onPause ends the process
     * whenever this is false.
     */
    private boolean mSynthRequested = false;

    @Override
    public void onClick(View view)
    {
        // Check whether the external memory is writable or not.
        int accessPermission = ContextCompat.checkSelfPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE");
        // Every button, even the one that only shows the photo options, first asks for storage
        // permission and does nothing more until it is granted. Setting the flag keeps the
        // dialog's pause from ending the process.
        if (accessPermission != PackageManager.PERMISSION_GRANTED)
        {
            // Note that the synthesis request is true.
            mSynthRequested = true;
            // Permission request
            String []permission = new String[1];
            permission[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
            ActivityCompat.requestPermissions(this,permission,PERMISSIONS_RESULT);
            return;
        }

        Button btn = (Button)view;
        switch (btn.getId())
        {
            case R.id.button_Album:
            {
                // Note that the synthesis request is true.
                mSynthRequested = true;
                // Phone album picker
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_PHOTO);
                break;
            }
            case R.id.button_Camera:
            {
                // Note that the synthesis request is true.
                mSynthRequested = true;
                // Take a picture using the camera function
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // The camera writes its picture into this MediaStore entry, and onActivityResult
                // reads it back through mImageUri.
                mImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent= new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                startActivityForResult(intent, REQUEST_CAMERA);
                break;
            }

            default:
            {
                break;
            }
        }


        LinearLayout l_row = findViewById(R.id.layout_row);
        // Only the select-photo button shows the option row; every other button hides it again.
        if (btn.getId() == R.id.btn_select_photo)
        {
            // View photo selection
            l_row.setVisibility(View.VISIBLE);
        } else
        {
            // Hide image options View
            l_row.setVisibility(View.GONE);
        }
    }

    /**
     * Pausing with no pick or capture pending ends the whole process, not just this activity.
     */
    protected void onPause()
    {
        super.onPause();
        // Delete progress dialog
        if (mProgressDialog != null)
        {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // If it is not in the synthesis process(from onPause),forced to exit
        if (!mSynthRequested)
            android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Copies only when files/res is missing. Once that folder exists, changed assets are not
     * copied again.
     */
    private void copyAssets(String path)
    {
        // Check whether the resource already exists or not.
        File storeFolder = new File(mAppDataPath);
        if (storeFolder.exists())
            return;

        // If resources do not exist,copy the resources from the asset.
        try
        {
            copy2Local(path);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Copy the local resources from the asset.
    private void copy2Local(String path) throws IOException
    {
        Log.i(TAG, "copy2Local : " + path);
        // Recursive: files/<path> mirrors the asset path, and subfolders are handled by calling
        // this again.
        File copy = new File(getFilesDir().toString() + "/" + path);

        // End if local resources or local resource folder exists.
        if (copy.exists())
            return;

        // Create a local folder.
        Log.i(TAG, "create dir : " + path);
        // Created before listing, so an empty asset folder still leaves a local folder behind.
        copy.mkdir();

        AssetManager assetManager = this.getResources().getAssets();
        String[] files = assetManager.list(path);

        if (files == null || files.length == 0) {
            Log.i(TAG, "empty");
            return;
        }

        for (String file : files)
        {
            String fullPath = path + "/" + file;
            InputStream in = null;

            try
            {
                in = assetManager.open(fullPath);
            } catch (Exception e) {
                Log.i(TAG, "open failed. directory ? : " + file);
                // An asset directory can't be opened as a stream, so a failed open is treated as a
                // folder and copied recursively.
                copy2Local(fullPath);
            }

            if (in != null)
            {
                Log.i(TAG, "copying" + fullPath);

                // resource
                File outFile = new File(copy, file);
                OutputStream myOutput = new FileOutputStream(outFile);

                int size = 0;
                while ((size = in.available()) > 0) {
                    byte[] buffer = new byte[Math.min(size, 4096)];
                    // Only the bytes that the read returned are written.
                    myOutput.write(buffer, 0, in.read(buffer));
                }

                in.close();
                myOutput.close();
            }
        }
    }

    /**
     * The pending flag is cleared first, so a later pause with no new request ends the process.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Removal  synthesis request
        mSynthRequested = false;
        // Returns when the  operation is canceled
        if (resultCode == RESULT_CANCELED)
            return;

        // Stays null for an unknown request code, which makes the method return below.
        Bitmap targetPhoto = null;

        if (requestCode == REQUEST_PICK_PHOTO)
        {
            if (data == null ||data.getData() == null)
                return;
            // Get image from the mobile phone album
            targetPhoto = getTargetBitmapFromAlbum(data);
        }
        else if (requestCode == REQUEST_CAMERA)
        {
            // Obtain an image taken using the camera function
            targetPhoto = getTargetBitmapFromCamera(mImageUri);
        }
        // If there is no original image, return
        if (targetPhoto == null)
        {
            return;
        }

        // Handed to the worker through this field; createAvatarProc takes it and clears it.
        mTargetPhoto = targetPhoto;

        // Indicate the processing status.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Generating 3D face...");
        mProgressDialog.show();

        // Worker thread
        new Thread(new Runnable()
        {
            @Override
            public void run() {
                // avatar
                createAvatarProc();

                // End of processing
                if (mProgressDialog != null && mProgressDialog.isShowing())
                {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
        }).start();

    }

    // Original image extraction in the album
    private Bitmap getTargetBitmapFromAlbum(Intent data)
    {
        // The path of the original image picked out from the album
        String[] pictureData = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(data.getData(), pictureData,
                null, null, null);
        if (cursor == null)
            return null;
        // Reads the file path from the DATA column of the first row. If there is no row or path,
        // or that file no longer exists, the method returns null.
        String targetfile = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        // Exception handling
        if (targetfile == null || !(new File(targetfile).exists()))
            return null;
        // The original image is loaded and the compression rate is calculated
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // Bounds only: fills outWidth and outHeight without decoding any pixels.
        BitmapFactory.decodeFile(targetfile, opt);

        // Integer division plus one. A 1920x1080 photo gives rx 4 and ry 2, so the sample size is
        // 4. A photo under 640 on both sides gives 1, and exactly 640 already gives 2.
        int rx = opt.outWidth / MP_IMAGE_MAX_PIXEL + 1;
        int ry = opt.outHeight / MP_IMAGE_MAX_PIXEL + 1;
        int ratio = Math.max(rx,ry);

        // Loading the image using the compression scale
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = ratio;

        return BitmapFactory.decodeFile(targetfile,opt);
    }

    // Original image acquisition using the camera function
    private Bitmap getTargetBitmapFromCamera(Uri imageUri)
    {
        Bitmap targetPhoto = null;
        // Exception handling
        try
        {
            InputStream ips = getContentResolver().openInputStream(imageUri);
            // Decoded at full size, unlike album photos. Any exception leaves the result null, and
            // onActivityResult then returns quietly.
            targetPhoto = BitmapFactory.decodeStream(ips);
            ips.close();
        }
        catch (Exception e)
        {
        }

        return targetPhoto;
    }

    private Bitmap mTargetPhoto = null;
    private void createAvatarProc()
    {
        Bitmap target = null;
        target = mTargetPhoto;
        // Cleared so the field does not keep holding the bitmap after this run.
        mTargetPhoto = null;

        // avatar
        int ret = nativeCreateAvatar(target);

        // Any nonzero native result is reported as no face found.
        if (ret != 0)
        {
            Log.e(TAG,"Can't find face");
            // Called from a worker thread; the toast must be shown on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AgingTestActivity.this, "Can't find face", Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    /**
     * All three callbacks push the current value, including changes made in code once the listener
     * is attached.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateAging(seekBar);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        updateAging(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        updateAging(seekBar);
    }

    public void updateAging(SeekBar seekBar) {
        // Any seek bar other than the first is treated as the mask colour one.
        if (seekBar.getId() == mSeekBar1.getId()) {
            // The age is passed as the raw progress, 0 to 100.
            nativeSetAge(seekBar.getProgress());
        }
        else {
            nativeSetMaskColor((float)seekBar.getProgress() / (float)SEEKBAR_MAX_VAL);
        }
    }

    private static native int nativeSetResourcePath(String appDir);

    // avatar
    private static native int nativeCreateAvatar(Bitmap bitmap);

    private static native void nativeOnClick(String str);


    private static native void nativeSetAge(int val);

    private static native void nativeSetMaskColor(float val);

}
