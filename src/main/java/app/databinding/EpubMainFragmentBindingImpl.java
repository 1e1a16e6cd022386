/*
 * Binds the EPUB reader screen's views and its included menu layout to an EpubViewModel, so that
 * text, text colours, a background and visibilities follow the view model's LiveData fields. The
 * binding observes each LiveData under a local field id. When one changes, onFieldChange sets that
 * id's bit in dirtyFlags, and the data binding runtime later calls executeBindings. That pass
 * snapshots and clears the bits, reads only the sources whose bits are set, and writes only the
 * views those sources feed. setEpubPage and invalidateAll set bits that every view-writing mask
 * includes, so either one forces a complete pass. All flag access happens under the object's lock,
 * and the constructor ends by invalidating so the first pass binds everything.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.TextViewBindings;
import app.challenge.ChallengeResult;
import com.lanbevia.runaengine.BDBePubView;
import com.evdator.aladin.R;
import app.readingtime.ExportScope;
import text.CharAppender;
import app.ui.binding.ViewBindingAdapters;
import app.epub.viewer.EpubViewModel;

/**
 * Fills the fields of EpubViewBinding (topFrame, footerView, the epubPage variable and the others)
 * from the mapped view array. It adds three labels of its own.
 */
public class EpubMainFragmentBindingImpl extends EpubViewBinding {

    /**
     * Describes the single include: the view at index 1 (the ConstraintLayout) contains
     * epub_menu_layout. Its binding lands at index 13 of the 15-entry bindings array and becomes
     * footerView.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(1, new String[]{"epub_menu_layout"}, new int[]{13}, new int[]{R.layout.epub_menu_layout});
    }

    /**
     * Views located by id rather than by binding tag. R.id.epubview goes to index 14, the
     * BDBePubView handed to the superclass.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.epubview, 14);
    }

    /**
     * Pending-change bits. Bits 0x1 to 0x4000 are 1 << localFieldId for LiveData ids 0 to 14; for
     * example, id 10 (endPage) is 0x400. 0x8000 marks a new epubPage and 0x10000 a full
     * invalidation. The -1 start value is overwritten by invalidateAll at the end of the
     * constructor. Bits above 0x10000 are set only on the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;
    /**
     * Overflow word for branch bits that executeBindings sets on its local copy. Bit 1 is set when
     * nightModeFlag is true on the footer path. Bits 2 and 4 record the false and true outcomes of
     * the auto-page-with-menu-hidden test.
     */
    public long dirtyFlags2 = -1L;

    /**
     * Labels the superclass does not hold. They come from bindings[4], [6] and [7] and receive
     * statusText, the page text and endPage respectively.
     */
    public final TextView titleView2;
    public final TextView subtitleView;
    public final TextView pageLabel;

    public EpubMainFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once. It fills a 15-slot array with tagged views,
        // the included binding and the id-mapped epubview.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }

    private EpubMainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each array slot is cast to the type the superclass constructor expects at that position.
        // If a layout change moves a tag index, these casts must move with it.
        super(bindingComponent, root, 15, (FrameLayout) bindings[11], (FrameLayout) bindings[10], (BDBePubView) bindings[14],
                (FrameLayout) bindings[0], (FrameLayout) bindings[12], (ImageView) bindings[2], (PlayerBinding) bindings[13],
                (LinearLayout) bindings[5], (FrameLayout) bindings[9], (TextView) bindings[3], (TextView) bindings[8]);
        // The views were found through their binding tags. Now that fields hold them, the tags are
        // cleared.
        this.topFrame.setTag(null);
        this.bottomFrame.setTag(null);
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.iconView.setTag(null);
        if (this.footerView != null) {
            setContainedBinding(this.footerView);
        }
        this.panelLayout.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.titleView2 = (TextView) bindings[4];
        this.titleView2.setTag(null);
        this.subtitleView = (TextView) bindings[6];
        this.subtitleView.setTag(null);
        this.pageLabel = (TextView) bindings[7];
        this.pageLabel.setTag(null);
        this.overlayFrame.setTag(null);
        this.titleView.setTag(null);
        this.pageNumberView.setTag(null);
        // Tagging the root with this binding lets the data binding library find this binding again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 start value with the full-invalidation bit and schedules the first pass.
        // No view is written until executeBindings runs.
        invalidateAll();
    }

    /**
     * Runs one binding pass. For each source whose bit is set, it reads the current value,
     * re-registers its observer and computes derived values. It then writes only the affected
     * views. Values are computed in dependency order because several visibilities combine two or
     * three sources; for example, bottomFrame needs both nightModeFlag and challengeState.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags2;
        // Snapshotting and clearing under the lock means a change arriving while views are being
        // written sets fresh bits and triggers another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            dirtyFlags2 = this.dirtyFlags2;
            this.dirtyFlags2 = 0L;
        }
        // Read once for the whole pass. A null view model leaves every LiveData null, so each
        // derived value falls back to false, 0 or null through safeUnbox.
        EpubViewModel epubPage = this.epubPage;
        boolean isMenuVisible;
        int titleView2Color;
        boolean isMenuHidden;
        boolean isAutoPage;
        String pubTitle;
        int backgroundColor;
        boolean hasBookmark;
        String footerText;
        boolean isNotAutoPage;
        int rightFrameVisibility;
        Boolean isAutoPageValue;
        boolean isDualPage;
        String progressText;
        LiveData isAutoPageData;
        String pageCountText;
        int pageNumberColor;
        int titleColor;
        int pageLabelColor;
        int subtitleColor;
        // 0x1fff7 covers every source bit except 0x8, plus the variable and invalidation bits.
        // When none of them is set, all values computed in this block keep the defaults in the
        // else branch.
        if ((0x1fff7L & dirtyFlags) != 0L) {
            // Set by a bookmarkItem change (0x1), a new view model (0x8000) or a full invalidation
            // (0x10000).
            long bookmarkFlags = dirtyFlags & 0x18001L;
            if (bookmarkFlags != 0L) {
                LiveData bookmarkData;
                if (epubPage != null) {
                    bookmarkData = epubPage.bookmarkItem;
                } else {
                    bookmarkData = null;
                }
                // Moves the observer for local id 0 onto the current LiveData. A replaced view
                // model therefore stops feeding this binding, and later changes arrive through
                // onFieldChange.
                updateLiveDataRegistration(0, bookmarkData);
                // Any non-null bookmarkItem value counts as bookmarked. Only null clears
                // iconView's selected state.
                if ((bookmarkData != null ? bookmarkData.getValue() : null) != null) {
                    hasBookmark = true;
                } else {
                    hasBookmark = false;
                }
                if (bookmarkFlags != 0L) {
                    // High bits like these record which branch a value took, on the local copy
                    // only. Later blocks test them to decide whether a dependent LiveData needs to
                    // be read at all.
                    dirtyFlags |= hasBookmark ? 0x1000000000000L : 0x800000000000L;
                }
            } else {
                hasBookmark = false;
            }
            // autoPageTurn is re-read when it changes and also when menuState (0x10) changes,
            // because the title visibilities combine both.
            long autoPageFlags = dirtyFlags & 0x18012L;
            if (autoPageFlags != 0L) {
                if (epubPage != null) {
                    isAutoPageData = epubPage.autoPageTurn;
                } else {
                    isAutoPageData = null;
                }
                updateLiveDataRegistration(1, isAutoPageData);
                if (isAutoPageData != null) {
                    isAutoPageValue = (Boolean) isAutoPageData.getValue();
                } else {
                    isAutoPageValue = null;
                }
                // safeUnbox turns a null Boolean into false, so an unset autoPageTurn behaves like
                // manual paging.
                isAutoPage = ViewDataBinding.safeUnbox(isAutoPageValue);
                if (autoPageFlags != 0L) {
                    if (isAutoPage) {
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                isNotAutoPage = !isAutoPage;
                if ((dirtyFlags & 0x18012L) != 0L) {
                    // 0x4000000000000000 is set only when auto paging is off. That bit later gates
                    // the menuState read for titleView.
                    dirtyFlags |= !isNotAutoPage ? 0x2000000000000000L : 0x4000000000000000L;
                }
            } else {
                isNotAutoPage = false;
                isAutoPage = false;
                isAutoPageValue = null;
                isAutoPageData = null;
            }
            // statusText only supplies titleView2's text.
            if ((0x18004L & dirtyFlags) != 0L) {
                LiveData pubTitleData;
                if (epubPage != null) {
                    pubTitleData = epubPage.statusText;
                } else {
                    pubTitleData = null;
                }
                updateLiveDataRegistration(2, pubTitleData);
                if (pubTitleData != null) {
                    pubTitle = (String) pubTitleData.getValue();
                } else {
                    pubTitle = null;
                }
            } else {
                pubTitle = null;
            }
            // isContinuousScroll is a plain field, not LiveData. It is re-read only for a new view
            // model, a full invalidation or a currentPage change.
            long dualPageFlags = dirtyFlags & 0x1c000L;
            if (dualPageFlags != 0L) {
                if (epubPage != null) {
                    isDualPage = epubPage.isContinuousScroll;
                } else {
                    isDualPage = false;
                }
                if (dualPageFlags != 0L) {
                    dirtyFlags |= isDualPage ? 0x400000000L : 0x200000000L;
                }
            } else {
                isDualPage = false;
            }
            if ((dirtyFlags & 0x18020L) != 0L) {
                LiveData backgroundColorData;
                if (epubPage != null) {
                    backgroundColorData = epubPage.backgroundColor;
                } else {
                    backgroundColorData = null;
                }
                updateLiveDataRegistration(5, backgroundColorData);
                // The string must be one Color.parseColor accepts, such as "#ffffff" or
                // "#80ffffff". The resulting int becomes a ColorDrawable on rightFrame.
                backgroundColor = Color.parseColor(backgroundColorData != null ? (String) backgroundColorData.getValue() : null);
            } else {
                backgroundColor = 0;
            }
            // The nightModeFlag value, held in isMenuVisible, feeds the top, overlay, bottom,
            // footer and panel visibilities. Its mask therefore includes the challengeState,
            // ttsPanelVisible, menuState and autoPageTurn bits that combine with it.
            if ((dirtyFlags & 0x18352L) != 0L) {
                LiveData menuVisibleData;
                if (epubPage != null) {
                    menuVisibleData = epubPage.nightModeFlag;
                } else {
                    menuVisibleData = null;
                }
                updateLiveDataRegistration(6, menuVisibleData);
                isMenuVisible = ViewDataBinding.safeUnbox(menuVisibleData != null ? (Boolean) menuVisibleData.getValue() : null);
                // Each branch bit is set only under the mask of the views that need it.
                // 0x100000000 later requests challengeState for bottomFrame, 0x40000000000000
                // requests ttsPanelVisible for the overlay, and dirtyFlags2 bit 1 requests
                // ttsPanelVisible on the footer path.
                if ((dirtyFlags & 0x18240L) != 0L) {
                    dirtyFlags |= isMenuVisible ? 0x100000000L : 0x80000000L;
                }
                if ((dirtyFlags & 0x18140L) != 0L) {
                    dirtyFlags |= isMenuVisible ? 0x40000000000000L : 0x20000000000000L;
                }
                if ((dirtyFlags & 0x18340L) != 0L) {
                    if (isMenuVisible) {
                        dirtyFlags2 |= 1L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                }
                // isMenuHidden is the negation used by the panel and page-number rules. Its true
                // bit (0x400000000000) triggers the autoPageTurn re-read further down.
                long menuHiddenFlags = dirtyFlags & 0x18052L;
                if (menuHiddenFlags != 0L) {
                    isMenuHidden = !isMenuVisible;
                    if (menuHiddenFlags != 0L) {
                        if (isMenuHidden) {
                            dirtyFlags |= 0x400000000000L;
                        } else {
                            dirtyFlags |= 0x200000000000L;
                        }
                    }
                } else {
                    isMenuHidden = false;
                }
            } else {
                isMenuVisible = false;
                isMenuHidden = false;
            }
            long backgroundHiddenFlags = dirtyFlags & 0x18080L;
            if (backgroundHiddenFlags != 0L) {
                LiveData backgroundHiddenData;
                if (epubPage != null) {
                    backgroundHiddenData = epubPage.isFullScreenLive;
                } else {
                    backgroundHiddenData = null;
                }
                updateLiveDataRegistration(7, backgroundHiddenData);
                boolean isBackgroundHidden = ViewDataBinding.safeUnbox(backgroundHiddenData != null ? (Boolean) backgroundHiddenData.getValue() : null);
                if (backgroundHiddenFlags != 0L) {
                    dirtyFlags |= isBackgroundHidden ? 0x100000000000000L : 0x80000000000000L;
                }
                // isFullScreenLive true makes rightFrame GONE (8). False or null leaves it VISIBLE
                // (0).
                if (isBackgroundHidden) {
                    rightFrameVisibility = 8;
                } else {
                    rightFrameVisibility = 0;
                }
            } else {
                rightFrameVisibility = 0;
            }
            if ((0x18400L & dirtyFlags) != 0L) {
                LiveData pageCountData;
                if (epubPage != null) {
                    pageCountData = epubPage.endPage;
                } else {
                    pageCountData = null;
                }
                updateLiveDataRegistration(10, pageCountData);
                // A null endPage shows "0"; a value of 312 shows "312".
                pageCountText = String.valueOf(ViewDataBinding.safeUnbox(pageCountData != null ? (Integer) pageCountData.getValue() : null));
            } else {
                pageCountText = null;
            }
            // The view model's pageLabel LiveData is written into pageNumberView, not into the
            // view held in this class's pageLabel field.
            if ((0x18800L & dirtyFlags) != 0L) {
                LiveData footerTextData;
                if (epubPage != null) {
                    footerTextData = epubPage.pageLabel;
                } else {
                    footerTextData = null;
                }
                updateLiveDataRegistration(11, footerTextData);
                if (footerTextData != null) {
                    footerText = (String) footerTextData.getValue();
                } else {
                    footerText = null;
                }
            } else {
                footerText = null;
            }
            if ((dirtyFlags & 0x19000L) != 0L) {
                LiveData progressData;
                if (epubPage != null) {
                    progressData = epubPage.get__fontSize();
                } else {
                    progressData = null;
                }
                updateLiveDataRegistration(12, progressData);
                // The get__fontSize() number (0 when null) is passed to CharAppender.append
                // together with '%', and the result becomes titleView's text.
                progressText = CharAppender.append(String.valueOf(ViewDataBinding.safeUnbox(progressData != null ? (Integer) progressData.getValue() : null)), '%');
            } else {
                progressText = null;
            }
            // textColor chooses the text colour of all five labels. Its mask shares only the
            // variable and invalidation bits with the other blocks.
            long themeFlags = dirtyFlags & 0x1a000L;
            if (themeFlags != 0L) {
                LiveData themeColorData;
                if (epubPage != null) {
                    themeColorData = epubPage.textColor;
                } else {
                    themeColorData = null;
                }
                updateLiveDataRegistration(13, themeColorData);
                String themeColor;
                if (themeColorData != null) {
                    themeColor = (String) themeColorData.getValue();
                } else {
                    themeColor = null;
                }
                boolean isWhiteTheme;
                // Only an exact lower-case "#ffffff" matches. "#FFFFFF", any other colour and null
                // all select black_apha80.
                if (themeColor != null) {
                    isWhiteTheme = themeColor.equals("#ffffff");
                } else {
                    isWhiteTheme = false;
                }
                if (themeFlags != 0L) {
                    if (isWhiteTheme) {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x1000000L | 0x10000000L | 0x4000000000000L | 0x400000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x800000L | 0x8000000L | 0x2000000000000L | 0x200000000000000L;
                    }
                }
                // The white theme color switches every label to the light text color.
                subtitleColor = ViewDataBinding.getColorFromResource(subtitleView, !isWhiteTheme ? R.color.black_apha80 : R.color.white_apha80);
                titleColor = ViewDataBinding.getColorFromResource(titleView, isWhiteTheme ? R.color.white_apha80 : R.color.black_apha80);
                titleView2Color = ViewDataBinding.getColorFromResource(titleView2, !isWhiteTheme ? R.color.black_apha80 : R.color.white_apha80);
                pageNumberColor = ViewDataBinding.getColorFromResource(pageNumberView, isWhiteTheme ? R.color.white_apha80 : R.color.black_apha80);
                pageLabelColor = ViewDataBinding.getColorFromResource(pageLabel, isWhiteTheme ? R.color.white_apha80 : R.color.black_apha80);
            } else {
                pageNumberColor = 0;
                pageLabelColor = 0;
                titleView2Color = 0;
                subtitleColor = 0;
                titleColor = 0;
            }
        } else {
            pageNumberColor = 0;
            pageLabelColor = 0;
            titleColor = 0;
            rightFrameVisibility = 0;
            subtitleColor = 0;
            isNotAutoPage = false;
            progressText = null;
            titleView2Color = 0;
            pageCountText = null;
            backgroundColor = 0;
            hasBookmark = false;
            pubTitle = null;
            isAutoPageData = null;
            isMenuVisible = false;
            isAutoPageValue = null;
            footerText = null;
            isDualPage = false;
            isMenuHidden = false;
            isAutoPage = false;
        }
        // Runs when nightModeFlag is false. It re-reads autoPageTurn, falling back to the earlier
        // value if the LiveData is missing. The panel rule below then has a current value even
        // when only 0x40 changed and the 0x18012 block left isAutoPage at false.
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            if (epubPage != null) {
                isAutoPageData = epubPage.autoPageTurn;
            }
            updateLiveDataRegistration(1, isAutoPageData);
            isAutoPage = ViewDataBinding.safeUnbox(isAutoPageData != null ? (Boolean) isAutoPageData.getValue() : isAutoPageValue);
            if ((dirtyFlags & 0x18012L) != 0L) {
                if (isAutoPage) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
        }
        int hasExportScope;
        LiveData exportScopeData;
        ExportScope exportScope;
        // menuState is read for titleView only when auto paging is off. A null value compares
        // unequal to NONE, so titleView stays shown until menuState is explicitly NONE.
        if ((dirtyFlags & 0x4000000000000000L) != 0L) {
            if (epubPage != null) {
                exportScopeData = epubPage.menuState;
            } else {
                exportScopeData = null;
            }
            updateLiveDataRegistration(4, exportScopeData);
            if (exportScopeData != null) {
                exportScope = (ExportScope) exportScopeData.getValue();
            } else {
                exportScope = null;
            }
            if (exportScope != ExportScope.NONE) {
                hasExportScope = 1;
            } else {
                hasExportScope = 0;
            }
        } else {
            exportScope = null;
            exportScopeData = null;
            hasExportScope = 0;
        }
        boolean isPlayerMode;
        boolean isNotPlayerMode;
        // ttsPanelVisible is read only when nightModeFlag is true on the overlay or footer path.
        // Otherwise both player flags stay false.
        if ((dirtyFlags & 0x40000000000000L) == 0L && (dirtyFlags2 & 1L) == 0L) {
            isPlayerMode = false;
            isNotPlayerMode = false;
        } else {
            LiveData playerModeData;
            if (epubPage != null) {
                playerModeData = epubPage.ttsPanelVisible;
            } else {
                playerModeData = null;
            }
            updateLiveDataRegistration(8, playerModeData);
            isPlayerMode = ViewDataBinding.safeUnbox(playerModeData != null ? (Boolean) playerModeData.getValue() : null);
            if ((dirtyFlags2 & 1L) != 0L) {
                isNotPlayerMode = !isPlayerMode;
            } else {
                isNotPlayerMode = false;
            }
        }
        boolean isSelectable;
        ChallengeResult challengeResult;
        LiveData<ChallengeResult> challengeResultData;
        // challengeState is read only when nightModeFlag is true on the bottomFrame path. The view
        // model's isSelectable decides from its value, null included.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            if (epubPage != null) {
                challengeResultData = epubPage.challengeState;
            } else {
                challengeResultData = null;
            }
            updateLiveDataRegistration(9, challengeResultData);
            if (challengeResultData != null) {
                challengeResult = challengeResultData.getValue();
            } else {
                challengeResult = null;
            }
            if (epubPage != null) {
                isSelectable = epubPage.isSelectable(challengeResult);
            } else {
                isSelectable = false;
            }
        } else {
            challengeResultData = null;
            challengeResult = null;
            isSelectable = false;
        }
        String currentPageText;
        String pageRangeText;
        // Either branch bit from isContinuousScroll means currentPage has to be read.
        if ((dirtyFlags & 0x600000000L) != 0L) {
            LiveData currentPageData;
            if (epubPage != null) {
                currentPageData = epubPage.currentPage;
            } else {
                currentPageData = null;
            }
            updateLiveDataRegistration(14, currentPageData);
            int currentPage = ViewDataBinding.safeUnbox(currentPageData != null ? (Integer) currentPageData.getValue() : null);
            long rangeFlags = dirtyFlags & 0x400000000L;
            String previousPageText;
            if (rangeFlags != 0L) {
                // In continuous scroll the text is assembled from currentPage - 1, '~' and the
                // page itself, so page 12 gives "11~12".
                previousPageText = android.support.v4.media.BuilderAndFactoryOutlines.stringBuilder(String.valueOf(currentPage - 1)).append(String.valueOf('~')).toString();
            } else {
                previousPageText = null;
            }
            currentPageText = String.valueOf(currentPage);
            if (rangeFlags != 0L) {
                pageRangeText = previousPageText + currentPageText;
            } else {
                pageRangeText = null;
            }
        } else {
            pageRangeText = null;
            currentPageText = null;
        }
        // bottomFrame is visible only when nightModeFlag and isSelectable are both true; otherwise
        // it is GONE.
        long bottomFrameFlags = dirtyFlags & 0x18240L;
        int bottomFrameVisibility;
        if (bottomFrameFlags != 0L) {
            boolean showsBottomFrame;
            if (isMenuVisible) {
                showsBottomFrame = isSelectable;
            } else {
                showsBottomFrame = false;
            }
            if (bottomFrameFlags != 0L) {
                dirtyFlags |= showsBottomFrame ? 0x100000000000L : 0x80000000000L;
            }
            if (!showsBottomFrame) {
                bottomFrameVisibility = 8;
            } else {
                bottomFrameVisibility = 0;
            }
        } else {
            bottomFrameVisibility = 0;
        }
        // Without continuous scroll the subtitle shows just the page number, for example "12".
        if ((dirtyFlags & 0x1c000L) != 0L) {
            if (!isDualPage) {
                pageRangeText = currentPageText;
            }
        } else {
            pageRangeText = null;
        }
        // True only when nightModeFlag is false and autoPageTurn is true. This gates panelLayout
        // and pageNumberView.
        long autoPageMenuFlags = dirtyFlags & 0x18052L;
        boolean isAutoPageWithMenuHidden;
        if (autoPageMenuFlags != 0L) {
            if (isMenuHidden) {
                isAutoPageWithMenuHidden = isAutoPage;
            } else {
                isAutoPageWithMenuHidden = false;
            }
            if (autoPageMenuFlags != 0L) {
                if (isAutoPageWithMenuHidden) {
                    dirtyFlags |= 0x4000000000L;
                    dirtyFlags2 |= 4L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                    dirtyFlags2 |= 2L;
                }
            }
        } else {
            isAutoPageWithMenuHidden = false;
        }
        // overlayFrame shows only when nightModeFlag and ttsPanelVisible are both true.
        long overlayFlags = dirtyFlags & 0x18140L;
        int overlayFrameVisibility;
        if (overlayFlags != 0L) {
            if (!isMenuVisible) {
                isPlayerMode = false;
            }
            if (overlayFlags != 0L) {
                dirtyFlags |= isPlayerMode ? 0x40000L : 0x20000L;
            }
            if (!isPlayerMode) {
                overlayFrameVisibility = 8;
            } else {
                overlayFrameVisibility = 0;
            }
        } else {
            overlayFrameVisibility = 0;
        }
        // titleView shows when auto paging is off and menuState is not NONE. For example,
        // autoPageTurn false with menuState ALL gives VISIBLE, while autoPageTurn true gives GONE
        // whatever the scope.
        long titleFlags = dirtyFlags & 0x18012L;
        int titleViewVisibility;
        if (titleFlags != 0L) {
            int showsTitle;
            if (isNotAutoPage) {
                showsTitle = hasExportScope;
            } else {
                showsTitle = 0;
            }
            if (titleFlags != 0L) {
                dirtyFlags |= showsTitle != 0 ? 0x4000000L : 0x2000000L;
            }
            if (showsTitle == 0) {
                titleViewVisibility = 8;
            } else {
                titleViewVisibility = 0;
            }
        } else {
            titleViewVisibility = 0;
        }
        int topFrameVisibility;
        // topFrame shows when nightModeFlag is true and ttsPanelVisible is false. While
        // nightModeFlag is true, it is the complement of overlayFrame.
        if ((dirtyFlags & 0x18340L) != 0L) {
            if (!isMenuVisible) {
                isNotPlayerMode = false;
            }
            if ((dirtyFlags & 0x18140L) != 0L) {
                dirtyFlags |= isNotPlayerMode ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x18340L) != 0L) {
                dirtyFlags |= isNotPlayerMode ? 0x1000000000000000L : 0x800000000000000L;
            }
            if ((dirtyFlags & 0x18140L) != 0L) {
                topFrameVisibility = isNotPlayerMode ? 0 : 8;
            } else {
                topFrameVisibility = 0;
            }
        } else {
            isNotPlayerMode = false;
            topFrameVisibility = 0;
        }
        int isAllScope;
        // menuState is fetched again when auto paging is on or the panel case holds. isAllScope
        // becomes 1 only for ExportScope.ALL, so null or NONE give 0.
        if ((dirtyFlags & 0x10004000000000L) == 0L && (dirtyFlags2 & 4L) == 0L) {
            isAllScope = 0;
        } else {
            if (epubPage != null) {
                exportScopeData = epubPage.menuState;
            }
            updateLiveDataRegistration(4, exportScopeData);
            if (exportScopeData != null) {
                exportScope = (ExportScope) exportScopeData.getValue();
            }
            if ((dirtyFlags & 0x10000000000000L) == 0L && (dirtyFlags2 & 4L) == 0L || exportScope != ExportScope.ALL) {
                isAllScope = 0;
            } else {
                isAllScope = 1;
            }
            // In the panel case hasExportScope is recomputed from this read. The earlier read only
            // happens when auto paging is off, which excludes this case.
            if ((dirtyFlags & 0x4000000000L) != 0L) {
                hasExportScope = exportScope != ExportScope.NONE ? 1 : 0;
            }
        }
        boolean isNotSelectable;
        // The footer needs the opposite of isSelectable. challengeState is read again here because
        // the earlier read hangs on a different branch bit.
        if ((dirtyFlags & 0x1000000000000000L) != 0L) {
            if (epubPage != null) {
                challengeResultData = epubPage.challengeState;
            }
            updateLiveDataRegistration(9, challengeResultData);
            ChallengeResult currentResult = challengeResultData != null ? challengeResultData.getValue() : challengeResult;
            isNotSelectable = !(epubPage != null ? epubPage.isSelectable(currentResult) : isSelectable);
        } else {
            isNotSelectable = false;
        }
        // Trace: nightModeFlag false and autoPageTurn true with menuState ALL show both
        // panelLayout and pageNumberView. NONE hides both. A null menuState shows panelLayout
        // only, since null differs from NONE but is not ALL.
        long panelFlags = dirtyFlags & 0x18052L;
        int panelLayoutVisibility;
        int pageNumberVisibility;
        if (panelFlags != 0L) {
            // Outside the panel case the flag is forced to 0, so panelLayout is GONE even if
            // titleView's rule set it to 1 above.
            if (!isAutoPageWithMenuHidden) {
                hasExportScope = 0;
            }
            int showsPageNumber;
            if (isAutoPageWithMenuHidden) {
                showsPageNumber = isAllScope;
            } else {
                showsPageNumber = 0;
            }
            if (panelFlags != 0L) {
                dirtyFlags |= hasExportScope != 0 ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x18052L) != 0L) {
                dirtyFlags |= showsPageNumber != 0 ? 0x40000000L : 0x20000000L;
            }
            panelLayoutVisibility = hasExportScope != 0 ? 0 : 8;
            pageNumberVisibility = showsPageNumber != 0 ? 0 : 8;
        } else {
            pageNumberVisibility = 0;
            panelLayoutVisibility = 0;
        }
        // titleView2 shows only when autoPageTurn is true and menuState is ALL.
        long titleView2Flags = dirtyFlags & 0x18012L;
        int titleView2Visibility;
        if (titleView2Flags != 0L) {
            if (!isAutoPage) {
                isAllScope = 0;
            }
            if (titleView2Flags != 0L) {
                dirtyFlags |= isAllScope != 0 ? 0x10000000000L : 0x8000000000L;
            }
            if (isAllScope == 0) {
                titleView2Visibility = 8;
            } else {
                titleView2Visibility = 0;
            }
        } else {
            titleView2Visibility = 0;
        }
        // The footer root shows when nightModeFlag is true, ttsPanelVisible is false and
        // isSelectable is false. Within one pass it is therefore never visible together with
        // bottomFrame.
        long footerFlags = dirtyFlags & 0x18340L;
        int footerVisibility;
        if (footerFlags != 0L) {
            if (!isNotPlayerMode) {
                isNotSelectable = false;
            }
            if (footerFlags != 0L) {
                dirtyFlags |= isNotSelectable ? 0x40000000000L : 0x20000000000L;
            }
            footerVisibility = isNotSelectable ? 0 : 8;
        } else {
            footerVisibility = 0;
        }
        // Each write is guarded by the same mask as its computation, so views whose sources did
        // not change are left untouched.
        if ((dirtyFlags & 0x18140L) != 0L) {
            this.topFrame.setVisibility(topFrameVisibility);
            this.overlayFrame.setVisibility(overlayFrameVisibility);
        }
        if ((dirtyFlags & 0x18240L) != 0L) {
            this.bottomFrame.setVisibility(bottomFrameVisibility);
        }
        if ((dirtyFlags & 0x18020L) != 0L) {
            this.rightFrame.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((0x18080L & dirtyFlags) != 0L) {
            this.rightFrame.setVisibility(rightFrameVisibility);
        }
        // iconView's selected state mirrors whether bookmarkItem holds a value.
        if ((0x18001L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setSelectedState(this.iconView, hasBookmark);
        }
        if ((dirtyFlags & 0x18340L) != 0L) {
            this.footerView.getRoot().setVisibility(footerVisibility);
        }
        // The included player binding receives the whole view model, but only for a new view model
        // or a full invalidation.
        if ((0x18000L & dirtyFlags) != 0L) {
            this.footerView.setPlayerState(epubPage);
        }
        if ((dirtyFlags & 0x18052L) != 0L) {
            this.panelLayout.setVisibility(panelLayoutVisibility);
            this.pageNumberView.setVisibility(pageNumberVisibility);
        }
        if ((0x18004L & dirtyFlags) != 0L) {
            TextViewBindings.setTextIfChanged(this.titleView2, pubTitle);
        }
        // All five labels are recoloured together whenever textColor changes.
        if ((0x1a000L & dirtyFlags) != 0L) {
            this.titleView2.setTextColor(titleView2Color);
            this.subtitleView.setTextColor(subtitleColor);
            this.pageLabel.setTextColor(pageLabelColor);
            this.titleView.setTextColor(titleColor);
            this.pageNumberView.setTextColor(pageNumberColor);
        }
        if ((dirtyFlags & 0x18012L) != 0L) {
            this.titleView2.setVisibility(titleView2Visibility);
            this.titleView.setVisibility(titleViewVisibility);
        }
        // Shows either the page range or the single page number chosen above.
        if ((dirtyFlags & 0x1c000L) != 0L) {
            TextViewBindings.setTextIfChanged(this.subtitleView, pageRangeText);
        }
        if ((0x18400L & dirtyFlags) != 0L) {
            TextViewBindings.setTextIfChanged(this.pageLabel, pageCountText);
        }
        if ((0x19000L & dirtyFlags) != 0L) {
            TextViewBindings.setTextIfChanged(this.titleView, progressText);
        }
        if ((dirtyFlags & 0x18800L) != 0L) {
            TextViewBindings.setTextIfChanged(this.pageNumberView, footerText);
        }
        // The included layout's pending bindings run in the same pass, after this layout's views
        // are written.
        this.executeBindingsOn(footerView);
    }

    /**
     * Passes the owner on, so the included layout's LiveData observers follow the same lifecycle
     * as this binding's.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.footerView.setLifecycleOwner(owner);
    }

    /**
     * 0x10000 is part of every view-writing mask, so the next pass recomputes everything.
     * dirtyFlags2 is cleared because its bits only carry meaning inside a pass. The included
     * binding is invalidated too before requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x10000L;
            this.dirtyFlags2 = 0L;
        }
        this.footerView.invalidateAll();
        requestRebind();
    }

    /**
     * True while either flag word holds bits or the included layout has pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            if (dirtyFlags2 != 0) {
                return true;
            }
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes an observer callback by the local field id that was given to
     * updateLiveDataRegistration. Returning true tells the runtime to schedule a rebind; an
     * unmatched id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEpubPageBookmark((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeEpubPageIsAutoPage((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeEpubPagePubTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeFooterView((PlayerBinding) object, fieldId);
            case 4:
                return onChangeEpubPageExportScope((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeEpubPageBackgroundColor((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeEpubPageIsMenuVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangeEpubPageIsBackgroundHidden((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8:
                return onChangeEpubPageIsPlayerMode((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9:
                return onChangeEpubPageChallengeResult((LiveData) object, fieldId);
            case 10:
                return onChangeEpubPagePageCount((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11:
                return onChangeEpubPageFooterText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12:
                return onChangeEpubPageProgressPercent((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13:
                return onChangeEpubPageThemeColor((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 14:
                return onChangeEpubPageCurrentPage((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * LiveData changes arrive with fieldId 0. A bookmarkItem change sets 0x1, which reaches only
     * iconView's selected state.
     */
    private boolean onChangeEpubPageBookmark(androidx.lifecycle.MutableLiveData bookmark, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 reaches titleView and titleView2 through mask 0x18012 and the panel rules through
     * 0x18052.
     */
    private boolean onChangeEpubPageIsAutoPage(androidx.lifecycle.MutableLiveData isAutoPage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 rewrites only titleView2's text.
     */
    private boolean onChangeEpubPagePubTitle(androidx.lifecycle.MutableLiveData pubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterView(PlayerBinding footerView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 (menuState) belongs to the title mask 0x18012 and the panel mask 0x18052.
     */
    private boolean onChangeEpubPageExportScope(androidx.lifecycle.MutableLiveData exportScope, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 repaints rightFrame's background.
     */
    private boolean onChangeEpubPageBackgroundColor(androidx.lifecycle.MutableLiveData backgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 (nightModeFlag) reaches the top and overlay, bottom, footer and panel masks.
     */
    private boolean onChangeEpubPageIsMenuVisible(androidx.lifecycle.MutableLiveData isMenuVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 toggles only rightFrame's visibility.
     */
    private boolean onChangeEpubPageIsBackgroundHidden(androidx.lifecycle.MutableLiveData isBackgroundHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 (ttsPanelVisible) reaches the top and overlay mask 0x18140 and the footer mask
     * 0x18340.
     */
    private boolean onChangeEpubPageIsPlayerMode(androidx.lifecycle.MutableLiveData isPlayerMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 (challengeState) reaches the bottomFrame mask 0x18240 and the footer mask 0x18340.
     */
    private boolean onChangeEpubPageChallengeResult(LiveData challengeResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 rewrites the text of the view held in the pageLabel field, from endPage.
     */
    private boolean onChangeEpubPagePageCount(androidx.lifecycle.MutableLiveData pageCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 rewrites pageNumberView's text.
     */
    private boolean onChangeEpubPageFooterText(androidx.lifecycle.MutableLiveData footerText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 rewrites titleView's percent text.
     */
    private boolean onChangeEpubPageProgressPercent(androidx.lifecycle.MutableLiveData progressPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 recolours all five labels.
     */
    private boolean onChangeEpubPageThemeColor(androidx.lifecycle.MutableLiveData themeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 rewrites subtitleView's page text.
     */
    private boolean onChangeEpubPageCurrentPage(androidx.lifecycle.MutableLiveData currentPage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the new view model and sets 0x8000, which every view-writing mask includes. The next
     * pass then re-reads every source from it and moves each observer onto its LiveData.
     */
    @Override
    public void setEpubPage(EpubViewModel epubPage) {
        this.epubPage = epubPage;
        synchronized (this) {
            this.dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
