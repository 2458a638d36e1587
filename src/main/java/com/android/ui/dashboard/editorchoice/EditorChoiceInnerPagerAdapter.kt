/*
 * Serves a fixed list of page fragments to a ViewPager by position. Only the page on screen is
 * resumed, and the state adapter saves and removes pages that leave its window.
 */
package com.android.ui.dashboard.editorchoice

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** The pages of a test, one question each. */
class EditorChoiceInnerPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<EditorChoiceInnerPageFragment>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int) = fragments[position]
    override fun getCount() = fragments.size
}
