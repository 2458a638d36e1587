/*
 * Shows one answer option of a test as a tappable card. setOption binds a model and a test-type
 * string. The first tap on the card marks the option selected, recolors it according to the test
 * type, and reports the option's id and correctness to the UpdateListener. clearSelection restores
 * the unselected look so the option can be selected again. enabledLineSelected disables the card
 * for some test types so later taps never reach onClick.
 */
package com.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.main.model.NewOptionModel
import com.android.R
import com.android.constants.Option

class LineOptionView : FrameLayout, View.OnClickListener {
    var isChecked = false
        private set
    private var optionModel: NewOptionModel? = null
    private var mTestType: String? = null

    private var updateListener: UpdateListener? = null

    private val mIsClickable = true

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    private fun init() {
        // Inflating into this FrameLayout makes the layout's views children of this view; every
        // constructor runs this.
        View.inflate(context, R.layout.widget_option_view, this)
        val cvOption = findViewById<View>(R.id.cvOption) as CardView
        cvOption.setOnClickListener(this)
    }

    fun setOption(optionModel: NewOptionModel?, mTestType: String?) {
        this.optionModel = optionModel
        this.mTestType = mTestType
        // A null model leaves the old title on screen, and taps are then ignored by onClick.
        if (optionModel != null) {
            (findViewById<View>(R.id.tvLineOptionViewText) as TextView).text = optionModel.title
        }
    }

    fun clearSelection() {
        // This does not re-enable a card that enabledLineSelected disabled.
        isChecked = false
        (findViewById<View>(R.id.llOptionBackground) as LinearLayout).setBackgroundColor(resources.getColor(R.color.white))
        (findViewById<View>(R.id.ivLineOptionViewCheck) as ImageView).setImageDrawable(resources.getDrawable(R.drawable.radio))
        (findViewById<View>(R.id.tvLineOptionViewText) as TextView).setTextColor(resources.getColor(R.color.text_black))
    }

    fun enabledLineSelected() {
        // Other test types, including null, leave the card enabled.
        when (mTestType) {
            "progressive", "point", "true_false", "memory", "random_text_with_image" -> {
                val cvOption = findViewById<View>(R.id.cvOption) as CardView
                cvOption.isEnabled = false
            }
        }
    }

    override fun onClick(v: View) {
        if (!mIsClickable) {
            return
        }
        // A tap on an already checked option does nothing until clearSelection runs.
        if (!isChecked && optionModel != null) {
            (findViewById<View>(R.id.ivLineOptionViewCheck) as ImageView).setImageDrawable(resources.getDrawable(R.drawable.polo_circle))
            (findViewById<View>(R.id.tvLineOptionViewText) as TextView).setTextColor(resources.getColor(R.color.white))
            // For example, "progressive" with is_correct equal to Option.CORRECT turns green,
            // otherwise red; "point" is always green. Any other type, including
            // "random_text_with_image", only changes the icon and text color.
            when (mTestType) {
                "progressive", "true_false" -> {
                    val llOptionBackground = findViewById<View>(R.id.llOptionBackground) as LinearLayout
                    if (optionModel!!.is_correct == Option.CORRECT) {
                        llOptionBackground.setBackgroundColor(resources.getColor(R.color.green))
                    } else {
                        llOptionBackground.setBackgroundColor(resources.getColor(R.color.red))
                    }
                }
                "point", "memory" -> (findViewById<View>(R.id.llOptionBackground) as LinearLayout).setBackgroundColor(resources.getColor(
                    R.color.green
                ))
            }
            // This is set before the listener is notified, so a listener reading isChecked sees
            // the new selection.
            isChecked = true
            // The listener gets the model's id and its raw is_correct value, not the color shown.
            if (updateListener != null) {
                updateListener!!.onOptionUpdate(optionModel!!.id, optionModel!!.is_correct)
            }
        }
    }

    fun getOptionModel(): NewOptionModel? {
        return optionModel
    }

    fun setUpdateListener(updateListener: UpdateListener?) {
        this.updateListener = updateListener
    }

    interface UpdateListener {
        fun onOptionUpdate(id: String, isCorrect: Int)
    }
}
