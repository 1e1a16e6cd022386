/*
 * Hosts a filter sheet with three radio groups for view mode, sort order and content type, and
 * keeps their checked buttons in step with one of two activity-scoped view models. onCreate
 * fetches both view models, onCreateView inflates the binding, and onViewCreated reads the "where"
 * argument to choose the source: 0 reads ReadBookViewModel and 1 reads DownloadBookViewModel. It
 * attaches listeners that carry "where", presets each group from the chosen model's current
 * values, and then observes those values so updateRadioTextColors recolours the buttons whenever
 * they change.
 */
package app.bookfilter

import android.app.UiModeManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evdator.aladin.R
import app.deeplink.ThemeHelper
import app.config.AppGlobals
import app.theme.ThemeModeValues
import app.data.AppPreferences
import ui.download.DownloadBookViewModel
import ui.download.BaseDownloadViewModel
import ui.readbook.ReadBookViewModel
import app.databinding.AbstractFilterSheetBinding
import androidx.core.content.ContextCompat
class FilterFragment : Fragment() {
  /**
   * Assigned in onCreateView, so reading it before the view exists throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: AbstractFilterSheetBinding
  lateinit var readViewModel: ReadBookViewModel
  lateinit var bookViewModel: DownloadBookViewModel


  companion object {
    const val DEFAULT_FILTER = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both models come from the host activity's ViewModelStore, so this fragment shares their
    // state with anything else in that activity that asks for the same classes.
    readViewModel = ViewModelProvider(requireActivity()).get(ReadBookViewModel::class.java)
    bookViewModel = ViewModelProvider(requireActivity()).get(DownloadBookViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?): View? {

    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.read_book_filter_fragment, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // An empty listener still makes the backdrop clickable, so taps on it are consumed instead of
    // reaching views underneath.
    binding.backgroundView.setOnClickListener { }

    binding.closeIcon.setOnClickListener {
      app.click.ViewClickListener(this, 6).onClick(it)
    }

    // These ids match the fallback buttons chosen below for unknown values; each check fires the
    // group listeners attached further down if the selection changes.
    binding.topContainer.setOnClickListener {
      binding.viewModeGroup.check(R.id.cb_img)
      binding.sortReadGroup.check(R.id.cb_recent)
      binding.bookTypeGroup.check(R.id.cb_all)
    }

    // With no arguments, none of the listeners, presets or observers below are set up.
    arguments?.let {
      val where = it.getInt("where")
      Log.i(
        "asdf",
        "[${FilterFragment::class.java.simpleName}] where to : $where"
      )

      // Listeners are attached before the preset checks below, so RadioGroup.check delivers those
      // initial ids to them as well.
      binding.viewModeGroup.setOnCheckedChangeListener(
        ReadingViewListener(where,this)
      )

      binding.sortReadGroup.setOnCheckedChangeListener(
        SortOrderListener(where,this)
      )

      binding.bookTypeGroup.setOnCheckedChangeListener(
        ContentsTypeListener(where, this)
      )

      // Any "where" other than 0 or 1 leaves the groups at their layout defaults and registers no
      // observers.
      when (where) {
        DEFAULT_FILTER -> {
          val viewMode = readViewModel.viewTypeData.value
          viewMode?.let {
            // Only view mode 1 selects the list button; every other non-null value, such as 0,
            // selects the image button, and a null value leaves the group untouched.
            val buttonId =
              if (it == 1) {
                R.id.cb_list
              } else {
                R.id.cb_img
              }
            binding.viewModeGroup.check(buttonId)
          }

          val sortType = readViewModel.sortTypeData.value
          sortType?.let {
            // Sort codes map 1 to older, 2 to title and 3 to author; 0 or any other value falls to
            // recent.
            val buttonId = when (it) {
              3 -> {
                R.id.cb_author
              }
              1 -> {
                R.id.cb_older
              }
              2 -> {
                R.id.cb_title
              }
              else -> R.id.cb_recent
            }
            binding.sortReadGroup.check(buttonId)
          }

          val fileType = readViewModel.fileTypeData.value
          fileType?.let {
            // Matching is exact and case-sensitive, so "pdf" or an unknown type selects the all
            // button.
            val buttonId = when (it) {
              "PDF" -> {
                R.id.cb_pdf
              }
              "COMIC" -> {
                R.id.cb_comic
              }
              "AUDIO" -> {
                R.id.cb_audio
              }
              "EPUB" -> {
                R.id.cb_epub
              }
              else -> R.id.cb_all
            }
            binding.bookTypeGroup.check(buttonId)
          }

          // The emitted value is ignored; the observer recolours from the group's currently
          // checked id, and LiveData delivers the current value once the view starts, giving the
          // first colouring.
          readViewModel.viewTypeData.observe(viewLifecycleOwner) {
            updateRadioTextColors(binding.viewModeGroup, binding.viewModeGroup.checkedRadioButtonId)
          }

          readViewModel.sortTypeData.observe(viewLifecycleOwner) {
            updateRadioTextColors(binding.sortReadGroup, binding.sortReadGroup.checkedRadioButtonId)
          }

          readViewModel.fileTypeData.observe(viewLifecycleOwner) {
            updateRadioTextColors(binding.bookTypeGroup, binding.bookTypeGroup.checkedRadioButtonId)
          }
        }
        // Mirrors the branch for 0, reading viewMode, sortType and fileType from
        // DownloadBookViewModel.
        1 -> {
          val viewMode = bookViewModel.viewMode.value
          viewMode?.let {
            val buttonId =
              if (it == 1) {
                R.id.cb_list
              } else {
                R.id.cb_img
              }
            binding.viewModeGroup.check(buttonId)
          }

          val sortType = bookViewModel.sortType.value
          sortType?.let {
            val buttonId = when (it) {
              3 -> {
                R.id.cb_author
              }
              1 -> {
                R.id.cb_older
              }
              2 -> {
                R.id.cb_title
              }
              else -> R.id.cb_recent
            }
            binding.sortReadGroup.check(buttonId)
          }

          val fileType = bookViewModel.fileType.value
          fileType?.let {
            val buttonId = when (it) {
              "PDF" -> {
                R.id.cb_pdf
              }
              "COMIC" -> {
                R.id.cb_comic
              }
              "AUDIO" -> {
                R.id.cb_audio
              }
              "EPUB" -> {
                R.id.cb_epub
              }
              else -> R.id.cb_all
            }
            binding.bookTypeGroup.check(buttonId)
          }
          bookViewModel.viewMode.observe(viewLifecycleOwner) {
            updateRadioTextColors(binding.viewModeGroup, binding.viewModeGroup.checkedRadioButtonId)
          }

          bookViewModel.sortType.observe(viewLifecycleOwner) {
            updateRadioTextColors(binding.sortReadGroup, binding.sortReadGroup.checkedRadioButtonId)
          }

          bookViewModel.fileType.observe(viewLifecycleOwner) {
            updateRadioTextColors(binding.bookTypeGroup, binding.bookTypeGroup.checkedRadioButtonId)
          }
        }
      }
    }
  }

  /**
   * The button whose id equals checkedId gets the theme's main colour and every other RadioButton
   * child gets white in dark mode or black otherwise; non-RadioButton children are skipped.
   */
  fun updateRadioTextColors(radioGroup: RadioGroup, checkedId: Int) {
    for (i in 0 until radioGroup.childCount) {
      val radioButton = radioGroup.getChildAt(i)
      if (radioButton is RadioButton) {
        if (radioButton.id == checkedId) {
          radioButton.setTextColor(ThemeHelper.getMainColorInt())
        } else {
          // When following the system is enabled, only MODE_NIGHT_YES counts as dark, so automatic
          // or custom night modes fall to light; the check is repeated for each unchecked button.
          val isDarkTheme = if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE",false)) {
            when ((AppGlobals.getApplication().getSystemService(
              Context.UI_MODE_SERVICE
            ) as UiModeManager).nightMode) {
              UiModeManager.MODE_NIGHT_YES -> true
              UiModeManager.MODE_NIGHT_NO -> false
              else -> false
            }
          } else {
            val theme = AppPreferences.preferences.getInt(
              "KEY_APP_THEME",
              -1
            )
            // The stored int indexes ThemeModeValues.values(), and the unset default -1 falls back to
            // LIGHT. The exhaustive when means ThemeMode has only LIGHT and DARK, so an index of 2
            // or more throws.
            when (if (theme >= 0) ThemeModeValues.values()[theme] else ThemeModeValues.LIGHT) {
              ThemeModeValues.LIGHT -> false
              ThemeModeValues.DARK -> true
            }
          }

          radioButton.setTextColor(
            if (isDarkTheme) {
              // context!! throws if the fragment is no longer attached to a context.
              ContextCompat.getColor(context!!, R.color.white)
            } else {
              ContextCompat.getColor(context!!, R.color.black)
            }
          )
        }
      }
    }
  }
}
