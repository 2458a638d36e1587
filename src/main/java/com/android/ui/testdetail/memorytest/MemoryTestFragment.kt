/*
 * Runs a timed memory test for one NewTestModel, which newInstance puts in the arguments bundle
 * and onViewCreated reads back. onViewCreated fills the description and continue labels with
 * localized strings and shows the model's duration. Tapping the begin layout loads the test image
 * into the preview view, disables the layout and starts a CountDownTimer that rewrites the
 * duration label every second. The timer is kept in a field so that onDestroyView can cancel it.
 */
package com.android.ui.testdetail.memorytest

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.main.base.NewBaseFragment
import app.main.model.NewTestModel
import butterknife.BindView
import com.android.R
import com.android.databinding.MemoryTestFragmentBinding
import com.android.local.UserDefault
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.chootdev.blurimg.BlurImage

class MemoryTestFragment : NewBaseFragment(), View.OnClickListener {

    /**
     * Target of the Glide load for the model's test_image once the begin layout is tapped.
     */
    @BindView(R.id.ivMemoryPreviewBlur)
    lateinit var ivMemoryPreviewBlur: ImageView

    @BindView(R.id.tvMemoryTestDes)
    lateinit var tvMemoryTestDes: TextView

    /**
     * Shows the model's duration at first, then the whole seconds left while the countdown runs.
     */
    @BindView(R.id.tvMemoryTestTime)
    lateinit var tvMemoryTestDuration: TextView

    /**
     * This is the only view given this fragment as click listener, so onClick only ever sees this
     * view.
     */
    @BindView(R.id.llMemoryTestBegin)
    lateinit var llMemoryTestBegin: LinearLayout

    @BindView(R.id.tvMemoryTestContinue)
    lateinit var tvMemoryTestContinue: TextView

    private lateinit var testModel: NewTestModel
    /**
     * Null until the test is started; kept so onDestroyView can cancel the running timer.
     */
    private var countDownTimer: CountDownTimer? = null

    private lateinit var binding: MemoryTestFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MemoryTestFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be built with newInstance: if the arguments or the entry are missing,
        // casting null to the non-null NewTestModel throws.
        testModel = arguments?.getParcelable(TEST_MODEL_TAG) as NewTestModel
        llMemoryTestBegin.setOnClickListener(this)
        tvMemoryTestDes.text = UserDefault.getInstance().getLocalization("STR_MEMORYTEST_DESC")
        tvMemoryTestContinue.text =
            UserDefault.getInstance().getLocalization("STR_SUBSCRIPTION_CONTINUE")
        showMemoryTest(testModel)
    }

    private fun showMemoryTest(testModel: NewTestModel) {
        this.testModel = testModel
        tvMemoryTestDuration.text = this.testModel.duration

        // Blurring the image
        val target = object : BaseTarget<BitmapDrawable>() {
            override fun onResourceReady(
                resource: BitmapDrawable,
                transition: Transition<in BitmapDrawable>?
            ) {
                BlurImage.into(ivMemoryPreviewBlur)
            }

            // Reporting SIZE_ORIGINAL for both sides asks Glide for the bitmap at its source pixel
            // size instead of a size fitted to a view.
            override fun getSize(cb: SizeReadyCallback) {
                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            }

            override fun removeCallback(cb: SizeReadyCallback) {
            }
        }
    }

    override fun getFragmentTag(): String {
        return this.javaClass.simpleName
    }

    override fun onDestroyView() {
        // Without this the timer keeps ticking after the view is gone, and onTick would still
        // write to the old duration label.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onClick(view: View) {
        // The cast holds because only llMemoryTestBegin registers this listener.
        when ((view as LinearLayout).id) {
            R.id.llMemoryTestBegin -> {
                Glide.with(activity!!).load(testModel.test_image).into(ivMemoryPreviewBlur)
                // Disabling the layout blocks a second tap, which would start another timer and
                // overwrite countDownTimer so the first could no longer be cancelled.
                llMemoryTestBegin.isEnabled = false
                llMemoryTestBegin.setBackgroundColor(resources.getColor(R.color.memorySelectButtonEnabled))
                startCountDowner()
            }
        }
    }

    private fun startCountDowner() {
        // Duration is read as seconds: "30" gives a 30,000 ms timer with a tick every 1,000 ms; a
        // duration that is not a whole number makes toLong throw.
        countDownTimer = object : CountDownTimer(testModel.duration.toLong() * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 12,400 ms left shows as "12".
                tvMemoryTestDuration.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
            }
        }.start()
    }

    companion object {

        /**
         * Key shared by newInstance and onViewCreated, so both must use this same constant.
         */
        const val TEST_MODEL_TAG = "TestModel"

        fun newInstance(testModel: NewTestModel): MemoryTestFragment {
            val args = Bundle()
            args.putParcelable(TEST_MODEL_TAG, testModel)
            val fragment = MemoryTestFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
