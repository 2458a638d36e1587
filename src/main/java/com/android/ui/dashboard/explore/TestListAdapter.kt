/*
 * Shows a list of NewTestModel entries in a RecyclerView as either test cards or native ad slots,
 * chosen by each entry's isAds flag. getItemViewType picks the view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. Under a StaggeredGridLayoutManager,
 * isFullSpan sets which items take the whole row. The pro flag from the cache hides ads and paid
 * badges, and updateForSubscription rebinds every row after it changes. During binding, the
 * current entry and card holder are kept in shared fields that setEmojis reads, so setEmojis only
 * works right after those fields are set.
 */
package com.android.ui.dashboard.explore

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

import java.util.ArrayList

class TestListAdapter(
    val cache: Cache
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setTestClickListener is called, and card taps are ignored until then.
     */
    private var testClickListener: TestClickListener? = null
    /**
     * View type ids that getItemViewType returns and onCreateViewHolder matches against.
     */
    private var ITEM_TYPE_TEST = 0
    val ITEM_TYPE_ADS = 1

    /**
     * Set on each test-card bind so that setEmojis can read the entry and holder without
     * parameters.
     */
    private var testModel: NewTestModel? = null
    private var testViewHolder: TestViewHolder? = null


    var count = 0

    fun getITEM_TYPE_TEST() : Int{
        return ITEM_TYPE_TEST
    }

    fun setTestClickListener(testClickListener: TestClickListener?) {
        this.testClickListener = testClickListener
    }

    fun updateForSubscription() {
        notifyDataSetChanged()
    }

    /**
     * Any view type other than the two known ids throws, so getItemViewType must only return those
     * two.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_TYPE_TEST) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_test_view, parent, false)
            return TestViewHolder(view)
        } else if (viewType == ITEM_TYPE_ADS) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ads_view, parent, false)
            return AdsViewHolder(view)
        } else {
            throw RuntimeException(
                "there is no type that matches the type "
                        + viewType + " + make sure your using types correctly"
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are recycled across positions with different spans, so the span is reset on
        // every bind.
        val lp = holder.itemView.getLayoutParams()
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = isFullSpan(position)
            holder.itemView.setLayoutParams(lp)
        }

        if (holder is TestViewHolder) {
            testModel = getTestModel(position)
            // Ad entries never reach this branch because their view type gives an AdsViewHolder.
            if (testModel != null && !testModel!!.isAds) {
                testViewHolder = holder
                if (isFullSpan(position)) {
                    testViewHolder?.ivTestItemImage?.setVisibility(View.VISIBLE)
                    testViewHolder?.ivTestItemImage2?.setVisibility(View.GONE)
                    testViewHolder?.ivTestItemImage?.loadImage(testModel!!.cover_image)
                    testViewHolder?.ivTestItemImage?.setScaleType(ImageView.ScaleType.CENTER_CROP)
                } else {
                    testViewHolder?.ivTestItemImage?.setVisibility(View.GONE)
                    testViewHolder?.ivTestItemImage2?.setVisibility(View.VISIBLE)
                    testViewHolder?.ivTestItemImage2?.loadImage(testModel!!.cover_image)
                    testViewHolder?.ivTestItemImage2?.setScaleType(ImageView.ScaleType.FIT_XY)
                }

                testViewHolder!!.tvTestItemText!!.setText(testModel!!.title)

                // A pro user never sees the paid badge. Otherwise the badge shows only when
                // is_paid is 0.
                if (cache.isPro().value == true) {
                    if (testViewHolder != null) {
                        testViewHolder?.ivTestIsPaid?.visibility = View.GONE
                    }
                } else if (testModel != null && testModel!!.is_paid == 0) {
                    if (testViewHolder != null) {
                        testViewHolder?.ivTestIsPaid?.visibility = View.VISIBLE
                    }
                } else{
                    if (testViewHolder != null) {
                        testViewHolder?.ivTestIsPaid?.visibility = View.GONE
                    }
                }

                // Must come after testModel and testViewHolder are assigned above.
                setEmojis()
            }
        } else if (holder is AdsViewHolder) {
            // A pro value of false or null counts as not pro, so the ad is shown and a load is
            // started on every bind.
            if (cache.isPro().value != true){
                holder.adsView?.visibility = View.VISIBLE
                holder.adsView?.loadAd()
                Log.i("adsLoad","CategoriesActivity reklam yüklendi,gösterildi.")
            }else{
                holder.adsView?.visibility = View.GONE
            }
        }
    }

    private fun setEmojis(){
        // Emoji 0 hides the view. Codes 1 to 7 each pick a drawable, and any other nonzero code
        // makes the view visible while keeping its current background.
        if (testModel!!.emoji != 0){
            testViewHolder!!.ivTestItemImageEmoji!!.setVisibility(View.VISIBLE)
            when (testModel!!.emoji) {
                1 -> testViewHolder!!.ivTestItemImageEmoji!!.setBackgroundResource(R.drawable.emoj_6)
                2 -> testViewHolder!!.ivTestItemImageEmoji!!.setBackgroundResource(R.drawable.emoj_2)
                3 -> testViewHolder!!.ivTestItemImageEmoji!!.setBackgroundResource(R.drawable.emoj_5)
                4 -> testViewHolder!!.ivTestItemImageEmoji!!.setBackgroundResource(R.drawable.emoj_1)
                5 -> testViewHolder!!.ivTestItemImageEmoji!!.setBackgroundResource(R.drawable.emoj_3)
                6 -> testViewHolder!!.ivTestItemImageEmoji!!.setBackgroundResource(R.drawable.emoj_7)
                7 -> testViewHolder!!.ivTestItemImageEmoji!!.setBackgroundResource(R.drawable.emoj_4)
            }
        }else{
            testViewHolder!!.ivTestItemImageEmoji!!.setVisibility(View.GONE)
        }
    }

    // Ads, and the first and last item of every group of four, span the full width
    private fun isFullSpan(position: Int): Boolean {
        // For example, position 4 gives 4 % 4 = 0 and is full width, 5 and 6 share a row, and 7
        // gives 3 and is full width. Ad entries are full width at any position.
        val testModel = getTestModel(position)
        if (testModel != null && testModel.isAds) {
            return true
        }
        when (position % 4) {
            0 -> return true
            1 -> return false
            2 -> return false
            3 -> return true
            else -> {}
        }
        return false
    }

    /**
     * Filled alongside mFilteredTestList in setData. Counting, binding and clicks read only
     * mFilteredTestList.
     */
    private var mTestList: MutableList<NewTestModel> = ArrayList()
    private fun getTestModel(position: Int) = mFilteredTestList[position]

    private val mFilteredTestList: MutableList<NewTestModel> = ArrayList()

    override fun getItemCount(): Int = mFilteredTestList.size

    override fun getItemViewType(position: Int) : Int {
        return if (getTestModel(position).isAds){
            ITEM_TYPE_ADS
        }else{
            ITEM_TYPE_TEST
        }
    }

    /**
     * Appends to the existing items instead of replacing them, and a null list leaves the adapter
     * unchanged.
     */
    fun setData(testList: ArrayList<NewTestModel>?) {
        if (testList != null) {
            mTestList.addAll(testList)
            mFilteredTestList.addAll(testList)
            notifyDataSetChanged()
        }
    }

    inner class TestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * Only one of the two image views is shown per bind. The first is used for full-span rows
         * and the second for half-width rows.
         */
        var ivTestItemImage: TImageView? = itemView.findViewById(com.android.R.id.ivTestItemImage)
        var ivTestItemImage2: TImageView? = itemView.findViewById(R.id.ivTestItemImage2)
        var tvTestItemText: TextView? = itemView.findViewById(com.android.R.id.tvTestItemText)
        var cvTextItemCard: CardView? = itemView.findViewById(R.id.cvTextItemCard)
        var ivTestItemImageEmoji: ImageView? = itemView.findViewById(R.id.ivTestItemImageEmoji)
        var ivTestIsPaid: ImageView? = itemView.findViewById(R.id.ivTestIsPaid)
        init {
            cvTextItemCard?.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition is negative while the holder has no position, for example during
            // removal, so the lookup is skipped then.
            if (testClickListener != null && adapterPosition >= 0) {
                testClickListener!!.onClickTest(getTestModel(adapterPosition))
            }
        }
    }

    interface TestClickListener {
        fun onClickTest(testModel: NewTestModel)
    }

    inner class AdsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Filled from the avAdsItem view in the ads layout. Its visibility and ad load are set in
         * onBindViewHolder.
         */
        var adsView: AdmobNativeAdView? = itemView.findViewById(com.android.R.id.avAdsItem)
    }
}
