/*
 * Shows a searchable list of companies on the login screen and passes the tapped company to the
 * listener. The list given to the constructor stays fixed. The filter builds a case-insensitive
 * name match from it and swaps the result into filteredCompanies, which item count, binding and
 * click handling all read. It then redraws the whole list. Each bound row also picks white or
 * black text, based either on the system night mode or on a saved theme index, depending on a
 * stored preference.
 */
package app.login

import android.app.UiModeManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.AppPreferences
import app.theme.ThemeModeValues as ThemeMode
import com.evdator.aladin.R
import com.evdator.ebook.api.Companys

class CompanyListAdapter(
    val context: Context,
    val companies: List<Companys>,
    val listener: OnCompanySelectedListener
) : RecyclerView.Adapter<CompanyListAdapter.CompanyViewHolder>(), Filterable {

    interface OnCompanySelectedListener {
        fun onCompanySelected(company: Companys)
    }

    /**
     * Starts as the full list, so rows appear before any filter runs, and publishResults replaces
     * it. It is nullable, but every reader asserts it is non-null.
     */
    var filteredCompanies: List<Companys>? = companies

    inner class CompanyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.tv_login_cp)

    init {
            view.setOnClickListener {
                // The position is read when the click happens, not captured at bind time, so it
                // indexes the current filtered list even after a filter swap. NO_POSITION occurs
                // while the row is being removed or laid out again.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val selected = filteredCompanies!![position]
                    listener.onCompanySelected(selected)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.login_cp_list_item, parent, false)
        return CompanyViewHolder(view)
    }

    override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {

        val cpItem = filteredCompanies!![holder.absoluteAdapterPosition]
        // A company with mode "S" shows "name - subname", so name "A" and subname "B" give "A -
        // B". Other modes show the name alone.
        holder.nameText.text = if (cpItem.mode == "S")"${cpItem.name} - ${cpItem.subname}" else cpItem.name.toString()

        val isDark: Boolean
        // With the system-mode flag on, only MODE_NIGHT_YES counts as dark, so every other night
        // mode gets the light colors.
        if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            val uiModeManager = context.getSystemService(
                Context.UI_MODE_SERVICE
            ) as UiModeManager
            isDark = uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
        } else {
            val theme = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
            // A stored value of -1, meaning nothing saved, falls back to LIGHT. A non-negative
            // value is used as an index into ThemeMode.values(), so it must be below the number of
            // constants.
            val themeMode = if (theme >= 0) ThemeMode.values()[theme] else ThemeMode.LIGHT
            isDark = when (themeMode) {
                ThemeMode.LIGHT -> {
                    false
                }

                ThemeMode.DARK -> {
                    true
                }
            }
        }

        if (isDark) {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.nameText.setHintTextColor(ContextCompat.getColor(context, R.color.white_apha60))
        } else {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.nameText.setHintTextColor(ContextCompat.getColor(context, R.color.black_apha60))
        }
    }

    override fun getItemCount(): Int = filteredCompanies!!.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val query = constraint.toString()
                // An empty query hands back the original list object itself, which restores every
                // row.
                val filtered = if (query.isEmpty()) {
                    companies
                } else {
                    companies.filter {
                        // Only the name is searched, as a lowercase substring, so "ab" matches
                        // "Cabin". Subnames are ignored, and every name must be non-null here.
                        it.name!!.lowercase().contains(query.lowercase())
                    }
                }
                val results = FilterResults()
                results.values = filtered
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                filteredCompanies = results.values as MutableList<Companys>
                // The whole list is redrawn because any position may have changed between the old
                // and new filtered lists.
                notifyDataSetChanged()
            }
        }
    }
}
