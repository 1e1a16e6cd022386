package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every data-bound layout, in every folder the mapper names, inflates through DataBindingUtil
 * (androidx.databinding.DataBinderMapperImpl handing on to com.evdator.ebook.DataBinderMapperImpl)
 * to the binding class the mapper gives for that folder, with its views and includes found.
 * Bindings are not executed: no variables are set, as for a freshly inflated screen.
 *
 * The build-generated root mapper comes into the build with the app mapper, once every binding class
 * compiles; until then the test is skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflationTest {
    /** {resource folder, layout, binding class in app.databinding}: the app mapper's table. */
    private static final String[][] LAYOUTS = {
        {"layout", "activity_book_edit", "BookFilterListBinding"},
        {"layout", "activity_book_report_detail_v2", "BookReportDetailBinding"},
        {"layout-v21", "activity_book_report_list_detail_v2", "BookReportBinding"},
        {"layout-v21", "activity_book_report_write_v2", "BookReportBinding3"},
        {"layout", "activity_change_password", "PasswordChangeBinding"},
        {"layout", "activity_cs", "CustomerServiceBinding"},
        {"layout", "activity_event_webview", "WebViewActivityBinding"},
        {"layout", "activity_home", "HomeToolbarBinding"},
        {"layout-sw600dp", "activity_home", "HomeToolbarBindingImpl"},
        {"layout-sw720dp", "activity_home", "MainBinding"},
        {"layout", "activity_login", "LoginBinding"},
        {"layout", "activity_notice_content", "NoticeWebBinding"},
        {"layout", "activity_notice_list", "NoticeListBinding"},
        {"layout", "activity_open_license", "NoticeBinding"},
        {"layout", "activity_read_note_list_detail_v2", "NoteDetailBinding"},
        {"layout", "activity_read_note_list_detail_v3", "ReadNoteDetailBinding"},
        {"layout-sw600dp-v21", "activity_reading_lounge", "LoungeBinding"},
        {"layout-sw720dp-v21", "activity_reading_lounge", "PurchaseTabBinding"},
        {"layout-v21", "activity_reading_lounge", "MainActivityBinding"},
        {"layout", "activity_recommend_detail", "CategoryListBinding4"},
        {"layout", "activity_report_recommend_read_book", "RecommendListBinding"},
        {"layout", "activity_report_total_read_book_list", "ReadReportBinding"},
        {"layout", "activity_series", "SeriesBookListBinding"},
        {"layout", "activity_setting", "SettingsBinding2"},
        {"layout", "activity_update_book_info", "BookDetailBindingImpl"},
        {"layout-v21", "annotation_cell", "BookListItemBinding"},
        {"layout", "auto_scroll", "AutoScrollBindingImpl"},
        {"layout", "background_white_toolbar_back", "LoginToolbarBinding"},
        {"layout", "background_white_toolbar_back_v2", "ToolbarLoginBinding"},
        {"layout", "base_home_fragment", "CategoryListBinding2"},
        {"layout", "book_more_bottom_view", "ReportBookItemBinding"},
        {"layout", "bookreport_bottom_toolbar_v2", "BookreportBottomToolbarV2Binding"},
        {"layout", "bookreport_detail_list_item_v2", "ReportItemBinding"},
        {"layout-v21", "bookreport_fragment", "BookReportBinding4"},
        {"layout", "bookreport_list_view_item_v2", "ReadBookItemBinding"},
        {"layout", "bookreport_private_status_v2", "OpenStatusBinding"},
        {"layout", "bottom_menu", "BottomNavBinding"},
        {"layout", "category_item_layout", "CategoryItemBindingImpl"},
        {"layout", "collect_image_slider_activity", "ImageCollectBinding"},
        {"layout", "collect_img_item", "ImageViewerBindingImpl"},
        {"layout", "comic_annotaion_cell2", "NoteItemBinding2"},
        {"layout", "comic_annotation_cell", "NoteItemBinding"},
        {"layout", "comic_annotation_fragment2", "BookCoverEditBinding"},
        {"layout", "comic_main_fragment", "ComicViewerBinding"},
        {"layout", "comic_menu_layout2", "AudioPlayerBarBinding"},
        {"layout", "comic_toc_cell", "ThumbnailPageBinding"},
        {"layout", "comic_toc_main_fragment", "CollapsingBookDetailBinding"},
        {"layout", "dialog_challenge_end", "BookEndDialogBinding"},
        {"layout", "dialog_challenge_setting", "ChallengeSettingBinding"},
        {"layout", "dialog_challenge_start", "ChallengeInfoBinding"},
        {"layout", "dialog_guide", "GuideImageBindingImpl"},
        {"layout", "download_read_book_fragment", "SeriesBookBinding"},
        {"layout", "epub_activity", "FrameBindingImpl"},
        {"layout", "epub_anchor_item", "AnchorItemBinding"},
        {"layout", "epub_annotation_cell", "AnnotationItemBinding"},
        {"layout", "epub_grid_img_item", "EpubImageBinding"},
        {"layout", "epub_main_fragment", "EpubViewBinding2"},
        {"layout-sw600dp", "epub_main_fragment", "EpubReaderBinding"},
        {"layout-sw720dp", "epub_main_fragment", "EpubViewBinding3"},
        {"layout-v21", "epub_memo_fragment", "MemoEditBinding"},
        {"layout", "epub_menu_layout", "ChallengeMenuBinding"},
        {"layout-sw600dp", "epub_menu_layout", "AudioPlayerBinding4"},
        {"layout-sw720dp", "epub_menu_layout", "MediaOverlayBinding"},
        {"layout-v21", "epub_search_cell", "SearchTocBinding"},
        {"layout-v21", "epub_search_fragment", "SearchBinding"},
        {"layout", "epub_search_history_cell", "SearchItemBindingImpl"},
        {"layout", "epub_search_meta_fragment", "SearchBinding2"},
        {"layout", "epub_search_result_cell", "TocSearchBindingImpl"},
        {"layout", "epub_search_webview_fragment", "EmptySearchBinding"},
        {"layout", "epub_searching_fragment", "EpubSearchBinding"},
        {"layout", "epub_style_setting", "EpubSettingBinding"},
        {"layout", "epub_text_layout", "FontSettingsBinding"},
        {"layout", "epub_tts_coltrol_view", "AudioPlayerBinding2"},
        {"layout", "font_fragment", "FontListBinding"},
        {"layout", "fragment_challenge", "GoalSettingBinding"},
        {"layout", "fragment_challenge_finish", "ChallengeResultBinding"},
        {"layout", "fragment_challenge_menu", "ChallengeRunBinding"},
        {"layout", "fragment_login_gn", "WebBinding"},
        {"layout", "fragment_pdfmain", "PdfViewerBindingImpl"},
        {"layout", "home_book_total_count_item", "BookTotalBinding"},
        {"layout", "home_info_dialog_fragment", "NoticeDialogBindingImpl"},
        {"layout", "home_new_book_item", "TitleItemBinding"},
        {"layout", "home_new_book_list_dialog_fragment", "NewBookListBinding"},
        {"layout", "home_notice_dialog_fragment", "TextDialogBinding"},
        {"layout", "home_recommend_fragment", "EventListBinding"},
        {"layout", "home_service_end_dialog_fragment", "ServiceEndBinding"},
        {"layout", "item_ink_color", "ColorItemBinding"},
        {"layout", "item_ink_color_tablet", "ColorCheckBinding"},
        {"layout", "list_empty_view", "EmptyStateBinding"},
        {"layout", "list_item_font", "FontListBinding2"},
        {"layout", "list_item_font_add", "FontListAddBinding"},
        {"layout", "list_item_font_user", "FontItemBindingImpl"},
        {"layout", "list_item_notice", "NoticeItemBinding"},
        {"layout-v21", "lounge_book_discusstiion_fragment", "DiscussionListBinding"},
        {"layout-v21", "lounge_book_report_fragment", "SearchBinding3"},
        {"layout", "new_audio_activity", "LoadingBinding"},
        {"layout", "new_audio_bar_layout", "AudioMiniPlayerBinding"},
        {"layout", "new_audio_bottom_menu", "AudioMenuBinding"},
        {"layout", "new_audio_driving_fragment", "AudioDrivingBinding"},
        {"layout", "new_audio_driving_item", "SpeedSettingBinding"},
        {"layout", "new_audio_main_fragment", "AudioPlayerBinding3"},
        {"layout-land", "new_audio_main_fragment", "AudioPlayerBinding5"},
        {"layout", "new_audio_read_note_fragment", "AudioBookmarkBinding"},
        {"layout", "new_audio_read_note_item", "NoteBookmarkItemBinding"},
        {"layout", "new_audio_setting_fragment", "AudioSettingBinding"},
        {"layout", "new_audio_timer_fragment", "AudioTimerBinding2"},
        {"layout", "new_audio_toc_fragment", "AudioTocBindingImpl"},
        {"layout", "new_audio_toc_item", "AudioTocItemBindingImpl"},
        {"layout", "new_audio_top_menu", "AudioPlayerBinding"},
        {"layout", "offline_mode", "OfflineNoticeBinding"},
        {"layout", "page_touch_area", "TouchAreaBinding"},
        {"layout", "pdf_color_fragment", "PdfColorPickerBinding"},
        {"layout", "pdf_menu_layout", "ViewerPagingBinding"},
        {"layout", "purchase_activity", "ViewPagerTabsBinding"},
        {"layout-sw600dp", "purchase_activity", "ReadBookFilterBinding"},
        {"layout-sw720dp", "purchase_activity", "HomeBinding"},
        {"layout", "purchase_empty_view", "NoDataBinding"},
        {"layout", "purchase_reading_fragment", "SeriesBookListBinding2"},
        {"layout", "purchase_search_activity", "SearchHistoryBinding"},
        {"layout", "read_book_filter", "FilterOptionBinding"},
        {"layout", "read_book_filter_fragment", "FilterSheetBindingImpl"},
        {"layout", "read_book_note_list_book_down_item_v2", "NoteBindingImpl"},
        {"layout", "read_note_fragment", "NoteBookBinding"},
        {"layout", "read_report_fragment", "ReportBinding"},
        {"layout-v21", "report_best_category", "ReportReadBestSectionBinding"},
        {"layout", "rounge_read_common_searchbar", "SearchBarBinding"},
        {"layout", "search_list_activity", "GoTopListBinding"},
        {"layout-v21", "toc_cell", "TocItemBinding"},
        {"layout", "toolbar_noti_title_search", "ToolbarNoticeBinding"},
        {"layout", "tts_timer_fragment", "AudioTimerBinding"},
        {"layout", "web_viewer_activity", "WebViewBinding2"},
    };

    private static String qualifiers(String folder) {
        String q = folder.equals("layout") ? "" : folder.substring("layout-".length());
        // the test SDK is above 21, so -v21 folders are picked without asking for them
        return q.replace("-v21", "").replace("v21", "");
    }

    @Test
    public void everyLayoutInflatesToItsBinding() throws Exception {
        boolean mapperBuilt;
        try {
            Class.forName("androidx.databinding.DataBinderMapperImpl");
            mapperBuilt = true;
        } catch (ClassNotFoundException e) {
            mapperBuilt = false;
        }
        assumeTrue("the data binding mapper is not in the build yet", mapperBuilt);

        List<String> failures = new ArrayList<>();
        for (String[] row : LAYOUTS) {
            String folder = row[0], layout = row[1], expected = row[2];
            try {
                RuntimeEnvironment.setQualifiers(qualifiers(folder));
                AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
                activity.setTheme(R.style.Theme_Evdator_Light);
                int id = R.layout.class.getField(layout).getInt(null);
                ViewDataBinding binding = DataBindingUtil.inflate(
                        LayoutInflater.from(activity), id, new FrameLayout(activity), false);
                assertNotNull("no binding", binding);
                assertEquals(Class.forName("app.databinding." + expected), binding.getClass());
                assertNotNull(binding.getRoot());
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(folder + "/" + layout + " -> " + expected + ": " + cause);
            }
        }
        assertTrue(failures.size() + " of " + LAYOUTS.length + " layouts:\n" + String.join("\n", failures),
                failures.isEmpty());
    }
}
