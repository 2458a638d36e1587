// Stand-in for com.chootdev.blurimg's BlurImage (not served: it was published on jcenter only), with
// the static into() the code calls. Nothing is blurred: the view keeps its picture.
package com.chootdev.blurimg

import android.widget.ImageView

object BlurImage {
    @JvmStatic
    fun into(imageView: ImageView) {}
}
