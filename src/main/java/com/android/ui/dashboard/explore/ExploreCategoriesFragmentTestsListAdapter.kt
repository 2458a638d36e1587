/*
 * Feeds a RecyclerView with a staggered grid of test cards and native ad slots, both taken from
 * one filtered list. setData appends incoming items to the raw and filtered lists and refreshes
 * the view. getItemViewType, onCreateViewHolder and onBindViewHolder then read only the filtered
 * list, choosing the ad or test layout by each item's isAds flag. Binding picks full or half width
 * from the position, which decides which of two image views shows the cover. It also hides paid
 * badges and ads when the cache reports a pro user, and card clicks go back through the registered
 * TestClickListener.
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

class ExploreCategoriesFragmentTestsListAdapter(
    private val exploreCategoriesFragment: ExploreCategoriesFragment,
    val cache: Cache,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The two view type values are returned by getItemViewType and matched in onCreateViewHolder,
     * so they must stay distinct; any other value makes onCreateViewHolder throw.
     */
    var ITEM_TYPE_TEST = 0
        private set
    val ITEM_TYPE_ADS = 1




    /**
     * Rebinds every row so a changed cache.isPro() value is applied again to paid badges and ad
     * slots.
     */
    fun updateForSubscription() {
        notifyDataSetChanged()
    }

    /**
     * Only the filtered list is emptied while mTestList keeps its items, and no notify call is
     * made, so rows on screen stay until a later notify such as the one in setData.
     */
    fun clearTestList() {
        mFilteredTestList.clear()

    }


    // Veri listelerinin ilklendirilmesi. (Ham veri, filtrelenmis veri)
    // Verilerin, bu listelere dolurulmasini setData() metodunda yapiyoruz.
    private val mTestList: ArrayList<NewTestModel> = ArrayList()

    /**
     * Every position-based method reads this list: the item count, the view types, the span choice
     * and the model passed to a click.
     */
    private val mFilteredTestList: ArrayList<NewTestModel> = ArrayList()


    // Listener için Interface
    interface TestClickListener {
        fun onClickTest(testModel: NewTestModel)
    }

    /**
     * While this is null, clicks on test cards do nothing.
     */
    private var testClickListener: TestClickListener? = null

    fun setTestClickListener(testClickListener: TestClickListener?) {
        this.testClickListener = testClickListener
    }

    // RecyclerView'da tutulan ekran icin layout dosyasini bir viewHolder nesnesini
    // olusturur.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so test items get the test card layout and items
        // flagged isAds get the ad layout.
        if (viewType == ITEM_TYPE_TEST) {
            /*Bir view oluşturmak için belirli bir düzeni (layout) bir sekilde aktif hafiza alanına acmak ve biçimlendirmek icin kullanilir.
             Belirli bir düzeni olusturur, view elements'i duzenler, XML'deki layout yapisini inflate`dir.*/
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_test_view, parent, false)
            return TestViewHolder(view)
        } else if (viewType == ITEM_TYPE_ADS) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_ads_view, parent, false)
            return AdsViewHolder(view)
        }
        // Reached only for a view type other than the two constants above.
        throw RuntimeException(
            "there is no type that matches the type $viewType + make sure your using types correctly"
        )
    }

    /**
     * This field and testModel hold the holder and model of the latest test bind, so setEmojis can
     * use them without parameters; each bind of a test row overwrites both.
     */
    private var testViewHolder: ExploreCategoriesFragmentTestsListAdapter.TestViewHolder? = null

    private var testModel: NewTestModel? = null
    // Listeyi dolaserken, indeks numarasina ((position)) gore verilerin, ViewHolder
    // nesnesine yerlestirilmesini saglar.
    /*Belirli bir konumdaki (position indeksi olan) öğenin görünümünü (holder.itemView) döndürür ve içinde ögenin icerigini (holder) bind eder.*/
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val layoutParams = view.layoutParams
        // The span is set only under a StaggeredGridLayoutManager, and the params are assigned
        // back so the view picks up the change.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = isFullSpan(position)
            view.layoutParams = layoutParams
        }
        if (holder is TestViewHolder) {
            // Burada görünüm olayları bağlamak icin holder dizinindeki nesneler alinir ve icerisindeki
            // ögelere tiklama olayları bağlamak ve baska isler yapmak icin kullanılır.
            testModel = getTestModel(position)
            if (testModel != null) {
                if (!testModel!!.isAds) {
                    this.testViewHolder = holder
                    // Full-width rows show the cover center-cropped in the first image view, and
                    // half-width rows show it stretched with FIT_XY in the second; each bind hides
                    // the other view, because recycled holders keep their old visibility.
                    if (isFullSpan(position)) {
                        testViewHolder!!.ivTestItemImage!!.visibility = View.VISIBLE
                        testViewHolder!!.ivTestItemImage2!!.visibility = View.GONE
                        testViewHolder!!.ivTestItemImage!!.loadImage(testModel?.cover_image)
                        testViewHolder!!.ivTestItemImage!!.scaleType = ImageView.ScaleType.CENTER_CROP
                    } else {
                        testViewHolder!!.ivTestItemImage!!.visibility = View.GONE
                        testViewHolder!!.ivTestItemImage2!!.visibility = View.VISIBLE
                        testViewHolder!!.ivTestItemImage2!!.loadImage(testModel?.cover_image)
                        testViewHolder!!.ivTestItemImage2!!.scaleType = ImageView.ScaleType.FIT_XY
                    }
                    testViewHolder!!.tvTestItemText!!.text = testModel!!.title

                    // The value is compared with true, so a null pro state counts as not pro. The
                    // paid badge shows only for non-pro users, and then only when is_paid is 0.
                    if (cache.isPro().value == true) {
                        testViewHolder?.ivTestIsPaid?.visibility = View.GONE
                    } else {
                        if (testModel?.is_paid == 0) {
                            testViewHolder?.ivTestIsPaid?.visibility = View.VISIBLE
                        } else {
                            testViewHolder?.ivTestIsPaid?.visibility = View.GONE
                        }
                    }

                    // Must run after testModel and testViewHolder are set above, since setEmojis
                    // reads those fields.
                    setEmojis()

                }
            }
        } else if (holder is AdsViewHolder) {
            // The same pro check hides the ad slot. Otherwise a new ad load starts on each bind,
            // so an ad row scrolled back into view loads again.
            if(cache.isPro().value == true){
                holder.adsView?.visibility = View.GONE
            }else{
                holder.adsView?.visibility = View.VISIBLE
                holder.adsView?.loadAd()
                Log.i("adsLoad", "exploreFragment reklam yüklendi,gösterildi.")
            }
        }
    }


    private fun setEmojis() {
        // An emoji of 0 hides the view, and the values 1 to 7 each pick a drawable. Any other
        // nonzero value leaves the view visible with whatever background the recycled holder
        // already had.
        if (testModel!!.emoji != 0) {
            testViewHolder!!.ivTestItemImageEmoji!!.visibility = View.VISIBLE
            when (testModel!!.emoji) {
                1 -> testViewHolder!!.ivTestItemImageEmoji!!.setBackgroundResource(R.drawable.emoj_6)
                2 -> testViewHolder!!.ivTestItemImageEmoji!!.setBackgroundResource(R.drawable.emoj_2)
                3 -> testViewHolder!!.ivTestItemImageEmoji!!.setBackgroundResource(R.drawable.emoj_5)
                4 -> testViewHolder!!.ivTestItemImageEmoji!!.setBackgroundResource(R.drawable.emoj_1)
                5 -> testViewHolder!!.ivTestItemImageEmoji!!.setBackgroundResource(R.drawable.emoj_3)
                6 -> testViewHolder!!.ivTestItemImageEmoji!!.setBackgroundResource(R.drawable.emoj_7)
                7 -> testViewHolder!!.ivTestItemImageEmoji!!.setBackgroundResource(R.drawable.emoj_4)
            }
        } else {
            testViewHolder!!.ivTestItemImageEmoji!!.visibility = View.GONE
        }
    }

    /**
     * Ads always take the full width. Other items follow a pattern that repeats every four
     * positions, with remainders 0 and 3 full and 1 and 2 half; for example, position 6 gives 6 %
     * 4 = 2 and is half width, while position 7 gives 3 and is full width.
     */
    private fun isFullSpan(position: Int): Boolean {
        val testModel = getTestModel(position)
        if (testModel != null) {
            if (testModel.isAds) {
                return true
            }
        }
        return when (position % 4) {
            0 -> true
            1 -> false
            2 -> false
            3 -> true
            else -> false
        }
    }


    /**
     * A position outside the filtered list throws IndexOutOfBoundsException. The return type is
     * non-null, so the null checks made by callers always pass.
     */
    private fun getTestModel(position: Int): NewTestModel {
        return mFilteredTestList[position]
    }

    // RecyclerView'daki toplam item(liste ogeleri) sayisini dondurulur.
    override fun getItemCount(): Int {
        return mFilteredTestList.size
    }

    override fun getItemViewType(position: Int): Int {
        val testModel = getTestModel(position)
        return if (testModel.isAds) {
            ITEM_TYPE_ADS
        } else ITEM_TYPE_TEST
    }

    var count=0

    // Gelen test listesi ham veri ve filtrelenmis veri listelerine eklenir.
    fun setData(testList: ArrayList<NewTestModel>?) {
        // Items are appended, not replaced, so passing the same list twice shows each test twice.
        // A null list changes nothing and sends no notify.
        if (testList != null) {
            mTestList.addAll(testList)
            // Adapter'da filtreli liste icin de bu bilgi eklenir.
            mFilteredTestList.addAll(testList)
            // Bilgiler eklenince, RecyclerView'in yenilenmesi icin bu metot cagrilir.
            notifyDataSetChanged()
        }
    }

    // Bir View'daki kullanıcı için tüm etkileşimli ögeleri tutan nesne tutulur.
    // SuperClass'tan, RecyclerViewAdapter'dan gelen ViewHolder sinifi extends edilir.
    inner class TestViewHolder : RecyclerView.ViewHolder, View.OnClickListener {

        var ivTestItemImage: TImageView? = null
        var ivTestItemImage2: TImageView? = null
        var tvTestItemText: TextView? = null
        var cvTextItemCard: CardView? = null

        var ivTestItemImageEmoji: ImageView? = null

        var ivTestIsPaid: ImageView? = null

        // Olusan interface öğeleri itemView ile baglanir.
        constructor(itemView: View?) : super(itemView!!) {

            // Views are looked up once per holder and reused on every later bind.
            ivTestItemImage = this.itemView.findViewById(com.android.R.id.ivTestItemImage)
            ivTestItemImage2 = this.itemView.findViewById(R.id.ivTestItemImage2)
            tvTestItemText = this.itemView.findViewById(com.android.R.id.tvTestItemText)
            cvTextItemCard = this.itemView.findViewById(R.id.cvTextItemCard)
            ivTestItemImageEmoji = this.itemView.findViewById(R.id.ivTestItemImageEmoji)
            ivTestIsPaid = this.itemView.findViewById(R.id.ivTestIsPaid)
            // Only the card takes clicks, not the whole item view.
            cvTextItemCard?.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            if (testClickListener != null) {
                // adapterPosition gives the item's current place in the adapter, so the model sent
                // to the listener matches the row even after inserts or removals above it.
                val position: Int = adapterPosition

                // -1 (NO_POSITION) dönerse işlem yapılmaz.
                if (position >= 0) {
                    // Tıklanan ögenin TestModel nesnesi listener'a iletilir.
                    testClickListener!!.onClickTest(getTestModel(position))
                }
            }
        }
    }

    /**
     * Holds the native ad view for ad rows. Whether it is shown and loaded is decided on each bind
     * in onBindViewHolder.
     */
    inner class AdsViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var adsView: AdmobNativeAdView? = null

        init {
            adsView = this.itemView.findViewById(com.android.R.id.avAdsItem)
        }
    }
}
