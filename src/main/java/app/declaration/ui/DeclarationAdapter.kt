/*
 * Shows a list of declaration reason strings in a RecyclerView and marks the row equal to
 * selectedDeclaration as checked. The write area and its character counter appear only when that
 * selection is "기타". Each bind gives the row's edit field a text watcher and a focus listener, and
 * gives the row's check button, write area and whole view click listeners built from the holder,
 * this adapter and the item string. Those listeners reach shared state through the adapter's
 * public fields and setters.
 */
package app.declaration.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.book.list.ItemClickListener
import com.evdator.aladin.R

/**
 * itemClick is not used by the adapter itself. It is handed to every holder, so listeners that
 * receive the holder can call it with two strings.
 */
class DeclarationAdapter (
    private val context: Context,
    private val declarartion: ArrayList<String>,
    private val itemClick: Function2<String, String, Unit>
) : RecyclerView.Adapter<DeclarationAdapter.DeclarationViewHolder>() {
    /**
     * Each item is compared by string equality with this value during bind to decide the checked
     * state and the write area's visibility.
     */
    @JvmField var selectedDeclaration = ""
    /**
     * Set during bind of the selected row: the row's edit text when the selection is "기타",
     * otherwise "".
     */
    @JvmField var contentText: String? = ""
    @JvmField var lastText = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeclarationViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.declaration_list_item,
            parent,
            false
        )

        return DeclarationViewHolder(view, itemClick)
    }

    override fun getItemCount(): Int {
        return declarartion.size
    }

    override fun onBindViewHolder(holder: DeclarationViewHolder, position: Int) {
        val item = declarartion[position]

        holder.titleView?.text = item

        // The write area and count area are shown together only for the selected "기타" row. For
        // example, once another reason is selected, every rebound row hides both.
        holder.writeArea?.let {
            it.visibility = if (
                    selectedDeclaration == item
                    && selectedDeclaration == "기타"
                ) {
                    holder.writeCountArea?.visibility = View.VISIBLE
                    View.VISIBLE
                } else {
                    holder.writeCountArea?.visibility = View.GONE
                    View.GONE
                }
        }

        if (selectedDeclaration == item) {
            val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            holder.checkButton?.isSelected = true

            // Only the "기타" reason carries free text; any other selection resets contentText to
            // "".
            setContentText(
                if (selectedDeclaration == "기타") holder.contentEdit?.text.toString()
                else ""
            )
        } else {
            holder.checkButton?.isSelected = false
        }

        // The listeners are created on each bind with this row's item, so a recycled holder acts
        // on the string it currently shows.
        holder.contentEdit?.apply {
            addTextChangedListener(CommentCountTextWatcher(this@DeclarationAdapter, holder, context))
            onFocusChangeListener = DeclarationFocusListener(context, item, holder)
        }

        holder.checkButton?.setOnClickListener(SubmitReplyClickListener(holder, this, item))

        holder.writeArea?.setOnClickListener(PostReplyClickListener(holder, this, item))

        holder.itemView.setOnClickListener(ItemClickListener(holder, this, item, 1))
    }

    /**
     * Every view field is nullable because findViewById returns null when the inflated layout has
     * no view with that id.
     */
    inner class DeclarationViewHolder(
        view: View,
        @JvmField val itemClick: Function2<String, String, Unit>
    ) : RecyclerView.ViewHolder(view)
    {
        @JvmField val titleView: TextView? = view.findViewById(R.id.tv_declaration_name)
        @JvmField val checkButton: ImageButton? = view.findViewById(R.id.btn_declaration_check)

        @JvmField val writeArea: LinearLayout? = view.findViewById(R.id.ll_write_area)
        @JvmField val contentEdit: EditText? = view.findViewById(R.id.et_declaration_content)
        @JvmField val writeCountArea: LinearLayout? = view.findViewById(R.id.ll_write_cnt_area)
        @JvmField val writeCountView: TextView? = view.findViewById(R.id.tv_write_cnt)
    }

    /**
     * Only stores the value and triggers no refresh, so rows show the new selection after they are
     * bound again.
     */
    fun setSelectedDeclaration(item: String) {
        this.selectedDeclaration = item
    }

    fun setContentText(text: String?) {
        this.contentText = text
    }
}
