/*
 * Feeds a RecyclerView with NewTestModel items, some shown as test cards and some as native ad
 * cards. setData appends to two lists, but item count, view type and binding read only
 * mFilteredTestList, so positions always index that list. Binding picks a full-width or half-width
 * layout per position, then fills image, title, paid badge and emoji. Pro status read from cache
 * hides ads and the paid badge, and updateForSubscription rebinds every row after that status
 * changes. Taps on a test card pass the model at the tapped position to testClickListener.
 */
package com.android.ui.dashboard.testlist

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.main.model.NewTestModel

import com.android.R
import com.android.utils.cache.Cache
import com.android.widget.AdmobNativeAdView
import com.android.widget.TImageView

class TestsFragmentTestListAdapter(private val testsFragment: TestsFragment,val cache: Cache) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns one of these two values and onCreateViewHolder matches on them, so
     * they must stay different: if ITEM_TYPE_TEST were 1, every row would get an ads holder
     * because that branch is checked first.
     */
    var ITEM_TYPE_TEST: Int = 0
        private set
    val ITEM_TYPE_ADS: Int = 1

    /**
     * While this is null, taps on test cards do nothing.
     */
    var testClickListener: TestClickListener? = null
    var count: Int = 0


    /**
     * The model and holder being bound are kept here so setEmojis can read them; they are set in
     * onBindViewHolder just before setEmojis is called.
     */
    private var testModel: NewTestModel? = null
    private var testViewHolder: TestsFragmentTestListAdapter.TestViewHolder? = null

    /**
     * Both lists receive the same items in setData, but all positions are resolved against
     * mFilteredTestList.
     */
    private var mTestList: MutableList<NewTestModel> = mutableListOf()
    private var mFilteredTestList: MutableList<NewTestModel> = mutableListOf()


    fun updateForSubscription() {
        notifyDataSetChanged()
    }

    /**
     * viewType comes from getItemViewType, so only the two item type values reach here; any other
     * value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_ADS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ads_view, parent, false)
                AdsViewHolder(view)
            }

            ITEM_TYPE_TEST -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_test_view, parent, false)
                TestViewHolder(view)

            }

            else -> throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lp = holder.itemView.layoutParams

        // Span is only set when the parent uses a StaggeredGridLayoutManager; with any other
        // layout manager this step is skipped.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = isFullSpan(position)
            holder.itemView.layoutParams = lp
        }

        if (holder is TestViewHolder) {
            testModel = getTestModel(position)
            if (testModel != null) {

                if (!testModel!!.isAds) {

                    testViewHolder = holder

                    // Full-width rows show ivTestItemImage center-cropped, half-width rows show
                    // ivTestItemImage2 stretched with FIT_XY; the other view is hidden so a
                    // recycled holder never shows both.
                    if (isFullSpan(position)) {
                        testViewHolder!!.ivTestItemImage!!.visibility = View.VISIBLE
                        testViewHolder!!.ivTestItemImage2!!.visibility = View.GONE

                        (testViewHolder!!.ivTestItemImage!!).loadImage(testModel!!.cover_image)

                        (testViewHolder!!.ivTestItemImage!!).scaleType = ImageView.ScaleType.CENTER_CROP
                    } else {
                        testViewHolder!!.ivTestItemImage!!.visibility = View.GONE
                        testViewHolder!!.ivTestItemImage2!!.visibility = View.VISIBLE

                        (testViewHolder!!.ivTestItemImage2!!).loadImage(testModel!!.cover_image)

                        (testViewHolder!!.ivTestItemImage2!!).scaleType = ImageView.ScaleType.FIT_XY
                    }
                    testViewHolder?.tvTestItemText?.text = testModel?.title

                    // A null pro value counts as not pro; the badge then shows only when is_paid
                    // is 0.
                    if (cache.isPro().value == true){
                        testViewHolder?.ivTestIsPaidStatus?.visibility = View.GONE
                    }else{
                        if (testModel?.is_paid == 0) {
                            testViewHolder?.ivTestIsPaidStatus?.visibility = View.VISIBLE
                        } else {
                            testViewHolder?.ivTestIsPaidStatus?.visibility = View.GONE
                        }
                    }

                    setEmojis()
                }

            }
        } else if (holder is AdsViewHolder) {
            // Null also counts as not pro here, so the ad is shown and loadAd runs on every bind
            // of this row.
            if (cache.isPro().value != true){
                holder.adsView!!.visibility = View.VISIBLE
                holder.adsView!!.loadAd()
                Log.i("adsLoad","testFragment reklam yüklendi,gösterildi.")
            }
            else {
                holder.adsView!!.visibility = View.GONE
            }
        }
    }

    /**
     * Emoji 0 hides the icon and 1 to 7 each pick a drawable; any other value leaves the icon
     * visible with whatever background the recycled view already had.
     */
    private fun setEmojis() {
        if (testModel != null && testModel!!.emoji == 0) {
            testViewHolder!!.ivTestItemImageEmoji!!.visibility = View.GONE
        } else {
            testViewHolder?.ivTestItemImageEmoji!!.visibility = View.VISIBLE

            when (testModel?.emoji) {
                1 -> {
                    testViewHolder?.ivTestItemImageEmoji?.setBackgroundResource(R.drawable.emoj_6)
                }

                2 -> {
                    testViewHolder?.ivTestItemImageEmoji?.setBackgroundResource(R.drawable.emoj_2)
                }

                3 -> {
                    testViewHolder?.ivTestItemImageEmoji?.setBackgroundResource(R.drawable.emoj_5)
                }

                4 -> {
                    testViewHolder?.ivTestItemImageEmoji?.setBackgroundResource(R.drawable.emoj_1)
                }

                5 -> {
                    testViewHolder?.ivTestItemImageEmoji?.setBackgroundResource(R.drawable.emoj_3)
                }

                6 -> {
                    testViewHolder?.ivTestItemImageEmoji?.setBackgroundResource(R.drawable.emoj_7)
                }

                7 -> {
                    testViewHolder?.ivTestItemImageEmoji?.setBackgroundResource(R.drawable.emoj_4)
                }
            }
        }
    }

    fun removeTestList() {
        // New empty lists replace the old ones rather than clearing them.
        mTestList = ArrayList()
        mFilteredTestList = ArrayList()
        notifyDataSetChanged()
    }

    // Ads and the first and last item of every group of four span the full width
    private fun isFullSpan(position: Int): Boolean {
        // Positions count ad rows too, so an ad shifts the pattern for the rows after it. For
        // example, position 4 gives 0 and is full width, 5 and 6 are half width, 7 is full width.
        val testModel = getTestModel(position)

        if (testModel.isAds) return true

        return when (position % 4) {
            0 -> true
            1 -> false
            2 -> false
            3 -> true
            else -> false
        }
    }

    private fun getTestModel(position: Int): NewTestModel {
        // A position outside the filtered list throws.
        return mFilteredTestList[position]
    }

    override fun getItemCount(): Int {
        return mFilteredTestList.size
    }

    override fun getItemViewType(position: Int): Int {
        val testModel = getTestModel(position)
        return if (testModel.isAds) ITEM_TYPE_ADS else ITEM_TYPE_TEST
    }

    fun setData(testList: List<NewTestModel>?, isRefreshing: Boolean = false) {
        // A null list is ignored without a refresh; isRefreshing true replaces the current items,
        // false appends to them.
        if (testList != null) {
            if (isRefreshing) {
                mTestList.clear()
                mFilteredTestList.clear()
            }
            mTestList.addAll(testList)
            mFilteredTestList.addAll(testList)
            notifyDataSetChanged()
        }
    }

    /**
     * No notifyDataSetChanged here, so the caller must refresh the view, and mTestList keeps its
     * items.
     */
    fun clearTestList() {
        mFilteredTestList.clear()
    }


    interface TestClickListener {
        fun onClickTest(testModel: NewTestModel)
    }

    /**
     * Only the card view gets the click listener, so taps elsewhere in the row are not handled.
     */
    inner class TestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {


        var tvTestItemText: TextView? = null
        var ivTestIsPaidStatus: ImageView? = null
        var ivTestItemImage: TImageView? = null
        var ivTestItemImage2: TImageView? = null
        var cvTextItemCard: CardView? = null
        var ivTestItemImageEmoji: ImageView? = null

        init {
            tvTestItemText = itemView.findViewById(com.android.R.id.tvTestItemText)

            ivTestIsPaidStatus = itemView.findViewById(R.id.ivTestIsPaid)
            ivTestItemImage = itemView.findViewById(com.android.R.id.ivTestItemImage)
            ivTestItemImage2 = itemView.findViewById(R.id.ivTestItemImage2)
            cvTextItemCard = itemView.findViewById(R.id.cvTextItemCard)
            ivTestItemImageEmoji = itemView.findViewById(R.id.ivTestItemImageEmoji)

            cvTextItemCard!!.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            if (testClickListener != null) {
                // adapterPosition is negative when the holder is no longer bound to an item, so
                // such taps are dropped.
                if (adapterPosition >= 0) {
                    testClickListener!!.onClickTest(getTestModel(adapterPosition))
                }
            }
        }
    }

    inner class AdsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Filled from R.id.avAdsItem in the inflated item_ads_view layout.
         */
        var adsView: AdmobNativeAdView? = null

        init {
            adsView = itemView.findViewById(com.android.R.id.avAdsItem)
        }


    }
}
