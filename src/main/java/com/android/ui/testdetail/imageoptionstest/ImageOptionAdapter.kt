/*
 * Shows a test as a staggered grid of question rows, answer options (image or text), ad rows and
 * placeholder options, all from one list of ImageOptionViewModel given to setImageOptionModelList.
 * Each row's flags pick its view type and whether it spans every column. Tapping an option card
 * calls updateForSelection, which changes isSelected on the shared row objects and, for
 * "true_false" and "point" tests, locks that question. Once the selected count equals the question
 * count, the listener gets a questionId-to-optionId map; then every row rebinds and, 500 ms later,
 * the grid scrolls past the answered question. The list must be set before the RecyclerView asks
 * for a count, and rcView before any tap.
 */
package com.android.ui.testdetail.imageoptionstest

import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.R
import com.android.ui.testdetail.TestCompletedListener
import com.android.utils.cache.Cache
import com.android.widget.AdmobNativeAdView
import com.android.widget.TImageView

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * When testCompletedListener is null, completion is never reported; mTestType is only compared
 * with "true_false" and "point", and any other value gets the multi-answer behaviour.
 */
class ImageOptionAdapter(private val testCompletedListener: TestCompletedListener?, private val mTestType: String) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

	/**
	 * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
	 */
	private var ITEM_TYPE_QUESTION = 0
	private val ITEM_TYPE_OPTION = 1
	private val ITEM_TYPE_ADS = 2
	private val ITEM_TYPE_DUMMY = 3

	/**
	 * Rows in display order; null until setImageOptionModelList, and every reader dereferences it
	 * with !!. updateForSelection writes isSelected straight into these objects.
	 */
	private var mImageOptionViewModel: List<ImageOptionViewModel>? = null
	var rcView: RecyclerView? = null
	/**
	 * Question ids already answered in a "true_false" or "point" test; entries are only ever
	 * added, and setImageOptionModelList does not clear them.
	 */
	private val trueFalseTestSingleClickList = mutableListOf<String>()

	private val cache: Cache by inject()

	/**
	 * Keeps the given list itself and redraws all rows.
	 */
	fun setImageOptionModelList(mImageOptionViewModel: List<ImageOptionViewModel>) {
		this.mImageOptionViewModel = mImageOptionViewModel
		notifyDataSetChanged()
	}

	/**
	 * Dummy rows reuse the option layout and OptionViewHolder, so they get the same card click
	 * listener; any other type code throws.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			ITEM_TYPE_QUESTION -> {
				val v = LayoutInflater.from(parent.context)
					.inflate(R.layout.item_image_option_question, parent, false)
				QuestionViewHolder(v)
			}
			ITEM_TYPE_ADS -> {
				val v = LayoutInflater.from(parent.context)
					.inflate(R.layout.item_ads_view, parent, false)
				AdsViewHolder(v)
			}
			ITEM_TYPE_OPTION -> {
				val v = LayoutInflater.from(parent.context)
					.inflate(R.layout.item_image_option_option, parent, false)
				OptionViewHolder(v)
			}
			ITEM_TYPE_DUMMY -> {
				val v = LayoutInflater.from(parent.context)
					.inflate(R.layout.item_image_option_option, parent, false)
				OptionViewHolder(v)
			}
			else -> throw RuntimeException("there is no type that matches the type "
				+ viewType
				+ " + make sure your using types correctly")
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val layoutParams = holder.itemView.layoutParams
		// Ads and question rows take the full grid width; the params are reassigned so the change
		// reaches the view.
		if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
			layoutParams.isFullSpan = isFullSpan(position)
			holder.itemView.layoutParams = layoutParams
		}
		val imageOptionViewModel = getImageOptionViewModel(position)
		if (imageOptionViewModel != null) {
			if (holder is QuestionViewHolder) {
				if (TextUtils.isEmpty(imageOptionViewModel.imageUrl)) {
					holder.ivImageOptionQuestionImage!!.visibility = View.GONE
				} else {
					holder.ivImageOptionQuestionImage!!.visibility = View.VISIBLE
					holder.ivImageOptionQuestionImage!!.loadImage(imageOptionViewModel.imageUrl)
				}
				holder.tvImageOptionQuestionTitle!!.text = imageOptionViewModel.title


			} else if (holder is OptionViewHolder) {
				// Placeholder: the image takes the row's own visibility value and the card becomes
				// INVISIBLE, so the cell keeps its space but shows no card.
				if (mImageOptionViewModel!![position].isDummyOption) {
					holder.ivItemImageOptionOptionImage!!.visibility = mImageOptionViewModel!![position].dummyImageVsiible
					holder.cvItemImageOptionOption!!.visibility = View.INVISIBLE
				} else {
					// An image URL equal to "" hides the image; the title text is set in both
					// branches.
					if (mImageOptionViewModel!![position].imageUrl == "") {
						holder.ivItemImageOptionOptionImage!!.visibility = View.GONE
						holder.tvItemImageOptionOptionText!!.text = imageOptionViewModel.title
					} else {
						holder.ivItemImageOptionOptionImage!!.visibility = View.VISIBLE
						holder.ivItemImageOptionOptionImage!!.loadImage(imageOptionViewModel.imageUrl)
						holder.tvItemImageOptionOptionText!!.text = imageOptionViewModel.title
					}
					// In "true_false" the colour reveals correctness, green or red. Other test
					// types always show green and disable the card, so a second tap on a chosen
					// answer does nothing.
					if (imageOptionViewModel.isSelected) {
						if (mTestType == "true_false") {
							if (imageOptionViewModel.isCorrect) {
								holder.rlItemImageOptionOptionBackground!!.setBackgroundColor(holder.colorGreen)
							} else {
								holder.rlItemImageOptionOptionBackground!!.setBackgroundColor(holder.colorRed)
							}
						} else {
							holder.rlItemImageOptionOptionBackground!!.setBackgroundColor(holder.colorGreen)
							holder.cvItemImageOptionOption!!.isEnabled = false
						}
						holder.ivItemImageOptionOptionCheck!!.setImageDrawable(holder.poloCircle)
					} else {
						holder.rlItemImageOptionOptionBackground!!.setBackgroundColor(holder.colorWhite)
						// A card disabled while selected, or recycled from such a row, takes taps again.
						holder.cvItemImageOptionOption!!.isEnabled = true
						holder.ivItemImageOptionOptionCheck!!.setImageDrawable(holder.radio)
					}
				}
			} else if (holder is AdsViewHolder) {
				// A null pro value counts as not pro, so the ad is shown and loaded.
				if (cache.isPro().value != true) {
					holder.adsView?.visibility = View.VISIBLE
					holder.adsView?.loadAd()
				} else {
					holder.adsView?.visibility = View.GONE
				}
			}
		}
	}

	private fun isFullSpan(position: Int): Boolean {
		return getImageOptionViewModel(position).isAds || getImageOptionViewModel(position).isQuestion
	}

	/**
	 * Checks run in order, so a row flagged both isAds and isQuestion is an ad row, and
	 * isDummyOption only matters for rows that are neither.
	 */
	override fun getItemViewType(position: Int): Int {
		val imageOptionViewModel = getImageOptionViewModel(position)
		return if (imageOptionViewModel.isAds) {
			ITEM_TYPE_ADS
		} else if (imageOptionViewModel.isQuestion) {
			ITEM_TYPE_QUESTION
		} else if (imageOptionViewModel.isDummyOption) {
			ITEM_TYPE_DUMMY
		} else {
			ITEM_TYPE_OPTION
		}
	}

	/**
	 * Throws when the list is unset or the position is out of range.
	 */
	private fun getImageOptionViewModel(position: Int): ImageOptionViewModel {
		return mImageOptionViewModel!![position]
	}

	override fun getItemCount(): Int {
		return mImageOptionViewModel!!.size
	}

	/**
	 * Flow: lock check, then re-mark the clicked question's options, count answers, report
	 * completion if every question is answered, rebind, then scroll.
	 */
	private fun updateForSelection(position: Int) {
		val imageOptionViewModel = getImageOptionViewModel(position)
		// "true_false" and "point" tests accept only one answer per question
		if (mTestType == "true_false") {
			for (s in trueFalseTestSingleClickList) {
				if (s == imageOptionViewModel.questionId) {
					return
				}
			}
		}
		if (mTestType == "point") {
			for (s in trueFalseTestSingleClickList) {
				if (s == imageOptionViewModel.questionId) {
					return
				}
			}
		}
		var selectedQuestionId: String? = null
		var selectedQuestionPos = 0
		// Only rows of the clicked question are touched. For example, tapping B of q1 (options A,
		// B) sets B true and A false; rows of other questions keep their selection.
		for ((i, optionVIewModel) in mImageOptionViewModel!!.withIndex()) {
			if (optionVIewModel.isAds) continue
			if (imageOptionViewModel.isAds) continue
			if (optionVIewModel.questionId != imageOptionViewModel.questionId) continue
			if (imageOptionViewModel.optionId == optionVIewModel.optionId) {
				optionVIewModel.isSelected = true
				selectedQuestionId = optionVIewModel.questionId
				// If no row matches the clicked option, selectedQuestionId stays null and
				// selectedQuestionPos stays 0.
				selectedQuestionPos = i
			} else {
				optionVIewModel.isSelected = false
			}
			// The id is added once per row of the question, e.g. three times for three options;
			// later checks only test membership.
			if (mTestType == "true_false") {
				trueFalseTestSingleClickList.add(optionVIewModel.questionId)
			}
			if (mTestType == "point") {
				trueFalseTestSingleClickList.add(optionVIewModel.questionId)
			}
		}
		// Counts over the whole list: with 4 question rows and 4 selected options, the test is
		// complete. In types without a lock, the listener fires again on each later tap while the
		// counts stay equal.
		var answerSize = 0
		var numberQuestion = 0
		val selectedOptionList: MutableList<ImageOptionViewModel> = ArrayList<ImageOptionViewModel>()
		selectedOptionList.clear()
		for (optionViewModel in mImageOptionViewModel!!) {
			if (optionViewModel.isSelected) {
				answerSize++
				selectedOptionList.add(optionViewModel)
			}
			if (optionViewModel.isQuestion) {
				numberQuestion++
			}
		}
		if (answerSize == numberQuestion) {
			if (testCompletedListener != null) {
				// Each question has at most one selected option after the loop above, so no key is
				// overwritten.
				val answers = HashMap<String, String>()
				for (item in selectedOptionList) {
					answers[item.questionId] = item.optionId
				}
				testCompletedListener.onTestCompleted(answers)
			}
		}
		notifyDataSetChanged()
		// Handler() posts to the current thread's looper. With rows q1 question at 0, q1 options
		// at 1-2, q2 question at 3, tapping row 1 scrolls to row 3, with a 5 px offset.
		val manager = rcView!!.layoutManager as StaggeredGridLayoutManager?
		Handler().postDelayed({ manager!!.scrollToPositionWithOffset(getLastOptionOfQueison(selectedQuestionId, selectedQuestionPos), 5) }, 500)
	}

	/**
	 * Returns the first index after index whose questionId differs from the given questionId. For
	 * example, with index 2 and row 3 under another question, it returns 3. If no such row exists, it returns 0,
	 * the top of the list.
	 */
	private fun getLastOptionOfQueison(questionId: String?, index: Int): Int {
		for ((i, optionViewModel) in mImageOptionViewModel!!.withIndex()) {
			// Rows at or before the tapped row are skipped, so the search starts just below it.
			if (i <= index) continue
			if (questionId != optionViewModel.questionId) {
				return i
			}
		}
		return 0
	}

	/**
	 * Only the last RecyclerView attached is kept; updateForSelection scrolls that one.
	 */
	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		rcView = recyclerView
	}

	/**
	 * Views are looked up once per holder; binding reads them with !!, so the layout must contain
	 * these ids.
	 */
	inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var ivImageOptionQuestionImage: TImageView? = itemView.findViewById(R.id.ivImageOptionQuestionImage)
		var tvImageOptionQuestionTitle: TextView? = itemView.findViewById(R.id.tvImageOptionQuestionTitle)
		var cvImageOptionQuestion: CardView? = itemView.findViewById(R.id.cvImageOptionQuestion)

	}

	/**
	 * Drawables and colours are loaded once per holder. Only the card listens for taps, so a
	 * disabled card ignores them.
	 */
	inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

		var ivItemImageOptionOptionImage: TImageView? = itemView.findViewById(R.id.ivItemImageOptionOptionImage)
		var ivItemImageOptionOptionCheck: ImageView? = itemView.findViewById(R.id.ivItemImageOptionOptionCheck)
		var tvItemImageOptionOptionText: TextView? = itemView.findViewById(R.id.tvItemImageOptionOptionText)
		var cvItemImageOptionOption: CardView? = itemView.findViewById(R.id.cvItemImageOptionOption)
		var rlItemImageOptionOptionBackground: RelativeLayout? = itemView.findViewById(R.id.rlItemImageOptionOptionBackground)
		var poloCircle: Drawable? = null
		var radio: Drawable? = null
		var colorGreen = 0
		var colorRed = 0
		var colorWhite = 0

		init {
			poloCircle = itemView.resources?.getDrawable(R.drawable.polo_circle)
			radio = itemView.resources?.getDrawable(R.drawable.radio)
			colorGreen = itemView.resources.getColor(R.color.green)
			colorRed = itemView.resources.getColor(R.color.red)
			colorWhite = itemView.resources.getColor(R.color.white)
			cvItemImageOptionOption?.setOnClickListener(this)
		}

		override fun onClick(view: View) {
			// adapterPosition is negative until the layout after a data change is done.
			if (adapterPosition >= 0 && getImageOptionViewModel(adapterPosition).isClickable) updateForSelection(adapterPosition)
		}
	}

	inner class AdsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var adsView: AdmobNativeAdView? = null

		init {
			// Ad binding uses safe calls, so a layout without this id just shows no ad.
			adsView = itemView.findViewById(com.android.R.id.avAdsItem)


		}

	}

	inner class DummyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
