package com.android.ui.dashboard.testlist

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.main.base.BaseActivity
import app.main.base.NewBaseFragment
import app.main.model.NewPaginationModel
import app.main.model.NewTestModel
import app.main.ui.main.testlist.TestsFragmentViewModel
import app.main.utils.extension.afterTextChanged
import com.android.ads.RewardAds
import com.android.databinding.FragmentTestsBinding
import com.android.ui.testdetail.TestDetailActivity
import com.android.widget.DialogRewardBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TestsFragment : NewBaseFragment(), TestsFragmentTestListAdapter.TestClickListener {
    // Adapter
    private var testListAdapter: TestsFragmentTestListAdapter? = null

    // Binding
    private lateinit var binding: FragmentTestsBinding

    // Others
    private var isRefreshing = false
    private var openNewTestModel: NewTestModel? = null
    private var paginationModel: NewPaginationModel? = null
    private var currentPage = 1
    private var searchJob: Job? = null

    // ViewModels
    internal val testsFragmentViewModel: TestsFragmentViewModel by lazy {
        getViewModel<TestsFragmentViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentTestsBinding.inflate(inflater, container, false)

        // Binds LiveData in the layout to the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the first request so its response is received.
        this.initViewModelObservables()
        this.getTests(currentPage)  // GET TEST LIST
        this.testListAdapter = TestsFragmentTestListAdapter(this, this.cache)  // Test list Adapter

        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)  // Set gridlayout, vertical

        // Init List
        this.binding.rvTestFragment.layoutManager = staggeredGridLayoutManager
        this.binding.rvTestFragment.adapter = this.testListAdapter
        // Kaydır => Sonraki sayfayı yükle
        this.binding.rvTestFragment.addOnScrollListener(object : EndlessRecyclerViewScrollListener(staggeredGridLayoutManager){
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // No paging while search results are shown, so paged items are not mixed into
                // them.
                if (testsFragmentViewModel.isSearch.value != true){
                    // The listener counts from 0, so its first call passes 1 and this asks for
                    // page 2, because page 1 was already fetched in onViewCreated.
                    currentPage = page + 1
                    isRefreshing = (currentPage == 1)
                    getTests(currentPage)
                }
            }
        })

        // Click
        this.testListAdapter?.testClickListener = this

        // Set Localization => Title
        this.binding.tvToolbarTitle?.text = cache.getLocalization().value?.title_tests
        this.binding.etTestFragmentSearchText?.hint = cache.getLocalization().value?.search_test

        // Click
        this.binding.ivToolbarSearchIcon.setOnClickListener {
            this.binding.tvToolbarTitle.visibility = View.GONE
            this.binding.etTestFragmentSearchText.visibility = View.VISIBLE
            this.binding.ivToolbarSearchIcon.visibility = View.GONE
            this.binding.ivToolbarSearchClose.visibility = View.VISIBLE
        }

        // Click Close Icon
        this.binding.ivToolbarSearchClose.setOnClickListener {
            this.binding.tvToolbarTitle.visibility = View.VISIBLE
            this.binding.etTestFragmentSearchText.visibility = View.GONE
            this.binding.ivToolbarSearchIcon.visibility = View.VISIBLE
            this.binding.ivToolbarSearchClose.visibility = View.GONE
            this.binding.etTestFragmentSearchText.text = null

            // Clears the list, leaves search mode and reloads from page 1, so paging starts over.
            this.testListAdapter?.setData(ArrayList(), true)
            this.testsFragmentViewModel?.isSearch?.value = false
            currentPage = 1
            this.getTests(currentPage)
        }

        // Search text => AfterTextChanged
        this.binding.etTestFragmentSearchText.afterTextChanged {
            // Each text change waits one second, then searches with that text, unless a newer
            // change came meanwhile. Empty text starts no search.
            searchJob?.cancel()
            searchJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                if (it.isNotEmpty()) {
                    this@TestsFragment.testsFragmentViewModel.isSearch.value = true
                    testsFragmentViewModel.search(it)
                }
            }
        }
    }

    override fun getFragmentTag(): String = javaClass.simpleName

    private fun initViewModelObservables() {
        // Any page response ends search mode, which lets scroll paging run again.
        this.testsFragmentViewModel.testListResponse.observe(viewLifecycleOwner, { response ->
            this.testsFragmentViewModel?.isSearch?.value = false
            // YÜK.ZİT.
            if (response.test_list.size > 3){
                // Ads go in at every fourth slot from index 3. With 8 tests, an ad goes in at 3
                // (size 9), then at 7 (size 10), then i = 11 > 10 stops, so ads sit at 3 and 7.
                // The list is changed in place.
                var i = 3
                while (response.test_list.size >= i){
                    val yukzitModel = NewTestModel(isAds = true)
                    response.test_list.add(i, yukzitModel)
                    i += 4
                }
            }else if (response.test_list.isNotEmpty()){  // an empty page (past the last) adds no ad, so paging stops
                val yukziModel = NewTestModel(isAds = true)
                response.test_list.add(response.test_list.size, yukziModel)
            }

            // isRefreshing is true only when page 1 is requested from the scroll listener.
            this.testListAdapter?.setData(response.test_list, this.isRefreshing)
        })
        this.testsFragmentViewModel.searchTestListResponse.observe(viewLifecycleOwner, { response ->
            // YÜK.ZİT.
            if (response.test_list.size > 3){
                var i = 3
                while (response.test_list.size >= i){
                    val yukzitModel = NewTestModel(isAds = true)
                    response.test_list.add(i, yukzitModel)
                    i += 4
                }
            }else{
                val yukziModel = NewTestModel(isAds = true)
                response.test_list.add(response.test_list.size, yukziModel)
            }

            // Search results always replace the whole list.
            this.testListAdapter?.setData(response.test_list, true)
        })
        this.testsFragmentViewModel.paginationModel.observe(viewLifecycleOwner, { paginationModel ->
            this.paginationModel = paginationModel
        })
    }

    fun getTests(page: Int) {
        this.currentPage = page
        // 21 tests per page.
        this.testsFragmentViewModel.getTestList(this.currentPage, 21)
        Log.e("TestsFragment", "CurrentPage : " + currentPage)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on return so rows show state that changed while away.
        this.testListAdapter?.notifyDataSetChanged()
    }

    // Called when the user taps a test: pro users open it, others get the reward dialog or the landing page
    override fun onClickTest(testModel: NewTestModel) {
        Log.e("TestsFragment", "TestId : " + testModel.id)
        Log.e("TestsFragment", "TestId : " + testModel.title)
        // Kept so onPurchaseCompleted can open this test after a purchase.
        openNewTestModel = testModel
        Log.e("IS_PRO", "OnClickTest : " + cache?.isPro()?.value)

        // Pro users open the test directly, with no dialog.
        if (this.cache?.isPro()?.value == true){ //Premium
            val intent = Intent(context, TestDetailActivity::class.java)
            intent.putExtra("test_id", testModel.id)
            startActivity(intent)
        }else{
            // Non-pro users get the video or subscription choice only for tests with is_paid == 0.
            // All other cases go to the landing page.
            if (activity != null && testModel.is_paid == 0){
                DialogRewardBuilder(requireActivity())
                    .setTvOpenSubscriptionDialogClick {  // Click Premium
                        showLanding("TESTRESULT")
                    }
                    .setBtnOpenVideoClick {  // Click VIDEO => Reklam
                        RewardAds.getInstance(context as BaseActivity<*>)?.showLoadedAd(testModel)
                    }
                    .setIvCloseClick {  // Click Close Icon

                    }
                    .create()
                    .show()
            }else{
                showLanding("TESTRESULT")
            }
        }

    }

    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()

        // Acts only when the purchase came through a landing page that is still open.
        if (!isLandingOpen) return

        testListAdapter?.notifyDataSetChanged()
        // Opens the test last tapped, which is the one that led to the purchase.
        if (openNewTestModel != null) {
            val intent = Intent(context, TestDetailActivity::class.java)
            intent.putExtra("test_id", openNewTestModel?.id)
            startActivity(intent)
        }
    }

    abstract inner class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener {
        private var visibleThreshold = 5
        private var currentPage = 0
        private var previousTotalItemCount = 0
        /**
         * Starts as loading so the first fill counts as the pending load, and no page is requested
         * until items arrive.
         */
        private var loading = true
        private var startingPageIndex = 0
        var mLayoutManager: RecyclerView.LayoutManager

        constructor(layoutManager: StaggeredGridLayoutManager) {
            mLayoutManager = layoutManager
            // The threshold is per column: 5 × 2 spans = 10 items from the end.
            visibleThreshold *= layoutManager.getSpanCount()
        }

        /**
         * A staggered grid reports one last visible position per span. The furthest one decides,
         * and an empty array gives 0.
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

        // This happens many times a second during a scroll, so be wary of the code you place here.
        // We are given a few useful parameters to help us work out if we need to load some more data,
        // but first we check if we are waiting for the previous load to finish.
        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            var lastVisibleItemPosition = 0
            val totalItemCount = mLayoutManager.getItemCount()
            if (mLayoutManager is StaggeredGridLayoutManager) {
                val lastVisibleItemPositions =
                    (mLayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(
                        null
                    )
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
            }

            // If the total item count dropped, assume the
            // list is invalidated and should be reset back to initial state
            if (totalItemCount < previousTotalItemCount) {
                this.currentPage = this.startingPageIndex
                this.previousTotalItemCount = totalItemCount
                if (totalItemCount == 0) {
                    this.loading = true
                }
            }
            // If it’s still loading, we check to see if the dataset count has
            // changed, if so we conclude it has finished loading and update the total item count.
            if (loading && totalItemCount > previousTotalItemCount) {
                loading = false
                previousTotalItemCount = totalItemCount
            }

            // If it isn’t currently loading, we check to see if we have breached
            // the visibleThreshold and need to reload more data.
            // If we do need to reload some more data, we execute onLoadMore to fetch the data.
            // threshold should reflect how many total columns there are too
            if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
                currentPage++
                onLoadMore(currentPage, totalItemCount)
                loading = true
            }
        }

        // Defines the process for actually loading more data based on page
        abstract fun onLoadMore(page: Int, totalItemsCount: Int)
    }

    companion object {
        fun newInstance(): TestsFragment {
            // Arguments are empty; the fragment reads nothing from them.
            val args = Bundle()
            val fragment = TestsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
