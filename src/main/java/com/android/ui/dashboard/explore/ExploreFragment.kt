/*
 * Shows a title and a tabbed pager of categories, and opens a search screen for the chosen one. On
 * view creation it observes and requests categories from a Koin-injected view model, and wires the
 * toolbar icons to swap the title for a text field. When categories arrive, setViewPager builds
 * one page per category and a tab listener that records the selected category's id. The Enter key
 * then sends that id and the typed text to OtherCategoriesTestActivity, so categoryId is the state
 * shared between the tab and key listeners.
 */
package com.android.ui.dashboard.explore

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.main.base.NewBaseFragment
import app.main.model.NewCategoryModel
import app.main.model.response.NewCategoriesResponse
import app.main.ui.main.explore.ExploreFragmentViewModel
import com.android.databinding.FragmentExploreBinding
import com.android.ui.dashboard.other.OtherCategoriesTestActivity
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreFragment : NewBaseFragment() {
    private lateinit var binding: FragmentExploreBinding
    /**
     * Rebuilt on each categories response and null until the first one arrives.
     */
    private var exploreInnerViewPagerAdapter: ExploreInnerViewPagerAdapter? = null
    private val exploreFragmentViewModel:ExploreFragmentViewModel by viewModel()
    var exploreTabPositon=0
    var categoryId:String?=null
    var searchState=true
    companion object{
        /**
         * Builds the fragment with an empty arguments bundle.
         */
        fun newInstance(): ExploreFragment {
            val args=Bundle()
            val fragment = ExploreFragment()
            fragment.arguments=args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= FragmentExploreBinding.inflate(inflater, container, false)
        // Ties data binding to the view's lifecycle rather than the fragment's, so updates stop
        // once the view is destroyed.
        binding.lifecycleOwner=viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to the view lifecycle, so a recreated view registers again and
        // LiveData hands it the latest response.
        initViewModelObservables()
        // Read from the cached localization; if that cache holds no value, the safe call sets a
        // null title.
        binding.tvExplorePageTitle.text= cache.localization.value?.title_explore
        exploreFragmentViewModel.categoriesRequest()

        // Search uses this category until the categories arrive; then the selected tab's.
        categoryId="84"
        binding.ivExploreToolbarSearchIcon.setOnClickListener {
            binding.tvExplorePageTitle.visibility=View.GONE
            binding.etExploreFragmentSearchText.visibility=View.VISIBLE
            binding.ivExploreToolbarSearchIcon.visibility=View.GONE
            binding.ivExploreToolbarSearchClose.visibility=View.VISIBLE
        }
        binding.ivExploreToolbarSearchClose.setOnClickListener {
            binding.tvExplorePageTitle.visibility=View.VISIBLE
            binding.etExploreFragmentSearchText.visibility=View.GONE
            binding.ivExploreToolbarSearchIcon.visibility=View.VISIBLE
            binding.ivExploreToolbarSearchClose.visibility=View.GONE
            // Closing search also clears the typed text, so reopening it starts empty.
            binding.etExploreFragmentSearchText.setText(null)
        }

        // Enter key released: open the search results for the selected category
        binding.etExploreFragmentSearchText.setOnKeyListener{ _, keyCode, event ->
            if(keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter's key-down falls through to return false and keeps default handling; only
                // key-up starts the search.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if(categoryId!=null) {
                        val intent = Intent(activity, OtherCategoriesTestActivity::class.java)
                        intent.putExtra("searchState","true")
                        intent.putExtra("searchCategory", categoryId)
                        intent.putExtra("searchKeyWord",binding.etExploreFragmentSearchText.text.toString())
                        startActivity(intent)
                    }
                    // Key-up is consumed even when categoryId is null, in which case nothing
                    // opens.
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
    }

    private fun initViewModelObservables() {
        with(exploreFragmentViewModel){

            categoriesResponse.observe(viewLifecycleOwner,
                Observer<NewCategoriesResponse> {
                    setViewPager(it.categories)
                })

        }

    }

    private fun setViewPager(categories: ArrayList<NewCategoryModel>) {
        // A new adapter and tab listener are built each time categories arrive, replacing the old.
        exploreInnerViewPagerAdapter=ExploreInnerViewPagerAdapter(childFragmentManager)
        for (category in categories)
        {

            // Pages are added in list order, so page index equals list index, which the tab
            // listener relies on.
            exploreInnerViewPagerAdapter!!.addFragment(ExploreCategoriesFragment.newInstance(category),category.name)
        }
        binding.vpFragmentExplore.adapter=exploreInnerViewPagerAdapter


        // Keeps every page alive: with 5 categories, all 5 child fragments stay created while
        // swiping.
        binding.vpFragmentExplore.offscreenPageLimit=categories.size
        // The listener of an earlier list goes, so no stale list is indexed by a tab position.
        binding.tlFragmentExplore.clearOnTabSelectedListeners()
        binding.tlFragmentExplore.addOnTabSelectedListener(object:
            TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                searchState=false
                exploreTabPositon=tab.position
                // The position indexes the list this listener captured; position 2 picks the third
                // category's id.
                categoryId=categories[exploreTabPositon].id
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
        // After the listener, so the first tab's automatic selection reaches it.
        binding.tlFragmentExplore.setupWithViewPager(binding.vpFragmentExplore)
    }

    override fun getFragmentTag(): String {
        // Uses the simple class name, here "ExploreFragment", as the tag.
        return this::class.java.simpleName
    }


}
