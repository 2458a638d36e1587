// Stand-in for com.eftimoff.viewpagertransformers.DefaultTransformer: the served 1.0.1 implements the
// support library's ViewPager.PageTransformer, which the androidx ViewPager does not take. The
// default transformation leaves each page where the pager puts it.
package com.eftimoff.viewpagertransformers

import android.view.View
import androidx.viewpager.widget.ViewPager

class DefaultTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {}
}
