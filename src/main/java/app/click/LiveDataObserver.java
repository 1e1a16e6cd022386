/*
 * Reacts to LiveData emissions for several viewer, list and dialog screens, running one of
 * seventeen bodies picked by kind: cases 0 to 15 each serve one screen type, and every other kind
 * falls to the PDF theme body. Both target and kind are fixed at construction, and each body casts
 * target and the emitted value to the types it needs, so a mismatched pairing fails with a
 * ClassCastException at the first change. The bodies mostly push the new value into views,
 * preferences or view models of the target and then return without touching other state.
 */
package app.click;

import android.app.Activity;
import android.content.res.Resources;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lanbevia.bdbComicEngine.BDBImageView;
import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubImgItem;
import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;
import com.evdator.ebook.ui.viewer.imgSlider.CollectImageSliderFragment;
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import app.util.ImageLoader;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.databinding.BottomButtonsBinding;
import app.databinding.PlayerControlsBinding;
import app.databinding.NewAudioSettingFragmentBinding;
import app.databinding.SettingsBinding;
import app.databinding.ViewPagerBinding;
import app.home2.BaseRecommendDetailActivity;
import app.bookshelf.cell.BookListAdapter;
import app.bookfilter.FilterFragment;
import app.data.AppPreferences;
import app.challenge.ChallengeResult;
import app.challenge.dialog.ChallengeEndDialog;
import app.epub.viewer.EpubViewModel;
import app.config.AppGlobals;
import app.bdb.model.BdbFont;
import app.tts2.EpubTtsFragment;
import app.viewer.AudioViewModel;
import app.pdfviewer.PdfViewModel;
import app.ui.dialog.ComicMainPresenter;
import slider.PageArgs;
import ui.readbook.MainReadBookFragment;

/**
 * Kinds are kept in one switch, so adding a screen means a new case number plus a matching target
 * type at every construction site.
 */
public final class LiveDataObserver implements Observer {
   /**
    * Held as Object and cast inside onChanged; its runtime type must match what the kind's case
    * casts it to.
    */
   public final Object target;
   /**
    * Selects the case in onChanged; any value other than 0 to 15 runs the default PDF body.
    */
   public final int kind;

   public LiveDataObserver(Object target,int kind){
      this.kind = kind;
      this.target = target;
   }

   // One observer class shared by several screens; kind selects the body to run.
   @Override
   public final void onChanged(Object value) {
      final int kind = this.kind;

      switch(kind){
         // Loads the emitted URL into the secondary image, but only if the activity currently has
         // one.
         case 0:{
            BaseViewModelActivity activity = (BaseViewModelActivity)this.target;
            String imageUrl = (String)value;
            ImageView imageView = activity.getSecondaryImage();
            if (imageView != null) {
               // The request is built as drawable, given the URL, a fallback placeholder drawable,
               // and finally bound to the view; into must come last because it starts the load.
               TypedRequestBuilder request = (TypedRequestBuilder) ImageLoader.with(activity).asDrawable();
               request.load(imageUrl);
               TypedRequestBuilder typedRequest = (TypedRequestBuilder)request;
               typedRequest.placeholder(R.drawable.img_no_image);
               typedRequest.into(imageView);
            }
            return;
         }
         // Refreshes the recommendation list and swaps between the list and the empty view.
         case 1:{
            BaseRecommendDetailActivity activity = (BaseRecommendDetailActivity)this.target;
            List bookList = (List)value;
            int initialIndex = BaseRecommendDetailActivity.INITIAL_INDEX;
            BookListAdapter adapter = activity.getAdapter();
            // toList hands the adapter a new list instance rather than the emitted one.
            adapter.submitList(kotlin.collections.CollectionsKt.toList(bookList));
            // 8 and 0 are View.GONE and View.VISIBLE, so an empty list hides the recycler and the
            // next line shows the empty view, and a non-empty list does the reverse.
            activity.getBinding().recyclerView.setVisibility(bookList.isEmpty() ? 8 : 0);
            activity.getBinding().emptyView.setVisibility(!bookList.isEmpty() ? 8 : 0);
            return;
         }
         case 2:{
            Activity activity = (BookReportListDetailActivityV2)this.target;
            Boolean shouldFinish = (Boolean)value;
            int defaultValue = BookReportListDetailActivityV2.DEFAULT_VALUE;
            // The Boolean is unboxed here, so a true emission finishes the activity and false
            // leaves it open.
            if(shouldFinish)
               activity.finish();

            return;
         }
         // Maps the emitted book type to the radio button that should look checked; a null type
         // leaves the group untouched.
         case 3:{
            FilterFragment fragment = (FilterFragment)this.target;
            String bookType = (String)value;
            int defaultFilter = FilterFragment.DEFAULT_FILTER;
            if(bookType != null){
               int checkedId;
               // The hash only narrows to one candidate; each branch still confirms with equals,
               // and any string that fails falls back to cb_all.
               switch(bookType.hashCode()){
                  // Strings hashing to 0 select cb_all, the same as the default branch.
                  case 0:
                     bookType.equals("");
                     checkedId = R.id.cb_all;
                     break;
                  // For example "PDF" matches here and selects cb_pdf, while another string with
                  // the same hash fails equals and gets cb_all.
                  case 79058:
                     if (bookType.equals("PDF")) {
                        checkedId = R.id.cb_pdf;
                     } else {
                        checkedId = R.id.cb_all;
                     }
                     break;
                  case 62628790:
                     if (bookType.equals("AUDIO")) {
                        checkedId = R.id.cb_audio;
                     } else {
                        checkedId = R.id.cb_all;
                     }
                     break;
                  case 64305723:
                     if (bookType.equals("COMIC")) {
                        checkedId = R.id.cb_comic;
                     } else {
                        checkedId = R.id.cb_all;
                     }
                     break;
                  case 2135160:
                     if (bookType.equals("EPUB")) {
                        checkedId = R.id.cb_epub;
                     } else {
                        checkedId = R.id.cb_all;
                     }
                     break;
                  default:
                     checkedId = R.id.cb_all;
               }

               // Recolours the texts of the type radio group against the chosen id.
               RadioGroup radioGroup = fragment.getBinding().rgSortBookTypeArea;
               fragment.updateRadioTextColors(radioGroup,checkedId);
            }

            return;
         }
         // Persists a new sort type and mirrors it into the fragment field; a null emission
         // changes neither.
         case 4:{
            MainReadBookFragment fragment = (MainReadBookFragment)this.target;
            Integer sortType = (Integer)value;
            int zero = MainReadBookFragment.ZERO;
            if (sortType != null) {
               int sortValue = sortType;
               // Stored before the field is set, so the saved preference and the fragment agree
               // once this returns.
               AppPreferences.putInt2("KEY_READBOOK_SORT_TYPE", sortValue);
               fragment.sortType = sortValue;
            }

            return;
         }
         // Writes how much of the challenge remains into the dialog title; idle results and any
         // result type other than running or timed leave the title as it is.
         case 5:{
            ChallengeEndDialog dialog = (ChallengeEndDialog)this.target;
            ChallengeResult result = (ChallengeResult)value;
            int defaultIndex = ChallengeEndDialog.defaultIndex;
            if(result instanceof ChallengeResult.ChallengeIdle)
               return;

            kotlin.Pair remainInfo;
            if(result instanceof ChallengeResult.ChallengeRunning){
               // For a running challenge, total is pages and page is pages read, e.g. total 100
               // and page 30 give 70.
               Integer remainPages = result.total - result.page;
               // When page is 0 or less the difference is not below total and is replaced by null,
               // so the next line shows total instead.
               if(!(remainPages < result.total))
                  remainPages = null;

               remainInfo = new kotlin.Pair<>(R.string.challenge_mode_end_page, remainPages != null ? remainPages : result.total);
            }else if(result instanceof ChallengeResult.ChallengeTimed){
               // For a timed challenge the difference is divided by 60 with integer truncation,
               // e.g. total 600 and page 120 give 480 / 60 = 8.
               remainInfo = new kotlin.Pair<>(R.string.challenge_mode_end_time, (result.total - result.page) / 60);
            }else {
               return;
            }

            // The pair carries the string resource and the number to format into it.
            int remainTextRes = ((Number)remainInfo.getFirst()).intValue();
            int remainValue = ((Number)remainInfo.getSecond()).intValue();
            Locale locale = Locale.getDefault();
            String remainFormat = dialog.getString(remainTextRes);
            // The remaining value is formatted into the chosen string first; that text is then
            // nested into the end info string below.
            String remainText = String.format(locale,remainFormat,Arrays.copyOf(new Object[] {Integer.valueOf(remainValue)},1));
            BottomButtonsBinding binding = dialog.binding;
            TextView titleText = binding.titleText;
            Locale infoLocale = Locale.getDefault();
            String infoFormat = dialog.getString(R.string.challenge_mode_end_info);
            String infoText = String.format(infoLocale,infoFormat,Arrays.copyOf(new Object[] {remainText},1));
            titleText.setText(infoText);
            return;
         }
         // Forwards the fixed zoom flag straight to the comic image view.
         case 6:{
            ComicMainFragment fragment = (ComicMainFragment)this.target;
            Boolean fixZoom = (Boolean)value;
            int defaultFlag = ComicMainFragment.DEFAULT_INDEX;
            BDBImageView comicImage = fragment.getBinding().comicImage;
            comicImage.setFixZoomPosition(fixZoom);
            return;
         }
         case 7:{
            ComicMainPresenter fragment = (EpubMainFragment)this.target;
            Boolean reload = (Boolean)value;
            int defaultFlag = EpubMainFragment.DEFAULT_FLAG;
            // On a true emission, lays the ePub view out again for the current orientation taken
            // from the global resources if the view exists, then posts false to the view model's
            // loading flag; postValue delivers that later on the main thread, after this observer
            // returns.
            if(reload){
               BDBePubView epubView = ((EpubViewModel)fragment.getViewModel()).epubView;
               if(epubView != null){
                  Resources resources = AppGlobals.resources;
                  epubView.reloadLayout(resources.getConfiguration().orientation);
               }

               ((EpubViewModel)fragment.getViewModel()).loadingFlag.postValue(Boolean.FALSE);
            }

            return;
         }
         // Re-marks the selected fonts using the list the font adapter is showing right now.
         case 8:{
            EpubFontDialogFragment fragment = (EpubFontDialogFragment)this.target;
            BdbFont font = (BdbFont)value;
            int noFlags = EpubFontDialogFragment.NO_FLAG;
            List<Font> fonts = fragment.fontAdapter.getCurrentList();
            fragment.markSelectedFonts(fonts);
            return;
         }
         case 9:{
            EpubTtsFragment fragment = (EpubTtsFragment)this.target;
            Integer max = (Integer)value;
            // The seek bar and the progress indicator both get the same maximum so their scales
            // match.
            fragment.pageSeekBar.setMax(max);
            fragment.progressIndicator.setMaxProgress(max.intValue());
            return;
         }
         // Feeds the collected images to the pager and, if there are any, jumps to the image that
         // opened the slider.
         case 10:{
            CollectImageSliderFragment fragment = (CollectImageSliderFragment)this.target;
            List images = (List)value;
            int noFlags = CollectImageSliderFragment.NO_FLAG;
            // The list goes to the adapter's async differ with no commit callback, even when it is
            // null or empty.
            fragment.pagerAdapter.asyncDiffer.submitList(images, null);
            boolean isEmpty;
            if(images != null && !images.isEmpty())
               isEmpty = false;
            else
               isEmpty = true;

            // Containers are made visible only when at least one image exists.
            if(!isEmpty){
               ViewPagerBinding binding = fragment.binding;
               binding.bottomContainer.setVisibility(0);
               fragment.binding.contentContainer.setVisibility(0);
               // The path of the opening image comes from the shared view model's PageArgs and is
               // compared to each item's path.
               String imagePath = ((PageArgs)fragment.sharedViewModel.getValue()).imagePath;
               Iterator iterator = images.iterator();

               // Find the item whose path matches the image that opened the slider.
               Object selected;
               while(true){
                  if(!iterator.hasNext()){
                     selected = null;
                     break;
                  }

                  selected = iterator.next();
                  if(Objects.equals(((BDBePubImgItem)selected).path, imagePath))
                     break;
               }

               // The index of the first matching item is looked up again in the list.
               int selectedIndex = images.indexOf((BDBePubImgItem)selected);
               // false moves the pager without a smooth scroll animation.
               fragment.binding.pager.setCurrentItem(selectedIndex, false);
            }

            return;
         }
         // Applies the emitted brightness to the activity's window.
         case 11:{
            Activity activity = (NewAudioActivity)this.target;
            Float brightness = (Float)value;
            int initialValue = NewAudioActivity.INITIAL_VALUE;
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.screenBrightness = brightness.floatValue();
            // The changed attributes are set back on the window so it applies the new brightness.
            activity.getWindow().setAttributes(attributes);
            return;
         }
         // Shows the label when true; false uses 4, View.INVISIBLE, which hides it but keeps its
         // layout space.
         case 12:{
            NewAudioMainFragment fragment = (NewAudioMainFragment)this.target;
            Boolean visible = (Boolean)value;
            int defaultFlag = NewAudioMainFragment.DEFAULT_INDEX;
            PlayerControlsBinding binding = fragment.binding;
            TextView labelText = binding.labelText;
            labelText.setVisibility(!visible.booleanValue() ? 4 : 0);
            return;
         }
         // Puts the emitted note text into the label.
         case 13:{
            NewAudioReadNoteFragment fragment = (NewAudioReadNoteFragment)this.target;
            String note = (String)value;
            int defaultValue = NewAudioReadNoteFragment.DEFAULT_VALUE;
            SettingsBinding binding = fragment.binding;
            binding.labelText.setText(note);
            return;
         }
         // Shows the jump interval as text and moves the interval seek bar to match.
         case 14:{
            NewAudioSettingFragment fragment = (NewAudioSettingFragment)this.target;
            Integer jumpSeconds = (Integer)value;
            int defaultValue = NewAudioSettingFragment.DEFAULT_VALUE;
            NewAudioSettingFragmentBinding binding = fragment.binding;
            TextView artistText = binding.playerPlayRepeatText;
            String jumpFormat = fragment.getString(R.string.audio_section_jump);
            // The seconds value is formatted into the section jump string without an explicit
            // locale.
            String jumpText = String.format(jumpFormat,Arrays.copyOf(new Object[] {jumpSeconds},1));
            artistText.setText(jumpText);
            // The bar is moved only while userSeeking is false, so an emission does not move the
            // bar during a drag.
            if(!fragment.userSeeking){
               SeekBar progressSeekBar = fragment.binding.playerSeekbar;
               AudioViewModel viewModel = fragment.getViewModel();
               // For example 15 seconds gives progress (15 - 5) / 5 = 2, and 5 seconds gives 0.
               int jumpValue = jumpSeconds;
               Objects.requireNonNull(viewModel);
               // Seek bar steps are 5 seconds apart, starting at 5.
               progressSeekBar.setProgress((jumpValue - 5) / 5);
            }

            return;
         }
         // Reloads the PDF only when the reload flag is true and the view model already reports a
         // positive page count.
         case 15:{
            PDFActivity activity = (PDFActivity)this.target;
            Boolean reload = (Boolean)value;
            int defaultFlags = PDFActivity.DEFAULT_FLAGS;
            Integer pageCount = activity.getViewModel().pageCount.getValue();
            boolean hasPages;
            // A null, zero or negative page count counts as no pages and blocks the reload.
            if(pageCount != null && pageCount.intValue() > 0){
               hasPages = true;
            }else {
               hasPages = false;
            }

            if(!hasPages)
               pageCount = null;

            if(pageCount != null && reload.booleanValue())
               activity.getViewModel().reloadPdf();

            return;
         }
         // Keeps the PDF theme colour in step with the emitted colour, using pendingColor to tell
         // a new request from one already pending.
         default:{
            ComicMainPresenter fragment = (PDFMainFragment)this.target;
            String color = (String)value;
            int defaultValue = PDFMainFragment.DEFAULT_VALUE;
            // If the emitted colour differs from pendingColor, pendingColor is set to the current
            // theme colour and the theme is re-applied with that colour, not with the emitted one.
            if(!Objects.equals(((PdfViewModel)fragment.getViewModel()).pendingColor.getValue(), color)){
               androidx.lifecycle.MutableLiveData pendingColor = ((PdfViewModel)fragment.getViewModel()).pendingColor;
               Object themeColor = ((PdfViewModel)fragment.getViewModel()).themeColor.getValue();
               Objects.requireNonNull(themeColor);
               pendingColor.setValue(themeColor);
               PdfViewModel viewModel = (PdfViewModel)fragment.getViewModel();
               Object currentTheme = ((PdfViewModel)fragment.getViewModel()).themeColor.getValue();
               Objects.requireNonNull(currentTheme);
               viewModel.changeTheme((String)currentTheme);
            }else{
               // Leaving this block applies the new color; returning inside it skips the change.
               applyTheme: {
                  // The colour is applied at once when a theme is set, differs from color, and
                  // color is neither "#ffffff" nor blank. Otherwise it is applied only
                  // when isReady and color is "#ffffff" or passes that check.
                  if(((PdfViewModel)fragment.getViewModel()).themeColor != null && ((PdfViewModel)fragment.getViewModel()).themeColor.getValue() != null){
                     // requireNonNull re-checks the theme colour that the condition above already
                     // found non-null.
                     Object themeColor = ((PdfViewModel)fragment.getViewModel()).themeColor.getValue();
                     Objects.requireNonNull(themeColor);
                     // For example theme "#000000" and color "#123456" jump out of the block and
                     // apply "#123456" at once.
                     if(!Objects.equals(themeColor, color) && !color.equals("#ffffff") && !kotlin.text.StringsKt.isBlank(color)){
                        break applyTheme;
                     }
                  }

                  // For example isReady true with color "#ffffff" leaves the block and applies
                  // white, while isReady false returns here with nothing changed.
                  if(!((PdfViewModel)fragment.getViewModel()).isReady || !color.equals("#ffffff") && !kotlin.text.StringsKt.isBlank(color)){
                     return;
                  }
               }

               ((PdfViewModel)fragment.getViewModel()).changeTheme(color);
            }

            return;
         }
      }

   }
}
