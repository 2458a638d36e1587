/*
 * Shows related tests as cards with a cover image, a title and a paid marker, and hands a tapped
 * item to clickDetailFunction. The ViewHolder looks up its views once and wires the card click.
 * onBindViewHolder fills those views for each position from testList and reads the pro status from
 * cache on every bind.
 */
package com.android.ui.solve

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.main.model.NewTestModel

import com.android.R
import com.android.utils.cache.Cache
import com.android.widget.TImageView

class ReladtedTestAdapter(
    var context: Context,
    val cache: Cache,
    var testList: ArrayList<NewTestModel>,
    val clickDetailFunction: (NewTestModel) -> Unit
) :
    RecyclerView.Adapter<ReladtedTestAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var ivRelatedTestItemImage: TImageView = itemView.findViewById(R.id.ivRelatedTestItemImage)
        var ivTestIsPaid: ImageView? = itemView.findViewById(R.id.ivTestIsPaid)
        var tvRelatedTestItemText: TextView? = itemView.findViewById(R.id.tvRelatedTestItemText)
        var cvRelatedTextItemCard: CardView? = itemView.findViewById(R.id.cvTextItemCard)

        init {
            // The position is read when the click happens rather than at bind time, so the item
            // passed matches the holder's current row after the holder is reused.
            cvRelatedTextItemCard?.setOnClickListener { clickDetailFunction(getTestModel(adapterPosition)) }
        }
    }

    /**
     * Each bind overwrites this field, so it holds only the most recently bound item, and reading
     * it before any bind throws.
     */
    lateinit var testModel: NewTestModel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.related_test_item, parent, false)
        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        testModel = testList[position]

        holder.ivRelatedTestItemImage.loadImage(testModel.cover_image)
        holder.tvRelatedTestItemText?.text = testModel.title


        // A null pro value counts as not pro. The marker shows only for non-pro users on items
        // whose is_paid equals 0; for example, is_paid 1 hides it.
        if (cache.isPro().value == true) {
            holder.ivTestIsPaid?.visibility = View.GONE
        } else if (testModel.is_paid == 0) {
            holder.ivTestIsPaid?.visibility = View.VISIBLE
        } else {
            holder.ivTestIsPaid?.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return testList.size
    }

    fun getTestModel(position: Int): NewTestModel {
        return testList[position]
    }

}
