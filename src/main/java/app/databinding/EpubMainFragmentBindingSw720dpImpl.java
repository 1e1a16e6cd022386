/*
 * Binds an EpubViewModel's LiveData values onto a wide-screen reader layout: an overlay, side, top
 * and bottom frames, status and page texts, a bookmark icon and an included player footer.
 * Construction maps the inflated view tree into numbered slots, and invalidateAll then schedules a
 * first pass. Each observed LiveData is registered under a local id, and when one changes
 * onFieldChange sets that id's bit in dirtyFlags so a later executeBindings pass picks it up.
 * executeBindings snapshots and clears the flags, reads only the values whose bits are set,
 * derives visibilities, colours and strings, and writes only the views whose inputs changed.
 * Setting the view model or invalidating sets high bits that every view-writing mask includes, so
 * every view is recomputed.
 */
package app.databinding;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanbevia.runaengine.BDBePubView;
import com.evdator.aladin.R;

import app.ui.binding.ViewBindingAdapters;
import app.epub.viewer.EpubViewModel;
import app.challenge.ChallengeResult;
import app.readingtime.ExportScope;
import text.CharAppender;

/**
 * Keeps the three TextViews that the shared binding type does not expose as fields, and owns all
 * dirty-bit bookkeeping. Callers set the view model through setEpubPage and may attach a lifecycle
 * owner, which is also passed on to the included footer binding.
 */
public class EpubMainFragmentBindingSw720dpImpl extends EpubViewBinding {
    /**
     * Sized for the 15 binding slots that mapBindings fills for this layout.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);
    /**
     * Views with no binding tag are found through this id-to-slot table instead.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    // One bit per observed field, plus bits for derived expressions
    public long dirtyFlags;
    /**
     * Slot 4. It shows statusText and is visible only while auto page turn is on and the menu
     * state is ExportScope.ALL.
     */
    public final TextView firstText;
    /**
     * Slot 6. It shows the start page as a single number, or as a range ending at that page in
     * dual-page mode.
     */
    public final TextView secondText;
    /**
     * Slot 7. It shows the end page as a decimal string.
     */
    public final TextView thirdText;

    static {
        // The layout has one include: the view in slot 1 hosts epub_menu_layout, and that layout's
        // binding is stored in slot 13.
        INCLUDES.setIncludes(1, new String[]{"epub_menu_layout"}, new int[]{13}, new int[]{R.layout.epub_menu_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // The reader view with id R.id.epubview goes into slot 14.
        sparseIntArray.put(R.id.epubview, 14);
    }

    public EpubMainFragmentBindingSw720dpImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and returns an array of 15 slots, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }

    private EpubMainFragmentBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on the layout putting that exact view type at that slot. If the layout
        // changes and an index no longer matches its type, construction fails here with a
        // ClassCastException.
        super(bindingComponent, root, 15, (FrameLayout) bindings[11], (FrameLayout) bindings[10], (BDBePubView) bindings[14], (FrameLayout) bindings[0], (FrameLayout) bindings[12], (ImageView) bindings[2], (PlayerBinding) bindings[13], (LinearLayout) bindings[5], (FrameLayout) bindings[9], (TextView) bindings[3], (TextView) bindings[8]);
        // Marks every bit dirty. invalidateAll at the end of the constructor then replaces this
        // with the single bit 0x10000, which every update mask already contains.
        this.dirtyFlags = -1L;
        // Once each view is captured, its binding tag is cleared.
        this.bottomFrame.setTag(null);
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.overlayFrame.setTag(null);
        this.iconView.setTag(null);
        // Links the included footer binding to this one. Its own pending work is run at the end of
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.footerView);
        this.panelLayout.setTag(null);
        // Slot 1 is the include host. It is not kept in a field; only its tag is cleared.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        constraintLayout.setTag(null);
        this.firstText = (TextView) bindings[4];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[6];
        this.secondText.setTag(null);
        this.thirdText = (TextView) bindings[7];
        this.thirdText.setTag(null);
        this.topFrame.setTag(null);
        this.titleView.setTag(null);
        this.pageNumberView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so that DataBindingUtil can find
        // it from the view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full pass. Until that pass runs, no view reflects the view model.
        invalidateAll();
    }

    /**
     * Works in phases that must stay in order. First it reads the changed LiveData values and
     * records which branch each derived condition took as extra local bits. Next it computes the
     * dependent values whose gating bits are now set. Last it writes only the views whose masks
     * meet the final flags. Later gates test bits that earlier phases add, so reordering the
     * blocks would skip needed reads.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits in the field and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once. If it is null, every LiveData below is treated as null,
        // values unbox to false or 0, and the registrations are dropped.
        EpubViewModel epubViewModel = this.epubPage;
        int backgroundColor;
        int overlayVisibility;
        boolean dualPage;
        int secondTextColor;
        int firstTextColor;
        boolean autoTurn;
        String pageLabelText;
        boolean notNight;
        boolean hasSelection;
        Boolean autoTurnValue;
        boolean night;
        String firstTextValue;
        int titleVisibility;
        LiveData<Boolean> autoTurnLive;
        String progressText;
        String pageIndexText;
        int pageNumberColor;
        int thirdTextColor;
        // Reads the values observed directly on the view model. It runs when any of bits 0 to 16
        // other than bit 3 is set; otherwise every result keeps its default.
        if ((0x1fff7L & dirtyFlagsLocal) != 0L) {
            long selectedDirty = dirtyFlagsLocal & 0x18001L;
            if (selectedDirty != 0L) {
                LiveData<?> selectedLive;
                if (epubViewModel != null) {
                    selectedLive = epubViewModel.bookmarkItem;
                } else {
                    selectedLive = null;
                }
                // Registering under id 0 routes later bookmarkItem changes to onFieldChange case
                // 0. Passing null removes the previous registration, so replacing the view model
                // stops observation of the old one.
                updateLiveDataRegistration(0, selectedLive);
                // Only presence matters here: any non-null bookmarkItem value marks the icon
                // selected, whatever its content.
                if ((selectedLive != null ? selectedLive.getValue() : null) != null) {
                    hasSelection = true;
                } else {
                    hasSelection = false;
                }
                if (selectedDirty != 0L) {
                    // The large constants ORed into the local copy record which branch a condition
                    // took. Some of them are tested later to decide whether a dependent expression
                    // must be evaluated. None are ever written back to the dirtyFlags field.
                    dirtyFlagsLocal |= hasSelection ? 4398046511104L : 2199023255552L;
                }
            } else {
                hasSelection = false;
            }
            // This mask also includes the menuState bit 0x10, because firstText's visibility
            // depends on auto page turn and menu state together.
            long autoTurnDirty = dirtyFlagsLocal & 0x18012L;
            if (autoTurnDirty != 0L) {
                if (epubViewModel != null) {
                    autoTurnLive = epubViewModel.autoPageTurn;
                } else {
                    autoTurnLive = null;
                }
                updateLiveDataRegistration(1, autoTurnLive);
                if (autoTurnLive != null) {
                    autoTurnValue = autoTurnLive.getValue();
                } else {
                    autoTurnValue = null;
                }
                // safeUnbox turns a null Boolean into false, so an unset autoPageTurn counts as
                // off.
                autoTurn = ViewDataBinding.safeUnbox(autoTurnValue);
                if (autoTurnDirty != 0L) {
                    if (autoTurn) {
                        // With auto turn on, bit 0x400000000000 later allows the menuState read
                        // that computes selectionAll for firstText.
                        dirtyFlagsLocal |= 0x400000000000L;
                    } else {
                        dirtyFlagsLocal |= 0x200000000000L;
                    }
                }
                if ((dirtyFlagsLocal & 0x18002L) != 0L) {
                    dirtyFlagsLocal |= autoTurn ? 288230376151711744L : 144115188075855872L;
                }
                // titleView is hidden (8, View.GONE) while auto page turn is on, and shown (0,
                // View.VISIBLE) otherwise.
                if ((dirtyFlagsLocal & 0x18002L) != 0L && autoTurn) {
                    titleVisibility = 8;
                } else {
                    titleVisibility = 0;
                }
            } else {
                titleVisibility = 0;
                autoTurn = false;
                autoTurnValue = null;
                autoTurnLive = null;
            }
            if ((dirtyFlagsLocal & 0x18004L) != 0L) {
                LiveData<String> firstTextLive;
                if (epubViewModel != null) {
                    firstTextLive = epubViewModel.statusText;
                } else {
                    firstTextLive = null;
                }
                // Id 2 ties statusText to firstText's text, which is passed through without any
                // conversion.
                updateLiveDataRegistration(2, firstTextLive);
                if (firstTextLive != null) {
                    firstTextValue = firstTextLive.getValue();
                } else {
                    firstTextValue = null;
                }
            } else {
                firstTextValue = null;
            }
            // isDualPage is read without an observer. It is re-read only when the page number
            // changes, the view model is replaced or everything is invalidated.
            long dualPageDirty = dirtyFlagsLocal & 0x1c000L;
            if (dualPageDirty != 0L) {
                if (epubViewModel != null) {
                    // Boolean.TRUE.equals treats a null value as single-page mode.
                    dualPage = Boolean.TRUE.equals(epubViewModel.isDualPage.getValue());
                } else {
                    dualPage = false;
                }
                if (dualPageDirty != 0L) {
                    // Bit 0x40000000 (dual) allows building the range text; bit 0x20000000
                    // (single) allows only the plain number. Either one triggers the startPage
                    // read further down.
                    dirtyFlagsLocal |= !dualPage ? 536870912L : 1073741824L;
                }
            } else {
                dualPage = false;
            }
            if ((0x18020L & dirtyFlagsLocal) != 0L) {
                LiveData<String> backgroundLive;
                if (epubViewModel != null) {
                    backgroundLive = epubViewModel.backgroundColor;
                } else {
                    backgroundLive = null;
                }
                updateLiveDataRegistration(5, backgroundLive);
                // The string goes through Color.parseColor, so it must be in a format that method
                // accepts, such as #RRGGBB or #AARRGGBB. The resulting int later becomes
                // overlayFrame's ColorDrawable.
                backgroundColor = Color.parseColor(backgroundLive != null ? backgroundLive.getValue() : null);
            } else {
                backgroundColor = 0;
            }
            // Many outputs depend on nightModeFlag. Its mask 0x18352 therefore also covers the
            // autoPageTurn, menuState, ttsPanelVisible and challenge bits, so a change in any of
            // them sees the current night value.
            if ((0x18352L & dirtyFlagsLocal) != 0L) {
                LiveData<Boolean> nightLive;
                if (epubViewModel != null) {
                    nightLive = epubViewModel.nightModeFlag;
                } else {
                    nightLive = null;
                }
                updateLiveDataRegistration(6, nightLive);
                night = ViewDataBinding.safeUnbox(nightLive != null ? nightLive.getValue() : null);
                // With night on, bit 0x10000000 allows the challenge-state read for leftFrame.
                // With night off, that read is skipped and leftFrame stays hidden.
                if ((dirtyFlagsLocal & 0x18240L) != 0L) {
                    if (night) {
                        dirtyFlagsLocal |= 0x10000000L;
                    } else {
                        dirtyFlagsLocal |= 0x8000000L;
                    }
                }
                // With night on, the two bits set here allow the ttsPanelVisible read and its
                // negation. With night off, neither frame can show, so both are skipped.
                if ((dirtyFlagsLocal & 0x18140L) != 0L) {
                    long flagsWithNight;
                    long derivedFlag;
                    if (night) {
                        flagsWithNight = dirtyFlagsLocal | 0x1000000000000L;
                        derivedFlag = 18014398509481984L;
                    } else {
                        flagsWithNight = dirtyFlagsLocal | 0x800000000000L;
                        derivedFlag = 9007199254740992L;
                    }
                    dirtyFlagsLocal = flagsWithNight | derivedFlag;
                }
                // notNight feeds showMenu. When it is true, bit 0x10000000000 forces a fresh
                // autoPageTurn read further down.
                long notNightDirty = dirtyFlagsLocal & 0x18052L;
                if (notNightDirty != 0L) {
                    notNight = !night;
                    if (notNightDirty != 0L) {
                        if (notNight) {
                            dirtyFlagsLocal |= 0x10000000000L;
                        } else {
                            dirtyFlagsLocal |= 0x8000000000L;
                        }
                    }
                } else {
                    notNight = false;
                }
            } else {
                night = false;
                notNight = false;
            }
            long overlayDirty = dirtyFlagsLocal & 0x18080L;
            if (overlayDirty != 0L) {
                LiveData<Boolean> hideOverlayLive;
                if (epubViewModel != null) {
                    hideOverlayLive = epubViewModel.isFullScreenLive;
                } else {
                    hideOverlayLive = null;
                }
                updateLiveDataRegistration(7, hideOverlayLive);
                // isFullScreenLive true hides overlayFrame (View.GONE); false or null shows it.
                boolean hideOverlay = ViewDataBinding.safeUnbox(hideOverlayLive != null ? hideOverlayLive.getValue() : null);
                if (overlayDirty != 0L) {
                    dirtyFlagsLocal |= hideOverlay ? 1125899906842624L : 562949953421312L;
                }
                if (hideOverlay) {
                    overlayVisibility = 8;
                } else {
                    overlayVisibility = 0;
                }
            } else {
                overlayVisibility = 0;
            }
            if ((dirtyFlagsLocal & 0x18400L) != 0L) {
                LiveData<Integer> pageIndexLive;
                if (epubViewModel != null) {
                    pageIndexLive = epubViewModel.endPage;
                } else {
                    pageIndexLive = null;
                }
                updateLiveDataRegistration(10, pageIndexLive);
                // endPage becomes thirdText's text. A null value unboxes to 0 and gives "0".
                pageIndexText = String.valueOf(ViewDataBinding.safeUnbox(pageIndexLive != null ? pageIndexLive.getValue() : null));
            } else {
                pageIndexText = null;
            }
            if ((dirtyFlagsLocal & 0x18800L) != 0L) {
                LiveData<String> pageLabelLive;
                if (epubViewModel != null) {
                    pageLabelLive = epubViewModel.pageLabel;
                } else {
                    pageLabelLive = null;
                }
                updateLiveDataRegistration(11, pageLabelLive);
                if (pageLabelLive != null) {
                    pageLabelText = pageLabelLive.getValue();
                } else {
                    pageLabelText = null;
                }
            } else {
                pageLabelText = null;
            }
            if ((dirtyFlagsLocal & 0x19000L) != 0L) {
                LiveData<Integer> progressLive;
                if (epubViewModel != null) {
                    progressLive = epubViewModel.get__fontSize();
                } else {
                    progressLive = null;
                }
                updateLiveDataRegistration(12, progressLive);
                // The integer from get__fontSize is turned into its decimal string, and that
                // string and '%' are passed to CharAppender.append. The result becomes titleView's
                // text. A null value gives "0" as the number.
                progressText = CharAppender.append(String.valueOf(ViewDataBinding.safeUnbox(progressLive != null ? progressLive.getValue() : null)), '%');
            } else {
                progressText = null;
            }
            long textColorDirty = dirtyFlagsLocal & 0x1a000L;
            if (textColorDirty != 0L) {
                LiveData<String> textColorLive;
                if (epubViewModel != null) {
                    textColorLive = epubViewModel.textColor;
                } else {
                    textColorLive = null;
                }
                updateLiveDataRegistration(13, textColorLive);
                String textColor;
                if (textColorLive != null) {
                    textColor = textColorLive.getValue();
                } else {
                    textColor = null;
                }
                boolean isWhiteText;
                if (textColor != null) {
                    // String.equals is exact and case-sensitive. Only "#ffffff" selects the
                    // white_apha80 colour. Any other string, or null, selects black_apha80 for all
                    // four texts.
                    isWhiteText = textColor.equals("#ffffff");
                } else {
                    isWhiteText = false;
                }
                if (textColorDirty != 0L) {
                    long flagsWithColor;
                    long derivedFlag;
                    if (isWhiteText) {
                        flagsWithColor = dirtyFlagsLocal | 0x100000L | 0x1000000L | 0x100000000000L;
                        derivedFlag = 4503599627370496L;
                    } else {
                        flagsWithColor = dirtyFlagsLocal | 0x80000L | 0x800000L | 0x80000000000L;
                        derivedFlag = 2251799813685248L;
                    }
                    dirtyFlagsLocal = flagsWithColor | derivedFlag;
                }
                // Each colour resource is resolved against its own target view, and all four texts
                // follow the same white-or-black choice.
                secondTextColor = ViewDataBinding.getColorFromResource(this.secondText, !isWhiteText ? R.color.black_apha80 : R.color.white_apha80);
                if (isWhiteText) {
                    firstTextColor = ViewDataBinding.getColorFromResource(this.firstText, R.color.white_apha80);
                } else {
                    firstTextColor = ViewDataBinding.getColorFromResource(this.firstText, R.color.black_apha80);
                }
                TextView pageNumberTarget = this.pageNumberView;
                pageNumberColor = isWhiteText ? ViewDataBinding.getColorFromResource(pageNumberTarget, R.color.white_apha80)
                        : ViewDataBinding.getColorFromResource(pageNumberTarget, R.color.black_apha80);
                int thirdColorRes = R.color.black_apha80;
                TextView thirdTarget;
                if (isWhiteText) {
                    thirdTarget = this.thirdText;
                    thirdColorRes = R.color.white_apha80;
                } else {
                    thirdTarget = this.thirdText;
                }
                thirdTextColor = ViewDataBinding.getColorFromResource(thirdTarget, thirdColorRes);
            } else {
                firstTextColor = 0;
                secondTextColor = 0;
                thirdTextColor = 0;
                pageNumberColor = 0;
            }
        } else {
            firstTextColor = 0;
            pageNumberColor = 0;
            titleVisibility = 0;
            progressText = null;
            thirdTextColor = 0;
            overlayVisibility = 0;
            firstTextValue = null;
            pageIndexText = null;
            secondTextColor = 0;
            hasSelection = false;
            backgroundColor = 0;
            night = false;
            pageLabelText = null;
            dualPage = false;
            notNight = false;
            autoTurnValue = null;
            autoTurnLive = null;
            autoTurn = false;
        }
        // Second read of autoPageTurn. If only night changes, the first block skips autoPageTurn
        // because mask 0x18012 lacks the night bit, yet showMenu still needs the value. For
        // example, turning night off with auto turn unchanged sets bit 0x40, makes notNight true
        // and sets bit 0x10000000000, so autoTurn is fetched here.
        if ((dirtyFlagsLocal & 0x10000000000L) != 0L) {
            if (epubViewModel != null) {
                autoTurnLive = epubViewModel.autoPageTurn;
            }
            updateLiveDataRegistration(1, autoTurnLive);
            // If the LiveData is null, this falls back to autoTurnValue from the first block, and
            // a null there unboxes to false.
            autoTurn = ViewDataBinding.safeUnbox(autoTurnLive != null ? autoTurnLive.getValue() : autoTurnValue);
            if ((dirtyFlagsLocal & 0x18012L) != 0L) {
                dirtyFlagsLocal |= autoTurn ? 70368744177664L : 35184372088832L;
            }
            if ((dirtyFlagsLocal & 0x18002L) != 0L) {
                dirtyFlagsLocal |= autoTurn ? 288230376151711744L : 144115188075855872L;
            }
        }
        boolean topMenu;
        boolean notTopMenu;
        // ttsPanelVisible is read only when one of the night-on bits is present. With night off,
        // the top and bottom frames are computed from defaults and stay hidden.
        if ((dirtyFlagsLocal & 0x41000000000000L) != 0L) {
            LiveData<Boolean> topMenuLive;
            if (epubViewModel != null) {
                topMenuLive = epubViewModel.ttsPanelVisible;
            } else {
                topMenuLive = null;
            }
            updateLiveDataRegistration(8, topMenuLive);
            topMenu = ViewDataBinding.safeUnbox(topMenuLive != null ? topMenuLive.getValue() : null);
            if ((dirtyFlagsLocal & 0x40000000000000L) != 0L) {
                notTopMenu = !topMenu;
            } else {
                notTopMenu = false;
            }
        } else {
            topMenu = false;
            notTopMenu = false;
        }
        boolean selectable;
        // The challenge state is read only when night was on. The view model's isSelectable
        // decides from it whether leftFrame may show; a null view model gives false.
        if ((dirtyFlagsLocal & 0x10000000L) != 0L) {
            LiveData<ChallengeResult> challengeLive;
            if (epubViewModel != null) {
                challengeLive = epubViewModel.getChallengeStateLive();
            } else {
                challengeLive = null;
            }
            updateLiveDataRegistration(9, challengeLive);
            ChallengeResult challengeResult = challengeLive != null ? challengeLive.getValue() : null;
            if (epubViewModel != null) {
                selectable = epubViewModel.isSelectable(challengeResult);
            } else {
                selectable = false;
            }
        } else {
            selectable = false;
        }
        String pageRangeText;
        String pageNumberText;
        // startPage is read when either dual-page bit is set. That happens whenever the page or
        // the view model changes or everything is invalidated.
        if ((dirtyFlagsLocal & 0x60000000L) != 0L) {
            LiveData<Integer> pageNumberLive;
            if (epubViewModel != null) {
                pageNumberLive = epubViewModel.startPage;
            } else {
                pageNumberLive = null;
            }
            updateLiveDataRegistration(14, pageNumberLive);
            // Example: a startPage of 12 gives pageNumberText "12", and in dual-page mode
            // pageRangeText "11~12". A null page unboxes to 0.
            int pageNumber = ViewDataBinding.safeUnbox(pageNumberLive != null ? pageNumberLive.getValue() : null);
            long rangeDirty = dirtyFlagsLocal & 0x40000000L;
            String rangeStart;
            if (rangeDirty != 0L) {
                // Builds the left part of the range: the page before startPage, followed by '~'.
                rangeStart = android.support.v4.media.BuilderAndFactoryOutlines.stringBuilder(String.valueOf(pageNumber - 1)).append(String.valueOf('~')).toString();
            } else {
                rangeStart = null;
            }
            pageNumberText = String.valueOf(pageNumber);
            if (rangeDirty != 0L) {
                pageRangeText = rangeStart + pageNumberText;
            } else {
                pageRangeText = null;
            }
        } else {
            pageNumberText = null;
            pageRangeText = null;
        }
        long leftFrameDirty = dirtyFlagsLocal & 0x18240L;
        int leftFrameVisibility;
        if (leftFrameDirty != 0L) {
            // leftFrame is visible only when night is on and isSelectable returned true; otherwise
            // it is View.GONE.
            if (!night) {
                selectable = false;
            }
            if (leftFrameDirty != 0L) {
                dirtyFlagsLocal |= selectable ? 274877906944L : 137438953472L;
            }
            if (!selectable) {
                leftFrameVisibility = 8;
            } else {
                leftFrameVisibility = 0;
            }
        } else {
            leftFrameVisibility = 0;
        }
        // In dual-page mode the page number shows as a range
        if ((dirtyFlagsLocal & 0x1c000L) != 0L) {
            if (dualPage) {
                pageNumberText = pageRangeText;
            }
        } else {
            // Cleared when the dual-page mask is clear. secondText is written only under that same
            // mask, so this value would not be used.
            pageNumberText = null;
        }
        long showMenuDirty = dirtyFlagsLocal & 0x18052L;
        boolean showMenu;
        if (showMenuDirty != 0L) {
            // showMenu is true only when night mode is off and auto page turn is on. It gates both
            // panelLayout and pageNumberView.
            if (notNight) {
                showMenu = autoTurn;
            } else {
                showMenu = false;
            }
            if (showMenuDirty != 0L) {
                long flagsWithMenu;
                long derivedFlag;
                if (showMenu) {
                    // With showMenu on, bits 0x400000000 and 0x100000000000000 let the menuState
                    // read compute selectionActive and selectionAll.
                    flagsWithMenu = dirtyFlagsLocal | 0x400000000L;
                    derivedFlag = 72057594037927936L;
                } else {
                    flagsWithMenu = dirtyFlagsLocal | 0x200000000L;
                    derivedFlag = 36028797018963968L;
                }
                dirtyFlagsLocal = flagsWithMenu | derivedFlag;
            }
        } else {
            showMenu = false;
        }
        long framesDirty = dirtyFlagsLocal & 0x18140L;
        int topFrameVisibility;
        int bottomFrameVisibility;
        if (framesDirty != 0L) {
            // Without night mode, both frames are hidden. With night on, topFrame shows when
            // ttsPanelVisible is true, and bottomFrame and the footer root show when it is false.
            if (!night) {
                topMenu = false;
            }
            if (!night) {
                notTopMenu = false;
            }
            if (framesDirty != 0L) {
                dirtyFlagsLocal |= topMenu ? 262144L : 131072L;
            }
            if ((dirtyFlagsLocal & 0x18140L) != 0L) {
                dirtyFlagsLocal |= notTopMenu ? 4294967296L : 2147483648L;
            }
            topFrameVisibility = topMenu ? 0 : 8;
            if (!notTopMenu) {
                bottomFrameVisibility = 8;
            } else {
                bottomFrameVisibility = 0;
            }
        } else {
            topFrameVisibility = 0;
            bottomFrameVisibility = 0;
        }
        int selectionActive;
        int selectionAll;
        // menuState is read when auto turn is on or showMenu is on, the only cases whose outputs
        // use it.
        if ((dirtyFlagsLocal & 0x100400400000000L) != 0L) {
            LiveData<ExportScope> menuStateLive;
            if (epubViewModel != null) {
                menuStateLive = epubViewModel.menuState;
            } else {
                menuStateLive = null;
            }
            updateLiveDataRegistration(4, menuStateLive);
            ExportScope menuMode;
            if (menuStateLive != null) {
                menuMode = menuStateLive.getValue();
            } else {
                menuMode = null;
            }
            // selectionAll is 1 only for ExportScope.ALL. selectionActive is 1 for any value other
            // than ExportScope.NONE. A null menu state therefore counts as active but not ALL.
            selectionAll = (dirtyFlagsLocal & 0x100400000000000L) != 0L && menuMode == ExportScope.ALL ? 1 : 0;
            if ((dirtyFlagsLocal & 0x400000000L) != 0L && menuMode != ExportScope.NONE) {
                selectionActive = 1;
            } else {
                selectionActive = 0;
            }
        } else {
            selectionActive = 0;
            selectionAll = 0;
        }
        long menuViewsDirty = dirtyFlagsLocal & 0x18052L;
        int panelVisibility;
        int pageNumberVisibility;
        if (menuViewsDirty != 0L) {
            // Both menu outputs stay hidden unless showMenu holds. Example: with night off and
            // auto turn on, a menu state of ALL shows panelLayout and pageNumberView, while NONE
            // hides both.
            if (!showMenu) {
                selectionActive = 0;
            }
            int showAll;
            // showAll copies selectionAll before the next block clears it for firstText. Reversing
            // these two blocks would change pageNumberView's result.
            if (showMenu) {
                showAll = selectionAll;
            } else {
                showAll = 0;
            }
            if (menuViewsDirty != 0L) {
                dirtyFlagsLocal |= selectionActive != 0 ? 4194304L : 2097152L;
            }
            if ((dirtyFlagsLocal & 0x18052L) != 0L) {
                dirtyFlagsLocal |= showAll != 0 ? 67108864L : 33554432L;
            }
            panelVisibility = selectionActive != 0 ? 0 : 8;
            if (showAll == 0) {
                pageNumberVisibility = 8;
            } else {
                pageNumberVisibility = 0;
            }
        } else {
            panelVisibility = 0;
            pageNumberVisibility = 0;
        }
        long firstTextDirty = dirtyFlagsLocal & 0x18012L;
        int firstTextVisibility;
        if (firstTextDirty != 0L) {
            // firstText is visible only with auto page turn on and menu state ALL; night mode
            // plays no part. Clearing selectionAll here does not affect pageNumberView, whose
            // value was already taken.
            if (!autoTurn) {
                selectionAll = 0;
            }
            if (firstTextDirty != 0L) {
                dirtyFlagsLocal |= selectionAll != 0 ? 68719476736L : 34359738368L;
            }
            if (selectionAll == 0) {
                firstTextVisibility = 8;
            } else {
                firstTextVisibility = 0;
            }
        } else {
            firstTextVisibility = 0;
        }
        // View writes start here. Each view is touched only when a mask covering its inputs meets
        // the flags, so unchanged views keep their state.
        if ((dirtyFlagsLocal & 0x18140L) != 0L) {
            this.bottomFrame.setVisibility(bottomFrameVisibility);
            // The footer's root view shares bottomFrame's visibility.
            this.footerView.getRoot().setVisibility(bottomFrameVisibility);
            this.topFrame.setVisibility(topFrameVisibility);
        }
        if ((dirtyFlagsLocal & 0x18240L) != 0L) {
            this.leftFrame.setVisibility(leftFrameVisibility);
        }
        if ((0x18020L & dirtyFlagsLocal) != 0L) {
            // A new ColorDrawable is created each time the background colour is re-evaluated.
            this.overlayFrame.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((0x18080L & dirtyFlagsLocal) != 0L) {
            this.overlayFrame.setVisibility(overlayVisibility);
        }
        if ((dirtyFlagsLocal & 0x18001L) != 0L) {
            // The icon's selected state reflects whether a bookmark item is present.
            ViewBindingAdapters.setSelectedState(this.iconView, hasSelection);
        }
        if ((0x18000L & dirtyFlagsLocal) != 0L) {
            // The footer receives the whole view model only when the model is replaced or
            // everything is invalidated, not on individual LiveData changes.
            this.footerView.setPlayerState(epubViewModel);
        }
        if ((dirtyFlagsLocal & 0x18052L) != 0L) {
            this.panelLayout.setVisibility(panelVisibility);
            this.pageNumberView.setVisibility(pageNumberVisibility);
        }
        if ((dirtyFlagsLocal & 0x18004L) != 0L) {
            TextViewBindingAdapter.setText(this.firstText, firstTextValue);
        }
        if ((0x1a000L & dirtyFlagsLocal) != 0L) {
            this.firstText.setTextColor(firstTextColor);
            this.secondText.setTextColor(secondTextColor);
            this.thirdText.setTextColor(thirdTextColor);
            this.pageNumberView.setTextColor(pageNumberColor);
        }
        if ((dirtyFlagsLocal & 0x18012L) != 0L) {
            this.firstText.setVisibility(firstTextVisibility);
        }
        if ((dirtyFlagsLocal & 0x1c000L) != 0L) {
            // secondText gets either the plain page number or the dual-page range chosen above.
            TextViewBindingAdapter.setText(this.secondText, pageNumberText);
        }
        if ((0x18400L & dirtyFlagsLocal) != 0L) {
            TextViewBindingAdapter.setText(this.thirdText, pageIndexText);
        }
        if ((0x19000L & dirtyFlagsLocal) != 0L) {
            // titleView's text is the font-size value with '%'; its visibility is written
            // separately under the autoPageTurn mask.
            TextViewBindingAdapter.setText(this.titleView, progressText);
        }
        if ((dirtyFlagsLocal & 0x18002L) != 0L) {
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlagsLocal & 0x18800L) != 0L) {
            // pageNumberView's text is pageLabel, separate from startPage and endPage.
            TextViewBindingAdapter.setText(this.pageNumberView, pageLabelText);
        }
        // Runs the included footer binding's own pending updates after this binding's views are
        // set.
        executeBindingsOn(this.footerView);
    }

    /**
     * Reports pending work if any local bit is set or the footer binding has its own. The lock
     * covers only the read of dirtyFlags.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces any earlier bits with the single bit 0x10000, which every update mask contains. It
     * then invalidates the footer and schedules a pass.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 65536L;
        }
        this.footerView.invalidateAll();
        requestRebind();
    }

    /**
     * Passes the owner on to the footer so that its LiveData observation follows the same
     * lifecycle as this binding's.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the view model before setting bit 0x8000, so the scheduled pass reads the new one.
     * That bit is in every update mask, so all values are re-read and the LiveData registrations
     * move to the new model's fields. notifyPropertyChanged(6) informs observers of this binding.
     */
    @Override // app.databinding.EpubViewBinding
    public void setEpubPage(EpubViewModel EpubPage) {
        this.epubPage = EpubPage;
        synchronized (this) {
            this.dirtyFlags |= 32768;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    /**
     * Routes a change to its handler by the local id given at registration: 0 bookmarkItem, 1
     * autoPageTurn, 2 statusText, 3 footer binding, 4 menuState, 5 backgroundColor, 6
     * nightModeFlag, 7 isFullScreenLive, 8 ttsPanelVisible, 9 challenge state, 10 endPage, 11
     * pageLabel, 12 font size, 13 textColor, 14 startPage. Each handler sets bit 1 shifted by its
     * id, so these ids must stay in line with the registration calls in executeBindings. Unknown
     * ids return false.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEpubPageSelectedData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeEpubPageAutoPageTurn((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeEpubPageFirstTextData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeFooterView((PlayerBinding) object, fieldId);
            case 4:
                return onChangeEpubPageMenuState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeEpubPageBackgroundData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeEpubPageNightModeData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangeEpubPageHideOverlayData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8:
                return onChangeEpubPageTopMenuData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9:
                return onChangeEpubPageChallengeStateLive((LiveData) object, fieldId);
            case 10:
                return onChangeEpubPagePageIndexData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11:
                return onChangeEpubPagePageLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12:
                return onChangeEpubPageProgressData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13:
                return onChangeEpubPageTextColorData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 14:
                return onChangeEpubPagePageNumberData((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0, the id a LiveData change arrives with, sets bit 0x1 and returns true. Any
     * other id leaves the flags alone and reports no change.
     */
    private boolean onChangeEpubPageSelectedData(androidx.lifecycle.MutableLiveData EpubPageSelectedData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 0x2 re-derives titleView's visibility, firstText's visibility and showMenu.
     */
    private boolean onChangeEpubPageAutoPageTurn(androidx.lifecycle.MutableLiveData EpubPageAutoPageTurn, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 0x4 re-reads statusText for firstText.
     */
    private boolean onChangeEpubPageFirstTextData(androidx.lifecycle.MutableLiveData EpubPageFirstTextData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 0x8 is recorded for the footer binding.
     */
    private boolean onChangeFooterView(PlayerBinding FooterView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 0x10 re-evaluates panelLayout, pageNumberView and firstText visibility.
     */
    private boolean onChangeEpubPageMenuState(androidx.lifecycle.MutableLiveData EpubPageMenuState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 0x20 re-parses the overlay background colour.
     */
    private boolean onChangeEpubPageBackgroundData(androidx.lifecycle.MutableLiveData EpubPageBackgroundData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 0x40 feeds leftFrame, the top and bottom frames and the menu views.
     */
    private boolean onChangeEpubPageNightModeData(androidx.lifecycle.MutableLiveData EpubPageNightModeData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Bit 0x80 re-reads isFullScreenLive for overlayFrame's visibility.
     */
    private boolean onChangeEpubPageHideOverlayData(androidx.lifecycle.MutableLiveData EpubPageHideOverlayData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Bit 0x100 is for ttsPanelVisible, which is read only while night is on.
     */
    private boolean onChangeEpubPageTopMenuData(androidx.lifecycle.MutableLiveData EpubPageTopMenuData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Bit 0x200. The challenge state comes from getChallengeStateLive as a plain LiveData, so this
     * handler takes LiveData rather than MutableLiveData.
     */
    private boolean onChangeEpubPageChallengeStateLive(LiveData EpubPageChallengeStateLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Bit 0x400 re-reads endPage for thirdText.
     */
    private boolean onChangeEpubPagePageIndexData(androidx.lifecycle.MutableLiveData EpubPagePageIndexData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Bit 0x800 re-reads pageLabel for pageNumberView.
     */
    private boolean onChangeEpubPagePageLabel(androidx.lifecycle.MutableLiveData EpubPagePageLabel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Bit 0x1000 re-reads the font-size value shown in titleView.
     */
    private boolean onChangeEpubPageProgressData(androidx.lifecycle.MutableLiveData EpubPageProgressData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Bit 0x2000 re-evaluates the colour of all four texts.
     */
    private boolean onChangeEpubPageTextColorData(androidx.lifecycle.MutableLiveData EpubPageTextColorData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Bit 0x4000 re-reads startPage and rebuilds secondText's text.
     */
    private boolean onChangeEpubPagePageNumberData(androidx.lifecycle.MutableLiveData EpubPagePageNumberData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
