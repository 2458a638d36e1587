/*
 * Shows a list of categories as rows, each with a name and a Glide-loaded icon; tapping a row
 * opens OtherCategoriesTestActivity with search extras. The list reference is kept as given, and
 * getItemCount reads its size on every call. Changes to the list appear only after the adapter is
 * notified.
 */
package com.android.ui.dashboard.other

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.main.model.NewCategoryModel
import com.android.R
import com.bumptech.glide.Glide

class OtherFragmentCategoriesAdapter(var categoryList: ArrayList<NewCategoryModel>) :
    RecyclerView.Adapter<OtherFragmentCategoriesAdapter.ViewHolder>() {
    /**
     * This holds only the most recently bound item and is overwritten on every bind, so it does
     * not track any particular row.
     */
    var categoryModel: NewCategoryModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.other_fragment_categories_row, parent, false
        )
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        categoryModel = categoryList[position]
        holder.bind(categoryModel!!)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    inner class ViewHolder(itemView: View?) :
        RecyclerView.ViewHolder(itemView!!) {
        /**
         * Views are looked up once per holder and reused each time it is rebound.
         */
        var tvCategoriesTitle: TextView? = itemView?.findViewById(R.id.tvCategoriesTitle)
        var llCategoriesContainer: LinearLayout? =
            itemView?.findViewById(R.id.llCategoriesContainer)
        var ivCategoryIcon: AppCompatImageView? = itemView?.findViewById(R.id.ivCateforyIcon)

        fun bind(categoryModel: NewCategoryModel) {
            // A null name clears both the title and the icon, even when an icon is present.
            if (categoryModel.name != null) {
                tvCategoriesTitle?.text = categoryModel.name
                Glide.with(
                    itemView.context
                ).load(categoryModel.icon).into(ivCategoryIcon!!)
            } else {
                // A recycled row keeps no earlier category's title or icon.
                tvCategoriesTitle?.text = null
                Glide.with(itemView.context).clear(ivCategoryIcon!!)
            }
            // The listener is replaced on each bind. At tap time it reads the list at the holder's
            // current position, not the model passed to bind. The "searchState" extra is sent as
            // the string "false", not a boolean.
            llCategoriesContainer?.setOnClickListener {
                var intent = Intent(
                    tvCategoriesTitle?.context,
                    OtherCategoriesTestActivity::class.java
                )
                intent.putExtra(
                    "searchState",
                    "false"
                )
                intent.putExtra(
                    "searchCategory",
                    categoryList[position].id
                )
                intent.putExtra(
                    "searchKeyWord",
                    categoryList[position].name
                )
                tvCategoriesTitle?.context?.startActivity(intent)
            }
        }
    }
}
