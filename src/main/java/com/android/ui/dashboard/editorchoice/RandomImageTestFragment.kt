/*
 * Lets the user take a camera photo or pick one from the gallery, decodes it into a bitmap and
 * passes it to native code loaded from the "mpavatar" library. On view creation it copies the
 * "res" asset tree into app storage once and gives the native side that folder's path. A photo
 * result goes from onActivityResult through a decode helper to createAvatarProc. On a zero return,
 * pro users send a request through agingViewModel and others see a landing screen; on any other
 * return a warning dialog appears. The shared cache flag isAgingControl gates non-pro users so
 * that they alternate between the landing screen and the real picker.
 */
package com.android.ui.dashboard.editorchoice

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import app.main.base.NewBaseFragment
import app.main.ui.main.aging.AgingViewModel

import com.android.R
import com.android.databinding.FragmentImageTestBinding
import com.android.widget.AlertDialogBuilder
import com.bumptech.glide.Glide
import com.google.gson.Gson

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The suppression covers the activity!! and context!! calls used throughout in place of the
 * require variants.
 */
@SuppressLint("UseRequireInsteadOfGet")
class RandomImageTestFragment : NewBaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so every view access in the later callbacks depends on that having
     * run first.
     */
    private lateinit var binding: FragmentImageTestBinding

    /**
     * Set in onViewCreated to filesDir plus "/res". copyAssets reads it, so it must be assigned
     * before that call.
     */
    private lateinit var mAppDataPath: String

    /**
     * Holds a decoded photo only between onActivityResult and createAvatarProc, which takes it and
     * clears it.
     */
    private var mTargetPhoto: Bitmap? = null
    private var mSynthRequested = false

    /**
     * Bound used to compute the subsampling factor when a gallery photo is decoded from a file
     * path.
     */
    private val MP_IMAGE_MAX_PIXEL = 640

    /**
     * The MediaStore row the camera app is asked to write into. It is set by takeAPicture and read
     * back when the REQUEST_CAMERA result arrives.
     */
    private var mImageUri: Uri? = null

    private var mProgressDialog: ProgressDialog? = null

    /**
     * Serialized to JSON on each request. put replaces the value of an existing key, so repeated
     * requests still send a single entry.
     */
    private val answers = HashMap<String, String>()
    private var TAG = "XXXXX"
    private val agingViewModel by lazy { getViewModel<AgingViewModel>() }

    private val previewImage = R.raw.landingimageone
    /**
     * Compared exactly with the exception message in takeAPicture to decide whether the camera
     * warning dialog is shown.
     */
    private val CAMERA_ERROR = "Unknown URL content://media/external/images/media"

    /**
     * The PERMISSIONS_RESULT codes are matched in onRequestPermissionsResult, and the REQUEST
     * codes are matched in onActivityResult.
     */
    private val PERMISSIONS_RESULT_CAMERA = 1
    private val PERMISSIONS_RESULT_GALLERY = 2
    private val REQUEST_PICK_PHOTO = 1000
    private val REQUEST_CAMERA = 34952
    private val FLAVOR_STAGE = "stage"

    companion object {
        fun newInstance(): RandomImageTestFragment {
            val args = Bundle()
            val fragment = RandomImageTestFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Runs when the fragment is constructed, so the library is loaded before any external function
     * below can be called.
     */
    init {
        System.loadLibrary("mpavatar")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentImageTestBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Dismisses and drops any showing progress dialog when the fragment pauses, so that no dialog
     * stays attached across the pause.
     */
    override fun onPause() {
        super.onPause()
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
            mProgressDialog = null
        }
    }

    /**
     * Labels and the preview are set first. The asset copy and the native path setup follow, and
     * the observers are registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = mainViewModel

        // Every label comes from the localization cache. A missing value sets null text, which
        // shows as empty.
        binding.tvImageTestDescription.text =
            cache?.localization?.value?.STR_ADD_PHOTO
        binding.tvTakeAPicture.text =
            cache.localization.value?.STR_SNAP_PHOTO
        binding.tvChooseFromGallery.text =
            cache.localization.value?.STR_CHOSE_FROM_LIB
        binding.tvAgainPhoto.text =
            cache.localization.value?.STR_AGING_AGAIN
        binding.tvAgingPageTitle.text = cache.localization.value?.STR_AGING_TITLE

        Glide.with(view.context).load(previewImage).into(binding.ivImageTestPreview)

        binding.llTakeAPicture.setOnClickListener(this)
        binding.llChooseFromGallery.setOnClickListener(this)
        binding.againPhoto.setOnClickListener(this)

        // Must be assigned before copyAssets, which checks this folder, and before
        // nativeSetResourcePath, which receives it.
        mAppDataPath = activity?.filesDir.toString() + "/res"
        copyAssets("res")
        nativeSetResourcePath(mAppDataPath)
        initViewModelObservables()
    }

    override fun getFragmentTag(): String {
        return javaClass.simpleName

    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again on the next onViewCreated.
     */
    private fun initViewModelObservables() {
        // Any response switches to the result layout, with the pickers hidden and the "again"
        // button shown, and sets the result text.
        agingViewModel.agingSolveTestReponse.observe(viewLifecycleOwner, Observer {
            updateUI(false)
            binding.tvImageTestDescription.text =
                cache.localization.value?.STR_AGING_RESULT
        })

        // Only hides the close button; a false value does not show it again.
        mainViewModel.isHideAgingCloseButton.observe(viewLifecycleOwner, Observer {
            if (it) {
                binding.ivAgingPageClose.visibility = View.GONE
            }
        })
    }

    /**
     * The copy runs only while the folder is missing, so it happens on the first view creation and
     * is skipped after that. IOExceptions are printed, not rethrown.
     */
    private fun copyAssets(path: String) {
        val storeFolder = File(mAppDataPath)
        if (storeFolder.exists()) {
            return
        }

        try {
            copy2Local(path)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Mirrors an asset directory into filesDir recursively. Each listed name is opened as a file,
     * and a name that fails to open is treated as a subdirectory and copied by a recursive call.
     * For example, "res/a/b.png" makes copy2Local("res/a") create filesDir/res/a and then write
     * b.png into it.
     */
    @Throws(IOException::class)
    private fun copy2Local(dir: String) {
        Log.i(TAG, "copy2Local : $dir")
        val dir_to_create = activity!!.filesDir.toString() + "/" + dir
        val localDir = File(dir_to_create)
        // An existing local directory is skipped whole, so its contents are not refreshed.
        if (localDir.exists()) {
            return
        }

        Log.i(TAG, "create dir : $dir")
        // mkdir creates one level only. This works because the recursion goes from the top down,
        // so the parent always exists already.
        localDir.mkdir()
        val assetManager = this.resources.assets
        // only dir, can be opened
        val names = assetManager.list(dir)
        // An empty listing leaves the newly created directory empty.
        if (names == null || names!!.size <= 0) {
            Log.i(TAG, "empty")
            return
        }
        for (fn in names!!) {
            var full_fn = "$dir/$fn"
            // An open failure sends this name through copy2Local as a directory, and the null
            // result skips the file copy below.
            val inputStream: InputStream? = try {
                assetManager.open(full_fn)
            } catch (e: Exception) {
                Log.i(TAG, "open failed. directory ? : $fn")
                copy2Local(full_fn)

                null
            }

            if (inputStream != null) {
                Log.i(TAG, "copying$full_fn")

                val output_fn = File(localDir, fn)
                val fos = FileOutputStream(output_fn)
                // Copies in chunks whose size is the smaller of the stream's reported available
                // count and 4096 bytes, until that count reaches zero.
                var available = inputStream.available()
                while (available > 0) {
                    val buffer = ByteArray(Math.min(available, 4096))
                    // Only the bytes that the read returned are written.
                    fos.write(buffer, 0, inputStream.read(buffer))
                    available = inputStream.available()
                }
                inputStream.close()
                fos.close()
            }
        }
    }

    /**
     * Picks a decode path from the URI's form. MediaStore image URIs are resolved to a file path
     * and downsampled, and any other URI is decoded from its stream at full size.
     */
    private fun getTargetBitmapFromAlbum(data: Intent): Bitmap? {
        var targetBitmap: Bitmap? = null
        val photoUri = data.data
        val picuri = data.data!!.toString()
        Log.i("GALLERY_URL", picuri)

        if (!picuri.startsWith("content://media/external/images/media")) {
            try {
                val inputStream = activity!!.contentResolver
                    .openInputStream(photoUri!!)
                if (inputStream != null) {
                    // use closes the stream even if decoding throws.
                    targetBitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

        } else {
            // Asks the provider for the DATA column, which holds the file path of the picked
            // image.
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = activity!!.contentResolver.query(data.data!!, proj, null, null, null)
            if (cursor != null) {
                // Only the first row of the query is read; no row or no path gives no picture.
                val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                val fileSrc = if (cursor.moveToFirst()) cursor.getString(idx) else null
                cursor.close()
                if (fileSrc == null) return null
                val srcFile = File(fileSrc)
                if (!srcFile.exists()) {
                    return null
                }

                // The first decode reads only the dimensions, so the scale can be chosen before
                // any pixels are loaded.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(fileSrc, options)
                // Takes the larger of the two per-axis factors. For example, 3000×4000 gives
                // max(4+1, 6+1) = 7, 640×480 gives max(1+1, 0+1) = 2, and 500×400 gives 1, which
                // means no subsampling.
                val scale = Math.max(
                    options.outWidth / MP_IMAGE_MAX_PIXEL + 1,
                    options.outHeight / MP_IMAGE_MAX_PIXEL + 1
                )

                options.inJustDecodeBounds = false
                options.inSampleSize = scale
                targetBitmap = BitmapFactory.decodeFile(fileSrc, options)
            }
        }

        return targetBitmap
    }

    /**
     * Reads back the image the camera saved into mImageUri. Any exception, including one raised
     * for a null URI, yields null.
     */
    private fun getTargetBitmapFromCamera(imageUri: Uri?): Bitmap? {
        var targetBitmap: Bitmap? = null
        try {
            val inputStream = activity!!.contentResolver.openInputStream(imageUri!!)
            targetBitmap = BitmapFactory.decodeStream(inputStream)
            inputStream!!.close()
        } catch (e: Exception) {
        }

        return targetBitmap
    }

    /**
     * Moves the photo into a local variable and clears the field before the native call, so the
     * field never keeps the bitmap afterwards. A nonzero return code counts as a failure and is
     * passed to the caller.
     */
    private fun createAvatarProc(): Int {
        val srcBitmap: Bitmap?
        srcBitmap = mTargetPhoto
        mTargetPhoto = null
        val retcode = nativeCreateAvatar(srcBitmap)
        if (retcode != 0) {
            Log.e(TAG, "Can't find face")
        }
        return retcode
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mSynthRequested = false
        // Only a cancel returns early; any other result code goes on to the decode.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }

        var srcBitmap: Bitmap? = null

        // A request code matching neither branch leaves srcBitmap null, so the method returns at
        // the null check.
        if (requestCode == REQUEST_PICK_PHOTO) {
            if (data == null) {
                return
            }

            if (data.data == null) {
                return
            }
            srcBitmap = getTargetBitmapFromAlbum(data)
        } else if (requestCode == REQUEST_CAMERA) {
            srcBitmap = getTargetBitmapFromCamera(mImageUri)
        }

        if (srcBitmap == null) {
            return
        }

        mTargetPhoto = srcBitmap

        // Zero leads to the result flow. Any other code restores the picker layout and shows the
        // warning dialog.
        val retcode = createAvatarProc()
        if (retcode == 0) {
            showFaceResult()
        } else {
            updateUI(true)
            // This text comes from a string resource, not from the localization cache used
            // elsewhere.
            binding.tvImageTestDescription.text = resources.getString(R.string.STR_ADD_PHOTO)
                showAgingWarningDialog()
        }
    }

    /**
     * Pro users send the request at once; everyone else is shown the landing screen.
     */
    private fun showFaceResult() {
        if (cache.isPro.value == true) {
            requestAgingSolveTest()
        } else {
            showLanding("AGINGRESULT")
        }
    }

    /**
     * Acts only if the landing screen is open and isAgingControl is false, and in that case sends
     * the request.
     */
    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()
        if (!isLandingOpen) {
            return
        }

        if (!cache.isAgingControl) {
            requestAgingSolveTest()
        }
    }

    /**
     * Serializes answers to JSON and passes it to sendAgingImage. The reply arrives through the
     * agingSolveTestReponse observer, which switches to the result layout.
     */
    fun requestAgingSolveTest() {
        val gson: Gson = Gson()
        val link: String
        answers.put("4030", "12810")

        link = gson.toJson(answers)

        agingViewModel.sendAgingImage(1230, link, 1)

    }

    /**
     * The dialog cannot be cancelled, and its button listener does nothing.
     */
    private fun showAgingWarningDialog() {
        AlertDialogBuilder(activity as Activity)
            .setCancellable(false)
            .setTitle(cache.localization.value?.STR_AGING_WARNING_TITLE)
            .setMessage(cache.localization.value?.STR_AGING_WARNING)
            .setPrimaryButton(cache.localization.value?.ok_button, object : View.OnClickListener {
                override fun onClick(v: View?) {

                }
            }).create().show()
    }

    /**
     * true shows the preview and both pickers and hides "again"; false does the reverse.
     */
    private fun updateUI(isVisible: Boolean) {
        binding.ivImageTestPreview.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.llTakeAPicture.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.llChooseFromGallery.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.againPhoto.visibility = if (!isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Passes the fixed value 100 to the native age setter.
     */
    fun updateAging() {

        nativeSetAge(100)

    }

    /**
     * Casts the view to LinearLayout, so each view registered with this listener must be one, or
     * the cast throws. When permission is already granted, the picker opens directly; the
     * subscription gate runs only after a permission prompt.
     */
    override fun onClick(v: View) {
        when ((v as LinearLayout).id) {
            R.id.llTakeAPicture -> {
                if (ContextCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    takeAPicture()
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        PERMISSIONS_RESULT_CAMERA
                    )
                }
            }
            R.id.llChooseFromGallery -> {
                if (ContextCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    chooseFromGallery()
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        PERMISSIONS_RESULT_GALLERY
                    )
                }
            }
            // Returns to the picker layout without changing any native or cache state.
            R.id.againPhoto -> {
                updateUI(true)
                binding.tvImageTestDescription.text =
                    cache?.localization?.value?.STR_ADD_PHOTO
            }
        }
    }

    /**
     * A grant sends the flow through the subscription gate. An empty grantResults is treated as a
     * denial and shows the toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_RESULT_CAMERA) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takeAPictureSubscriptionControl()
            } else {
                Toast.makeText(
                    activity,
                    resources.getString(R.string.ALLOW_PERMISSION),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (requestCode == PERMISSIONS_RESULT_GALLERY) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                chooseFromGallerySubscriptionControl()
            } else {
                Toast.makeText(
                    activity,
                    resources.getString(R.string.ALLOW_PERMISSION),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Opens a chooser over image pick targets, titled from the localization cache, and the result
     * comes back as REQUEST_PICK_PHOTO.
     */
    private fun chooseFromGallery() {
        val i = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        i.type = "image/*"
        startActivityForResult(
            Intent.createChooser(
                i,
                cache.localization.value?.make_your_choose
            ), REQUEST_PICK_PHOTO
        )
    }

    /**
     * Inserts an empty JPEG row first, so the camera has a target URI. That URI is kept in
     * mImageUri for the REQUEST_CAMERA result.
     */
    private fun takeAPicture() {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        try {
            mImageUri = activity!!.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            val cameraIntent = Intent()
            cameraIntent.action = MediaStore.ACTION_IMAGE_CAPTURE
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)

            startActivityForResult(cameraIntent, REQUEST_CAMERA)
        } catch (e: IllegalArgumentException) {
            Log.i("exp", e.message)
            if (e.message.equals(CAMERA_ERROR))
                AlertDialogBuilder(activity as Activity)
                    .setCancellable(false)
                    .setTitle(resources.getString(R.string.STR_AGING_WARNING_TITLE))
                    .setMessage(resources.getString(R.string.STR_CAMERA_NOT_WORKING))
                    .setPrimaryButton(cache.localization.value?.ok_button, object : View.OnClickListener {

                        override fun onClick(v: View?) {
                        }

                    }).create().show()

        }
    }

    /**
     * Pro users always reach the gallery. For others the shared flag alternates: the first call
     * sets it and shows the landing screen, and the next call clears it and opens the gallery.
     */
    private fun chooseFromGallerySubscriptionControl() {
        if (cache.isPro.value == true) {
            cache.isAgingControl = false
            chooseFromGallery()
        } else if (!cache.isAgingControl) {
            cache.isAgingControl = true
            showLanding("AGINGRESULT")
        } else {
            cache.isAgingControl = false
            chooseFromGallery()
        }
    }

    /**
     * Uses the same isAgingControl flag as the gallery gate, so one alternation applies across
     * both the camera and the gallery.
     */
    private fun takeAPictureSubscriptionControl() {
        if (cache.isPro.value == true) {
            cache.isAgingControl = false
            takeAPicture()
        } else if (!cache.isAgingControl) {
            cache.isAgingControl = true
            showLanding("AGINGRESULT")
        } else {
            cache.isAgingControl = false
            takeAPicture()
        }
    }

    /**
     * These are resolved against the library loaded in init. Of the five, nativeCreateAvatar,
     * nativeSetAge and nativeSetResourcePath are called here.
     */
    private external fun nativeCreateAvatar(bmp: Bitmap?): Int
    private external fun nativeOnClick(str: String)
    private external fun nativeSetAge(value: Int)
    private external fun nativeSetMaskColor(value: Float)

    private external fun nativeSetResourcePath(appDir: String): Int
}
