/*
 * Reacts to LiveData changes for many screens through one class. The caseId fixed at construction
 * picks a branch, and that branch casts target and the incoming value to the types it expects, so
 * a wrong pairing fails with ClassCastException on the first change. Cases 0 to 12 each serve one
 * screen, and any other id, negative ones included, falls to the PDF ink branch at the end. Most
 * branches copy the value into the target's views or adapters, while a few also write back into
 * preferences or a view model. Every branch returns on its own, so no case falls through into the
 * next.
 */
package app.click;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.bdb.model.BdbNote;
import kotlin.collections.CollectionsKt;
import app.dispatch.PageNumberComparator;
import androidx.core.content.ContextCompat;
import app.data.AppPreferences;
import app.databinding.AbstractAudioTocBinding;
import app.databinding.ListScreenBinding;
import app.databinding.PlayerControlsBinding;
import app.databinding.NewAudioSettingFragmentBinding;
import app.databinding.SettingsBinding;
import app.databinding.ViewerPageBarBinding;
import app.db.CommonUtil;
import app.deeplink.ViewUtilsKt;
import app.library.TabIndexViewModel;
import app.readingtime.ReaderAction;
import app.state2.LayoutEvent;
import com.lanbevia.runaengine.data.BDBePubMenuType;
import com.evdator.aladin.R;
import com.evdator.ebook.ui.RangeSeekBar;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;
import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;
import com.evdator.ebook.ui.viewer.epub.toc.EpubTocFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewAudioTocFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import ui.readbook.MainReadBookFragment;
import ui.readbook.ReadBookListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Shared LiveData observer; the case id selects which screen is updated. */
public final class FragmentObserver implements androidx.lifecycle.Observer {
   /**
    * Chooses the branch in onChanged and must match the type of target.
    */
   public final int caseId;
   public final Object target;

   public FragmentObserver(Object target, int caseId) {
      this.caseId = caseId;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      int id = this.caseId;
      // 0 is the value of View.VISIBLE and is used only by the final branch to show the ink
      // layout.
      int visible = 0;
      switch(id) {
		  case 0: {
			  BaseViewModelActivity activity = (BaseViewModelActivity) this.target;
			  Boolean playing = (Boolean) value;
			  CommonUtil.checkParameterNotNull(activity, "this$0");
			  // A null value leaves the button untouched. Otherwise the selected state is the
			  // inverse of the flag, so true gives an unselected button.
			  if (playing != null) {
				  ImageButton imageButton = activity.getImageButton();
				  if (imageButton != null) {
					  imageButton.setSelected(!playing);
				  }
			  }

			  return;
		  }
		  case 1: {
			  MainReadBookFragment fragment = (MainReadBookFragment) this.target;
			  Integer viewType = (Integer) value;
			  CommonUtil.checkParameterNotNull(fragment, "this$0");
			  // Only view type 2 acts. It reports a false BooleanFlag to any registered callbacks,
			  // reapplies the view model's reading view type and posts tab index 0. LiveData
			  // delivers that index later on the main thread, not during this call.
			  if (viewType != null && viewType.intValue() == 2) {
				  ResultListener callbacks = fragment.callbacks;
				  if (callbacks != null) {
					  callbacks.onResult(new UiAction.BooleanFlag(false));
				  }

				  fragment.applyViewType(fragment.getViewModel().getReadingViewType());
				  ((TabIndexViewModel) fragment.viewModelLazy.getValue()).tabIndex.postValue(0);
			  }

			  return;
		  }
		  case 2: {
			  ReadBookListFragment fragment = (ReadBookListFragment) this.target;
			  Integer viewType = (Integer) value;
			  CommonUtil.checkParameterNotNull(fragment, "this$0");
			  AppPreferences preferences = AppPreferences.instance;
			  CommonUtil.checkNotNullWithMessage(viewType, "it");
			  // The same value is stored under both preference keys and in the fragment's field,
			  // so all three agree after each change.
			  preferences.putInt2("KEY_READING_VIEW_TYPE", viewType);
			  preferences.putInt2("KEY_READBOOK_VIEW_MODE", viewType);
			  fragment.viewType = viewType;
			  return;
		  }
		  case 3: {
			  EpubMainFragment fragment = (EpubMainFragment) this.target;
			  Boolean locked = (Boolean) value;
			  int defaultFlag = EpubMainFragment.DEFAULT_FLAG;
			  CommonUtil.checkParameterNotNull(fragment, "this$0");
			  // requireActivity throws IllegalStateException if the fragment is not attached to an
			  // activity.
			  androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
			  CommonUtil.checkNotNullWithMessage(locked, "it");
			  // The observed boolean is passed on unchanged as the hosting activity's orientation
			  // lock.
			  ViewUtilsKt.setOrientationLock(activity, locked);
			  return;
		  }
		  case 4: {
			  EpubAnnotationFragment fragment = (EpubAnnotationFragment) this.target;
			  ReaderAction action = (ReaderAction) value;
			  int defaultTabIndex = EpubAnnotationFragment.DEFAULT_TAB_INDEX;
			  CommonUtil.checkParameterNotNull(fragment, "this$0");
			  // Only a StyleAction navigates to the memo screen; every other ReaderAction is
			  // ignored.
			  if (action instanceof ReaderAction.SubMenuAction.StyleAction) {
				  NavController controller = NavHostFragment.findNavController(fragment);
				  BDBePubMenuType menuType = ((ReaderAction.SubMenuAction.StyleAction) action).style;
				  CommonUtil.checkParameterNotNull(menuType, "annotationMenuType");
				  Bundle args = new Bundle();
				  Class menuTypeClass = BDBePubMenuType.class;
				  // The choice depends only on the class, so it comes out the same on every call.
				  // A Java enum implements Serializable and takes the second branch, and the
				  // exception is reached only by a type that is neither.
				  if (Parcelable.class.isAssignableFrom(menuTypeClass)) {
					  args.putParcelable("annotationMenuType", (Parcelable) (Object) menuType);
				  } else {
					  if (!Serializable.class.isAssignableFrom(menuTypeClass)) {
						  String className = BDBePubMenuType.class.getName();
						  StringBuilder message = new StringBuilder();
						  message.append(className);
						  message.append(" must implement Parcelable or Serializable or must be an Enum.");
						  throw new UnsupportedOperationException(message.toString());
					  }

					  args.putSerializable("annotationMenuType", menuType);
				  }

				  controller.navigate(R.id.action_epubAnnotationtFragment_to_epubMemoFragment, args);
			  }

			  return;
		  }
		  case 5: {
			  EpubFontDialogFragment fragment = (EpubFontDialogFragment) this.target;
			  Integer height = (Integer) value;
			  int noFlags = EpubFontDialogFragment.NO_FLAG;
			  CommonUtil.checkParameterNotNull(fragment, "this$0");
			  ListScreenBinding binding = fragment.binding;
			  if (binding == null) {
				  CommonUtil.throwLateinitError("binding");
				  throw null;
			  }

			  int currentHeight = binding.list.getLayoutParams().height;
			  // The list height changes only when it differs. For example, a current 400 and an
			  // incoming 600 sets 600 and requests layout, while 600 over 600 does nothing.
			  if (height == null || currentHeight != height.intValue()) {
				  // binding is read from the fragment again before each use, each time with its
				  // own check that the lateinit field has been set.
				  binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  ViewGroup.LayoutParams layoutParams = binding.list.getLayoutParams();
				  CommonUtil.checkNotNullWithMessage(height, "it");
				  layoutParams.height = height;
				  binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  binding.list.requestLayout();
			  }

			  return;
		  }
		  case 6: {
			  EpubTocFragment fragment = (EpubTocFragment) this.target;
			  List items = (List) value;
			  int defaultValue = EpubTocFragment.DEFAULT_VALUE;
			  CommonUtil.checkParameterNotNull(fragment, "this$0");
			  // The whole new list is handed to the TOC adapter with no commit callback.
			  fragment.tocAdapter.submitList(items, null);
			  return;
		  }
		  case 7: {
			  NewAudioDrivingFragment fragment = (NewAudioDrivingFragment) this.target;
			  String title = (String) value;
			  int defaultValue = NewAudioDrivingFragment.DEFAULT_INDEX;
			  CommonUtil.checkParameterNotNull(fragment, "this$0");
			  ViewerPageBarBinding binding = fragment.binding;
			  if (binding == null) {
				  CommonUtil.throwLateinitError("binding");
				  throw null;
			  }

			  // The page bar title shows the observed string as it is.
			  binding.tvTitle.setText(title);
			  return;
		  }
		  case 8: {
			  NewAudioMainFragment fragment = (NewAudioMainFragment) this.target;
			  LayoutEvent event = (LayoutEvent) value;
			  int defaultValue = NewAudioMainFragment.DEFAULT_INDEX;
			  CommonUtil.checkParameterNotNull(fragment, "this$0");
			  // Only Column, Default and Grid are handled; any other LayoutEvent leaves the
			  // controls as they are.
			  if (event instanceof LayoutEvent.Column) {
				  PlayerControlsBinding binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  // 8 is View.GONE and 0 is View.VISIBLE, so a Column event swaps the plain seek
				  // bar for the range seek bar and marks the third title image selected but not
				  // activated.
				  binding.seekBar.setVisibility(8);
				  binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  binding.rangeSeekBar.setVisibility(0);
				  binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  binding.titleLayout.imageThird.setSelected(true);
				  binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  binding.titleLayout.imageThird.setActivated(false);
				  binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  RangeSeekBar rangeSeekBar = binding.rangeSeekBar;
				  int columns = ((LayoutEvent.Column) event).columns;
				  // Column passes its column count as both bounds, so 4 columns gives setRange(4,
				  // 4), and the range bar then switches to area selection.
				  rangeSeekBar.setRange(columns, columns);
				  binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  binding.rangeSeekBar.setMode(SelectionMode.SELECT_AREA);
			  } else if (event instanceof LayoutEvent.Default) {
				  PlayerControlsBinding binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  // Default brings back the plain seek bar, clears both states of the third title
				  // image and returns the range bar to normal mode.
				  binding.seekBar.setVisibility(0);
				  binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  binding.rangeSeekBar.setVisibility(8);
				  binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  binding.titleLayout.imageThird.setSelected(false);
				  binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  binding.titleLayout.imageThird.setActivated(false);
				  binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  binding.rangeSeekBar.setMode(SelectionMode.NORMAL);
			  } else if (event instanceof LayoutEvent.Grid) {
				  // Grid sets only the third title image and the range. It changes neither
				  // visibility nor selection mode, so those stay as the previous event left them.
				  // For example, 3 columns and 2 rows give setRange(3, 2).
				  PlayerControlsBinding binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  binding.titleLayout.imageThird.setSelected(false);
				  binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  binding.titleLayout.imageThird.setActivated(true);
				  binding = fragment.binding;
				  if (binding == null) {
					  CommonUtil.throwLateinitError("binding");
					  throw null;
				  }

				  RangeSeekBar rangeSeekBar = binding.rangeSeekBar;
				  LayoutEvent.Grid grid = (LayoutEvent.Grid) event;
				  rangeSeekBar.setRange(grid.columns, grid.rows);
			  }

			  return;
		  }
		  case 9: {
			  NewAudioReadNoteFragment fragment = (NewAudioReadNoteFragment) this.target;
			  String status = (String) value;
			  int defaultValue = NewAudioReadNoteFragment.DEFAULT_VALUE;
			  CommonUtil.checkParameterNotNull(fragment, "this$0");
			  SettingsBinding binding = fragment.binding;
			  if (binding == null) {
				  CommonUtil.throwLateinitError("binding");
				  throw null;
			  }

			  // The status text shows the observed string.
			  binding.statusText.setText(status);
			  return;
		  }
		  case 10: {
			  NewAudioSettingFragment fragment = (NewAudioSettingFragment) this.target;
			  Boolean selected = (Boolean) value;
			  int defaultValue = NewAudioSettingFragment.DEFAULT_VALUE;
			  CommonUtil.checkParameterNotNull(fragment, "this$0");
			  NewAudioSettingFragmentBinding binding = fragment.binding;
			  if (binding == null) {
				  CommonUtil.throwLateinitError("binding");
				  throw null;
			  }

			  ImageView pauseButton = binding.playerPlayState;
			  CommonUtil.checkNotNullWithMessage(selected, "it");
			  // The play-state image's selected flag follows the observed value directly.
			  pauseButton.setSelected(selected);
			  return;
		  }
		  case 11: {
			  NewAudioTocFragment fragment = (NewAudioTocFragment) this.target;
			  String bookTitle = (String) value;
			  int defaultValue = NewAudioTocFragment.DEFAULT_VALUE;
			  CommonUtil.checkParameterNotNull(fragment, "this$0");
			  AbstractAudioTocBinding binding = fragment.binding;
			  if (binding == null) {
				  CommonUtil.throwLateinitError("binding");
				  throw null;
			  }

			  // The observed string becomes the book title shown above the audio table of
			  // contents.
			  binding.bookTitleText.setText(bookTitle);
			  return;
		  }
		  case 12: {
			  PDFAnnotationFragment fragment = (PDFAnnotationFragment) this.target;
			  Iterable notes = (List) value;
			  int noPositionValue = PDFAnnotationFragment.NO_POSITION_VALUE;
			  CommonUtil.checkParameterNotNull(fragment, "this$0");
			  // The selected tab decides the filter, and a null tab takes the unfiltered branch.
			  Integer annotationType = fragment.selectedTab;
			  List shownNotes;
			  ArrayList filteredNotes;
			  // Type 1 shows notes of kind 0, type 2 shows ink notes (kind 3), anything else shows all
			  if (annotationType != null && annotationType.intValue() == 1) {
				  CommonUtil.checkNotNullWithMessage(notes, "it");
				  filteredNotes = new ArrayList<>();
				  // Filtering builds a new list and leaves the observed one alone. For example,
				  // notes of types 0, 3 and 0 under tab 1 keep the two type 0 notes, which are
				  // then sorted with PageNumberComparator.
				  for (Object note : notes) {
					  if (((BdbNote) note).type == 0) {
						  filteredNotes.add(note);
					  }
				  }

				  shownNotes = CollectionsKt.sortedWith(filteredNotes, new PageNumberComparator());
			  } else if (annotationType != null && annotationType.intValue() == 2) {
				  CommonUtil.checkNotNullWithMessage(notes, "it");
				  filteredNotes = new ArrayList<>();
				  for (Object note : notes) {
					  if (((BdbNote) note).type == 3) {
						  filteredNotes.add(note);
					  }
				  }

				  shownNotes = CollectionsKt.sortedWith(filteredNotes, new PageNumberComparator());
			  } else {
				  CommonUtil.checkNotNullWithMessage(notes, "it");
				  shownNotes = CollectionsKt.sortedWith(notes, new PageNumberComparator());
			  }

			  // An empty result hides the list and bottom menu and shows the empty area. Its text
			  // and image depend on the tab: tab 2 uses the ink message and image, and any other
			  // tab uses the read-note ones.
			  if (shownNotes.isEmpty()) {
				  ViewGroup emptyArea = fragment.emptyArea;
				  if (emptyArea == null) {
					  CommonUtil.throwLateinitError("cl_empty_area");
					  throw null;
				  }

				  emptyArea.setVisibility(0);
				  Integer type = fragment.selectedTab;
				  int infoTextId;
				  if (type != null && type.intValue() == 2) {
					  infoTextId = R.string.ink_empty_info;
				  } else {
					  infoTextId = R.string.readnote_empty_info;
				  }

				  TextView emptyInfoText = fragment.emptyInfoText;
				  if (emptyInfoText == null) {
					  CommonUtil.throwLateinitError("tv_empty_list_info");
					  throw null;
				  }

				  emptyInfoText.setText(fragment.getString(infoTextId));
				  type = fragment.selectedTab;
				  int imageAttr;
				  if (type != null && type.intValue() == 2) {
					  imageAttr = R.attr.img_ink_n;
				  } else {
					  imageAttr = R.attr.img_info_n;
				  }

				  Context context = fragment.requireContext();
				  Theme theme = context.getTheme();
				  TypedValue typedValue = new TypedValue();
				  // With resolveRefs true, the attribute is followed through references. A nonzero
				  // resourceId is used as the drawable id, and otherwise the raw data field is
				  // taken instead.
				  theme.resolveAttribute(imageAttr, typedValue, true);
				  int resourceId = typedValue.resourceId;
				  int drawableId;
				  if (resourceId != 0) {
					  drawableId = resourceId;
				  } else {
					  drawableId = typedValue.data;
				  }

				  Drawable drawable = ContextCompat.getDrawable(context, drawableId);
				  ImageView emptyImage = fragment.emptyImage;
				  if (emptyImage == null) {
					  CommonUtil.throwLateinitError("iv_empty_img");
					  throw null;
				  }

				  emptyImage.setImageDrawable(drawable);
				  ViewGroup bottomMenu = fragment.mBottomMenu;
				  if (bottomMenu == null) {
					  CommonUtil.throwLateinitError("cl_bottom_menu");
					  throw null;
				  }

				  bottomMenu.setVisibility(8);
				  ViewGroup recyclerView = fragment.recyclerView;
				  if (recyclerView == null) {
					  CommonUtil.throwLateinitError("recycler_view");
					  throw null;
				  }

				  recyclerView.setVisibility(8);
			  } else {
				  ViewGroup emptyArea = fragment.emptyArea;
				  if (emptyArea == null) {
					  CommonUtil.throwLateinitError("cl_empty_area");
					  throw null;
				  }

				  emptyArea.setVisibility(8);
				  ViewGroup bottomMenu = fragment.mBottomMenu;
				  if (bottomMenu == null) {
					  CommonUtil.throwLateinitError("cl_bottom_menu");
					  throw null;
				  }

				  bottomMenu.setVisibility(0);
				  ViewGroup recyclerView = fragment.recyclerView;
				  if (recyclerView == null) {
					  CommonUtil.throwLateinitError("recycler_view");
					  throw null;
				  }

				  recyclerView.setVisibility(0);
			  }

			  PDFAnnotationFragment.BookmarkAdapter bookmarkAdapter = fragment.bookmarkAdapter;
			  if (bookmarkAdapter == null) {
				  CommonUtil.throwLateinitError("bookmarkAdapter");
				  throw null;
			  }

			  // In both the empty and the non-empty case, the adapter receives the sorted result
			  // and redraws every row through notifyDataSetChanged.
			  bookmarkAdapter.bookmarks = app.binding.CoroutineBindings.toNotes(shownNotes);
			  bookmarkAdapter.notifyDataSetChanged();
			  return;
		  }
		  default: {
			  PDFMainFragment fragment = (PDFMainFragment) this.target;
			  Boolean inkMode = (Boolean) value;
			  int defaultValue = PDFMainFragment.DEFAULT_VALUE;
			  CommonUtil.checkParameterNotNull(fragment, "this$0");
			  ViewGroup inkLayout = fragment.pdfInkConstraintLayout;
			  if (inkLayout == null) {
				  CommonUtil.throwLateinitError("pdf_ink_layout");
				  throw null;
			  }

			  CommonUtil.checkNotNullWithMessage(inkMode, "it");
			  int visibility;
			  // True shows the ink layout. False hides it with View.GONE and also writes false
			  // into the view model's inkMode through setValue, which has to run on the main
			  // thread.
			  if (inkMode) {
				  visibility = visible;
			  } else {
				  visibility = 8;
			  }

			  inkLayout.setVisibility(visibility);
			  if (!inkMode) {
				  fragment.getViewModel().inkMode.setValue(Boolean.FALSE);
			  }

			  return;
		  }

      }
   }
}
