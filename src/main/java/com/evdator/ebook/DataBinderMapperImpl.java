/*
 * Maps Android layout resource ids to data-binding objects for this app's layouts. A static
 * SparseIntArray turns each R.layout id into an internal number from 1 to 120. getDataBinder
 * splits those numbers into groups of fifty and switches on the number inside each group, passing
 * the third group to createBindingForTag. In every case the root view's tag names the resource
 * directory and layout, and it must equal one of the strings listed for that layout: the match
 * picks which binding class is built, and any other tag throws. getLayoutId turns a tag back into
 * a resource id, convertBrIdToString names the one variable id known here, and collectDependencies
 * adds the library's base-adapters mapper.
 */
package com.evdator.ebook;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper with no instance fields. Every lookup goes through the
 * static table and constants below, so any two instances answer every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. Both getDataBinder overloads and getLayoutId read 0 as "not a layout of this mapper". A
   * number's value also fixes its dispatch group through (n - 1) / 50, so renumbering a constant
   * moves its case between switches: this one gives (1 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYBOOKEDIT = 1;

  /**
   * Number 2 lands in group 0 because (2 - 1) / 50 = 0. Its case accepts only the plain "layout/"
   * directory tag.
   */
  private static final int LAYOUT_ACTIVITYBOOKREPORTDETAILV2 = 2;

  /**
   * Number 3. Its case accepts only the tag from the layout-v21 directory, so a view tagged from
   * the plain layout directory throws instead of binding.
   */
  private static final int LAYOUT_ACTIVITYBOOKREPORTLISTDETAILV2 = 3;

  private static final int LAYOUT_ACTIVITYBOOKREPORTWRITEV2 = 4;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 5;

  private static final int LAYOUT_ACTIVITYCS = 6;

  private static final int LAYOUT_ACTIVITYEVENTWEBVIEW = 7;

  /**
   * Number 8, one of the layouts with more than one accepted tag. The sw720dp, sw600dp and default
   * directory tags each select a different binding class in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYHOME = 8;

  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  private static final int LAYOUT_ACTIVITYNOTICECONTENT = 10;

  private static final int LAYOUT_ACTIVITYNOTICELIST = 11;

  private static final int LAYOUT_ACTIVITYOPENLICENSE = 12;

  private static final int LAYOUT_ACTIVITYREADNOTELISTDETAILV2 = 13;

  private static final int LAYOUT_ACTIVITYREADNOTELISTDETAILV3 = 14;

  /**
   * Number 15. All three accepted tags carry the v21 qualifier (sw600dp-v21, plain v21 and
   * sw720dp-v21), and there is no plain "layout/" tag for this layout.
   */
  private static final int LAYOUT_ACTIVITYREADINGLOUNGE = 15;

  private static final int LAYOUT_ACTIVITYRECOMMENDDETAIL = 16;

  private static final int LAYOUT_ACTIVITYREPORTRECOMMENDREADBOOK = 17;

  private static final int LAYOUT_ACTIVITYREPORTTOTALREADBOOKLIST = 18;

  private static final int LAYOUT_ACTIVITYSERIES = 19;

  private static final int LAYOUT_ACTIVITYSETTING = 20;

  private static final int LAYOUT_ACTIVITYUPDATEBOOKINFO = 21;

  private static final int LAYOUT_ANNOTATIONCELL = 22;

  private static final int LAYOUT_AUTOSCROLL = 23;

  private static final int LAYOUT_BACKGROUNDWHITETOOLBARBACK = 24;

  private static final int LAYOUT_BACKGROUNDWHITETOOLBARBACKV2 = 25;

  private static final int LAYOUT_BASEHOMEFRAGMENT = 26;

  private static final int LAYOUT_BOOKMOREBOTTOMVIEW = 27;

  private static final int LAYOUT_BOOKREPORTBOTTOMTOOLBARV2 = 28;

  private static final int LAYOUT_BOOKREPORTDETAILLISTITEMV2 = 29;

  private static final int LAYOUT_BOOKREPORTFRAGMENT = 30;

  private static final int LAYOUT_BOOKREPORTLISTVIEWITEMV2 = 31;

  private static final int LAYOUT_BOOKREPORTPRIVATESTATUSV2 = 32;

  private static final int LAYOUT_BOTTOMMENU = 33;

  private static final int LAYOUT_CATEGORYITEMLAYOUT = 34;

  private static final int LAYOUT_COLLECTIMAGESLIDERACTIVITY = 35;

  private static final int LAYOUT_COLLECTIMGITEM = 36;

  private static final int LAYOUT_COMICANNOTAIONCELL2 = 37;

  private static final int LAYOUT_COMICANNOTATIONCELL = 38;

  private static final int LAYOUT_COMICANNOTATIONFRAGMENT2 = 39;

  private static final int LAYOUT_COMICMAINFRAGMENT = 40;

  private static final int LAYOUT_COMICMENULAYOUT2 = 41;

  private static final int LAYOUT_COMICTOCCELL = 42;

  private static final int LAYOUT_COMICTOCMAINFRAGMENT = 43;

  private static final int LAYOUT_DIALOGCHALLENGEEND = 44;

  private static final int LAYOUT_DIALOGCHALLENGESETTING = 45;

  private static final int LAYOUT_DIALOGCHALLENGESTART = 46;

  private static final int LAYOUT_DIALOGGUIDE = 47;

  private static final int LAYOUT_DOWNLOADREADBOOKFRAGMENT = 48;

  private static final int LAYOUT_EPUBACTIVITY = 49;

  /**
   * Number 50 is the last value of group 0: (50 - 1) / 50 = 0, so its case sits at the end of the
   * first inner switch.
   */
  private static final int LAYOUT_EPUBANCHORITEM = 50;

  /**
   * Number 51 opens group 1: (51 - 1) / 50 = 1. This and every number up to 100 is matched in the
   * second inner switch of getDataBinder.
   */
  private static final int LAYOUT_EPUBANNOTATIONCELL = 51;

  private static final int LAYOUT_EPUBGRIDIMGITEM = 52;

  /**
   * Number 53 has three accepted tags (sw600dp, sw720dp and default), each bound by its own class.
   */
  private static final int LAYOUT_EPUBMAINFRAGMENT = 53;

  private static final int LAYOUT_EPUBMEMOFRAGMENT = 54;

  /**
   * Number 55 also has three accepted tags, but its case checks the default directory first. The
   * strings differ, so the order of the checks does not change the result.
   */
  private static final int LAYOUT_EPUBMENULAYOUT = 55;

  private static final int LAYOUT_EPUBSEARCHCELL = 56;

  private static final int LAYOUT_EPUBSEARCHFRAGMENT = 57;

  private static final int LAYOUT_EPUBSEARCHHISTORYCELL = 58;

  private static final int LAYOUT_EPUBSEARCHMETAFRAGMENT = 59;

  private static final int LAYOUT_EPUBSEARCHRESULTCELL = 60;

  private static final int LAYOUT_EPUBSEARCHWEBVIEWFRAGMENT = 61;

  private static final int LAYOUT_EPUBSEARCHINGFRAGMENT = 62;

  private static final int LAYOUT_EPUBSTYLESETTING = 63;

  private static final int LAYOUT_EPUBTEXTLAYOUT = 64;

  private static final int LAYOUT_EPUBTTSCOLTROLVIEW = 65;

  private static final int LAYOUT_FONTFRAGMENT = 66;

  private static final int LAYOUT_FRAGMENTCHALLENGE = 67;

  private static final int LAYOUT_FRAGMENTCHALLENGEFINISH = 68;

  private static final int LAYOUT_FRAGMENTCHALLENGEMENU = 69;

  private static final int LAYOUT_FRAGMENTLOGINGN = 70;

  private static final int LAYOUT_FRAGMENTPDFMAIN = 71;

  private static final int LAYOUT_HOMEBOOKTOTALCOUNTITEM = 72;

  private static final int LAYOUT_HOMEINFODIALOGFRAGMENT = 73;

  private static final int LAYOUT_HOMENEWBOOKITEM = 74;

  private static final int LAYOUT_HOMENEWBOOKLISTDIALOGFRAGMENT = 75;

  private static final int LAYOUT_HOMENOTICEDIALOGFRAGMENT = 76;

  private static final int LAYOUT_HOMERECOMMENDFRAGMENT = 77;

  private static final int LAYOUT_HOMESERVICEENDDIALOGFRAGMENT = 78;

  private static final int LAYOUT_ITEMINKCOLOR = 79;

  private static final int LAYOUT_ITEMINKCOLORTABLET = 80;

  private static final int LAYOUT_LISTEMPTYVIEW = 81;

  private static final int LAYOUT_LISTITEMFONT = 82;

  private static final int LAYOUT_LISTITEMFONTADD = 83;

  private static final int LAYOUT_LISTITEMFONTUSER = 84;

  private static final int LAYOUT_LISTITEMNOTICE = 85;

  private static final int LAYOUT_LOUNGEBOOKDISCUSSTIIONFRAGMENT = 86;

  private static final int LAYOUT_LOUNGEBOOKREPORTFRAGMENT = 87;

  private static final int LAYOUT_NEWAUDIOACTIVITY = 88;

  private static final int LAYOUT_NEWAUDIOBARLAYOUT = 89;

  private static final int LAYOUT_NEWAUDIOBOTTOMMENU = 90;

  private static final int LAYOUT_NEWAUDIODRIVINGFRAGMENT = 91;

  private static final int LAYOUT_NEWAUDIODRIVINGITEM = 92;

  /**
   * Number 93 accepts a default tag and a layout-land tag. The landscape orientation qualifier
   * selects a second binding class.
   */
  private static final int LAYOUT_NEWAUDIOMAINFRAGMENT = 93;

  private static final int LAYOUT_NEWAUDIOREADNOTEFRAGMENT = 94;

  private static final int LAYOUT_NEWAUDIOREADNOTEITEM = 95;

  private static final int LAYOUT_NEWAUDIOSETTINGFRAGMENT = 96;

  private static final int LAYOUT_NEWAUDIOTIMERFRAGMENT = 97;

  private static final int LAYOUT_NEWAUDIOTOCFRAGMENT = 98;

  private static final int LAYOUT_NEWAUDIOTOCITEM = 99;

  /**
   * Number 100 is the last of group 1: (100 - 1) / 50 = 1. One more constant would start group 2.
   */
  private static final int LAYOUT_NEWAUDIOTOPMENU = 100;

  /**
   * Number 101 opens group 2: (101 - 1) / 50 = 2. Numbers 101 to 120 are not matched inside
   * getDataBinder but in createBindingForTag.
   */
  private static final int LAYOUT_OFFLINEMODE = 101;

  private static final int LAYOUT_PAGETOUCHAREA = 102;

  private static final int LAYOUT_PDFCOLORFRAGMENT = 103;

  private static final int LAYOUT_PDFMENULAYOUT = 104;

  /**
   * Number 105 has three accepted tags, checked in the order sw720dp, sw600dp, default inside
   * createBindingForTag.
   */
  private static final int LAYOUT_PURCHASEACTIVITY = 105;

  private static final int LAYOUT_PURCHASEEMPTYVIEW = 106;

  private static final int LAYOUT_PURCHASEREADINGFRAGMENT = 107;

  private static final int LAYOUT_PURCHASESEARCHACTIVITY = 108;

  private static final int LAYOUT_READBOOKFILTER = 109;

  private static final int LAYOUT_READBOOKFILTERFRAGMENT = 110;

  private static final int LAYOUT_READBOOKNOTELISTBOOKDOWNITEMV2 = 111;

  private static final int LAYOUT_READNOTEFRAGMENT = 112;

  private static final int LAYOUT_READREPORTFRAGMENT = 113;

  private static final int LAYOUT_REPORTBESTCATEGORY = 114;

  private static final int LAYOUT_ROUNGEREADCOMMONSEARCHBAR = 115;

  private static final int LAYOUT_SEARCHLISTACTIVITY = 116;

  private static final int LAYOUT_TOCCELL = 117;

  private static final int LAYOUT_TOOLBARNOTITITLESEARCH = 118;

  private static final int LAYOUT_TTSTIMERFRAGMENT = 119;

  /**
   * Highest internal number: (120 - 1) / 50 = 2, still inside group 2. It also equals the count of
   * entries put into the lookup table below.
   */
  private static final int LAYOUT_WEBVIEWERACTIVITY = 120;

  /**
   * Keyed by R.layout resource id, valued by the internal number above. It is read by both
   * getDataBinder overloads and by getLayoutId. The initial capacity of 120 matches the number of
   * puts in the static block, so filling it needs no growth.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(120);

  static {
    // Each put pairs one R.layout id with its internal number. A layout with a case below but no
    // put here still yields 0 from the lookup. getDataBinder then returns null for it, and
    // getLayoutId returns 0 for its tag. Adding a layout needs all three: a new constant, a put
    // here, and a case in the switch its number's group selects.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_edit, LAYOUT_ACTIVITYBOOKEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_report_detail_v2, LAYOUT_ACTIVITYBOOKREPORTDETAILV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_report_list_detail_v2, LAYOUT_ACTIVITYBOOKREPORTLISTDETAILV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_report_write_v2, LAYOUT_ACTIVITYBOOKREPORTWRITEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cs, LAYOUT_ACTIVITYCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_webview, LAYOUT_ACTIVITYEVENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_content, LAYOUT_ACTIVITYNOTICECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_list, LAYOUT_ACTIVITYNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_license, LAYOUT_ACTIVITYOPENLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_note_list_detail_v2, LAYOUT_ACTIVITYREADNOTELISTDETAILV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_note_list_detail_v3, LAYOUT_ACTIVITYREADNOTELISTDETAILV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reading_lounge, LAYOUT_ACTIVITYREADINGLOUNGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend_detail, LAYOUT_ACTIVITYRECOMMENDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_recommend_read_book, LAYOUT_ACTIVITYREPORTRECOMMENDREADBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_total_read_book_list, LAYOUT_ACTIVITYREPORTTOTALREADBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_series, LAYOUT_ACTIVITYSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_book_info, LAYOUT_ACTIVITYUPDATEBOOKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.annotation_cell, LAYOUT_ANNOTATIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_scroll, LAYOUT_AUTOSCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.background_white_toolbar_back, LAYOUT_BACKGROUNDWHITETOOLBARBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.background_white_toolbar_back_v2, LAYOUT_BACKGROUNDWHITETOOLBARBACKV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_home_fragment, LAYOUT_BASEHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_more_bottom_view, LAYOUT_BOOKMOREBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreport_bottom_toolbar_v2, LAYOUT_BOOKREPORTBOTTOMTOOLBARV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreport_detail_list_item_v2, LAYOUT_BOOKREPORTDETAILLISTITEMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreport_fragment, LAYOUT_BOOKREPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreport_list_view_item_v2, LAYOUT_BOOKREPORTLISTVIEWITEMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookreport_private_status_v2, LAYOUT_BOOKREPORTPRIVATESTATUSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_menu, LAYOUT_BOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item_layout, LAYOUT_CATEGORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collect_image_slider_activity, LAYOUT_COLLECTIMAGESLIDERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collect_img_item, LAYOUT_COLLECTIMGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_annotaion_cell2, LAYOUT_COMICANNOTAIONCELL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_annotation_cell, LAYOUT_COMICANNOTATIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_annotation_fragment2, LAYOUT_COMICANNOTATIONFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_main_fragment, LAYOUT_COMICMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_menu_layout2, LAYOUT_COMICMENULAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_toc_cell, LAYOUT_COMICTOCCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_toc_main_fragment, LAYOUT_COMICTOCMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_challenge_end, LAYOUT_DIALOGCHALLENGEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_challenge_setting, LAYOUT_DIALOGCHALLENGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_challenge_start, LAYOUT_DIALOGCHALLENGESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guide, LAYOUT_DIALOGGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_read_book_fragment, LAYOUT_DOWNLOADREADBOOKFRAGMENT);
    // epub_activity maps to 49, the second to last number of group 0, so its case is near the end
    // of the first inner switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_activity, LAYOUT_EPUBACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_anchor_item, LAYOUT_EPUBANCHORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_annotation_cell, LAYOUT_EPUBANNOTATIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_grid_img_item, LAYOUT_EPUBGRIDIMGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_main_fragment, LAYOUT_EPUBMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_memo_fragment, LAYOUT_EPUBMEMOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_menu_layout, LAYOUT_EPUBMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_search_cell, LAYOUT_EPUBSEARCHCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_search_fragment, LAYOUT_EPUBSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_search_history_cell, LAYOUT_EPUBSEARCHHISTORYCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_search_meta_fragment, LAYOUT_EPUBSEARCHMETAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_search_result_cell, LAYOUT_EPUBSEARCHRESULTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_search_webview_fragment, LAYOUT_EPUBSEARCHWEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_searching_fragment, LAYOUT_EPUBSEARCHINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_style_setting, LAYOUT_EPUBSTYLESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_text_layout, LAYOUT_EPUBTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epub_tts_coltrol_view, LAYOUT_EPUBTTSCOLTROLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.font_fragment, LAYOUT_FONTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenge, LAYOUT_FRAGMENTCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenge_finish, LAYOUT_FRAGMENTCHALLENGEFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenge_menu, LAYOUT_FRAGMENTCHALLENGEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_gn, LAYOUT_FRAGMENTLOGINGN);
    // fragment_pdfmain maps to 71: (71 - 1) / 50 = 1, so it is handled in the second inner switch,
    // not the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdfmain, LAYOUT_FRAGMENTPDFMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_book_total_count_item, LAYOUT_HOMEBOOKTOTALCOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_info_dialog_fragment, LAYOUT_HOMEINFODIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_new_book_item, LAYOUT_HOMENEWBOOKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_new_book_list_dialog_fragment, LAYOUT_HOMENEWBOOKLISTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_notice_dialog_fragment, LAYOUT_HOMENOTICEDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommend_fragment, LAYOUT_HOMERECOMMENDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_service_end_dialog_fragment, LAYOUT_HOMESERVICEENDDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ink_color, LAYOUT_ITEMINKCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ink_color_tablet, LAYOUT_ITEMINKCOLORTABLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_empty_view, LAYOUT_LISTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_font, LAYOUT_LISTITEMFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_font_add, LAYOUT_LISTITEMFONTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_font_user, LAYOUT_LISTITEMFONTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_notice, LAYOUT_LISTITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lounge_book_discusstiion_fragment, LAYOUT_LOUNGEBOOKDISCUSSTIIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lounge_book_report_fragment, LAYOUT_LOUNGEBOOKREPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_audio_activity, LAYOUT_NEWAUDIOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_audio_bar_layout, LAYOUT_NEWAUDIOBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_audio_bottom_menu, LAYOUT_NEWAUDIOBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_audio_driving_fragment, LAYOUT_NEWAUDIODRIVINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_audio_driving_item, LAYOUT_NEWAUDIODRIVINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_audio_main_fragment, LAYOUT_NEWAUDIOMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_audio_read_note_fragment, LAYOUT_NEWAUDIOREADNOTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_audio_read_note_item, LAYOUT_NEWAUDIOREADNOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_audio_setting_fragment, LAYOUT_NEWAUDIOSETTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_audio_timer_fragment, LAYOUT_NEWAUDIOTIMERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_audio_toc_fragment, LAYOUT_NEWAUDIOTOCFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_audio_toc_item, LAYOUT_NEWAUDIOTOCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_audio_top_menu, LAYOUT_NEWAUDIOTOPMENU);
    // offline_mode maps to 101, the first layout whose case lives in createBindingForTag rather
    // than getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_mode, LAYOUT_OFFLINEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_touch_area, LAYOUT_PAGETOUCHAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_color_fragment, LAYOUT_PDFCOLORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_menu_layout, LAYOUT_PDFMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_activity, LAYOUT_PURCHASEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_empty_view, LAYOUT_PURCHASEEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_reading_fragment, LAYOUT_PURCHASEREADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_search_activity, LAYOUT_PURCHASESEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_book_filter, LAYOUT_READBOOKFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_book_filter_fragment, LAYOUT_READBOOKFILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_book_note_list_book_down_item_v2, LAYOUT_READBOOKNOTELISTBOOKDOWNITEMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_note_fragment, LAYOUT_READNOTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_report_fragment, LAYOUT_READREPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_best_category, LAYOUT_REPORTBESTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rounge_read_common_searchbar, LAYOUT_ROUNGEREADCOMMONSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_list_activity, LAYOUT_SEARCHLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toc_cell, LAYOUT_TOCCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_noti_title_search, LAYOUT_TOOLBARNOTITITLESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tts_timer_fragment, LAYOUT_TTSTIMERFRAGMENT);
    // Last put. The table now holds 120 entries, one for each constant from 1 to 120. Android
    // resource ids are distinct, so no put replaced an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_viewer_activity, LAYOUT_WEBVIEWERACTIVITY);
  }

  /**
   * Single-root entry point. It returns a binding for view when layoutId is in the table and the
   * view's tag is one of the strings listed for that layout. It returns null when layoutId is not
   * in the table, and throws when the tag is null or unknown. Example: activity_home inflated from
   * layout-sw600dp has the tag "layout-sw600dp/activity_home_0". That gives internal number 8 and
   * group (8 - 1) / 50 = 0, which reaches the sw600dp branch under LAYOUT_ACTIVITYHOME.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id with no put in the static block gives 0 here, not an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this mapper. For anything else the view is not touched, not
    // even its tag is read, and the method falls through to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and then compared with equals against literal strings. A tag that is
      // not a String can never equal any of them, so it always ends in an IllegalArgumentException
      // rather than a binding.
      final Object tag = view.getTag();
      // A missing tag is rejected before any dispatch. It raises a plain RuntimeException, not the
      // IllegalArgumentException used for an unknown tag, so a caller catching only the latter
      // will not catch this one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50
      switch((localizedLayoutId - 1) / 50) {
        // Group 0 covers numbers 1 to 50, since (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
        case 0: {
          // The inner switch compares the number itself, not its offset in the group, so case
          // labels are the plain constants.
          switch(localizedLayoutId) {
            // Every case follows one pattern. It compares the tag with each accepted string,
            // returns the matching binding built from component and view, and otherwise throws.
            // The directory prefix and the "_0" suffix must match exactly, including case.
            case  LAYOUT_ACTIVITYBOOKEDIT: {
              if ("layout/activity_book_edit_0".equals(tag)) {
                return new app.databinding.BookFilterListBinding(component, view);
              }
              // The message names the layout and appends the received tag through string
              // concatenation. A bad tag is visible in the exception text without further logging.
              throw new IllegalArgumentException("The tag for activity_book_edit is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYBOOKREPORTDETAILV2: {
              if ("layout/activity_book_report_detail_v2_0".equals(tag)) {
                return new app.databinding.BookReportDetailBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_book_report_detail_v2 is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYBOOKREPORTLISTDETAILV2: {
              // Only the layout-v21 directory's tag is accepted for this layout. A view tagged
              // "layout/activity_book_report_list_detail_v2_0" reaches the throw below.
              if ("layout-v21/activity_book_report_list_detail_v2_0".equals(tag)) {
                return new app.databinding.BookReportBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_book_report_list_detail_v2 is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYBOOKREPORTWRITEV2: {
              // Like the case above, only the v21 tag binds. The returned class name differs in
              // form from most others here, but it is built with the same two arguments.
              if ("layout-v21/activity_book_report_write_v2_0".equals(tag)) {
                return new app.databinding.ActivityBookReportWriteV2BindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_book_report_write_v2 is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
              if ("layout/activity_change_password_0".equals(tag)) {
                return new app.databinding.PasswordChangeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCS: {
              if ("layout/activity_cs_0".equals(tag)) {
                return new app.databinding.CustomerServiceBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_cs is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYEVENTWEBVIEW: {
              if ("layout/activity_event_webview_0".equals(tag)) {
                return new app.databinding.WebViewActivityBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_event_webview is invalid. Received: " + tag);
            }
            // Three variants of activity_home exist, one per smallest-width qualifier plus the
            // default. The tag records which one was inflated, so the binding class built matches
            // that view hierarchy. Each string is distinct, so checking sw720dp before sw600dp
            // does not change which branch a given tag takes.
            case  LAYOUT_ACTIVITYHOME: {
              if ("layout-sw720dp/activity_home_0".equals(tag)) {
                return new app.databinding.MainBinding(component, view);
              }
              if ("layout-sw600dp/activity_home_0".equals(tag)) {
                return new app.databinding.HomeToolbarBindingImpl(component, view);
              }
              // The default directory's tag is checked last. A device that inflated neither sw
              // variant reaches this branch.
              if ("layout/activity_home_0".equals(tag)) {
                return new app.databinding.HomeToolbarBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYLOGIN: {
              if ("layout/activity_login_0".equals(tag)) {
                return new app.databinding.LoginBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYNOTICECONTENT: {
              if ("layout/activity_notice_content_0".equals(tag)) {
                return new app.databinding.NoticeWebBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_notice_content is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYNOTICELIST: {
              if ("layout/activity_notice_list_0".equals(tag)) {
                return new app.databinding.NoticeListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_notice_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYOPENLICENSE: {
              if ("layout/activity_open_license_0".equals(tag)) {
                return new app.databinding.NoticeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_open_license is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYREADNOTELISTDETAILV2: {
              if ("layout/activity_read_note_list_detail_v2_0".equals(tag)) {
                return new app.databinding.NoteDetailBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_read_note_list_detail_v2 is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYREADNOTELISTDETAILV3: {
              if ("layout/activity_read_note_list_detail_v3_0".equals(tag)) {
                return new app.databinding.ReadNoteDetailBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_read_note_list_detail_v3 is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYREADINGLOUNGE: {
              // activity_reading_lounge accepts three tags, and each carries the v21 qualifier. A
              // tag from a directory without -v21 matches none of them and throws.
              if ("layout-sw600dp-v21/activity_reading_lounge_0".equals(tag)) {
                return new app.databinding.LoungeBinding(component, view);
              }
              if ("layout-v21/activity_reading_lounge_0".equals(tag)) {
                return new app.databinding.MainActivityBinding(component, view);
              }
              // The sw720dp-v21 tag is checked after the plain v21 one. Exact equality keeps this
              // order from mattering.
              if ("layout-sw720dp-v21/activity_reading_lounge_0".equals(tag)) {
                return new app.databinding.PurchaseTabBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_reading_lounge is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYRECOMMENDDETAIL: {
              if ("layout/activity_recommend_detail_0".equals(tag)) {
                return new app.databinding.ActivityRecommendDetailBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_recommend_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYREPORTRECOMMENDREADBOOK: {
              if ("layout/activity_report_recommend_read_book_0".equals(tag)) {
                return new app.databinding.RecommendListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_report_recommend_read_book is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYREPORTTOTALREADBOOKLIST: {
              if ("layout/activity_report_total_read_book_list_0".equals(tag)) {
                return new app.databinding.ReadReportBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_report_total_read_book_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSERIES: {
              if ("layout/activity_series_0".equals(tag)) {
                return new app.databinding.SeriesBookListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_series is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSETTING: {
              if ("layout/activity_setting_0".equals(tag)) {
                return new app.databinding.ActivitySettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYUPDATEBOOKINFO: {
              if ("layout/activity_update_book_info_0".equals(tag)) {
                return new app.databinding.BookDetailBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_update_book_info is invalid. Received: " + tag);
            }
            case  LAYOUT_ANNOTATIONCELL: {
              // annotation_cell binds only from its layout-v21 tag, so a plain
              // "layout/annotation_cell_0" tag is rejected.
              if ("layout-v21/annotation_cell_0".equals(tag)) {
                return new app.databinding.BookListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for annotation_cell is invalid. Received: " + tag);
            }
            case  LAYOUT_AUTOSCROLL: {
              if ("layout/auto_scroll_0".equals(tag)) {
                return new app.databinding.AutoScrollBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for auto_scroll is invalid. Received: " + tag);
            }
            case  LAYOUT_BACKGROUNDWHITETOOLBARBACK: {
              if ("layout/background_white_toolbar_back_0".equals(tag)) {
                return new app.databinding.LoginToolbarBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for background_white_toolbar_back is invalid. Received: " + tag);
            }
            case  LAYOUT_BACKGROUNDWHITETOOLBARBACKV2: {
              if ("layout/background_white_toolbar_back_v2_0".equals(tag)) {
                return new app.databinding.ToolbarLoginBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for background_white_toolbar_back_v2 is invalid. Received: " + tag);
            }
            case  LAYOUT_BASEHOMEFRAGMENT: {
              if ("layout/base_home_fragment_0".equals(tag)) {
                return new app.databinding.BaseHomeFragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for base_home_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_BOOKMOREBOTTOMVIEW: {
              if ("layout/book_more_bottom_view_0".equals(tag)) {
                return new app.databinding.ReportBookItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for book_more_bottom_view is invalid. Received: " + tag);
            }
            case  LAYOUT_BOOKREPORTBOTTOMTOOLBARV2: {
              if ("layout/bookreport_bottom_toolbar_v2_0".equals(tag)) {
                return new app.databinding.BookreportBottomToolbarV2Binding(component, view);
              }
              throw new IllegalArgumentException("The tag for bookreport_bottom_toolbar_v2 is invalid. Received: " + tag);
            }
            case  LAYOUT_BOOKREPORTDETAILLISTITEMV2: {
              if ("layout/bookreport_detail_list_item_v2_0".equals(tag)) {
                return new app.databinding.ReportItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for bookreport_detail_list_item_v2 is invalid. Received: " + tag);
            }
            case  LAYOUT_BOOKREPORTFRAGMENT: {
              // bookreport_fragment, like annotation_cell, accepts only the v21 directory's tag.
              if ("layout-v21/bookreport_fragment_0".equals(tag)) {
                return new app.databinding.BookreportFragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for bookreport_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_BOOKREPORTLISTVIEWITEMV2: {
              if ("layout/bookreport_list_view_item_v2_0".equals(tag)) {
                return new app.databinding.ReadBookItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for bookreport_list_view_item_v2 is invalid. Received: " + tag);
            }
            case  LAYOUT_BOOKREPORTPRIVATESTATUSV2: {
              if ("layout/bookreport_private_status_v2_0".equals(tag)) {
                return new app.databinding.OpenStatusBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for bookreport_private_status_v2 is invalid. Received: " + tag);
            }
            case  LAYOUT_BOTTOMMENU: {
              if ("layout/bottom_menu_0".equals(tag)) {
                return new app.databinding.BottomNavBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for bottom_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_CATEGORYITEMLAYOUT: {
              if ("layout/category_item_layout_0".equals(tag)) {
                return new app.databinding.CategoryItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for category_item_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_COLLECTIMAGESLIDERACTIVITY: {
              if ("layout/collect_image_slider_activity_0".equals(tag)) {
                return new app.databinding.ImageCollectBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for collect_image_slider_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_COLLECTIMGITEM: {
              if ("layout/collect_img_item_0".equals(tag)) {
                return new app.databinding.ImageViewerBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for collect_img_item is invalid. Received: " + tag);
            }
            // The layout and constant names here are spelled as the resource is named. The tag
            // string must carry that same spelling to match.
            case  LAYOUT_COMICANNOTAIONCELL2: {
              if ("layout/comic_annotaion_cell2_0".equals(tag)) {
                return new app.databinding.ComicAnnotaionCell2BindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for comic_annotaion_cell2 is invalid. Received: " + tag);
            }
            case  LAYOUT_COMICANNOTATIONCELL: {
              if ("layout/comic_annotation_cell_0".equals(tag)) {
                return new app.databinding.NoteItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for comic_annotation_cell is invalid. Received: " + tag);
            }
            case  LAYOUT_COMICANNOTATIONFRAGMENT2: {
              if ("layout/comic_annotation_fragment2_0".equals(tag)) {
                return new app.databinding.BookCoverEditBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for comic_annotation_fragment2 is invalid. Received: " + tag);
            }
            case  LAYOUT_COMICMAINFRAGMENT: {
              if ("layout/comic_main_fragment_0".equals(tag)) {
                return new app.databinding.ComicViewerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for comic_main_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_COMICMENULAYOUT2: {
              if ("layout/comic_menu_layout2_0".equals(tag)) {
                return new app.databinding.AudioPlayerBarBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for comic_menu_layout2 is invalid. Received: " + tag);
            }
            case  LAYOUT_COMICTOCCELL: {
              if ("layout/comic_toc_cell_0".equals(tag)) {
                return new app.databinding.ThumbnailPageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for comic_toc_cell is invalid. Received: " + tag);
            }
            case  LAYOUT_COMICTOCMAINFRAGMENT: {
              if ("layout/comic_toc_main_fragment_0".equals(tag)) {
                return new app.databinding.CollapsingBookDetailBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for comic_toc_main_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGCHALLENGEEND: {
              if ("layout/dialog_challenge_end_0".equals(tag)) {
                return new app.databinding.BookEndDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_challenge_end is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGCHALLENGESETTING: {
              if ("layout/dialog_challenge_setting_0".equals(tag)) {
                return new app.databinding.ChallengeSettingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_challenge_setting is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGCHALLENGESTART: {
              if ("layout/dialog_challenge_start_0".equals(tag)) {
                return new app.databinding.ChallengeInfoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_challenge_start is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGGUIDE: {
              if ("layout/dialog_guide_0".equals(tag)) {
                return new app.databinding.GuideImageBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_guide is invalid. Received: " + tag);
            }
            case  LAYOUT_DOWNLOADREADBOOKFRAGMENT: {
              if ("layout/download_read_book_fragment_0".equals(tag)) {
                return new app.databinding.SeriesBookBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for download_read_book_fragment is invalid. Received: " + tag);
            }
            // Number 49: (49 - 1) / 50 = 0, second to last in this group.
            case  LAYOUT_EPUBACTIVITY: {
              if ("layout/epub_activity_0".equals(tag)) {
                return new app.databinding.FrameBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_activity is invalid. Received: " + tag);
            }
            // Number 50 is the final case of group 0. Any number above it is dispatched to the
            // next group.
            case  LAYOUT_EPUBANCHORITEM: {
              if ("layout/epub_anchor_item_0".equals(tag)) {
                return new app.databinding.AnchorItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_anchor_item is invalid. Received: " + tag);
            }
          }
          // Reached only if the number lies in 1 to 50 yet has no case above. Every number from 1
          // to 50 has one, so with the current table this break is not taken. If it were, control
          // would leave the outer switch and hit return null.
          break;
        }
        // Group 1 covers numbers 51 to 100, since (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
        case 1: {
          switch(localizedLayoutId) {
            // Number 51, the first case of group 1. Same compare, return or throw pattern as group
            // 0.
            case  LAYOUT_EPUBANNOTATIONCELL: {
              if ("layout/epub_annotation_cell_0".equals(tag)) {
                return new app.databinding.AnnotationItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_annotation_cell is invalid. Received: " + tag);
            }
            case  LAYOUT_EPUBGRIDIMGITEM: {
              if ("layout/epub_grid_img_item_0".equals(tag)) {
                return new app.databinding.EpubImageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_grid_img_item is invalid. Received: " + tag);
            }
            // epub_main_fragment has three tags. Here sw600dp is checked before sw720dp and the
            // default. Each tag builds a different binding class, so the tag alone decides the
            // result.
            case  LAYOUT_EPUBMAINFRAGMENT: {
              if ("layout-sw600dp/epub_main_fragment_0".equals(tag)) {
                return new app.databinding.EpubReaderBinding(component, view);
              }
              if ("layout-sw720dp/epub_main_fragment_0".equals(tag)) {
                return new app.databinding.EpubMainFragmentBindingSw720dpImpl(component, view);
              }
              if ("layout/epub_main_fragment_0".equals(tag)) {
                return new app.databinding.EpubMainFragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_main_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EPUBMEMOFRAGMENT: {
              // epub_memo_fragment binds only from the v21 directory's tag.
              if ("layout-v21/epub_memo_fragment_0".equals(tag)) {
                return new app.databinding.MemoEditBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_memo_fragment is invalid. Received: " + tag);
            }
            // epub_menu_layout lists the default tag first and the sw variants after. Since tags
            // are compared by exact equality, this ordering has no effect on the outcome.
            case  LAYOUT_EPUBMENULAYOUT: {
              if ("layout/epub_menu_layout_0".equals(tag)) {
                return new app.databinding.ChallengeMenuBinding(component, view);
              }
              if ("layout-sw600dp/epub_menu_layout_0".equals(tag)) {
                return new app.databinding.EpubMenuLayoutBindingSw600dpImpl(component, view);
              }
              if ("layout-sw720dp/epub_menu_layout_0".equals(tag)) {
                return new app.databinding.MediaOverlayBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_menu_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_EPUBSEARCHCELL: {
              // epub_search_cell and the epub_search_fragment case below both accept only their
              // layout-v21 tags.
              if ("layout-v21/epub_search_cell_0".equals(tag)) {
                return new app.databinding.SearchTocBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_search_cell is invalid. Received: " + tag);
            }
            case  LAYOUT_EPUBSEARCHFRAGMENT: {
              if ("layout-v21/epub_search_fragment_0".equals(tag)) {
                return new app.databinding.SearchBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_search_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EPUBSEARCHHISTORYCELL: {
              if ("layout/epub_search_history_cell_0".equals(tag)) {
                return new app.databinding.SearchItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_search_history_cell is invalid. Received: " + tag);
            }
            case  LAYOUT_EPUBSEARCHMETAFRAGMENT: {
              if ("layout/epub_search_meta_fragment_0".equals(tag)) {
                return new app.databinding.EpubSearchMetaFragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_search_meta_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EPUBSEARCHRESULTCELL: {
              if ("layout/epub_search_result_cell_0".equals(tag)) {
                return new app.databinding.TocSearchBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_search_result_cell is invalid. Received: " + tag);
            }
            case  LAYOUT_EPUBSEARCHWEBVIEWFRAGMENT: {
              if ("layout/epub_search_webview_fragment_0".equals(tag)) {
                return new app.databinding.EmptySearchBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_search_webview_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EPUBSEARCHINGFRAGMENT: {
              if ("layout/epub_searching_fragment_0".equals(tag)) {
                return new app.databinding.EpubSearchBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_searching_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_EPUBSTYLESETTING: {
              if ("layout/epub_style_setting_0".equals(tag)) {
                return new app.databinding.EpubSettingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_style_setting is invalid. Received: " + tag);
            }
            // Number 64: (64 - 1) / 50 = 1, so this layout is matched in this second switch even
            // though its name sorts among the epub layouts of both groups.
            case  LAYOUT_EPUBTEXTLAYOUT: {
              if ("layout/epub_text_layout_0".equals(tag)) {
                return new app.databinding.FontSettingsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_text_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_EPUBTTSCOLTROLVIEW: {
              if ("layout/epub_tts_coltrol_view_0".equals(tag)) {
                return new app.databinding.EpubTtsColtrolViewBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for epub_tts_coltrol_view is invalid. Received: " + tag);
            }
            case  LAYOUT_FONTFRAGMENT: {
              if ("layout/font_fragment_0".equals(tag)) {
                return new app.databinding.FontListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for font_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHALLENGE: {
              if ("layout/fragment_challenge_0".equals(tag)) {
                return new app.databinding.GoalSettingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_challenge is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHALLENGEFINISH: {
              if ("layout/fragment_challenge_finish_0".equals(tag)) {
                return new app.databinding.ChallengeResultBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_challenge_finish is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHALLENGEMENU: {
              if ("layout/fragment_challenge_menu_0".equals(tag)) {
                return new app.databinding.ChallengeRunBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_challenge_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOGINGN: {
              if ("layout/fragment_login_gn_0".equals(tag)) {
                return new app.databinding.WebBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_login_gn is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPDFMAIN: {
              if ("layout/fragment_pdfmain_0".equals(tag)) {
                return new app.databinding.PdfViewerBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_pdfmain is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMEBOOKTOTALCOUNTITEM: {
              if ("layout/home_book_total_count_item_0".equals(tag)) {
                return new app.databinding.BookTotalBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for home_book_total_count_item is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMEINFODIALOGFRAGMENT: {
              if ("layout/home_info_dialog_fragment_0".equals(tag)) {
                return new app.databinding.NoticeDialogBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for home_info_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMENEWBOOKITEM: {
              if ("layout/home_new_book_item_0".equals(tag)) {
                return new app.databinding.TitleItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for home_new_book_item is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMENEWBOOKLISTDIALOGFRAGMENT: {
              if ("layout/home_new_book_list_dialog_fragment_0".equals(tag)) {
                return new app.databinding.NewBookListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for home_new_book_list_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMENOTICEDIALOGFRAGMENT: {
              if ("layout/home_notice_dialog_fragment_0".equals(tag)) {
                return new app.databinding.TextDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for home_notice_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMERECOMMENDFRAGMENT: {
              if ("layout/home_recommend_fragment_0".equals(tag)) {
                return new app.databinding.EventListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for home_recommend_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMESERVICEENDDIALOGFRAGMENT: {
              if ("layout/home_service_end_dialog_fragment_0".equals(tag)) {
                return new app.databinding.ServiceEndBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for home_service_end_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMINKCOLOR: {
              if ("layout/item_ink_color_0".equals(tag)) {
                return new app.databinding.ColorItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_ink_color is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMINKCOLORTABLET: {
              if ("layout/item_ink_color_tablet_0".equals(tag)) {
                return new app.databinding.ColorCheckBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_ink_color_tablet is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTEMPTYVIEW: {
              if ("layout/list_empty_view_0".equals(tag)) {
                return new app.databinding.EmptyStateBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for list_empty_view is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMFONT: {
              if ("layout/list_item_font_0".equals(tag)) {
                return new app.databinding.ListItemFontBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for list_item_font is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMFONTADD: {
              if ("layout/list_item_font_add_0".equals(tag)) {
                return new app.databinding.FontListAddBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for list_item_font_add is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMFONTUSER: {
              if ("layout/list_item_font_user_0".equals(tag)) {
                return new app.databinding.FontItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for list_item_font_user is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMNOTICE: {
              if ("layout/list_item_notice_0".equals(tag)) {
                return new app.databinding.NoticeItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for list_item_notice is invalid. Received: " + tag);
            }
            case  LAYOUT_LOUNGEBOOKDISCUSSTIIONFRAGMENT: {
              // lounge_book_discusstiion_fragment binds only from its v21 tag. The spelling in the
              // tag string must match the resource name as it stands.
              if ("layout-v21/lounge_book_discusstiion_fragment_0".equals(tag)) {
                return new app.databinding.DiscussionListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for lounge_book_discusstiion_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LOUNGEBOOKREPORTFRAGMENT: {
              // lounge_book_report_fragment is likewise v21-only.
              if ("layout-v21/lounge_book_report_fragment_0".equals(tag)) {
                return new app.databinding.LoungeBookReportFragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for lounge_book_report_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWAUDIOACTIVITY: {
              if ("layout/new_audio_activity_0".equals(tag)) {
                return new app.databinding.LoadingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for new_audio_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWAUDIOBARLAYOUT: {
              if ("layout/new_audio_bar_layout_0".equals(tag)) {
                return new app.databinding.AudioMiniPlayerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for new_audio_bar_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWAUDIOBOTTOMMENU: {
              if ("layout/new_audio_bottom_menu_0".equals(tag)) {
                return new app.databinding.AudioMenuBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for new_audio_bottom_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWAUDIODRIVINGFRAGMENT: {
              if ("layout/new_audio_driving_fragment_0".equals(tag)) {
                return new app.databinding.AudioDrivingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for new_audio_driving_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWAUDIODRIVINGITEM: {
              if ("layout/new_audio_driving_item_0".equals(tag)) {
                return new app.databinding.SpeedSettingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for new_audio_driving_item is invalid. Received: " + tag);
            }
            // new_audio_main_fragment has a default variant and a layout-land variant. The
            // orientation the view was inflated in decides which binding class is built.
            case  LAYOUT_NEWAUDIOMAINFRAGMENT: {
              if ("layout/new_audio_main_fragment_0".equals(tag)) {
                return new app.databinding.NewAudioMainFragmentBindingImpl(component, view);
              }
              // Landscape tag, checked second. The default tag is tested first but cannot match
              // this string.
              if ("layout-land/new_audio_main_fragment_0".equals(tag)) {
                return new app.databinding.NewAudioMainFragmentBindingLandImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for new_audio_main_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWAUDIOREADNOTEFRAGMENT: {
              if ("layout/new_audio_read_note_fragment_0".equals(tag)) {
                return new app.databinding.AudioBookmarkBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for new_audio_read_note_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWAUDIOREADNOTEITEM: {
              if ("layout/new_audio_read_note_item_0".equals(tag)) {
                return new app.databinding.NoteBookmarkItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for new_audio_read_note_item is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWAUDIOSETTINGFRAGMENT: {
              if ("layout/new_audio_setting_fragment_0".equals(tag)) {
                return new app.databinding.AudioSettingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for new_audio_setting_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWAUDIOTIMERFRAGMENT: {
              if ("layout/new_audio_timer_fragment_0".equals(tag)) {
                return new app.databinding.NewAudioTimerFragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for new_audio_timer_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWAUDIOTOCFRAGMENT: {
              if ("layout/new_audio_toc_fragment_0".equals(tag)) {
                return new app.databinding.AudioTocBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for new_audio_toc_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWAUDIOTOCITEM: {
              if ("layout/new_audio_toc_item_0".equals(tag)) {
                return new app.databinding.AudioTocItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for new_audio_toc_item is invalid. Received: " + tag);
            }
            // Number 100 is the last case of group 1.
            case  LAYOUT_NEWAUDIOTOPMENU: {
              if ("layout/new_audio_top_menu_0".equals(tag)) {
                return new app.databinding.AudioPlayerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for new_audio_top_menu is invalid. Received: " + tag);
            }
          }
          // As in group 0, each number from 51 to 100 has a case, so this break would only run for
          // a number in range without one. It leads to the final return null.
          break;
        }
        // Group 2 covers numbers 101 to 120: (101 - 1) / 50 = 2 and (120 - 1) / 50 = 2. The table
        // holds no number above 120, so no group past 2 is reached.
        case 2: {
          // Passes the internal number, not the resource id, along with the tag already read and
          // null-checked. createBindingForTag therefore does not call getTag again.
          return createBindingForTag(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId is not in the table, or when a group switch breaks without a matching
    // case.
    return null;
  }

  /**
   * Builds a new one-element list on every call. The only entry is a freshly created base-adapters
   * DataBinderMapperImpl from the androidx library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resource id of the layout a root tag such as "layout-sw600dp/activity_home_0" names, or 0
   * when the tag names no layout of this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects a null tag, a tag without the "_0" root suffix, and a tag without a directory
    // prefix, returning 0 for each. Because the tag ends in "_0" and holds a '/', that slash sits
    // at least three characters before the end. The substring below therefore cannot have its
    // start past its end.
    if (tag == null || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
      return 0;
    }
    // Strips the directory prefix up to the first slash and the two-character suffix. Example:
    // "layout-sw600dp/activity_home_0" has its slash at index 14. Taking indices 15 up to length -
    // 2 leaves "activity_home".
    String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
    // Looks the name up by reflection on the R.layout class, so any field name there can be
    // resolved, including ones the static table never lists.
    try {
      // R.layout fields are static ints, so getInt takes null as the instance. The value is the
      // same resource id used as a key in the lookup table.
      int layoutId = R.layout.class.getField(name).getInt(null);
      // A name found in R.layout but absent from the table still returns 0. Only layouts this
      // mapper binds give a nonzero id.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /** Name of a binding variable id; the only id the bindings use is BR._all. */
  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" only when localId equals BR._all. Any other id gives null, so names for other
    // variable ids are not available from this mapper.
    return localId == com.evdator.aladin.BR._all ? "_all" : null;
  }

  /**
   * Overload for a layout with several root views. It checks that the first root carries a tag
   * when the layout is in the table, but no branch builds a binding, so every call that does not
   * throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                            int layoutId) {
    // A null or empty array returns null before the table is consulted. views[0] below is
    // therefore only read when at least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload. A resource id with no put gives 0 and skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId  > 0) {
      // Only the first root's tag is read. The other views in the array are not inspected.
      final Object tag = views[0].getTag();
      // A missing tag on the first root throws the same RuntimeException as the single-view path,
      // but only for layouts found in the table.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for layouts outside the table and for tagged layouts inside it.
    return null;
  }

  /**
   * Handles internal numbers 101 to 120 for getDataBinder's group 2. Despite its parameter name,
   * layoutId here is the internal number, not an R.layout id. Any number outside 101 to 120,
   * including a raw resource id, matches no case and returns null. It does not check tag for null
   * itself: a null tag fails every equals and so throws IllegalArgumentException with "Received:
   * null".
   */
  public final ViewDataBinding createBindingForTag(DataBindingComponent component, View view,
                                              int layoutId, Object tag) {
    switch (layoutId) {
      // Number 101, the first case of group 2. Same compare, return or throw pattern as the two
      // switches in getDataBinder.
      case  LAYOUT_OFFLINEMODE: {
        if ("layout/offline_mode_0".equals(tag)) {
          return new app.databinding.OfflineNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGETOUCHAREA: {
        if ("layout/page_touch_area_0".equals(tag)) {
          return new app.databinding.TouchAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for page_touch_area is invalid. Received: " + tag);
      }
      case  LAYOUT_PDFCOLORFRAGMENT: {
        if ("layout/pdf_color_fragment_0".equals(tag)) {
          return new app.databinding.PdfColorPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdf_color_fragment is invalid. Received: " + tag);
      }
      // Number 104. Only the plain directory's tag binds.
      case  LAYOUT_PDFMENULAYOUT: {
        if ("layout/pdf_menu_layout_0".equals(tag)) {
          return new app.databinding.ViewerPagingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdf_menu_layout is invalid. Received: " + tag);
      }
      // purchase_activity has three tags, checked as sw720dp, then sw600dp, then default. Each
      // builds a different binding class, and exact string equality makes the order irrelevant to
      // the result.
      case  LAYOUT_PURCHASEACTIVITY: {
        if ("layout-sw720dp/purchase_activity_0".equals(tag)) {
          return new app.databinding.HomeBinding(component, view);
        }
        if ("layout-sw600dp/purchase_activity_0".equals(tag)) {
          return new app.databinding.ReadBookFilterBinding(component, view);
        }
        // Default directory tag, reached when neither smallest-width variant matched.
        if ("layout/purchase_activity_0".equals(tag)) {
          return new app.databinding.ViewPagerTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEEMPTYVIEW: {
        if ("layout/purchase_empty_view_0".equals(tag)) {
          return new app.databinding.NoDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEREADINGFRAGMENT: {
        if ("layout/purchase_reading_fragment_0".equals(tag)) {
          return new app.databinding.PurchaseReadingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_reading_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASESEARCHACTIVITY: {
        if ("layout/purchase_search_activity_0".equals(tag)) {
          return new app.databinding.SearchHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_search_activity is invalid. Received: " + tag);
      }
      // Number 109. This case and the read_book_filter_fragment case below are separate layouts
      // with separate numbers, despite sharing a name prefix.
      case  LAYOUT_READBOOKFILTER: {
        if ("layout/read_book_filter_0".equals(tag)) {
          return new app.databinding.FilterOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for read_book_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_READBOOKFILTERFRAGMENT: {
        if ("layout/read_book_filter_fragment_0".equals(tag)) {
          return new app.databinding.FilterSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for read_book_filter_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_READBOOKNOTELISTBOOKDOWNITEMV2: {
        if ("layout/read_book_note_list_book_down_item_v2_0".equals(tag)) {
          return new app.databinding.NoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for read_book_note_list_book_down_item_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_READNOTEFRAGMENT: {
        if ("layout/read_note_fragment_0".equals(tag)) {
          return new app.databinding.NoteBookBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for read_note_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_READREPORTFRAGMENT: {
        if ("layout/read_report_fragment_0".equals(tag)) {
          return new app.databinding.ReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for read_report_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTBESTCATEGORY: {
        // report_best_category binds only from its v21 directory's tag. A plain "layout/" tag
        // throws.
        if ("layout-v21/report_best_category_0".equals(tag)) {
          return new app.databinding.ReportReadBestSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for report_best_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUNGEREADCOMMONSEARCHBAR: {
        // The tag string keeps the resource name's spelling exactly. Renaming the layout without
        // updating this string would make every view of it throw here.
        if ("layout/rounge_read_common_searchbar_0".equals(tag)) {
          return new app.databinding.SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rounge_read_common_searchbar is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLISTACTIVITY: {
        if ("layout/search_list_activity_0".equals(tag)) {
          return new app.databinding.GoTopListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TOCCELL: {
        // toc_cell, like report_best_category, accepts only its layout-v21 tag.
        if ("layout-v21/toc_cell_0".equals(tag)) {
          return new app.databinding.TocItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toc_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARNOTITITLESEARCH: {
        if ("layout/toolbar_noti_title_search_0".equals(tag)) {
          return new app.databinding.ToolbarNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_noti_title_search is invalid. Received: " + tag);
      }
      case  LAYOUT_TTSTIMERFRAGMENT: {
        if ("layout/tts_timer_fragment_0".equals(tag)) {
          return new app.databinding.AudioTimerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tts_timer_fragment is invalid. Received: " + tag);
      }
      // Number 120, the last case in the mapper: (120 - 1) / 50 = 2.
      case  LAYOUT_WEBVIEWERACTIVITY: {
        if ("layout/web_viewer_activity_0".equals(tag)) {
          return new app.databinding.WebViewerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_viewer_activity is invalid. Received: " + tag);
      }
    }
    // Returned for any number without a case here. Through getDataBinder that means none, since
    // numbers 101 to 120 all have one, but a direct call with another value ends here.
    return null;
  }
}
