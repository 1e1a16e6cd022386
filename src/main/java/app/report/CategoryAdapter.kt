/*
 * Shows a ranked list of categories in a RecyclerView. Each row shows a name, a 1-based rank and a
 * percent, plus a bar stacked from up to four subcategory segments with a matching legend.
 * onCreateViewHolder inflates the row and builds a CategoryViewHolder, which looks up its views
 * once and forwards clicks to itemClick. onBindViewHolder sizes each segment as a running share of
 * the screen width minus 32dp and colours it by the row's rank. It also hides the segments and
 * legend rows that the current category does not use.
 */
package app.report

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdator.aladin.R
import com.evdator.ebook.api.Category

import androidx.core.content.ContextCompat

class CategoryAdapter(context: Context, categories: List<Category>, itemClick: (Category) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Used to inflate rows and to read display metrics and drawables while binding.
     */
    val context: Context

    /**
     * Read directly by getItemCount, onBindViewHolder and the click listener, so changes to it
     * must be followed by the matching RecyclerView notify call.
     */
    val categories: List<Category>
    /**
     * Passed to every view holder and called with the clicked row's category.
     */
    val itemClick: (Category) -> Unit

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * Fills one row. Texts come first. The loop then builds one bar segment and one legend row per
     * subcategory. A final pass hides the slots this category does not use, since holders are
     * reused across rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder
        val categoryItem: Category = categories[position]
        // Rank shown to the user; position 0 becomes 1, and the colour and icon branches below
        // exist only for ranks 1 to 3.
        val cateNum: Int = position + 1
        val context: Context = this.context
        viewHolder.nameText?.text = categoryItem.name
        viewHolder.numberText?.text = cateNum.toString()
        // A percent of 35 shows as "35 %".
        viewHolder.percentText?.text = "${categoryItem.percent} %"
        val subCategory = categoryItem.subcategory
        val paddingDp = 32
        val dr: DisplayMetrics = context.resources.displayMetrics
        // 32dp converted to pixels for the current density; at density 3.0 this gives 96px, so a
        // 1080px-wide screen yields screenW of 984.
        val px: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, paddingDp.toFloat(),
            context.resources.displayMetrics
        )
        val padding: Int = px.toInt()
        val screenW: Float = (dr.widthPixels - padding).toFloat()
        // Running sum of percents, so each bar segment covers all segments before it
        var temp = 0
        // With an empty subcategory list nothing below runs, and the row keeps the segment and
        // legend states left by its previous binding.
        if (subCategory.size > 0) {
            var x = 0
            // Walks indices 0 to size minus 1; the break below ends the loop after the last index,
            // and indices past 3 match no branch of the when.
            while (x < subCategory.size) {
                val downCategory: Category? = subCategory[x]
                // mutate gives this segment its own drawable state, so the setColor calls below do
                // not recolour other views that loaded the same drawable.
                val d = ContextCompat.getDrawable(context, R.drawable.report_border_pb)?.mutate() as GradientDrawable?
                when (x) {
                    0 -> {
                        val textContainer: LinearLayout? = viewHolder.textContainer
                        if (downCategory == null) {
                            textContainer?.visibility = View.GONE
                        } else {
                            textContainer?.visibility = View.VISIBLE
                            val v: View = viewHolder.sectionOneView!!
                            val layoutParams = v.layoutParams as FrameLayout.LayoutParams
                            // A rank above 3 matches no branch here: temp is not increased, the
                            // width stays as the layout params already held it, and the drawable
                            // keeps its own colour.
                            when (cateNum) {
                                1 -> {
                                    temp += downCategory.percent
                                    viewHolder.downOneIcon?.setImageResource(R.drawable.img_cate_color_1_1)
                                    // Widths are cumulative. With percents 40 and 30 and screenW
                                    // 984, the first segment is 984 * 40 / 100 = 393.6, truncated
                                    // to 393. The second, with temp at 70, is 688.
                                    layoutParams.width = (screenW * temp / 100).toInt()
                                    d?.setColor(Color.parseColor("#19a47f"))
                                }
                                2 -> {
                                    temp += downCategory.percent
                                    viewHolder.downOneIcon?.setImageResource(R.drawable.img_cate_color_2_1)
                                    layoutParams.width = (screenW * temp / 100).toInt()
                                    d?.setColor(Color.parseColor("#1f6fbc"))
                                }
                                3 -> {
                                    temp += downCategory.percent
                                    viewHolder.downOneIcon?.setImageResource(R.drawable.img_cate_color_3_1)
                                    layoutParams.width = (screenW * temp / 100).toInt()
                                    d?.setColor(Color.parseColor("#3759bc"))
                                }
                            }
                            // The segments sit on top of each other in a FrameLayout; z falls from
                            // 1 through 0.75 and 0.5 to 0. Because of that, each shorter segment
                            // draws over the longer ones behind it, and each shows only the part
                            // past the previous total.
                            viewHolder.sectionOneView.setImageDrawable(d)
                            viewHolder.sectionOneView.setZ(1f)
                            viewHolder.sectionOneView.setLayoutParams(layoutParams)
                            viewHolder.downOneTitle?.text = downCategory.name
                        }
                    }
                    1 -> {
                        val textTwoContainer: LinearLayout? = viewHolder.downTwoContainer
                        if (downCategory == null) {
                            textTwoContainer?.visibility = View.GONE
                        } else {
                            textTwoContainer?.visibility = View.VISIBLE
                            val v: View = viewHolder.sectionTwoView!!
                            val layoutParams = v.layoutParams as FrameLayout.LayoutParams
                            when (cateNum) {
                                1 -> {
                                    temp += downCategory.percent
                                    viewHolder.downTwoIcon?.setImageResource(R.drawable.img_cate_color_1_2)
                                    // Same running total; the first segment's percent is already
                                    // in temp.
                                    layoutParams.width = (screenW * temp / 100).toInt()
                                    d?.setColor(Color.parseColor("#37d8ad"))
                                }
                                2 -> {
                                    temp += downCategory.percent
                                    viewHolder.downTwoIcon?.setImageResource(R.drawable.img_cate_color_2_2)
                                    layoutParams.width = (screenW * temp / 100).toInt()
                                    d?.setColor(Color.parseColor("#5ca2e5"))
                                }
                                3 -> {
                                    temp += downCategory.percent
                                    viewHolder.downTwoIcon?.setImageResource(R.drawable.img_cate_color_3_2)
                                    layoutParams.width = (screenW * temp / 100).toInt()
                                    d?.setColor(Color.parseColor("#7292ed"))
                                }
                            }
                            viewHolder.sectionTwoView.setImageDrawable(d)
                            viewHolder.sectionTwoView.setZ(0.75f)
                            viewHolder.sectionTwoView.setLayoutParams(layoutParams)
                            viewHolder.downTwoTitle?.text = downCategory.name
                        }
                    }
                    2 -> {
                        val textThreeContainer: LinearLayout? = viewHolder.downThreeContainer
                        if (downCategory == null) {
                            textThreeContainer?.visibility = View.GONE
                        } else {
                            textThreeContainer?.visibility = View.VISIBLE
                            val v: View = viewHolder.sectionThreeView!!
                            val layoutParams = v.layoutParams as FrameLayout.LayoutParams
                            when (cateNum) {
                                1 -> {
                                    temp += downCategory.percent
                                    viewHolder.downThreeIcon?.setImageResource(R.drawable.img_cate_color_1_3)
                                    // With percents 40, 30 and 20 on a 984px bar, temp reaches 90,
                                    // giving 885.6, truncated to 885.
                                    layoutParams.width = (screenW * temp / 100).toInt()
                                    d?.setColor(Color.parseColor("#7af2d2"))
                                }
                                2 -> {
                                    temp += downCategory.percent
                                    viewHolder.downThreeIcon?.setImageResource(R.drawable.img_cate_color_2_3)
                                    layoutParams.width = (screenW * temp / 100).toInt()
                                    d?.setColor(Color.parseColor("#9fd1ff"))
                                }
                                3 -> {
                                    temp += downCategory.percent
                                    viewHolder.downThreeIcon?.setImageResource(R.drawable.img_cate_color_3_3)
                                    layoutParams.width = (screenW * temp / 100).toInt()
                                    d?.setColor(Color.parseColor("#a8bfff"))
                                }
                            }
                            viewHolder.sectionThreeView.setImageDrawable(d)
                            viewHolder.sectionThreeView.setZ(0.5f)
                            viewHolder.sectionThreeView.setLayoutParams(layoutParams)
                            viewHolder.downThreeTitle?.text = downCategory.name
                        }
                    }
                    3 -> {
                        val textEtcContainer: LinearLayout? = viewHolder.downEtcContainer
                        if (downCategory == null) {
                            textEtcContainer?.visibility = View.GONE
                        } else {
                            textEtcContainer?.visibility = View.VISIBLE
                            val v: View = viewHolder.sectionEtcView!!
                            val layoutParams = v.layoutParams as FrameLayout.LayoutParams
                            when (cateNum) {
                                1 -> {
                                    temp += downCategory.percent
                                    viewHolder.downEtcIcon?.setImageResource(R.drawable.img_cate_color_1_4)
                                    // The last segment always spans the whole bar width. Since it
                                    // is drawn lowest, it shows whatever share remains after the
                                    // first three, whatever its own percent.
                                    layoutParams.width = screenW.toInt()
                                    d?.setColor(Color.parseColor("#c9fff1"))
                                }
                                2 -> {
                                    temp += downCategory.percent
                                    viewHolder.downEtcIcon?.setImageResource(R.drawable.img_cate_color_2_4)
                                    layoutParams.width = screenW.toInt()
                                    d?.setColor(Color.parseColor("#cfe8ff"))
                                }
                                3 -> {
                                    temp += downCategory.percent
                                    viewHolder.downEtcIcon?.setImageResource(R.drawable.img_cate_color_3_4)
                                    layoutParams.width = screenW.toInt()
                                    d?.setColor(Color.parseColor("#d4dfff"))
                                }
                            }
                            viewHolder.sectionEtcView.setImageDrawable(d)
                            viewHolder.sectionEtcView.setZ(0f)
                            viewHolder.sectionEtcView.setLayoutParams(layoutParams)
                            viewHolder.downEtcTitle?.text = downCategory.name
                        }
                    }
                }
                // Stops before x would step past the last subcategory.
                if (x + 1 >= subCategory.size) {
                    break
                }
                x++
            }
            // Reset pass for reused holders: any slot past the list's size has its legend row and
            // segment hidden. For example, a row that once showed four parts and now has two hides
            // slots 2 and 3.
            val containers = listOf(viewHolder.textContainer, viewHolder.downTwoContainer, viewHolder.downThreeContainer, viewHolder.downEtcContainer)
            val sections = listOf(viewHolder.sectionOneView, viewHolder.sectionTwoView, viewHolder.sectionThreeView, viewHolder.sectionEtcView)
            for (i in containers.indices) {
                if (i >= subCategory.size) {
                    containers[i]?.visibility = View.GONE
                    sections[i]?.visibility = View.GONE
                } else if (subCategory[i] != null) {
                    sections[i]?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are built for it.
        val view: View = LayoutInflater.from(context).inflate(R.layout.report_read_best_list_item, parent, false)
        return CategoryViewHolder(view, itemClick)
    }

    /**
     * Inner class, so the click listener can reach the adapter's categories list.
     */
    inner class CategoryViewHolder(itemView: View, val itemClick: (Category) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        val nameText: TextView? = itemView.findViewById(R.id.tv_SectionList_Name)

        val numberText: TextView? = itemView.findViewById(R.id.tv_SectionList_Num)

        init {
            val layout: FrameLayout? = itemView.findViewById(R.id.sb_SectionList)
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the item is removed or awaiting layout; the
                // check keeps the lookup from running with an invalid index.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    itemClick(categories[position])
                }
            }
        }

        val percentText: TextView? = itemView.findViewById(R.id.section_percent)

        /**
         * The four bar segments, in drawing order from front to back; onBindViewHolder changes
         * their width, colour, z and visibility.
         */
        val sectionOneView: ImageView? = itemView.findViewById(R.id.view_SectionOne)

        val sectionTwoView: ImageView? = itemView.findViewById(R.id.view_SectionTwo)

        val sectionThreeView: ImageView? = itemView.findViewById(R.id.view_SectionThree)

        val sectionEtcView: ImageView? = itemView.findViewById(R.id.view_SectionEtc)

        /**
         * Legend rows paired by index with the segments: one, two, three, then the last ("Etc")
         * slot. Each row has a container, an icon and a title.
         */
        var textContainer: LinearLayout? = itemView.findViewById(R.id.SectionList_Text_Container)

        var downOneIcon: ImageView? = itemView.findViewById(R.id.iv_DownOne)

        var downOneTitle: TextView? = itemView.findViewById(R.id.tv_SectionList_DownOneTitle)

        var downTwoContainer: LinearLayout? = itemView.findViewById(R.id.SectionList_DownTwo_Text_Container)

        var downTwoIcon: ImageView? = itemView.findViewById(R.id.iv_DownTwo)

        var downTwoTitle: TextView? = itemView.findViewById(R.id.tv_SectionList_DownTwoTitle)

        var downThreeContainer: LinearLayout? = itemView.findViewById(R.id.SectionList_DownThree_Text_Container)

        var downThreeIcon: ImageView? = itemView.findViewById(R.id.iv_DownThree)

        var downThreeTitle: TextView? = itemView.findViewById(R.id.tv_SectionList_DownThreeTitle)

        var downEtcContainer: LinearLayout? = itemView.findViewById(R.id.SectionList_DownEtc_Text_Container)

        var downEtcIcon: ImageView? = itemView.findViewById(R.id.iv_DownEtc)

        var downEtcTitle: TextView? = itemView.findViewById(R.id.tv_SectionList_DownEtc_Title)
    }

    /**
     * Stores the constructor arguments that the adapter and its view holders read later.
     */
    init {
        this.categories = categories
        this.context = context
        this.itemClick = itemClick
    }
}
