package com.android.ui.testdetail.imageoptionstest

import android.view.View

/** One row of an image-option question's grid: the question, an option, a filler or an ad. */
class ImageOptionViewModel {
    var isQuestion = false
    var isOption = false
    var isAds = false
    var isDummyOption = false
    var dummyImageVsiible = View.GONE
    var questionId = ""
    var optionId = ""
    var title: String? = null
    var imageUrl: String? = null
    var isCorrect = false
    var isSelected = false
    var isClickable = true
}
