/*
 * Keeps fragments and their titles in two parallel lists, filled in by addFragment, and serves
 * them to a ViewPager by position. Only the current page is resumed.
 */
package com.android.ui.dashboard.explore

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The category pages of the Explore tab, each with its tab title. */
class ExploreInnerViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    /**
     * getCount reads the list as it is, so pages added after the adapter is attached need
     * notifyDataSetChanged.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int) = fragments[position]
    override fun getCount() = fragments.size
    /**
     * Uses the same index as getItem, because addFragment appends to both lists together.
     */
    override fun getPageTitle(position: Int) = titles[position]
}
