/*
 * Shows a test image passed in through fragment arguments and collects an age and a gender before
 * a result button. newInstance packs the model, image string and source into a Bundle, and
 * onViewCreated reads them back along with the device brand and model, then calls
 * showRandomImageTest. That method loads the bitmap from a content URI or from Base64 bytes, asks
 * getImageAngle for the EXIF rotation, and passes it to resizeBitmap to scale and rotate before
 * display. The gender panels store a choice in gender and swap highlight styles, and onShowResult
 * will not continue until both age and gender are set.
 */
package com.android.ui.dashboard.editorchoice;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.R;
import com.android.base.BaseFragment;
import com.android.local.UserDefault;
import com.android.network.entity.TestModel;
import com.android.network.entity.response.VersionResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class RandomImageTestOptionFragment extends BaseFragment {

    public static final String TEST_MODEL_TAG = "TestModel";
    public static final String RANDOM_IMAGE = "RandomImage";
    public static final String CAMERA_OR_GALLERY = "CameraOrGallery";
    public static final String PHONEMODEL = "samsungORother";

    public static final int READ_CONTROL = 1000;
    /**
     * Rotations in degrees that getImageAngle returns and showRandomImageTest compares against.
     */
    private static final int ORIENTATION_90 = 90;
    private static final int ORIENTATION_180 = 180;
    private static final int ORIENTATION_270 = 270;

    private String phoneModel;
    /**
     * Compared against Build.MODEL followed directly by Build.BRAND, with no separator between
     * them.
     */
    private static final String ModelLg = "LG-D723lge";

    /**
     * Arguments set here are read back in onViewCreated, which throws a NullPointerException if
     * the fragment was created without them.
     */
    public static RandomImageTestOptionFragment newInstance(
            TestModel testModel,
            String userRandomImage,
            String cameraORgallery) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TEST_MODEL_TAG, testModel);
        bundle.putString(RANDOM_IMAGE, userRandomImage);
        bundle.putString(CAMERA_OR_GALLERY, cameraORgallery);

        RandomImageTestOptionFragment fragment = new RandomImageTestOptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.userTestImage)
    ImageView userTestImage;

    @BindView(R.id.llMale)
    LinearLayout llMale;

    @BindView(R.id.llFemale)
    LinearLayout llFemale;

    @BindView(R.id.btnShowResult)
    Button btnShowResult;

    @BindView(R.id.etAge)
    EditText etAge;

    @BindView(R.id.ivMale)
    ImageView ivMale;

    @BindView(R.id.tvMale)
    TextView tvMale;

    @BindView(R.id.ivFemale)
    ImageView ivFemale;

    @BindView(R.id.tvFemale)
    TextView tvFemale;

    /**
     * 0 means no choice yet, 1 male and 2 female; onShowResult treats 0 as a missing field.
     */
    int gender = 0;

    private TestModel testModel;
    private String userRandomImage;
    private String cameraORgallery;
    /**
     * Holds Build.BRAND, matched case-sensitively against "samsung".
     */
    String model;
    /**
     * Holds MODEL and BRAND joined with no separator, compared with ModelLg.
     */
    String modelLg;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        testModel = (TestModel) getArguments().getSerializable(TEST_MODEL_TAG);
        userRandomImage = getArguments().getString(RANDOM_IMAGE);
        cameraORgallery = getArguments().getString(CAMERA_OR_GALLERY);
        model = android.os.Build.BRAND;
        modelLg = android.os.Build.MODEL + android.os.Build.BRAND;

        showRandomImageTest(testModel, userRandomImage, cameraORgallery);
    }

    /**
     * Picks how to read the image from the source string and the device. A camera shot on a
     * samsung brand or on the ModelLg device, and any gallery image, is a URI loaded through
     * MediaStore; a camera shot on any other device is Base64 image data. A null source throws,
     * and a value other than "camera" or "gallery" leaves the image view as it was.
     */
    private void showRandomImageTest(TestModel testModel, String userRandomImage, String cameraORgallery) {


        if (cameraORgallery.equals("camera")) {
            if (model.equals("samsung")) {
                Uri uri = Uri.parse(userRandomImage);

                // The URI's string form also serves as a file path for the pre-N EXIF read of
                // non-content URIs.
                File file = new File(String.valueOf(uri));
                Bitmap bmFile = null;
                try {
                    // If loading fails, bmFile stays null and resizeBitmap returns null, so the
                    // image view is set to no bitmap.
                    bmFile = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                int ORIENTATION = getImageAngle(uri, String.valueOf(file));
                Log.i("ORIENTATIONCAMERA", String.valueOf(ORIENTATION));

                // Each EXIF rotation maps to the same rotation applied; any other value, including
                // none found, means 0 degrees here.
                if (ORIENTATION == ORIENTATION_270) {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), 270f));
                } else if (ORIENTATION == ORIENTATION_180) {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), 180f));
                } else if (ORIENTATION == ORIENTATION_90) {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), 90f));
                } else {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), 0));
                }

            } else if (modelLg.equals(ModelLg)) {
                Uri uri = Uri.parse(userRandomImage);
                File file = new File(String.valueOf(uri));
                Bitmap bmFile = null;
                try {
                    bmFile = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                int ORIENTATION = getImageAngle(uri, String.valueOf(file));
                Log.i("ORIENTATIONCAMERA", String.valueOf(ORIENTATION));

                if (ORIENTATION == ORIENTATION_270) {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), 270f));
                } else if (ORIENTATION == ORIENTATION_180) {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), 180f));
                } else if (ORIENTATION == ORIENTATION_90) {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), 90f));
                } else {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), -90f));
                }
            } else {
                // Here the string is decoded as Base64 image bytes rather than a URI and shown
                // without scaling or rotation; decodeByteArray gives null for bytes it cannot
                // decode.
                byte[] data = Base64.decode(userRandomImage, Base64.DEFAULT);
                Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                userTestImage.setImageBitmap(bmp);
            }
        } else if (cameraORgallery.equals("gallery")) {
            // Gallery images are always URIs; only the fallback rotation differs, -90 on the
            // ModelLg device and 0 on all others.
            Uri uri = Uri.parse(userRandomImage);
            Bitmap bmFile = null;

            try {
                bmFile = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (modelLg.equals(ModelLg)) {
                int ORIENTATION = getImageAngle(uri, String.valueOf(new File(String.valueOf(uri))));
                Log.i("ORIENTATIONGALLERY", String.valueOf(ORIENTATION));

                if (ORIENTATION == ORIENTATION_270) {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), 270f));
                } else if (ORIENTATION == ORIENTATION_180) {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), 180f));
                } else if (ORIENTATION == ORIENTATION_90) {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), 90f));
                } else {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), -90f));
                }
            } else {
                int ORIENTATION = getImageAngle(uri, String.valueOf(new File(String.valueOf(uri))));
                Log.i("ORIENTATIONGALLERY", String.valueOf(ORIENTATION));

                if (ORIENTATION == ORIENTATION_270) {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), 270f));
                } else if (ORIENTATION == ORIENTATION_180) {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), 180f));
                } else if (ORIENTATION == ORIENTATION_90) {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), 90f));
                } else {
                    userTestImage.setImageBitmap(resizeBitmap(bmFile, 1000, getActivity(), 0));
                }
            }
        }
    }

    /**
     * Returns 90, 180 or 270 for the matching EXIF rotate tags and 0 for every other orientation,
     * including flips, transposes and the default of 1 when no tag could be read; for example,
     * ORIENTATION_ROTATE_270 yields 270.
     */
    private int getImageAngle(Uri photoURI, String file) {
        int ORIENTATION = 0;

        // The platform's ExifInterface(InputStream) exists only from API 24 (N); this one reads a
        // content URI's stream on every version, as a content URI is no file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || ContentResolver.SCHEME_CONTENT.equals(photoURI.getScheme())) {
            ORIENTATION = getOrientation(photoURI);
        } else {
            ORIENTATION = getOrientationLegacy(file);
        }

        switch (ORIENTATION) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return ORIENTATION_90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return ORIENTATION_180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return ORIENTATION_270;
        }

        return 0;
    }

    /**
     * Reads the EXIF orientation from the stream the content resolver opens for the URI and closes
     * it in finally whether or not parsing succeeds; an IOException leaves ei null and the result
     * 1.
     */
    private int getOrientation(Uri photoURI) {
        ExifInterface ei = null;
        InputStream input = null;
        try {
            input = getActivity().getContentResolver().openInputStream(photoURI);
            ei = new ExifInterface(input);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) input.close();
            } catch (IOException e) {
                /** do nothing */
            }
        }
        return getExifAttributeInt(ei);
    }

    /**
     * Reads EXIF from a file path, used only below API 24 for URIs without the content scheme; an
     * unreadable file gives 1.
     */
    private int getOrientationLegacy(String file) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return getExifAttributeInt(ei);
    }

    private int getExifAttributeInt(ExifInterface exif) {
        // 1 is ExifInterface.ORIENTATION_NORMAL, returned when there is no ExifInterface or no
        // orientation tag.
        int orientation = 1;
        if (exif != null) {
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, orientation);
        }
        return orientation;
    }

    /**
     * Scales the bitmap to DESIRED_WIDTH times the rounded screen density, keeping its aspect
     * ratio, then rotates it; a null input returns null.
     */
    public static Bitmap resizeBitmap(Bitmap decodeFile, int DESIRED_WIDTH, Context context, float rotation) {

        if (decodeFile == null) return null;

        // Density is rounded first: 2.625 becomes 3, so a desired 1000 gives w = 3000, while 1.5
        // becomes 2 and gives 2000.
        int w = DESIRED_WIDTH * Math.round(Float.valueOf(context.getResources().getDisplayMetrics().density));

        int width = decodeFile.getWidth();
        int height = decodeFile.getHeight();

        float scaleWidth = ((float) w) / width;
        float ratio = (float) width / (float) w;

        // For a 4000 x 3000 source and w = 2000, scaleWidth is 0.5, ratio 2, finalHeight 1500 and
        // scaleHeight 0.5, so both axes shrink by the same factor apart from integer truncation of
        // finalHeight.
        int finalHeight = (int) (((float) height) / ratio);
        float scaleHeight = ((float) finalHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // preRotate puts the rotation before the scale in the matrix, and createBitmap sizes the
        // output to the transformed bounds, so at 90 or 270 degrees the result is w tall rather
        // than w wide.
        matrix.preRotate(rotation);
        return Bitmap.createBitmap(decodeFile, 0, 0, width, height, matrix, true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    @Override
    protected void initViewProp() {

    }

    /**
     * The tag is the simple class name, RandomImageTestOptionFragment.
     */
    @Override
    public String getFragmentTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected boolean isListenBackPressed() {
        return false;
    }

    /**
     * A later tap on the other panel overwrites gender and its highlight, so the last tap wins.
     */
    @OnClick(R.id.llMale)
    public void onClickMale() {
        viewControlMale(true);
        gender = 1;
    }

    @OnClick(R.id.llFemale)
    public void onClickFemale() {
        viewControlFemale(true);
        gender = 2;
    }


    /**
     * An empty age and an unset gender both show the same fill-fields toast. Otherwise it reads
     * the stored version response and, when one is present, checks whether isSubscribed equals the
     * string "1".
     */
    @OnClick(R.id.btnShowResult)
    public void onShowResult() {

        if (TextUtils.isEmpty(etAge.getText().toString())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.STR_FILL_FIELDS), Toast.LENGTH_SHORT).show();
        } else if (gender == 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.STR_FILL_FIELDS), Toast.LENGTH_SHORT).show();
        } else {
            VersionResponse versionResponse = UserDefault.getInstance().getVersionResponse();

            if (versionResponse != null) {
                if (versionResponse.isSubscribed.equals("1")) {

                } else {

                }
            }
        }
    }

    /**
     * With show true, highlights the male panel in blue with white text and its active icon, and
     * resets the female panel to white with the test text color; false changes nothing.
     */
    public void viewControlMale(boolean show) {
        if (show == true) {
            llMale.setBackgroundColor(getResources().getColor(R.color.backgroundBlue));
            tvMale.setTextColor(getResources().getColor(R.color.white));
            ivMale.setImageResource(R.drawable.iconmale);
            llFemale.setBackgroundColor(getResources().getColor(R.color.white));
            tvFemale.setTextColor(getResources().getColor(R.color.testTextColor));
            ivFemale.setImageResource(R.drawable.iconfemaletwo);
        }
    }

    /**
     * Mirror of viewControlMale: the female panel turns pink with its active icon, and the male
     * panel is reset to white.
     */
    public void viewControlFemale(boolean show) {
        if (show == true) {
            llFemale.setBackgroundColor(getResources().getColor(R.color.backgroundPink));
            tvFemale.setTextColor(getResources().getColor(R.color.white));
            ivFemale.setImageResource(R.drawable.iconfemale);
            llMale.setBackgroundColor(getResources().getColor(R.color.white));
            tvMale.setTextColor(getResources().getColor(R.color.testTextColor));
            ivMale.setImageResource(R.drawable.iconmaletwo);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_random_image_test_option;
    }
}
