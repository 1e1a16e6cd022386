/*
 * Binds an EpubViewModel's LiveData values to the reader screen's frames and text views, using
 * Android data binding's dirty-flag scheme. Each LiveData is registered under a local field id.
 * When it changes, onFieldChange sets that id's bit in mDirtyFlags, and setEpubPage and
 * invalidateAll set bits of their own; then requestRebind leads to executeBindings. That pass
 * takes the flags under a lock and recomputes only the values whose source bits are set, recording
 * the branches it takes in higher bits so that dependent steps run later in the same pass. It then
 * writes visibility, colours and text to the views, and also executes the included footer binding.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lanbevia.runaengine.BDBePubView;
import com.evdator.aladin.R;

import app.binding.TextViewBindings;
import app.epub.viewer.EpubViewModel;
import app.readingtime.ExportScope;
import app.util.ViewUtils;
import app.challenge.ChallengeResult;
import text.CharAppender;

/**
 * Concrete binding for the reader layout. The parent EpubViewBinding holds most view fields and
 * the epubPage variable; this class adds three text views and all of the update logic.
 */
public class EpubReaderBinding extends EpubViewBinding {

    /**
     * The 15 is the total number of binding slots and matches the count given to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the single
     * bit 0x10000 before any pass runs. Bits 0x1 to 0x4000 come from onFieldChange (bit 1 <<
     * localFieldId), 0x8000 comes from setEpubPage, and bits above 0x10000 are set only inside
     * executeBindings to mark branches.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView pageCountText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView progressText;

    static {
        // The epub_menu_layout include sits inside slot 1 and its binding lands in slot 13, which
        // the constructor casts to PlayerBinding as footerView.
        sIncludes.setIncludes(1, new String[]{"epub_menu_layout"}, new int[]{13}, new int[]{R.layout.epub_menu_layout});
        sViewsWithIds = new SparseIntArray();
        // The reader view is found by its id rather than by a binding tag and is stored in slot
        // 14.
        sViewsWithIds.put(R.id.epubview, 14);
    }

    /**
     * mapBindings walks the inflated tree once and fills a 15-slot array using tag indexes, the
     * include table and the id map; the private constructor then unpacks that array.
     */
    public EpubReaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private EpubReaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes must match the parent constructor's parameter order. A wrong index
        // gives a ClassCastException or wires the wrong view into a field.
        super(bindingComponent, root, 15, (FrameLayout) bindings[11], (FrameLayout) bindings[10], (BDBePubView) bindings[14], (FrameLayout) bindings[0], (FrameLayout) bindings[12], (ImageView) bindings[2], (PlayerBinding) bindings[13], (LinearLayout) bindings[5], (FrameLayout) bindings[9], (TextView) bindings[3], (TextView) bindings[8]);
        // Clearing the tags removes the markers that mapBindings used to locate each view, so the
        // views carry no leftover tag.
        this.bottomFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.leftFrame.setTag(null);
        this.topFrame.setTag(null);
        this.iconView.setTag(null);
        // Registers the footer as a child binding so that its rebind requests go through this
        // binding.
        setContainedBinding(this.footerView);
        this.panelLayout.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.pageCountText = (TextView) bindings[4];
        this.pageCountText.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        this.progressText = (TextView) bindings[7];
        this.progressText.setTag(null);
        this.overlayFrame.setTag(null);
        this.titleView.setTag(null);
        this.pageNumberView.setTag(null);
        // Tagging the root lets DataBindingUtil.getBinding find this instance from the view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full pass so every view gets its initial state.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared together under the lock. A LiveData change that arrives
        // during the pass sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // May be null; the reads below check for null before touching the view model.
        EpubViewModel viewModel = this.epubPage;
        int titleTextColor;
        String fontSizeText;
        boolean continuousScroll;
        int pageCountTextColor;
        int titleViewVisibility;
        boolean nightMode;
        boolean hasPayload;
        int topFrameVisibility;
        String pageLabelText;
        Boolean autoPageTurnValue;
        String statusText;
        int backgroundColor;
        boolean autoPageTurn;
        boolean notNightMode;
        String endPageText;
        LiveData autoPageTurnLive;
        int pageNumberViewColor;
        int titleViewColor;
        int progressTextColor;
        // 0x1fff7 covers every source bit from 0x1 through 0x10000 except 0x8, which belongs to
        // the footer.
        if ((dirtyFlags & 0x1fff7L) != 0L) {
            if ((dirtyFlags & 0x18001L) != 0L) {
                LiveData payloadLive = viewModel != null ? viewModel.bookmarkItem : null;
                // Registering under id 0 routes changes to bookmarkItem into onFieldChange case 0,
                // which sets bit 0x1.
                this.updateLiveDataRegistration(0, payloadLive);
                // Only presence matters: any non-null bookmark value marks the icon as selected.
                hasPayload = (payloadLive != null ? payloadLive.getValue() : null) != null;
                if ((dirtyFlags & 0x18001L) != 0L) {
                    if (hasPayload) {
                        dirtyFlags |= 17592186044416L;
                    } else {
                        dirtyFlags |= 8796093022208L;
                    }
                }
            } else {
                hasPayload = false;
            }

            // The mask also includes the menuState bit 0x10, because pageCountText's visibility
            // depends on both autoPageTurn and menuState.
            if ((dirtyFlags & 0x18012L) != 0L) {
                autoPageTurnLive = viewModel != null ? viewModel.autoPageTurn : null;
                this.updateLiveDataRegistration(1, autoPageTurnLive);
                autoPageTurnValue = autoPageTurnLive != null ? (Boolean) autoPageTurnLive.getValue() : null;
                // safeUnbox turns a null Boolean into false, so an unset value behaves as if auto
                // page turn were off.
                autoPageTurn = ViewDataBinding.safeUnbox(autoPageTurnValue);
                if ((dirtyFlags & 0x18012L) != 0L) {
                    if (autoPageTurn) {
                        // Bit 0x1000000000000 later allows menuState to be read for pageCountText.
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }

                if ((dirtyFlags & 0x18002L) != 0L) {
                    if (autoPageTurn) {
                        dirtyFlags |= 1152921504606846976L;
                    } else {
                        dirtyFlags |= 576460752303423488L;
                    }
                }

                // 8 is View.GONE and 0 is View.VISIBLE. The font-size label hides while auto page
                // turn is on.
                titleViewVisibility = (dirtyFlags & 0x18002L) != 0L && autoPageTurn ? 8 : 0;
            } else {
                titleViewVisibility = 0;
                autoPageTurn = false;
                autoPageTurnValue = null;
                autoPageTurnLive = null;
            }

            if ((dirtyFlags & 0x18004L) != 0L) {
                LiveData statusTextLive = viewModel != null ? viewModel.statusText : null;
                this.updateLiveDataRegistration(2, statusTextLive);
                statusText = statusTextLive != null ? (String) statusTextLive.getValue() : null;
            } else {
                statusText = null;
            }

            if ((dirtyFlags & 0x1c000L) != 0L) {
                // This is a plain field, not LiveData. It is re-read only when the view model is
                // set, on invalidateAll, or when startPage (bit 0x4000) changes.
                continuousScroll = viewModel != null ? viewModel.isContinuousScroll : false;
                if ((dirtyFlags & 0x1c000L) != 0L) {
                    if (continuousScroll) {
                        // Bit 0x100000000 selects the range text and 0x80000000 the single page.
                        // Either one makes the startPage block run.
                        dirtyFlags |= 4294967296L;
                    } else {
                        dirtyFlags |= 2147483648L;
                    }
                }
            } else {
                continuousScroll = false;
            }

            if ((dirtyFlags & 0x18020L) != 0L) {
                LiveData backgroundColorLive = viewModel != null ? viewModel.backgroundColor : null;
                this.updateLiveDataRegistration(5, backgroundColorLive);
                // Color.parseColor needs a string such as "#RRGGBB" and throws
                // IllegalArgumentException for one it can't parse, so backgroundColor must hold a
                // valid colour whenever this runs.
                backgroundColor = Color.parseColor(backgroundColorLive != null ? (String) backgroundColorLive.getValue() : null);
            } else {
                backgroundColor = 0;
            }

            // nightMode is re-read when any group that depends on it changes: menuState and
            // autoPageTurn (control bar), ttsPanelVisible (overlay and footer), and challengeState
            // (right frame).
            if ((dirtyFlags & 0x18352L) != 0L) {
                LiveData nightModeLive = viewModel != null ? viewModel.nightModeFlag : null;
                this.updateLiveDataRegistration(6, nightModeLive);
                nightMode = ViewDataBinding.safeUnbox(nightModeLive != null ? (Boolean) nightModeLive.getValue() : null);
                if ((dirtyFlags & 0x18240L) != 0L) {
                    if (nightMode) {
                        // 0x40000000 is set only in night mode, and it is what causes
                        // challengeState to be read. Outside night mode the right frame is hidden
                        // regardless, so that read is skipped.
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }

                if ((dirtyFlags & 0x18140L) != 0L) {
                    if (nightMode) {
                        // Both bits gate the ttsPanelVisible read, which matters only in night
                        // mode.
                        dirtyFlags |= 0x4000000000000L;
                        dirtyFlags |= 72057594037927936L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                        dirtyFlags |= 36028797018963968L;
                    }
                }

                if ((dirtyFlags & 0x18052L) != 0L) {
                    notNightMode = !nightMode;
                    if ((dirtyFlags & 0x18052L) != 0L) {
                        if (notNightMode) {
                            // Outside night mode the control bar may show, so this bit triggers a
                            // re-read of autoPageTurn after this block.
                            dirtyFlags |= 0x40000000000L;
                        } else {
                            dirtyFlags |= 0x20000000000L;
                        }
                    }
                } else {
                    notNightMode = false;
                }
            } else {
                nightMode = false;
                notNightMode = false;
            }

            if ((dirtyFlags & 0x18080L) != 0L) {
                // isFullScreenLive drives topFrame's visibility; true hides it with GONE.
                LiveData rightFrameFlagLive = viewModel != null ? viewModel.isFullScreenLive : null;
                this.updateLiveDataRegistration(7, rightFrameFlagLive);
                boolean rightFrameFlag = ViewDataBinding.safeUnbox(rightFrameFlagLive != null ? (Boolean) rightFrameFlagLive.getValue() : null);
                if ((dirtyFlags & 0x18080L) != 0L) {
                    if (rightFrameFlag) {
                        dirtyFlags |= 4503599627370496L;
                    } else {
                        dirtyFlags |= 2251799813685248L;
                    }
                }

                topFrameVisibility = rightFrameFlag ? 8 : 0;
            } else {
                topFrameVisibility = 0;
            }

            if ((dirtyFlags & 0x18400L) != 0L) {
                LiveData endPageLive = viewModel != null ? viewModel.endPage : null;
                this.updateLiveDataRegistration(10, endPageLive);
                // A null endPage unboxes to 0, so the text reads "0".
                endPageText = String.valueOf(ViewDataBinding.safeUnbox(endPageLive != null ? (Integer) endPageLive.getValue() : null));
            } else {
                endPageText = null;
            }

            if ((dirtyFlags & 0x18800L) != 0L) {
                LiveData pageLabelLive = viewModel != null ? viewModel.pageLabel : null;
                this.updateLiveDataRegistration(11, pageLabelLive);
                pageLabelText = pageLabelLive != null ? (String) pageLabelLive.getValue() : null;
            } else {
                pageLabelText = null;
            }

            if ((dirtyFlags & 0x19000L) != 0L) {
                LiveData fontSizeLive = viewModel != null ? viewModel.get__fontSize() : null;
                this.updateLiveDataRegistration(12, fontSizeLive);
                // The font size is turned into a string and passed with '%' to
                // CharAppender.append. A null value becomes 0.
                fontSizeText = CharAppender.append(String.valueOf(ViewDataBinding.safeUnbox(fontSizeLive != null ? (Integer) fontSizeLive.getValue() : null)), '%');
            } else {
                fontSizeText = null;
            }

            if ((dirtyFlags & 0x1a000L) != 0L) {
                LiveData textColorLive = viewModel != null ? viewModel.textColor : null;
                this.updateLiveDataRegistration(13, textColorLive);
                String textColor = textColorLive != null ? (String) textColorLive.getValue() : null;
                // The match is exact and case-sensitive, so "#FFFFFF" or "#fff" get the dark
                // colours.
                boolean whiteText = textColor != null ? textColor.equals("#ffffff") : false;
                if ((dirtyFlags & 0x1a000L) != 0L) {
                    if (whiteText) {
                        dirtyFlags |= 0x100000L | 0x1000000L | 0x4000000L | 0x400000000000L;
                        dirtyFlags |= 18014398509481984L;
                    } else {
                        dirtyFlags |= 0x80000L | 0x800000L | 0x2000000L | 0x200000000000L;
                        dirtyFlags |= 9007199254740992L;
                    }
                }

                // White text uses the light colour set, anything else the dark one
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, whiteText ? R.color.white_apha80 : R.color.black_apha80);
                titleViewColor = ViewDataBinding.getColorFromResource(this.titleView, whiteText ? R.color.white_apha80 : R.color.black_apha80);
                pageCountTextColor = ViewDataBinding.getColorFromResource(this.pageCountText, whiteText ? R.color.white_apha80 : R.color.black_apha80);
                pageNumberViewColor = ViewDataBinding.getColorFromResource(this.pageNumberView, whiteText ? R.color.white_apha80 : R.color.black_apha80);
                progressTextColor = ViewDataBinding.getColorFromResource(this.progressText, whiteText ? R.color.white_apha80 : R.color.black_apha80);
            } else {
                pageNumberViewColor = 0;
                progressTextColor = 0;
                titleViewColor = 0;
                pageCountTextColor = 0;
                titleTextColor = 0;
            }
        } else {
            // Reached when nothing is set or only the footer bit 0x8 is set. No later mask
            // includes 0x8, so no view below is written and only the footer's own bindings run.
            pageNumberViewColor = 0;
            topFrameVisibility = 0;
            titleTextColor = 0;
            titleViewColor = 0;
            endPageText = null;
            progressTextColor = 0;
            hasPayload = false;
            pageCountTextColor = 0;
            backgroundColor = 0;
            nightMode = false;
            statusText = null;
            continuousScroll = false;
            notNightMode = false;
            pageLabelText = null;
            autoPageTurnValue = null;
            autoPageTurnLive = null;
            autoPageTurn = false;
            titleViewVisibility = 0;
            fontSizeText = null;
        }

        // Needed because a change to nightMode alone skips the autoPageTurn block and leaves
        // autoPageTurn false. controlsEnabled needs the real value whenever night mode is off.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            if (viewModel != null) {
                autoPageTurnLive = viewModel.autoPageTurn;
            }
            this.updateLiveDataRegistration(1, autoPageTurnLive);
            // Without a view model, the value unboxed earlier is used; a null value there gives
            // false.
            autoPageTurn = ViewDataBinding.safeUnbox(autoPageTurnLive != null ? (Boolean) autoPageTurnLive.getValue() : autoPageTurnValue);
            if ((dirtyFlags & 0x18012L) != 0L) {
                if (autoPageTurn) {
                    dirtyFlags |= 281474976710656L;
                } else {
                    dirtyFlags |= 140737488355328L;
                }
            }

            if ((dirtyFlags & 0x18002L) != 0L) {
                if (autoPageTurn) {
                    dirtyFlags |= 1152921504606846976L;
                } else {
                    dirtyFlags |= 576460752303423488L;
                }
            }
        }

        boolean notDualPage;
        boolean dualPage;
        // Reads ttsPanelVisible only in night mode, the only case in which overlayFrame or
        // bottomFrame can become visible.
        if ((dirtyFlags & 0x104000000000000L) != 0L) {
            LiveData dualPageLive = viewModel != null ? viewModel.ttsPanelVisible : null;
            this.updateLiveDataRegistration(8, dualPageLive);
            dualPage = ViewDataBinding.safeUnbox(dualPageLive != null ? (Boolean) dualPageLive.getValue() : null);
            // notDualPage needs bit 0x100000000000000, which night mode sets together with
            // 0x4000000000000.
            if ((dirtyFlags & 0x100000000000000L) != 0L) {
                notDualPage = !dualPage;
            } else {
                notDualPage = false;
            }
        } else {
            dualPage = false;
            notDualPage = false;
        }

        boolean selectable;
        if ((dirtyFlags & 0x40000000L) != 0L) {
            LiveData<ChallengeResult> challengeStateLive = viewModel != null ? viewModel.challengeState : null;
            this.updateLiveDataRegistration(9, challengeStateLive);
            ChallengeResult challengeResult = challengeStateLive != null ? challengeStateLive.getValue() : null;
            // isSelectable receives the current challenge result, which may be null. Its answer
            // decides the right frame's visibility in night mode.
            selectable = viewModel != null ? viewModel.isSelectable(challengeResult) : false;
        } else {
            selectable = false;
        }

        String pageRangeText;
        String startPageText;
        // Runs whenever the continuousScroll block chose a branch, so startPage is registered even
        // in single-page mode.
        if ((dirtyFlags & 0x180000000L) != 0L) {
            LiveData startPageLive = viewModel != null ? viewModel.startPage : null;
            this.updateLiveDataRegistration(14, startPageLive);
            // A null startPage unboxes to 0.
            int startPage = ViewDataBinding.safeUnbox(startPageLive != null ? (Integer) startPageLive.getValue() : null);
            String rangePrefix;
            // Only continuous scroll builds a range. For example, startPage 12 gives the prefix
            // "11~", which becomes "11~12" once the start page is appended.
            if ((dirtyFlags & 0x100000000L) != 0L) {
                rangePrefix = android.support.v4.media.BuilderAndFactoryOutlines.stringBuilder(String.valueOf(startPage - 1)).append(String.valueOf('~')).toString();
            } else {
                rangePrefix = null;
            }

            startPageText = String.valueOf(startPage);
            if ((dirtyFlags & 0x100000000L) != 0L) {
                pageRangeText = rangePrefix + startPageText;
            } else {
                pageRangeText = null;
            }
        } else {
            startPageText = null;
            pageRangeText = null;
        }

        int sideFrameVisibility;
        if ((dirtyFlags & 0x18240L) != 0L) {
            // The right frame can show only in night mode. Outside it, selectable is forced false
            // and the frame is GONE.
            if (!nightMode) {
                selectable = false;
            }

            if ((dirtyFlags & 0x18240L) != 0L) {
                if (selectable) {
                    dirtyFlags |= 1099511627776L;
                } else {
                    dirtyFlags |= 549755813888L;
                }
            }

            sideFrameVisibility = selectable ? 0 : 8;
        } else {
            sideFrameVisibility = 0;
        }

        // In continuous scroll mode the title shows the page range instead of the start page
        if ((dirtyFlags & 0x1c000L) != 0L) {
            if (continuousScroll) {
                startPageText = pageRangeText;
            }
        } else {
            startPageText = null;
        }

        boolean controlsEnabled;
        if ((dirtyFlags & 0x18052L) != 0L) {
            // True only when night mode is off and auto page turn is on. It gates both the control
            // bar and the page-number view.
            controlsEnabled = notNightMode ? autoPageTurn : false;
            if ((dirtyFlags & 0x18052L) != 0L) {
                if (controlsEnabled) {
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 288230376151711744L;
                } else {
                    dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 144115188075855872L;
                }
            }
        } else {
            controlsEnabled = false;
        }

        int overlayVisibility;
        int bottomVisibility;
        if ((dirtyFlags & 0x18140L) != 0L) {
            // Outside night mode both flags are forced false, so overlayFrame, bottomFrame and the
            // footer root all end up GONE.
            if (!nightMode) {
                dualPage = false;
            }

            if (!nightMode) {
                notDualPage = false;
            }

            if ((dirtyFlags & 0x18140L) != 0L) {
                if (dualPage) {
                    dirtyFlags |= 262144L;
                } else {
                    dirtyFlags |= 131072L;
                }
            }

            if ((dirtyFlags & 0x18140L) != 0L) {
                if (notDualPage) {
                    dirtyFlags |= 17179869184L;
                } else {
                    dirtyFlags |= 8589934592L;
                }
            }

            // The overlay shows with the TTS panel, and the bottom frame and footer show without
            // it, so in night mode exactly one side is visible.
            overlayVisibility = dualPage ? 0 : 8;
            bottomVisibility = notDualPage ? 0 : 8;
        } else {
            overlayVisibility = 0;
            bottomVisibility = 0;
        }

        boolean scopeAll;
        boolean scopeNotNone;
        // menuState is read when controls are enabled or auto page turn is on, the two cases in
        // which its value can change a visibility.
        if ((dirtyFlags & 0x401001000000000L) != 0L) {
            LiveData menuStateLive = viewModel != null ? viewModel.menuState : null;
            this.updateLiveDataRegistration(4, menuStateLive);
            ExportScope menuState = menuStateLive != null ? (ExportScope) menuStateLive.getValue() : null;
            // scopeAll needs menuState ALL plus one of those two branch bits.
            scopeAll = (dirtyFlags & 0x401000000000000L) != 0L && menuState == ExportScope.ALL;
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                // Computed only when controls are enabled. A null menuState counts as not NONE, so
                // it shows the control bar.
                scopeNotNone = menuState != ExportScope.NONE;
            } else {
                scopeNotNone = false;
            }
        } else {
            scopeAll = false;
            scopeNotNone = false;
        }

        int controlBarVisibility;
        int pageNumberViewVisibility;
        if ((dirtyFlags & 0x18052L) != 0L) {
            if (!controlsEnabled) {
                scopeNotNone = false;
            }

            boolean showPageNumber = controlsEnabled ? scopeAll : false;
            if ((dirtyFlags & 0x18052L) != 0L) {
                if (scopeNotNone) {
                    dirtyFlags |= 4194304L;
                } else {
                    dirtyFlags |= 2097152L;
                }
            }

            if ((dirtyFlags & 0x18052L) != 0L) {
                if (showPageNumber) {
                    dirtyFlags |= 268435456L;
                } else {
                    dirtyFlags |= 134217728L;
                }
            }

            // Example with night mode off and auto page turn on: menuState ALL shows both the bar
            // and the page number; NONE hides both; any other value shows only the bar.
            controlBarVisibility = scopeNotNone ? 0 : 8;
            pageNumberViewVisibility = showPageNumber ? 0 : 8;
        } else {
            controlBarVisibility = 0;
            pageNumberViewVisibility = 0;
        }

        int pageCountVisibility;
        if ((dirtyFlags & 0x18012L) != 0L) {
            // pageCountText needs auto page turn and menuState ALL, and does not depend on night
            // mode.
            if (!autoPageTurn) {
                scopeAll = false;
            }

            if ((dirtyFlags & 0x18012L) != 0L) {
                if (scopeAll) {
                    dirtyFlags |= 274877906944L;
                } else {
                    dirtyFlags |= 137438953472L;
                }
            }

            pageCountVisibility = scopeAll ? 0 : 8;
        } else {
            pageCountVisibility = 0;
        }

        // Writes start only after every value is computed. Each write is gated by the mask that
        // computed its value, so views whose sources didn't change are left untouched.
        if ((dirtyFlags & 0x18140L) != 0L) {
            this.bottomFrame.setVisibility(bottomVisibility);
            this.footerView.getRoot().setVisibility(bottomVisibility);
            this.overlayFrame.setVisibility(overlayVisibility);
        }

        if ((dirtyFlags & 0x18240L) != 0L) {
            this.rightFrame.setVisibility(sideFrameVisibility);
        }

        if ((dirtyFlags & 0x18020L) != 0L) {
            // A new ColorDrawable is created for each background change.
            this.topFrame.setBackground(new ColorDrawable(backgroundColor));
        }

        if ((dirtyFlags & 0x18080L) != 0L) {
            this.topFrame.setVisibility(topFrameVisibility);
        }

        if ((dirtyFlags & 0x18001L) != 0L) {
            ViewUtils.setSelectedState(this.iconView, hasPayload);
        }

        if ((dirtyFlags & 0x18000L) != 0L) {
            // The footer receives the view model itself and runs its own bindings from it.
            this.footerView.setPlayerState(viewModel);
        }

        if ((dirtyFlags & 0x18052L) != 0L) {
            this.panelLayout.setVisibility(controlBarVisibility);
            this.pageNumberView.setVisibility(pageNumberViewVisibility);
        }

        if ((dirtyFlags & 0x18004L) != 0L) {
            // pageCountText shows statusText. Its visibility is set separately, from autoPageTurn
            // and menuState.
            TextViewBindings.setTextIfChanged(this.pageCountText, statusText);
        }

        if ((dirtyFlags & 0x1a000L) != 0L) {
            this.pageCountText.setTextColor(pageCountTextColor);
            this.titleText.setTextColor(titleTextColor);
            this.progressText.setTextColor(progressTextColor);
            this.titleView.setTextColor(titleViewColor);
            this.pageNumberView.setTextColor(pageNumberViewColor);
        }

        if ((dirtyFlags & 0x18012L) != 0L) {
            this.pageCountText.setVisibility(pageCountVisibility);
        }

        if ((dirtyFlags & 0x1c000L) != 0L) {
            // titleText shows the start page, or the page range in continuous scroll.
            TextViewBindings.setTextIfChanged(this.titleText, startPageText);
        }

        if ((dirtyFlags & 0x18400L) != 0L) {
            TextViewBindings.setTextIfChanged(this.progressText, endPageText);
        }

        if ((dirtyFlags & 0x19000L) != 0L) {
            TextViewBindings.setTextIfChanged(this.titleView, fontSizeText);
        }

        if ((dirtyFlags & 0x18002L) != 0L) {
            this.titleView.setVisibility(titleViewVisibility);
        }

        if ((dirtyFlags & 0x18800L) != 0L) {
            TextViewBindings.setTextIfChanged(this.pageNumberView, pageLabelText);
        }

        // Runs the footer's pending bindings inside this pass, including when only the footer's
        // own bit 0x8 was set.
        executeBindingsOn(this.footerView);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData payloadLive = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData autoPageTurnLive = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData statusTextLive = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                // Id 3 is the contained footer binding, not a LiveData. Its bit 0x8 only makes the
                // next pass execute the footer.
                PlayerBinding footer = (PlayerBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                androidx.lifecycle.MutableLiveData menuStateLive = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                androidx.lifecycle.MutableLiveData backgroundColorLive = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                androidx.lifecycle.MutableLiveData nightModeLive = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                androidx.lifecycle.MutableLiveData rightFrameFlagLive = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                androidx.lifecycle.MutableLiveData dualPageLive = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                // challengeState is declared as plain LiveData, so it is cast to that wider type.
                LiveData challengeStateLive = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            }
            case 10: {
                androidx.lifecycle.MutableLiveData endPageLive = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            }
            case 11: {
                androidx.lifecycle.MutableLiveData pageLabelLive = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
            }
            case 12: {
                androidx.lifecycle.MutableLiveData fontSizeLive = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1000L;
                    }
                    return true;
                }
                return false;
            }
            case 13: {
                androidx.lifecycle.MutableLiveData textColorLive = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2000L;
                    }
                    return true;
                }
                return false;
            }
            case 14: {
                androidx.lifecycle.MutableLiveData startPageLive = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4000L;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or the footer has changes it has not executed.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x10000 is part of every top-level mask, so it forces
            // every group to recompute and makes older pending bits unnecessary.
            this.mDirtyFlags = 65536L;
        }

        // The footer is invalidated as well, and then a single rebind is requested.
        this.footerView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData registrations observe only once a lifecycle owner is set. The footer needs the
        // same owner for its own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setEpubPage(@Nullable EpubViewModel epubPage) {
        this.epubPage = epubPage;
        synchronized (this) {
            // Bit 0x8000 is part of every top-level mask, so a new view model re-registers every
            // LiveData and recomputes every view.
            this.mDirtyFlags |= 0x8000L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
