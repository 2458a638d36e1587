package com.teldetro.ares.landing.templates.sakarya

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teldetro.ares.landing.LandingConfig

/** One benefit row of the Sakarya template and the product it shows; [benefitFont] -1 is the system font. */
class BenefitViewHolder(
    val model: LandingConfig.Product,
    val benefitLayout: LinearLayout,
    val icon: ImageView,
    val title: TextView,
    val benefitFont: Int
)
