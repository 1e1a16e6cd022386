/*
 * Shows a bottom sheet of fonts for the EPUB viewer, where the user can add a TrueType file,
 * download a font or remove one. The constructor sets up two lazily resolved view models:
 * EpubViewModel, shared through the activity's store, and BdbAccess, scoped to the
 * nav_graph_epub_style back stack entry. List items send FontState messages to FontMessageHandler.
 * A file picked in the system picker comes back through onActivityResult under request code 1001.
 * onCreateView must set binding before onViewCreated uses it to wire the list, the buttons and
 * three LiveData observers.
 */
package com.evdator.ebook.ui.viewer.epub.style;

import bdb.BdbAccess;
import app.databinding.ListScreenBinding;
import app.click.ClickHandler;
import app.click.DispatchingObserver;
import app.click.FragmentObserver;
import app.click.LiveDataObserver;
import app.click.ScreenClickListener;
import app.binding.CoroutineBindings;
import app.ui.dialog.FullScreenBottomSheetDialogFragment;
import app.epub.viewer.EpubViewModel;
import fontlist.FontListAdapter;
import app.viewer.style.FontAddResultHandler;
import app.viewer.style.FontDownloadResultHandler;
import app.viewer.style.FontInstallConfirmHandler;
import app.viewer.style.FontState;
import app.viewer.style.LayoutHeightApplier;
import app.click2.ViewClickDispatcher;
import app.bdb.model.BdbFont;
import app.util.AppExtensionsKt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Font;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class EpubFontDialogFragment extends FullScreenBottomSheetDialogFragment {

  public static final int NO_FLAG;
  /**
   * Resolved on first getValue. The store and factory come from the host activity, so this
   * instance is shared with every other user of the activity's EpubViewModel.
   */
  public final Lazy viewModel;
  /**
   * Read through getFontViewModel. Its store and factory come from the nav_graph_epub_style back
   * stack entry, so it lives as long as that graph stays on the back stack.
   */
  public final Lazy fontViewModel;
  /**
   * Built in the constructor and filled by markSelectedFonts through submitList.
   */
  public final FontListAdapter fontAdapter;
  public ListScreenBinding binding;

  public EpubFontDialogFragment() {

    KClass epubViewModelClass = Reflection.getOrCreateKotlinClass(EpubViewModel.class);
    viewModel = new ViewModelLazy(epubViewModelClass,
        new ActivityViewModelStoreProvider(this),
        new ActivityViewModelFactoryProvider(this));

    // The store producer and the factory producer below share this one Lazy entry, so both see the
    // same back stack entry. The lookup needs a NavController, so fontViewModel must not be read
    // before the fragment sits inside a NavHost.
    Lazy backStackEntry = CoroutineBindings.lazyDeferred(
        new NavGraphEntryProvider(this, R.id.nav_graph_epub_style)
    );

    Function0 argumentProducer = new BackStackArgumentsProvider(backStackEntry, null);
    KClass bdbAccessClass = Reflection.getOrCreateKotlinClass(BdbAccess.class);
    Function0 factoryProducer = new BackStackFactoryProvider(null, backStackEntry, null);
    fontViewModel = new ViewModelLazy(bdbAccessClass, argumentProducer, factoryProducer);

    // Reacts to the actions sent from the font list items
    final class FontMessageHandler extends Lambda implements Function1 {
      @Override
      public Object invoke(Object obj) {
        // The cast throws ClassCastException for anything that is not a FontState. A state other
        // than the three handled below falls through and returns Unit without doing anything.
        FontState msg = (FontState) obj;

        if (msg instanceof FontState.EmptyState) {
          EpubFontDialogFragment fragment = EpubFontDialogFragment.this;

          int NO_FLAG = EpubFontDialogFragment.NO_FLAG;

          Objects.requireNonNull(fragment);
          // Only the font/ttf MIME type is offered. The chosen file returns in onActivityResult
          // under the same request code, 1001.
          Intent intent = new Intent("android.intent.action.GET_CONTENT");
          intent.setType("font/ttf");
          fragment.startActivityForResult(intent, 1001);
        } else if (msg instanceof FontState.InstallFontState) {
          EpubFontDialogFragment fragment = EpubFontDialogFragment.this;
          Font font = ((FontState.InstallFontState) msg).font;

          int NO_FLAG = EpubFontDialogFragment.NO_FLAG;

          // The Font is converted to the model type that downloadFont takes, and
          // FontDownloadResultHandler gets the outcome.
          fragment.getFontViewModel().downloadFont(
              CoroutineBindings.fontToModel(font),
              new FontDownloadResultHandler(fragment)
          );
        } else if (msg instanceof FontState.RemoveFontState) {
          EpubFontDialogFragment fragment = EpubFontDialogFragment.this;
          Font font = ((FontState.RemoveFontState) msg).font;

          int NO_FLAG = EpubFontDialogFragment.NO_FLAG;

          Objects.requireNonNull(fragment);

          int i = R.string.font_remove_msg;
          int j = 0;
          // Nothing is removed here. Removal waits for the user's answer, which hands the font
          // to FontInstallConfirmHandler.
          AppExtensionsKt.showConfirmDialog(fragment, fragment.getString(i),
              new FontInstallConfirmHandler(fragment, font)
          );
        }
        return Unit.INSTANCE;
      }

      FontMessageHandler() {
        super(1);
      }
    }
    // The adapter calls this handler with each FontState sent by a list item.
    fontAdapter = new FontListAdapter(new FontMessageHandler());

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    // Must equal the request code given to startActivityForResult in FontMessageHandler. Results
    // with another code, a cancelled pick, null data or a null Uri are all dropped without any
    // message.
    int i = 1001;
    if (requestCode != i) {
      return;
    } else if (resultCode != Activity.RESULT_OK) {
      return;
    } else if (data != null) {

      Uri uri = data.getData();
      if (uri != null) {
        getFontViewModel().addFont(uri, requireContext(),
            new FontAddResultHandler(this)
        );
      }

    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Style 2 is DialogFragment.STYLE_NO_FRAME, so the sheet is drawn without the default dialog
    // frame.
    setStyle(2, getTheme());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

    ListScreenBinding binding = (ListScreenBinding) DataBindingUtil.inflate(inflater,
        R.layout.font_fragment, container, false
    );

    this.binding = binding;

    // The height step needs the current page number. If EpubViewModel has no value yet, no
    // LayoutHeightApplier is attached.
    Integer num = ((EpubViewModel) viewModel.getValue()).pageNumberLive.getValue();
    if (num != null) {
      int pageNum = num.intValue();

      ViewDataBinding binding1 = this.binding;
      View view = binding1.getRoot();
      ViewTreeObserver observer = view.getViewTreeObserver();

      ViewTreeObserver.OnGlobalLayoutListener layoutListener =
          new LayoutHeightApplier(this, pageNum);
      // LayoutHeightApplier gets the page number read at inflation time, not any later value.
      observer.addOnGlobalLayoutListener(layoutListener);
    }


    ViewDataBinding binding2 = this.binding;

    return binding2.getRoot();
  }

  @Override
  public boolean shouldUseFullScreen() {
    return false;
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {

    ListScreenBinding binding = this.binding;
    RecyclerView recyclerView = binding.list;
    requireActivity();
    // Orientation 1 is vertical, and false keeps items in normal order. requireActivity throws
    // IllegalStateException if the fragment is not attached.
    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));

    ListScreenBinding binding1 = this.binding;
    binding1.list.setAdapter(fontAdapter);

    ListScreenBinding binding2 = this.binding;
    View.OnClickListener listener = new ClickHandler(this, 23);
    binding2.middleImage.setOnClickListener(listener);

    ListScreenBinding binding3 = this.binding;
    binding3.rightImage.setOnClickListener(
        new ScreenClickListener(this, 23)
    );

    ListScreenBinding binding4 = this.binding;
    View.OnClickListener listener2 = new ViewClickDispatcher(this, 25);
    binding4.leftImage.setOnClickListener(listener2);

    // Each observer is tied to the view lifecycle owner, so it stops with the view, and a
    // recreated view registers new observers without keeping the old ones.
    getFontViewModel().getFontStateData()
        .observe(getViewLifecycleOwner(), new LiveDataObserver(this, 8));
    getFontViewModel().getFontListStateData()
        .observe(getViewLifecycleOwner(), new DispatchingObserver(this, 6));

    ((EpubViewModel) viewModel.getValue()).pageNumberLive
        .observe(getViewLifecycleOwner(), new FragmentObserver(this, 5));
  }

  public final BdbAccess getFontViewModel() {
    return (BdbAccess) fontViewModel.getValue();
  }

  /**
   * Sets the selection flag on each font, then hands the same list to the adapter. A font is
   * marked when its fontFamily matches the family in the current font state. For example, with
   * state family "Serif", a font with family "Serif" is marked and one with "Sans" is cleared.
   * When the state is null, only fonts whose family is null are marked.
   */
  public final void markSelectedFonts(List<? extends Font> fonts) {

    for (Font element : fonts) {
      String fontFamily = element.getFontFamily();
      BdbFont it = getFontViewModel().getFontStateData().getValue();

      if (Objects.equals(fontFamily, it != null ? it.fontFamily : null)) {
        element.setCurrentSelected(true);
      } else {
        element.setCurrentSelected(false);
      }

    }

    // The fonts were changed in place, so submitList receives the same instances. The unchecked
    // cast only narrows the wildcard type.
    fontAdapter.submitList((List<Font>) fonts);
  }

  static {
    NO_FLAG = 0;
  }
}
