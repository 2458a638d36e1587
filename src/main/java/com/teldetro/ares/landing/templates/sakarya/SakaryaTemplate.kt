/*
 * Fills a landing screen's views from the view model's landing config and shows them or hides
 * them, and formats price and trial text from SkuDetails kept in the view model's cache. run()
 * fills the static parts first: background, cancel button, footer, banner title, notices, benefits
 * and action button. It then waits for PurchaseKit's product list before it fills the trial and
 * price text. Text sizes scale with screen height in pixels divided by 600, and colours come from
 * parseRgbaErzurum. Where a colour is "transparent" or missing, the code falls back to
 * Color.TRANSPARENT or black.
 */
package com.teldetro.ares.landing.templates.sakarya

import android.animation.ArgbEvaluator
import android.animation.TimeAnimator
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import com.teldetro.ares.landing.Fonts
import com.teldetro.ares.landing.LandingConfig
import com.teldetro.ares.landing.R
import com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBinding
import com.teldetro.ares.landing.templates.erzurum.parseRgba as parseRgbaErzurum
import manager.purchasekit.PurchaseKit
import org.jetbrains.anko.backgroundDrawable
import java.util.regex.Pattern

/**
 * Static sections are filled once here; the trial and price text must wait for SkuDetails, so
 * populateTrial runs only from the observer. With no lifecycleOwner, nothing is observed and
 * populateTrial never runs from here.
 */
fun LandingTemplateSakaryaBinding.run() {
    populateBackground()
    populateCancelButton()
    populateFooter()
    populateBannerViewTitle()
    populateNotices()
    populateBenefits()
    populateActionButton()
    lifecycleOwner?.let {
        PurchaseKit.sku.observe(it, Observer { productList ->
            if (productList == null) {
                // A null list is the only case reported as a missing SKU. An empty list caches
                // nothing but still calls populateTrial.
                vm?.onSkuNotFound(
                    PurchaseKit.requestedProducts,
                    PurchaseKit.skuError
                )
            } else {
                // Each SkuDetails is written under its sku before populateTrial runs, because
                // populateTrial reads the cache by product.code. A product whose code differs from
                // its sku gets no price or trial values.
                for (product in productList) {
                    vm?.cacheManager?.writeObject(
                        product.sku,
                        product
                    )
                }
                populateTrial()
            }
        })
    }
}

/**
 * Both notice views borrow the title-free subtitle styling. Each view is hidden when its static
 * key is blank.
 */
private fun LandingTemplateSakaryaBinding.populateNotices() {
    // Subtitle styling is reused for the notices; its text is replaced below.
    val config = vm?.aresLanding?.landingConfig?.landing?.subtitle?.copy(text = "_")

    // The placeholder "_" keeps the one-argument populateTextView from hiding the view for blank
    // text, so colour, size and bold are still applied before the real notice text replaces it.
    val notice = vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_LANDING_NOTICE")
    if (notice.isNullOrBlank())
        tvNotice.visibility = View.GONE
    else {
        tvNotice.populateTextView(config)
        // Visibility is set after populateTextView, so a null subtitle config, which makes
        // populateTextView hide the view, still ends with the notice shown in default styling.
        tvNotice.visibility = View.VISIBLE
        tvNotice.text = notice
    }

    val secondNotice = vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_LANDING_NOTICE2")
    if (secondNotice.isNullOrBlank())
        tvNotice2.visibility = View.GONE
    else {
        tvNotice2.populateTextView(config)
        tvNotice2.visibility = View.VISIBLE
        tvNotice2.text = secondNotice
    }
}

private fun LandingTemplateSakaryaBinding.populateBannerViewTitle() {
    // A missing key turns into the string "null" through toString(), and that string is what
    // Fonts.get receives.
    val titleFont = vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_FONT_TITLE")

    populateBannerView(
        bannerView,
        vm?.aresLanding?.landingConfig?.landing?.title,
        vm?.aresLanding?.landingConfig?.landing?.background_gradient_color,
        titleFont.toString()
    )
}

/**
 * The banner is shown only when it has both a non-blank title and a gradient config. Either one
 * missing hides the whole banner.
 */
private fun populateBannerView(
    bv: SakaryaBannerView,
    config: LandingConfig.TextConfig?,
    gradientConfig: LandingConfig.GradientConfig?,
    titleFont: String
) {
    if (config == null || config.text.isNullOrBlank())
        bv.visibility = View.GONE
    else {
        bv.setBannerViewTitle(config.text)
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        // For example, font_size 20 on a screen 1200 px high gives 20 × 2 = 40 px. A missing
        // font_size counts as 20.
        val textSize = (config.font_size?.toFloat() ?: 20f) * (screenHeight / 600f)
        val textColor = if (config.color == "transparent") Color.TRANSPARENT else config.color?.parseRgbaErzurum() ?: Color.BLACK
        bv.setBannerViewTextColorAndFontSize(textColor, textSize, Fonts.get(titleFont).resource)

        if (gradientConfig != null) {
            val startColor = gradientConfig.start_color?.parseRgbaErzurum() ?: Color.BLACK
            val endColor = gradientConfig.end_color?.parseRgbaErzurum() ?: Color.BLACK
            bv.setBannerViewGradientColor(startColor, endColor)
        } else {
            // A title without a gradient config is still hidden.
            bv.visibility = View.GONE
        }
    }
}

/**
 * Only the first three products are used as benefits, placed in slots one, two and three, each
 * with its own font key. populateTrial uses the fourth product separately.
 */
private fun LandingTemplateSakaryaBinding.populateBenefits() {
    val products = vm?.aresLanding?.landingConfig?.landing?.products
    llBenefitsContainer.visibility = if (products.isNullOrEmpty()) View.GONE else View.VISIBLE
    products?.let { it ->
        it.take(3).mapIndexed { index, product ->
            when (index) {
                0 -> {
                    BenefitViewHolder(product,
                        llBenefitsOne,
                        ivBenefit1,
                        tvBenefit1,
                        Fonts.get(vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap(
                            "CUSTOM_FONT_FEATURE_1").toString()).resource)
                }
                1 -> BenefitViewHolder(product,
                    llBenefitsTwo,
                    ivBenefit2,
                    tvBenefit2,
                    Fonts.get(vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap(
                        "CUSTOM_FONT_FEATURE_2").toString()).resource)
                else -> BenefitViewHolder(product,
                    llBenefitsThree,
                    ivBenefit3,
                    tvBenefit3,
                    Fonts.get(vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap(
                        "CUSTOM_FONT_FEATURE_3").toString()).resource)
            }
        }.forEach {
            with(it) {
                // A blank title hides only this slot. The container's final visibility is decided
                // after the loop.
                if (model.title?.text.isNullOrBlank())
                    benefitLayout.visibility = View.GONE
                else {
                    benefitLayout.visibility = View.VISIBLE
                    icon.let { ivRes -> Glide.with(ivRes).load(model.icon).into(ivRes) }
                    title.populateTextView(model.title, benefitFont, autoSizing = false)
                    // Only the layer with id R.id.color is swapped for a solid colour, so the
                    // other layers of the slot's background stay as they are.
                    benefitLayout.changeBackgroundDrawable {
                        it?.setDrawableByLayerId(
                            R.id.color, ColorDrawable(
                                model.background_color?.parseRgbaErzurum() ?: Color.BLACK
                            )
                        )
                        it
                    }
                }
            }
        }
    }

    // Slots with no product behind them keep the visibility they already had, and that visibility
    // counts in this check. If all three are gone, the container is hidden, even though it was set
    // visible above because products existed.
    if (llBenefitsOne.visibility == View.GONE &&
        llBenefitsTwo.visibility == View.GONE &&
        llBenefitsThree.visibility == View.GONE
    ) {
        llBenefitsContainer.visibility = View.GONE
        return
    }

    llBenefitsContainer.visibility = View.VISIBLE
}

/**
 * block receives null when the background is not a LayerDrawable. If block returns null, the
 * background is left unchanged.
 */
private fun View.changeBackgroundDrawable(block: (LayerDrawable?) -> Drawable?) {
    block(background as? LayerDrawable)?.let {
        backgroundDrawable = it
    }
}

/**
 * Applies text, colour, scaled size and bold from config, with no custom font. It hides the view
 * for blank text but never makes it visible, so callers set visibility themselves.
 */
private fun TextView.populateTextView(config: LandingConfig.TextConfig?) {
    if (config == null || config.text.isNullOrBlank())
        visibility = View.GONE
    else {
        text = config.text
        val textColor = if (config.color == "transparent") Color.TRANSPARENT else config.color?.parseRgbaErzurum() ?: Color.BLACK
        setTextColor(textColor)
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val textSize = (config.font_size?.toFloat() ?: 20f) * (screenHeight / 600f)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        setTypeface(null, if (config.is_bold == 1) Typeface.BOLD else Typeface.NORMAL)
    }
}

/**
 * Unlike the one-argument version, this one takes a font resource id and can auto-size the text.
 */
private fun TextView.populateTextView(
    config: LandingConfig.TextConfig?,
    font: Int,
    autoSizing: Boolean = false
) {
    if (config == null || config.text.isNullOrBlank())
        visibility = View.GONE
    else {
        text = config.text
        val textColor = if (config.color == "transparent") Color.TRANSPARENT else config.color?.parseRgbaErzurum() ?: Color.BLACK
        setTextColor(textColor)
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val textSize = config.font_size?.toFloat() ?: 20f
        val rel = screenHeight / 600f
        val minSizeTextAreaRel = 10
        val size = textSize * rel
        val minSize = minSizeTextAreaRel * rel
        // The auto-size range runs from 10 to font_size, both scaled by screen height, in 1 px
        // steps. It applies only to AppCompatTextView; any other TextView gets no size set. A
        // font_size at or below 10 leaves no range, so the text gets that size fixed.
        if (autoSizing && size.toInt() > minSize.toInt()) {
            (this as? AppCompatTextView)?.let {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    it,
                    minSize.toInt(),
                    size.toInt(),
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
            }
        }
        else
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        // A font of -1 means no font resource, so the typeface family stays the default and only
        // bold or normal is applied.
        val font = if (font != -1) ResourcesCompat.getFont(
            context,
            font
        ) else null
        setTypeface(font, if (config.is_bold == 1) Typeface.BOLD else Typeface.NORMAL)
    }
}

private fun LandingTemplateSakaryaBinding.populateActionButton() {
    // This uses plain let, so a null action_button still reaches populateButton, which returns
    // early. The click listener is attached either way.
    vm?.aresLanding?.landingConfig?.landing?.action_button.let {
        val buttonFont =  vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap("CUSTOM_FONT_BUTTON")

        populateButton(
            tvActionButtonTitle,
            llContainer,
            it,
            buttonFont.toString()
        )

        // A click always buys the first product's code, whichever benefit slots are shown. Nothing
        // happens if there are no products or the first code is null.
        tvActionButtonTitle.setOnClickListener {
            vm?.let { vm ->
                val product = vm.aresLanding?.landingConfig?.landing?.products?.firstOrNull()
                product?.code?.let { code ->
                    vm.actionButtonClicked(code)
                }
            }
        }
    }
}

/**
 * The button gets a solid colour unless a gradient config with a non-blank start_color and a
 * degree other than -1 exists. A missing degree counts as -1 and gives a solid colour. Only with a
 * usable gradient does animation_type choose the style.
 */
private fun populateButton(tv: TextView, btn: View, buttonConfig: LandingConfig.ButtonConfig?, buttonFont: String) {
    if (buttonConfig == null)
        return

    val gradientConfig = buttonConfig.gradient_background_config
    val startColor = buttonConfig.gradient_background_config?.start_color
    val degree = buttonConfig.gradient_background_config?.degree
    if (gradientConfig == null || startColor.isNullOrBlank() || (degree ?: -1) == -1)
        btn.setBackgroundColor(
            if (buttonConfig.background_color == "transparent") Color.TRANSPARENT
            else (buttonConfig.background_color?.parseRgbaErzurum() ?: Color.BLACK)
        )
    else
        when (buttonConfig.animation_type) {
            POP_IN_OUT_ANIMATION -> {
                defaultActionButton(buttonConfig, btn)
                popInOutAnimation(btn)
            }
            GRADIENT_ANIMATION -> {
                gradientAnimation(buttonConfig, btn)
            }
            else -> { defaultActionButton(buttonConfig, btn) }
        }

    val font = Fonts.get(buttonFont)
    // The button title is the one text here that auto-sizes: the third argument is true.
    tv.populateTextView(buttonConfig.title, font.resource, true)
}

/**
 * Uses the fourth product (index 3) for the trial and price lines. With fewer than four products,
 * nothing is changed.
 */
fun LandingTemplateSakaryaBinding.populateTrial() {
    vm?.aresLanding?.landingConfig?.landing?.products?.getOrNull(3)?.let { product ->
        val safeSkuDetails = vm?.cacheManager?.readObject(
            product.code,
            SkuDetails::class.java
        )

        product.title.let { config ->
            if (config?.text.isNullOrBlank())
                // Both branches make tvFreeDays visible. With a blank title, the view keeps
                // whatever text it already had.
                tvFreeDays.visibility = View.VISIBLE
            else {
                tvFreeDays.visibility = View.VISIBLE
                safeSkuDetails?.let {
                    // formatPriceAndTrial changes the config's own text and returns the same
                    // object. Once a placeholder is filled, later calls on this product find it
                    // already replaced.
                    product.title = config?.formatPriceAndTrial(it)
                }
                tvFreeDays.populateTextView(
                    product.title,
                    Fonts.get(vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap(
                        "CUSTOM_FONT_TRIAL").toString()).resource
                )
            }
        }

        product.subtitle.let { config ->
            if (config?.text.isNullOrBlank())
                // As with the title, a blank subtitle leaves tvPrice visible but not filled.
                tvPrice.visibility = View.VISIBLE
            else {
                tvPrice.visibility = View.VISIBLE
                safeSkuDetails?.let {
                    product.subtitle = config?.formatPriceAndTrial(it)
                }
                val descriptionFont = vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap(
                    "CUSTOM_FONT_DESCRIPTION"
                )
                val font= Fonts.get(descriptionFont.toString()).resource
                tvPrice.populateTextView(product.subtitle, font)
            }
        }

    }
}

private fun LandingConfig.TextConfig.formatPriceAndTrial(
    safeSkuDetails: SkuDetails
): LandingConfig.TextConfig {
    // Fills {PRICE}, {TRIAL} and {TRIAL_WEEKS}. For freeTrialPeriod "P1W", TRIAL is "7" and
    // TRIAL_WEEKS is "1". For "P3D", both are "3".
    text = text.formatCurlyBrackets(
        hashMapOf(
            "PRICE" to safeSkuDetails.price,
            "TRIAL" to safeSkuDetails.freeTrialPeriod.dayCount(),
            "TRIAL_WEEKS" to safeSkuDetails.freeTrialPeriod.weekCount()
        )
    )

    return this
}

/**
 * Keeps only digits and '+'. A period containing "W" is read as weeks and multiplied by 7, so
 * "P2W" becomes "14". An empty period gives "" and leaves {TRIAL} unfilled.
 */
private fun String.dayCount(): String {
    return if (contains("W"))
        replace("[^\\d+]".toRegex(), "").toInt().times(7).toString()
    else
        replace("[^\\d+]".toRegex(), "")
}

private fun String.weekCount() = replace("[^\\d+]".toRegex(), "")

/**
 * Null input gives "". The matcher scans the original string while replacements build up in
 * formatted, so finding a match is never affected by earlier replacements.
 */
fun String?.formatCurlyBrackets(args: HashMap<String, String>): String? {
    if (this == null)
        return ""

    var formatted: String? = this
    // The lazy match ends at the first '}'. "Only {PRICE}/week" with PRICE "$1" becomes "Only
    // $1/week".
    val p = Pattern.compile("\\{.*?\\}")
    val m = p.matcher(formatted)
    while (m?.find() == true) {
        val group = m.group().replace("{{", "{").replace("}}", "}")
        val key = m.group().replace("{", "").replace("}", "")
        // Empty braces "{}" leave a blank key and are skipped. A key with no value, or a blank
        // value, leaves its placeholder in the text.
        if (group.isBlank() || key.isBlank())
            continue
        else
        if (!args[key].isNullOrBlank())
            // replace swaps every occurrence of the placeholder, so a repeated placeholder is
            // filled once and later matches replace nothing.
            formatted = formatted?.replace(group, args[key] ?: "")
    }

    return formatted ?: ""
}

/**
 * Reads the string as RRGGBBAA and returns a colour int. Characters that are not letters, digits
 * or spaces are removed, short input is padded with 'f', and anything past 8 characters is
 * ignored. For example, "#ff0000" becomes "ff0000ff", which is opaque red.
 */
fun String.parseRgba(): Int {
    var rgba = replace("[^A-Za-z0-9 ]".toRegex(), "")
    while (rgba.length < 8){
        rgba += "f"
    }
    // A pair that is not valid hex gives 0 for that channel.
    val r = rgba.substring(0, 2).toIntOrNull(16) ?: 0
    val g = rgba.substring(2, 4).toIntOrNull(16) ?: 0
    val b = rgba.substring(4, 6).toIntOrNull(16) ?: 0
    val a = rgba.substring(6, 8).toIntOrNull(16) ?: 0
    return Color.argb(a, r, g, b)
}

/**
 * Returning early keeps the image view visible once a load has started. It is hidden only when
 * there is no landing, no background_image, or Glide returns no target.
 */
private fun LandingTemplateSakaryaBinding.populateBackground() {
    vm?.aresLanding?.landingConfig?.landing?.let {
        if (it.background_image != null) {
            Glide
                .with(ivBackgroundImage)
                .load(it.background_image)
                .into(ivBackgroundImage)
                .let { result ->
                    if (result != null)
                        return
                }
        }
    }
    ivBackgroundImage.visibility = View.GONE
}

/**
 * Each footer view is filled and shown or hidden on its own, so the order here only sets the order
 * of work.
 */
private fun LandingTemplateSakaryaBinding.populateFooter() {
    populateRestoreButton()
    populateTermsOfUse()
    populatePrivacyPolicy()
}

private fun LandingTemplateSakaryaBinding.populateRestoreButton() {
    vm?.aresLanding?.landingConfig?.landing?.restore_button?.title.let {
        if (it?.text.isNullOrBlank())
            tvRestore.visibility = View.GONE
        else {
            tvRestore.populateTextView(it)
            tvRestore.visibility = View.VISIBLE
        }
    }
}

/**
 * The terms link copies the restore button title's styling. The later text assignment replaces the
 * restore text that populateTextView put in.
 */
private fun LandingTemplateSakaryaBinding.populateTermsOfUse() {
    vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap(
        "CUSTOM_LANDING_TERMS"
    ).let { termText ->
        if (termText.isNullOrBlank())
            tvTos.visibility = View.GONE
        else {
            tvTos.populateTextView(vm?.aresLanding?.landingConfig?.landing?.restore_button?.title)
            // Set after populateTextView, so a blank restore title, which hides the view, does not
            // keep the terms hidden.
            tvTos.visibility = View.VISIBLE
            tvTos.text = termText
        }
    }
}

private fun LandingTemplateSakaryaBinding.populatePrivacyPolicy() {
    vm?.aresLanding?.landingConfig?.landing?.getStaticKeysAsMap(
        "CUSTOM_LANDING_PRIVACY"
    ).let { privacyText ->
        if (privacyText.isNullOrBlank())
            tvPrivacy.visibility = View.GONE
        else {
            // Same pattern as the terms: restore-title styling, forced visible, then the privacy
            // text.
            tvPrivacy.populateTextView(vm?.aresLanding?.landingConfig?.landing?.restore_button?.title)
            tvPrivacy.visibility = View.VISIBLE
            tvPrivacy.text = privacyText
        }
    }
}

/**
 * The icon is loaded even when the button will stay hidden.
 */
private fun LandingTemplateSakaryaBinding.populateCancelButton() {
    Glide.with(ivCancel)
        .load(vm?.aresLanding?.landingConfig?.landing?.cancel_button?.icon)
        .into(ivCancel)
    // delay is in seconds. A delay of 3 gives 3000 ms, while a missing delay gives -1000, so the
    // button stays hidden.
    val timer = ((vm?.aresLanding?.landingConfig?.landing?.cancel_button?.delay?.toLong() ?: -1L) * 1000L)
    if (timer < 0)
        ivCancel.visibility = View.GONE
    else
        Handler().postDelayed({
            ivCancel.visibility = View.VISIBLE
        }, timer)
}

/**
 * Restarting the same animation in onAnimationEnd loops the pop effect with no end.
 */
private fun popInOutAnimation(view: View) {
    val animation = AnimationUtils.loadAnimation(view.context, R.anim.sakarya_pop_in_out)
    view.startAnimation(animation)

    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(anim: Animation?) {
            view.startAnimation(animation)
        }

        override fun onAnimationStart(anim: Animation?) {
        }

        override fun onAnimationRepeat(anim: Animation?) {

        }

    })
}

/**
 * Runs a three-stop, right-to-left gradient whose colours shift for 1000 ms and then reverse,
 * repeating with no end. The config's orientation and degree are not used here.
 */
private fun gradientAnimation(buttonConfig: LandingConfig.ButtonConfig?, view: View) {
    val argbEvaluator = ArgbEvaluator()
    val animator = TimeAnimator.ofFloat(0.0f, 1.0f)
    val startColorInt = buttonConfig?.gradient_background_config?.start_color?.parseRgbaErzurum() ?: Color.BLACK
    val endColorInt = buttonConfig?.gradient_background_config?.end_color?.parseRgbaErzurum() ?: Color.BLACK
    // Fraction 1 yields endColorInt, so midColorInt equals the end colour. The third stop
    // therefore always stays at the end colour, and the stops move from [start, end, end] at f=0
    // to [end, start, end] at f=1.
    val midColorInt = argbEvaluator.evaluate(1f, startColorInt, endColorInt)
    val gradientDrawable = GradientDrawable().apply {
        cornerRadius = 60f
    }

    animator.apply {
        duration = 1000
        repeatCount = TimeAnimator.INFINITE
        repeatMode = TimeAnimator.REVERSE
        addUpdateListener { animation ->
            val f = animation.animatedFraction
            val newStart = argbEvaluator.evaluate(f, startColorInt, endColorInt) as Int
            val newSecondColor = argbEvaluator.evaluate(f, midColorInt, startColorInt) as Int
            val newThirdColor = argbEvaluator.evaluate(f, endColorInt, midColorInt) as Int
            gradientDrawable.setColors(intArrayOf(newStart, newSecondColor, newThirdColor))

        }
    }

    gradientDrawable.apply {
        orientation = GradientDrawable.Orientation.RIGHT_LEFT
    }

    view.background = gradientDrawable
    animator.start()
}

/**
 * Static two-colour gradient with a 70 px corner radius, facing the config's orientation. Missing
 * colours fall back to black.
 */
private fun defaultActionButton(buttonConfig: LandingConfig.ButtonConfig?, view: View) {
    val buttonOrientation = buttonConfig?.gradient_background_config?.orientation
    val startColorInt = buttonConfig?.gradient_background_config?.start_color?.parseRgbaErzurum() ?: Color.BLACK
    val endColorInt = buttonConfig?.gradient_background_config?.end_color?.parseRgbaErzurum() ?: Color.BLACK
    GradientDrawable(
        buttonOrientation,
        intArrayOf(startColorInt, endColorInt)
    ).apply {
        cornerRadius = 70f
        view.backgroundDrawable = this
    }

}

/**
 * Values of animation_type. Any other value, including null, gets the static gradient without
 * animation.
 */
const val POP_IN_OUT_ANIMATION = 1
const val GRADIENT_ANIMATION = 2
