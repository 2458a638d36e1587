/*
 * A LinearLayout that shows one multiple-choice question: its optional image and title, one
 * LineOptionView per option, and a native ad slot whose visibility depends on the cached pro
 * status. Each option view calls back into onOptionUpdate, which clears and re-enables every other
 * option so only the reported one stays selected. It then forwards the option id and correctness
 * value to lineOptionSelectionChangeListener. setQuestionModel must run before selectedOption can
 * return anything, since the option views exist only after it fills the container.
 */
package com.android.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import app.main.model.NewOptionModel
import app.main.model.NewQuestionModel

import com.android.R
import com.android.utils.cache.Cache

import org.koin.core.KoinComponent
import org.koin.core.inject

class MultipleTextChoiceTestWidget(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr), LineOptionView.UpdateListener, KoinComponent {

    var questionModel: NewQuestionModel? = null
        private set
    private val cache: Cache by inject()
    /**
     * Each of these getters runs findViewById again on every access, and the !! throws if the
     * inflated layout lacks the id.
     */
    private val ivTestItemImage get() = findViewById<TImageView>(R.id.ivTestItemImage)!!
    private val tvTestItemText get() = findViewById<android.widget.TextView>(R.id.tvTestItemText)!!
    private val llMultipleOptionContainer get() = findViewById<LinearLayout>(R.id.llMultipleOptionContainer)!!
    private val avAdsItem get() = findViewById<AdmobNativeAdView>(R.id.avAdsItem)!!

    var lineOptionSelectionChangeListener: LineOptionSelectionChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)

    init {
        init()
    }

    private fun init() {
        // The layout is inflated from the constructor, so every view getter below can resolve its
        // id from the first call on.
        View.inflate(context, R.layout.widget_true_false, this)
    }

    fun setQuestionModel(questionModel: NewQuestionModel, testType: String?) {
        this.questionModel = questionModel

        // An empty or null image hides the view instead of leaving an empty placeholder, and the
        // title below follows the same rule.
        if (TextUtils.isEmpty(questionModel.image)) {
            ivTestItemImage.visibility = View.GONE
        } else {
            ivTestItemImage.visibility = View.VISIBLE
            ivTestItemImage.loadImage(questionModel.image)
        }

        if (TextUtils.isEmpty(questionModel.title)) {
            tvTestItemText.visibility = View.GONE
        } else {
            tvTestItemText.visibility = View.VISIBLE
            tvTestItemText.text = questionModel.title
        }



        // Clearing first lets a second call replace the options instead of appending them to the
        // previous question's.
        llMultipleOptionContainer.removeAllViews()
        for (option in questionModel.options) {
            val lineOptionView = LineOptionView(context)
            lineOptionView.setOption(option, testType)
            lineOptionView.setUpdateListener(this)
            llMultipleOptionContainer.addView(lineOptionView)
        }
        // Ads are shown unless the user is known to be pro
        if (cache.isPro().value != true) {
            avAdsItem?.visibility=VISIBLE
            avAdsItem?.loadAd()
        } else {
            avAdsItem?.visibility=GONE
        }


    }

    /**
     * Every option except the one with optionId is cleared and re-enabled, which keeps at most one
     * option selected at a time.
     */
    override fun onOptionUpdate(optionId: String, isCorrect: Int) {
        for (i in 0 until llMultipleOptionContainer.childCount) {
            // The cast relies on setQuestionModel adding only LineOptionView children; any other
            // child type would throw ClassCastException.
            val lineOptionView = llMultipleOptionContainer.getChildAt(i) as LineOptionView
            if (lineOptionView.getOptionModel()?.id != optionId) {
                lineOptionView.clearSelection()
                lineOptionView.enabledLineSelected()
            }
        }
        lineOptionSelectionChangeListener?.onSelectionChange(optionId, isCorrect)
    }

    interface LineOptionSelectionChangeListener {
        fun onSelectionChange(optionId: String?, isCorrect: Int)
    }

    /**
     * Returns the first checked option in display order, or null if none is checked or no question
     * has been set.
     */
    val selectedOption: NewOptionModel?
        get() {
            for (i in 0 until llMultipleOptionContainer.childCount) {
                val lineOptionView = llMultipleOptionContainer.getChildAt(i) as LineOptionView
                if (lineOptionView.isChecked) {
                    return lineOptionView.getOptionModel()
                }
            }
            return null
        }
}
