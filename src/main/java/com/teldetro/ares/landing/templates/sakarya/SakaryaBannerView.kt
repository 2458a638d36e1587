package com.teldetro.ares.landing.templates.sakarya

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

/** The Sakarya template's title banner: its title on a left-to-right gradient. */
class SakaryaBannerView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setBannerViewTitle(title: String?) {
        text = title
    }

    /** [size] in px; [font] a font resource, -1 for the system font. */
    fun setBannerViewTextColorAndFontSize(color: Int, size: Float, font: Int) {
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        if (font != -1) typeface = ResourcesCompat.getFont(context, font)
    }

    fun setBannerViewGradientColor(startColor: Int, endColor: Int) {
        background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor))
    }
}
