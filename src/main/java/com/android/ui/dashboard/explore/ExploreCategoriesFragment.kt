/*
 * Shows one category's tests in a two-column staggered grid, loading them page by page from a view
 * model and mixing in ad placeholders. onViewCreated reads the category from the arguments,
 * subscribes to the view model's LiveData, requests page 1 and attaches a scroll listener that
 * asks for the next page near the bottom. Each page response gets its ad entries inserted before
 * the adapter receives it. Tapping a test opens its detail for pro users, offers a reward dialog
 * for tests whose is_paid is 0, and otherwise opens the landing screen.
 */
package com.android.ui.dashboard.explore

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.main.base.BaseActivity
import app.main.base.NewBaseFragment
import app.main.model.NewCategoryModel
import app.main.model.NewPaginationModel
import app.main.model.NewTestModel
import app.main.ui.main.explore.ExploreCategoriesViewModel

import com.android.ads.RewardAds
import com.android.databinding.FragmentExploreCategoriesBinding
import com.android.ui.testdetail.TestDetailActivity
import com.android.widget.DialogRewardBuilder
import com.facebook.ads.RewardedVideoAd

import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreCategoriesFragment : NewBaseFragment(),
    ExploreCategoriesFragmentTestsListAdapter.TestClickListener {

    private lateinit var binding: FragmentExploreCategoriesBinding
    private var testListAdapter: ExploreCategoriesFragmentTestsListAdapter? = null
    private var categoryModel: NewCategoryModel? = null

    /**
     * The most recently tapped test, kept so onPurchaseCompleted can open it after a purchase.
     */
    private var openNewTestModel: NewTestModel? = null
    private var paginationModel: NewPaginationModel? = null
    private var rewardedVideoAd: RewardedVideoAd? = null
    var rewardVideoDialog: Dialog? = null
    private var state = 0
    /**
     * The last page requested from the view model, starting at 1; getTests overwrites it on every
     * request.
     */
    private var currentPage = 1
    var isSearch = false

    companion object {

        private const val CATEGORY_MODEL_TAG = "category_model"
        private const val EXPLORE_SEARCH_KEYWORD = "searchKeyword"
        private const val EXPLORE_SEARCH_STATE = "searchState"
        private const val EXPLORE_SEARCH_TEST_CATEGORY = "test_category"
        private const val EXPLORE_SEARCH_STATE_TRUE = "true"

        /**
         * The category is kept in the arguments Bundle, so it is still there when the fragment is
         * recreated; a null category makes getTests throw.
         */
        fun newInstance(categoryModel: NewCategoryModel?): ExploreCategoriesFragment {
            val bundle = Bundle().apply {
                putParcelable(CATEGORY_MODEL_TAG, categoryModel)
            }

            return ExploreCategoriesFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentExploreCategoriesBinding.inflate(
            inflater,
            container,
            false
        )
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        categoryModel = arguments?.getParcelable(CATEGORY_MODEL_TAG)


        initViewModelObservables()
        getTests(currentPage)
        testListAdapter = ExploreCategoriesFragmentTestsListAdapter(this, cache)

        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

        binding.rvExploreFragment.layoutManager = staggeredGridLayoutManager
        binding.rvExploreFragment.adapter = testListAdapter
        binding.rvExploreFragment.addOnScrollListener(object :
            EndlessRecyclerViewScrollListener(staggeredGridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {

                // The listener counts its own pages from 0, so its first call passes 1 and this
                // requests page 2, which follows the page 1 loaded in onViewCreated.
                currentPage = page + 1
                getTests(currentPage)

            }

        })

        testListAdapter?.setTestClickListener(this)

    }

    private fun initViewModelObservables() {

        exploreCategoriesViewModel.testListResponse.observe(viewLifecycleOwner, {

            // Insert an ad placeholder at every fourth position, or at the end of short lists
            if ((it.test_list.size > 3)) {
                // The loop tests against the growing size. For 10 tests, ads go in at 3 (size 11),
                // 7 (size 12) and 11 (size 13), and then i = 15 ends the loop, so every fourth
                // slot holds an ad.
                var i = 3
                while (it.test_list.size >= i) {
                    val testAdModel = NewTestModel(isAds = true)
                    it.test_list.add(i, testAdModel)
                    i = i + 4
                }
            } else if (it.test_list.isNotEmpty()) {

                // One to three tests get a single ad at the end. An empty page (past the last)
                // gets none, so the list stops growing and paging stops.
                val testAdModel = NewTestModel(isAds = true)
                it.test_list.add(it.test_list.size, testAdModel)

            }


            testListAdapter?.setData(it.test_list)

        })

        exploreCategoriesViewModel.paginationModel.observe(viewLifecycleOwner, {

            // Only stored here; nothing in this class reads it back.
            paginationModel = it

        })


    }

    fun getTests(page: Int) {
        currentPage = page
        // Requests 21 tests per page for the category's id. A missing category or id throws a
        // NullPointerException instead of sending a request.
        exploreCategoriesViewModel.getTestList(page, 21, categoryModel?.id?.toInt() ?: throw NullPointerException())
        Log.e("ExploreFragment", "CurrentPage : $currentPage")
    }

    val exploreCategoriesViewModel by viewModel<ExploreCategoriesViewModel>()

    override fun getFragmentTag(): String = this@ExploreCategoriesFragment::class.java.simpleName

    /**
     * Decides when to load more by comparing the last visible position with the adapter's item
     * count, and allows one request at a time.
     */
    abstract class EndlessRecyclerViewScrollListener(layoutManager: StaggeredGridLayoutManager) :
        RecyclerView.OnScrollListener() {
        private var visibleThreshold = 5
        private var currentPage = 0
        private var previousTotalItemCount = 0
        private var loading = true
        private val startingPageIndex = 0
        var mLayoutManager: RecyclerView.LayoutManager

        init {
            mLayoutManager = layoutManager
            // The threshold is counted per column, so with 2 spans more loads when fewer than 10
            // items remain below the view.
            visibleThreshold *= layoutManager.spanCount
        }

        /**
         * Returns the largest of each column's last visible position, because columns in a
         * staggered grid end at different items; an empty array gives 0.
         */
        fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
            var maxSize = 0
            for (i in lastVisibleItemPositions.indices) {
                if (i == 0) {
                    maxSize = lastVisibleItemPositions[i]
                } else if (lastVisibleItemPositions[i] > maxSize) {
                    maxSize = lastVisibleItemPositions[i]
                }
            }
            return maxSize
        }

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            var lastVisibleItemPosition = 0
            val totalItemCount = mLayoutManager.itemCount

            if (mLayoutManager is StaggeredGridLayoutManager) {
                val lastVisibleItemPositions =
                    (mLayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
            }
            // A smaller item count means the list was reset, so the page counter goes back to the
            // start; an empty list is marked as loading until items arrive.
            if (totalItemCount < previousTotalItemCount) {
                currentPage = startingPageIndex
                previousTotalItemCount = totalItemCount
                if (totalItemCount == 0) {
                    loading = true
                }
            }
            // While loading, a larger count means the requested page has arrived. Loading starts
            // as true with a previous count of 0, so the first rows to arrive enable paging.
            if (loading && totalItemCount > previousTotalItemCount) {
                loading = false
                previousTotalItemCount = totalItemCount
            }

            // For example, with 25 items, a threshold of 10 and the last visible item at 16, 26 >
            // 25 triggers a load. Setting loading afterwards blocks repeat calls until the count
            // grows again.
            if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
                currentPage++
                onLoadMore(currentPage, totalItemCount)
                loading = true
            }
        }

        abstract fun onLoadMore(page: Int, totalItemsCount: Int)
    }

    override fun onClickTest(testModel: NewTestModel) {
        Log.e("ExploreCategoryFragment","TestId : ${testModel?.id}")
        Log.e("ExploreCategoryFragment","TestId : ${testModel?.title}")

        testModel ?: throw NullPointerException()
        openNewTestModel = testModel

        // Only an explicit true counts as pro; a null LiveData value falls through to the other
        // branches.
        if (cache.isPro().value == true) {
            val intent = Intent(context, TestDetailActivity::class.java)
            intent.putExtra("test_id", testModel.id)
            startActivity(intent)
        } else if (activity != null && testModel.is_paid == 0) {
            DialogRewardBuilder(activity ?: throw NullPointerException())
                .setTvOpenSubscriptionDialogClick(View.OnClickListener { showLanding("TESTRESULT") })
                .setBtnOpenVideoClick(View.OnClickListener {
                    // Assumes the host context is a BaseActivity; the ad is given the test so it
                    // can act on it after the video.
                    RewardAds.getInstance(context as BaseActivity<*>)?.showLoadedAd(testModel)
                })
                .setIvCloseClick(View.OnClickListener { })
                .create()
                .show()
        } else {
            showLanding("TESTRESULT")
        }
    }

    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()
        // Acts only on purchases made while the landing screen is open, then redraws the rows and
        // opens the test that led the user there.
        if (!isLandingOpen) return
            testListAdapter?.notifyDataSetChanged()
            if (openNewTestModel != null) {
                val intent = Intent(context, TestDetailActivity::class.java)
                intent.putExtra("test_id", openNewTestModel?.id)
                startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row on return so that rows built from cache show its current state.
        testListAdapter?.notifyDataSetChanged()
    }

}
