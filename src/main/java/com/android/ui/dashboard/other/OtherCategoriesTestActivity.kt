/*
 * Shows tests in a two-column staggered grid, either as search results or as one category,
 * depending on the "searchState" extra. In category mode pages of 21 are requested from the view
 * model, and the inner scroll listener asks for the next page as the user nears the end. Search
 * mode makes one request. Both observers insert placeholder ad items into each response before
 * passing the list to the adapter. A tap opens the test for pro users and otherwise shows a reward
 * dialog or the landing screen; openNewTestModel carries the tapped test to onPurchaseCompleted.
 */
package com.android.ui.dashboard.other

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.main.base.BaseActivity
import app.main.model.NewTestModel
import app.main.model.response.NewTestListResponse
import app.main.ui.main.other.OtherFragmentCategoriesViewModel
import com.android.R
import com.android.ads.RewardAds
import com.android.databinding.ActivityOtherCategoriesTestBinding
import com.android.ui.dashboard.explore.TestListAdapter
import com.android.ui.testdetail.TestDetailActivity
import com.android.widget.DialogRewardBuilder
import com.facebook.ads.RewardedVideoAd
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtherCategoriesTestActivity : BaseActivity<ActivityOtherCategoriesTestBinding>(), View.OnClickListener, TestListAdapter.TestClickListener {
    override lateinit var view: View
    private var testListAdapter: TestListAdapter? = null
    var categoryId : String? = null
    var categoryName : String? = null
    /**
     * Last page requested in category mode; it starts at 1 because the first load below asks for
     * page 1.
     */
    private var currentPage = 1
    /**
     * Set by onClickTest and read by onPurchaseCompleted, so a purchase callback before any tap
     * would throw on this lateinit field.
     */
    private lateinit var openNewTestModel: NewTestModel
    private var rewardedVideoAd: RewardedVideoAd? = null
    var rewardVideoDialog: Dialog? = null

    private val otherCategoriesViewModel: OtherFragmentCategoriesViewModel by viewModel()


    override fun getLayoutResId(): Int {
        return R.layout.activity_other_categories_test
    }
    companion object {
        const val TEST_CATEGORY_TAG = "test_category"
        const val TEST_CATEGORY_NAME = "test_name"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = binding.root
        showProgressDialog()
        // Observers are registered here, before either load request below is sent.
        initViewModelObservables()

        // The extras must be present, and the two casts below throw if searchCategory or
        // searchKeyWord is missing.
        val state = intent.extras!!.getString("searchState")
        val category = intent.extras!!.getString("searchCategory") as String
        val keyword = intent.extras!!.getString("searchKeyWord") as String

        Log.e("EXPLORESEARCH","$state $category $keyword")
        // The state arrives as a string, so only the exact text "true" selects search mode.
        if(state == "true"){
            binding.tvOtherActivityCategoriesTitle.text = resources.getString(R.string.SEARCH_TITLE)
            // The category must be numeric text, or toInt throws.
            searchTest(category.toInt(), keyword)
            testListAdapter = TestListAdapter(cache)

            val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            binding.rvOtherCategoriesFragment.layoutManager = staggeredGridLayoutManager
            binding.rvOtherCategoriesFragment.adapter = testListAdapter

        }
        else{
            // Category mode reads its id and title from the same extras that search mode uses for
            // its category and keyword.
            categoryId = intent.getStringExtra("searchCategory")
            categoryName = intent.getStringExtra("searchKeyWord")
            binding.tvOtherActivityCategoriesTitle.text = categoryName

            getTests(currentPage)

            testListAdapter = TestListAdapter(cache)

            val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            binding.rvOtherCategoriesFragment.layoutManager = staggeredGridLayoutManager
            binding.rvOtherCategoriesFragment.adapter = testListAdapter
            binding.rvOtherCategoriesFragment.addOnScrollListener(object :
                EndlessRecyclerViewScrollListener(staggeredGridLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    // The listener's own counter starts at 0 and is incremented before each call,
                    // so the first call passes 1 and asks for page 2, the next for page 3, and so
                    // on.
                    currentPage = page + 1
                    getTests(
                        currentPage
                    )
                }
            })
        }


        testListAdapter?.setTestClickListener(this@OtherCategoriesTestActivity)


        binding.ivtherActivityCategoriesBackButton.setOnClickListener {
            finish()
        }
    }

    private fun initViewModelObservables(){
        otherCategoriesViewModel.testListResponse.observe(this, Observer { result ->
            closeProgressDialog()
            // insert a placeholder item after every three tests
            if (result.test_list.size > 3) {
                // Inserting at 3 and then stepping by 4 skips the item just added, so each
                // placeholder follows three tests. For example, 7 tests get placeholders at 3 and
                // 7, giving 9 items. With 6 tests the second insert lands at index 7, which is the
                // end.
                var i = 3
                while (i <= result.test_list.size) {
                    val testAdModel = NewTestModel(isAds = true)
                    result.test_list.add(i, testAdModel)
                    i += 4
                }
            } else if (result.test_list.isNotEmpty()) {
                // Lists of one to three tests get a single placeholder at the end. An empty page
                // (past the last) gets none, so the list stops growing and paging stops.
                val testAdModel = NewTestModel(isAds = true)
                result.test_list.add(result.test_list.size, testAdModel)
            }

            testListAdapter?.setData(result.test_list)
        })

        otherCategoriesViewModel.searchTestListResponse.observe(this, Observer{result ->
            closeProgressDialog()
            // Unlike the category observer, the else branch here also covers an empty result,
            // which then holds a single placeholder.
            if (result.test_list.size > 3) {
                var i = 3
                while (i <= result.test_list.size) {
                    val testAdModel = NewTestModel(isAds = true)
                    result.test_list.add(i, testAdModel)
                    i += 4
                }
            } else {
                val testAdModel = NewTestModel(isAds = true)
                result.test_list.add(result.test_list.size, testAdModel)
            }

            testListAdapter?.setData(result.test_list)
        })
    }

    private fun getTests(page: Int) {
        currentPage = page
        // Pages hold 21 tests, and categoryId must be set and numeric, or the call throws.
        otherCategoriesViewModel.getTestList(currentPage, 21, categoryId?.toInt()!!)
        Log.e("ExploreFragment", "CurrentPage : $currentPage")
    }

    private fun searchTest(catId: Int, word: String){
        otherCategoriesViewModel.search(catId, word)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds all rows when the screen returns to the foreground.
        testListAdapter?.notifyDataSetChanged()
    }

    /**
     * Infers page boundaries only from changes in the adapter's item count and never looks at page
     * contents.
     */
    abstract inner class EndlessRecyclerViewScrollListener :
        RecyclerView.OnScrollListener {
        private var visibleThreshold = 5
        private var currentPage = 0
        private var previousTotalItemCount = 0
        private var loading = true
        private var startingPageIndex = 0
        var mLayoutManager: RecyclerView.LayoutManager

        constructor(layoutManager: StaggeredGridLayoutManager) : super() {
            mLayoutManager = layoutManager
            // With two spans the threshold becomes 10 items from the end.
            visibleThreshold *= layoutManager.spanCount
        }

        /**
         * Returns the largest of the per-span last positions; for example [8, 9] gives 9, and an
         * empty array gives 0.
         */
        fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
            var maxSize = 0
            var i = 0
            val length = lastVisibleItemPositions.size

            while (i < length) {
                if (i == 0) {
                    maxSize = lastVisibleItemPositions[i]
                } else if (lastVisibleItemPositions[i] > maxSize) {
                    maxSize = lastVisibleItemPositions[i]
                }
                ++i
            }

            return maxSize
        }

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            var lastVisibleItemPosition = 0
            val totalItemCount = mLayoutManager.itemCount
            if (mLayoutManager is StaggeredGridLayoutManager) {
                val lastVisibleItemPositions =
                    (mLayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(
                        null
                    )
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
            }
            // A shrinking list means the data was replaced, so counting restarts, and an empty
            // list waits for the first items to arrive.
            if (totalItemCount < previousTotalItemCount) {
                currentPage = startingPageIndex
                previousTotalItemCount = totalItemCount
                if (totalItemCount == 0)
                    loading = true
            }

            // A load counts as finished once the item count grows past the last recorded total.
            if (loading && totalItemCount > previousTotalItemCount) {
                loading = false
                previousTotalItemCount = totalItemCount
            }

            // Example: one full page of 21 tests plus 7 placeholders gives 28 items. With a
            // threshold of 10, reaching position 19 gives 29 > 28 and triggers the next page.
            if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
                currentPage++
                onLoadMore(currentPage, totalItemCount)
                loading = true
            }
        }

        abstract fun onLoadMore(page: Int, totalItemsCount: Int)

    }

    override fun onClickTest(testModel: NewTestModel) {
        openNewTestModel = testModel!!

        // A null pro value counts as not pro.
        if (cache.isPro().value == true) {
            val intent = Intent(this, TestDetailActivity::class.java)
            intent.putExtra("test_id", testModel.id)
            startActivity(intent)
        }else{
            // A test with is_paid of 0 can be unlocked by a rewarded video or a subscription,
            // while any other value goes straight to the landing screen.
            if(testModel.is_paid == 0){
                DialogRewardBuilder(this)
                    .setTvOpenSubscriptionDialogClick(View.OnClickListener { showLanding("TESTRESULT") })
                    .setBtnOpenVideoClick(View.OnClickListener {
                        // The tapped test is passed to the ad, and nothing happens if getInstance
                        // returns null.
                        RewardAds.getInstance(this)?.showLoadedAd(testModel)
                    })
                    .setIvCloseClick((View.OnClickListener { v: View? -> }))
                    .create()
                    .show()
            }
            else{
                showLanding("TESTRESULT")
            }
        }
    }

    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()
        // Proceeds only when the purchase came from the landing screen opened by a tap, and then
        // opens the test stored in openNewTestModel.
        if (!isLandingOpen) return;

        testListAdapter?.notifyDataSetChanged()
        val intent = Intent(this, TestDetailActivity::class.java)
        intent.putExtra("test_id", openNewTestModel.id)
        startActivity(intent)
    }

    override fun onClick(view: View) {
    }
}
