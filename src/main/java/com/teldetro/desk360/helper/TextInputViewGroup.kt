/*
 * Inflates one input layout per instance, caches its card, text field and input layout in a
 * holder, and sets the card to the form's input background colour. createEditText then styles
 * those cached views by form_style_id, sets the hint and attaches a focus listener that switches
 * the card between the normal and focus background colours. Each call restyles and returns the
 * same view object, so one instance backs one field.
 */
package com.teldetro.desk360.helper

import android.graphics.Color
import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.teldetro.desk360.R
import com.teldetro.desk360.modelv2.Desk360ScreenCreate

/**
 * Provides edit text styling for the different form styles
 */

class TextInputViewGroup(val style: Desk360ScreenCreate, fragment: Fragment) {

    var view: View? = null
    /**
     * Fields stay null when an id is missing from the layout, which is why every later access is
     * null-safe.
     */
    var holder: MyHolder = MyHolder()

    init {
        // Inflated with a null root, so the layout's root layout_* attributes are not applied
        // until a parent lays it out.
        view = fragment.layoutInflater.inflate(R.layout.custom_input_layout, null)

        holder.let {
            it.textInputEditText = view?.findViewById(R.id.input_edit_text)
            it.textInputLayout = view?.findViewById(R.id.input_layout)
            it.cardView = view?.findViewById(R.id.input_card_view)
            // Color.parseColor throws IllegalArgumentException if the configured colour string is
            // malformed.
            holder.cardView?.setCardBackgroundColor(Color.parseColor(style.form_input_background_color))
        }

    }

    /**
     * Create edit text
     */
    fun createEditText(hintText: String): View? {

        // Set style
        if (style.form_style_id == 2 || style.form_style_id == 1) {
            // INVISIBLE hides the card but keeps its space in the layout, unlike GONE.
            holder.cardView?.visibility = View.INVISIBLE
        } else {
            holder.cardView?.visibility = View.VISIBLE
        }
        holder.textInputEditText?.let {
            setDesk360InputStyle(it, style, holder.textInputEditText)
        }
        holder.textInputLayout?.let {
            setDesk360TextAreaStyle(it, style)
        }

        // Styles 1 and 2 clear padding and pick no box or an outlined box; any other id, including
        // 0, gets a stroke and no box.
        when (style.form_style_id) {
            1 -> {
                // View Settings
                holder.textInputLayout?.setPadding(0, 0, 0, 0)
                // No box background
                holder.textInputLayout?.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_NONE)
            }
            2 -> {
                // View Settings
                holder.textInputLayout?.setPadding(0, 0, 0, 0)
                // Outlined box background
                holder.textInputLayout?.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE)
            }
            else -> {
                holder.textInputLayout?.let {
                    setStroke(it, style)
                }
                // No box background
                holder.textInputLayout?.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_NONE)
            }
        }

        // Set hint text
        holder.textInputLayout?.hint = hintText

        // Leaving an empty field restores the normal colour; gaining focus, or leaving a field
        // with text, shows the focus colour.
        holder.textInputEditText?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && holder.textInputEditText!!.text?.length ?: 0 <= 0) {
                holder.cardView?.setCardBackgroundColor(Color.parseColor(style.form_input_background_color))
            }else {
                holder.cardView?.setCardBackgroundColor(Color.parseColor(style.form_input_focus_background_color))
            }
        }

        return view
    }

    inner class MyHolder {
        var cardView: CardView? = null
        var textInputEditText: TextInputEditText? = null
        var textInputLayout: TextInputLayout? = null
    }

}
