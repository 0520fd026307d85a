/*
 * Builds the data-binding object for a view that was inflated from one of this package's layouts.
 * A static table turns each R.layout resource id into a local number from 1 to 83. The single-view
 * getDataBinder looks up that number, reads the view's tag and builds the binding class whose
 * expected tag string matches exactly. It throws when the tag is missing or does not fit the
 * layout, and returns null when the layout is not in the table. Four layouts also have a variant
 * tagged with a layout-sw600dp prefix, and the tag alone decides which class is built. The other
 * overrides map a tag string to a layout id, map a numeric binding-variable id to its name, and
 * name one androidx base-adapters mapper as this mapper's dependency.
 */
package io.drasavia;

import databinding.DataBindingKeys;
import databinding.LayoutIdMap;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.databinding.CellChapterFooterBindingImpl;
import io.drasavia.databinding.CellChapterHeaderBindingImpl;
import io.drasavia.databinding.CellChapterListBindingImpl;
import io.drasavia.databinding.CellCoinDistributedItemBindingImpl;
import io.drasavia.databinding.CellCoinHistoryItemBindingImpl;
import io.drasavia.databinding.CellCoinUsedItemBindingImpl;
import io.drasavia.databinding.CellCommentsListBindingImpl;
import io.drasavia.databinding.CellDailyGridBindingImpl;
import io.drasavia.databinding.CellHomeBannerListBindingImpl;
import io.drasavia.databinding.CellHomeBannerListContentBigBindingImpl;
import io.drasavia.databinding.CellHomeBannerSwipeBindingImpl;
import io.drasavia.databinding.CellHomeBannerTopBindingImpl;
import io.drasavia.databinding.CellHomeComicBasicBindingImpl;
import io.drasavia.databinding.CellHomeContentBigBindingImpl;
import io.drasavia.databinding.CellHomeContentBindingImpl;
import io.drasavia.databinding.CellHomeGenreBasicBindingImpl;
import io.drasavia.databinding.CellIdpListBindingImpl;
import io.drasavia.databinding.CellLibraryGridBindingImpl;
import io.drasavia.databinding.CellLibraryListBindingImpl;
import io.drasavia.databinding.CellMenuComingBindingImpl;
import io.drasavia.databinding.CellMenuEventBindingImpl;
import io.drasavia.databinding.CellMenuGridBindingImpl;
import io.drasavia.databinding.CellMenuListBindingImpl;
import io.drasavia.databinding.CellMissionContentBigBindingImpl;
import io.drasavia.databinding.CellRankingListBindingImpl;
import io.drasavia.databinding.CellReportCategoryBindingImpl;
import io.drasavia.databinding.CellSearchHistoryBindingImpl;
import io.drasavia.databinding.CellSearchListBindingImpl;
import io.drasavia.databinding.CellUnlockedListBindingImpl;
import io.drasavia.databinding.CellViewerContentRecommendBindingImpl;
import io.drasavia.databinding.CommentAppbarBindingImpl;
import io.drasavia.databinding.ComponentIdpIconListBindingImpl;
import io.drasavia.databinding.ComponentIdpListBindingImpl;
import io.drasavia.databinding.ComponentTermsAgreeBindingImpl;
import io.drasavia.databinding.FragmentAcceptTermsBindingImpl;
import io.drasavia.databinding.FragmentAuthorCommentBannerBindingImpl;
import io.drasavia.databinding.FragmentBottomSheetDialogBindingImpl;
import io.drasavia.databinding.FragmentComicsViewerLayoutBindingImpl;
import io.drasavia.databinding.FragmentCommentRecyclerviewBindingImpl;
import io.drasavia.databinding.FragmentDarkmodeSelectBindingImpl;
import io.drasavia.databinding.FragmentDetailBindingImpl;
import io.drasavia.databinding.FragmentMagazineAdBindingImpl;
import io.drasavia.databinding.FragmentMagazineLastLayoutBindingImpl;
import io.drasavia.databinding.FragmentMaintenanceBindingImpl;
import io.drasavia.databinding.FragmentMemberLegacyGuestSigninBindingImpl;
import io.drasavia.databinding.FragmentMemberLegacyGuestSigninErrorBindingImpl;
import io.drasavia.databinding.FragmentMemberMyAccountBindingImpl;
import io.drasavia.databinding.FragmentMemberSigninBindingImpl;
import io.drasavia.databinding.FragmentMemberSignupBindingImpl;
import io.drasavia.databinding.FragmentMemberSignupBindingSw600dpImpl;
import io.drasavia.databinding.FragmentMemberSignupCompleteBindingImpl;
import io.drasavia.databinding.FragmentMemberSignupCompleteBindingSw600dpImpl;
import io.drasavia.databinding.FragmentMenuLayoutBindingImpl;
import io.drasavia.databinding.FragmentMyAccountEditBindingImpl;
import io.drasavia.databinding.FragmentNotificationSettingsLayoutBindingImpl;
import io.drasavia.databinding.FragmentNovelSheetDialogBindingImpl;
import io.drasavia.databinding.FragmentPurchaseResultSheetDialogBindingImpl;
import io.drasavia.databinding.FragmentRegisterEmailBindingImpl;
import io.drasavia.databinding.FragmentRegisterEmailBindingSw600dpImpl;
import io.drasavia.databinding.FragmentRegisterMobileBindingImpl;
import io.drasavia.databinding.FragmentVerifyEmailBindingImpl;
import io.drasavia.databinding.FragmentVerifyEmailBindingSw600dpImpl;
import io.drasavia.databinding.ItemBottomSheetDialogBindingImpl;
import io.drasavia.databinding.ItemComicViewerTailBindingImpl;
import io.drasavia.databinding.ItemCommentListAppbarBindingImpl;
import io.drasavia.databinding.ItemComposeviewNotificationBindingImpl;
import io.drasavia.databinding.ItemDetailMenuBottomBarBindingImpl;
import io.drasavia.databinding.ItemDetailMenuTopBarBindingImpl;
import io.drasavia.databinding.ItemImageviewBindingImpl;
import io.drasavia.databinding.ItemKeyvisualBindingImpl;
import io.drasavia.databinding.ItemMagazineDetailMenuBarBindingImpl;
import io.drasavia.databinding.ItemMagazineViewerTailBindingImpl;
import io.drasavia.databinding.ItemNovelSheetDialogBindingImpl;
import io.drasavia.databinding.ItemSnackbarContinueBindingImpl;
import io.drasavia.databinding.ItemviewContentLibraryListBindingImpl;
import io.drasavia.databinding.LayoutDialogProgressBindingImpl;
import io.drasavia.databinding.LayoutScrollviewDetailBindingImpl;
import io.drasavia.databinding.ViewAuthorCommentBannerBindingImpl;
import io.drasavia.databinding.ViewNovelSettingBindingImpl;
import io.drasavia.databinding.ViewChapterUnlockedBindingImpl;
import io.drasavia.databinding.ViewChargeHelpBindingImpl;
import io.drasavia.databinding.ViewComicInfoBindingImpl;
import io.drasavia.databinding.ViewCommentReportBindingImpl;
import io.drasavia.databinding.ViewContentInfoBindingImpl;
import io.drasavia.databinding.ViewHomeHorizontalBindingImpl;
import io.drasavia.databinding.ViewProfileBindingImpl;
import io.drasavia.databinding.ViewViewerHorizontalBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data-binding runtime can ask it for bindings. The
 * class declares no instance fields, so every instance reads the same static table and gives the
 * same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 83 with no gaps and no repeats. They must stay positive, because
   * getDataBinder treats 0 as "layout not handled", and 0 is what SparseIntArray.get returns for
   * an absent key. Adding a layout takes three steps: a new constant, a put in the static block,
   * and a case in the switch that serves its number. Numbers up to 50 belong in the first switch
   * and numbers above 50 in the second. A case for 1 to 50 placed in the second switch would never
   * be reached.
   */
  private static final int LAYOUT_CELLCHAPTERFOOTER = 1;
  private static final int LAYOUT_CELLCHAPTERHEADER = 2;
  private static final int LAYOUT_CELLCHAPTERLIST = 3;
  private static final int LAYOUT_CELLCOMMENTSLIST = 4;
  private static final int LAYOUT_CELLHOMEBANNERLIST = 5;
  private static final int LAYOUT_CELLHOMEBANNERLISTCONTENTBIG = 6;
  private static final int LAYOUT_CELLHOMEBANNERSWIPE = 7;
  private static final int LAYOUT_CELLHOMEBANNERTOP = 8;
  private static final int LAYOUT_CELLHOMECONTENT = 9;
  private static final int LAYOUT_CELLHOMECONTENTBIG = 10;
  private static final int LAYOUT_CELLHOMEGENREBASIC = 11;
  private static final int LAYOUT_CELLIDPLIST = 12;
  private static final int LAYOUT_CELLLIBRARYGRID = 13;
  private static final int LAYOUT_CELLLIBRARYLIST = 14;
  private static final int LAYOUT_CELLMENUCOMING = 15;
  private static final int LAYOUT_CELLMENUEVENT = 16;
  private static final int LAYOUT_CELLMENUGRID = 17;
  private static final int LAYOUT_CELLMENULIST = 18;
  private static final int LAYOUT_CELLMISSIONCONTENTBIG = 19;
  private static final int LAYOUT_CELLREPORTCATEGORY = 20;
  private static final int LAYOUT_CELLSEARCHHISTORY = 21;
  private static final int LAYOUT_CELLSEARCHLIST = 22;
  private static final int LAYOUT_CELLUNLOCKEDLIST = 23;
  private static final int LAYOUT_CELLVIEWERCONTENTRECOMMEND = 24;
  private static final int LAYOUT_COMMENTAPPBAR = 25;
  private static final int LAYOUT_COMPONENTIDPICONLIST = 26;
  private static final int LAYOUT_COMPONENTIDPLIST = 27;
  private static final int LAYOUT_COMPONENTTERMSAGREE = 28;
  private static final int LAYOUT_FRAGMENTACCEPTTERMS = 29;
  private static final int LAYOUT_FRAGMENTAUTHORCOMMENTBANNER = 30;
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETDIALOG = 31;
  private static final int LAYOUT_FRAGMENTCOMICSVIEWERLAYOUT = 32;
  private static final int LAYOUT_FRAGMENTCOMMENTRECYCLERVIEW = 33;
  private static final int LAYOUT_FRAGMENTDARKMODESELECT = 34;
  private static final int LAYOUT_FRAGMENTDETAIL = 35;
  private static final int LAYOUT_FRAGMENTMAGAZINEAD = 36;
  private static final int LAYOUT_FRAGMENTMAGAZINELASTLAYOUT = 37;
  private static final int LAYOUT_FRAGMENTMAINTENANCE = 38;
  private static final int LAYOUT_FRAGMENTMEMBERLEGACYGUESTSIGNIN = 39;
  private static final int LAYOUT_FRAGMENTMEMBERLEGACYGUESTSIGNINERROR = 40;
  private static final int LAYOUT_FRAGMENTMEMBERMYACCOUNT = 41;
  private static final int LAYOUT_FRAGMENTMEMBERSIGNIN = 42;
  private static final int LAYOUT_FRAGMENTMEMBERSIGNUP = 43;
  private static final int LAYOUT_FRAGMENTMEMBERSIGNUPCOMPLETE = 44;
  private static final int LAYOUT_FRAGMENTMYACCOUNTEDIT = 45;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONSETTINGSLAYOUT = 46;
  private static final int LAYOUT_FRAGMENTNOVELSHEETDIALOG = 47;
  private static final int LAYOUT_FRAGMENTPURCHASERESULTSHEETDIALOG = 48;
  private static final int LAYOUT_FRAGMENTREGISTEREMAIL = 49;
  private static final int LAYOUT_FRAGMENTREGISTERMOBILE = 50;
  /**
   * 51 is the first number served by the second switch in getDataBinder, and 50, just above, is
   * the last served by the first. This boundary has to agree with the localizedLayoutId > 50 test
   * there.
   */
  private static final int LAYOUT_FRAGMENTVERIFYEMAIL = 51;
  private static final int LAYOUT_ITEMBOTTOMSHEETDIALOG = 52;
  private static final int LAYOUT_ITEMCOMICVIEWERTAIL = 53;
  private static final int LAYOUT_ITEMCOMMENTLISTAPPBAR = 54;
  private static final int LAYOUT_ITEMCOMPOSEVIEWNOTIFICATION = 55;
  private static final int LAYOUT_ITEMDETAILMENUBOTTOMBAR = 56;
  private static final int LAYOUT_ITEMDETAILMENUTOPBAR = 57;
  private static final int LAYOUT_ITEMIMAGEVIEW = 58;
  private static final int LAYOUT_ITEMKEYVISUAL = 59;
  private static final int LAYOUT_ITEMMAGAZINEDETAILMENUBAR = 60;
  private static final int LAYOUT_ITEMMAGAZINEVIEWERTAIL = 61;
  private static final int LAYOUT_ITEMNOVELSHEETDIALOG = 62;
  private static final int LAYOUT_ITEMSNACKBARCONTINUE = 63;
  private static final int LAYOUT_LAYOUTDIALOGPROGRESS = 64;
  private static final int LAYOUT_LAYOUTSCROLLVIEWDETAIL = 65;
  private static final int LAYOUT_VIEWAUTHORCOMMENTBANNER = 66;
  private static final int LAYOUT_VIEWCHAPTERUNLOCKED = 67;
  private static final int LAYOUT_VIEWCHARGEHELP = 68;
  private static final int LAYOUT_VIEWCOMMENTREPORT = 69;
  private static final int LAYOUT_VIEWCONTENTINFO = 70;
  private static final int LAYOUT_VIEWHOMEHORIZONTAL = 71;
  private static final int LAYOUT_VIEWPROFILE = 72;
  private static final int LAYOUT_VIEWVIEWERHORIZONTAL = 73;
  /**
   * Numbers 74 to 83 follow the view layouts instead of sitting in name order. Since they are
   * above 50, their cases sit in the second switch. Any number added after 83 would also go there.
   */
  private static final int LAYOUT_CELLCOINDISTRIBUTEDITEM = 74;
  private static final int LAYOUT_CELLCOINHISTORYITEM = 75;
  private static final int LAYOUT_CELLCOINUSEDITEM = 76;
  private static final int LAYOUT_CELLDAILYGRID = 77;
  private static final int LAYOUT_CELLHOMECOMICBASIC = 78;
  private static final int LAYOUT_CELLRANKINGLIST = 79;
  private static final int LAYOUT_FRAGMENTMENULAYOUT = 80;
  private static final int LAYOUT_VIEWCOMICINFO = 81;
  private static final int LAYOUT_ITEMVIEWCONTENTLIBRARYLIST = 82;
  private static final int LAYOUT_VIEWNOVELSETTING = 83;

  // Maps R.layout ids to the local ids used by getDataBinder
  public static final SparseIntArray layoutIdToLocal = new SparseIntArray(73);

  static {
    // Runs once, when the class is initialised, so the table is full before any getDataBinder call
    // reads it. Keys are R.layout resource ids and values are the constants above. For example,
    // after this put, get(R.layout.cell_chapter_footer) yields 1, which selects the first case of
    // the first switch. If the same resource id were put twice, the later put would replace the
    // earlier value.
    layoutIdToLocal.put(R.layout.cell_chapter_footer, LAYOUT_CELLCHAPTERFOOTER);
    layoutIdToLocal.put(R.layout.cell_chapter_header, LAYOUT_CELLCHAPTERHEADER);
    layoutIdToLocal.put(R.layout.cell_chapter_list, LAYOUT_CELLCHAPTERLIST);
    layoutIdToLocal.put(R.layout.cell_comments_list, LAYOUT_CELLCOMMENTSLIST);
    layoutIdToLocal.put(R.layout.cell_home_banner_list, LAYOUT_CELLHOMEBANNERLIST);
    layoutIdToLocal.put(R.layout.cell_home_banner_list_content_big, LAYOUT_CELLHOMEBANNERLISTCONTENTBIG);
    layoutIdToLocal.put(R.layout.cell_home_banner_swipe, LAYOUT_CELLHOMEBANNERSWIPE);
    layoutIdToLocal.put(R.layout.cell_home_banner_top, LAYOUT_CELLHOMEBANNERTOP);
    layoutIdToLocal.put(R.layout.cell_home_content, LAYOUT_CELLHOMECONTENT);
    layoutIdToLocal.put(R.layout.cell_home_content_big, LAYOUT_CELLHOMECONTENTBIG);
    layoutIdToLocal.put(R.layout.cell_home_genre_basic, LAYOUT_CELLHOMEGENREBASIC);
    layoutIdToLocal.put(R.layout.cell_idp_list, LAYOUT_CELLIDPLIST);
    layoutIdToLocal.put(R.layout.cell_library_grid, LAYOUT_CELLLIBRARYGRID);
    layoutIdToLocal.put(R.layout.cell_library_list, LAYOUT_CELLLIBRARYLIST);
    layoutIdToLocal.put(R.layout.cell_menu_coming, LAYOUT_CELLMENUCOMING);
    layoutIdToLocal.put(R.layout.cell_menu_event, LAYOUT_CELLMENUEVENT);
    layoutIdToLocal.put(R.layout.cell_menu_grid, LAYOUT_CELLMENUGRID);
    layoutIdToLocal.put(R.layout.cell_menu_list, LAYOUT_CELLMENULIST);
    layoutIdToLocal.put(R.layout.cell_mission_content_big, LAYOUT_CELLMISSIONCONTENTBIG);
    layoutIdToLocal.put(R.layout.cell_report_category, LAYOUT_CELLREPORTCATEGORY);
    layoutIdToLocal.put(R.layout.cell_search_history, LAYOUT_CELLSEARCHHISTORY);
    layoutIdToLocal.put(R.layout.cell_search_list, LAYOUT_CELLSEARCHLIST);
    layoutIdToLocal.put(R.layout.cell_unlocked_list, LAYOUT_CELLUNLOCKEDLIST);
    layoutIdToLocal.put(R.layout.cell_viewer_content_recommend, LAYOUT_CELLVIEWERCONTENTRECOMMEND);
    layoutIdToLocal.put(R.layout.comment_appbar, LAYOUT_COMMENTAPPBAR);
    layoutIdToLocal.put(R.layout.component_idp_icon_list, LAYOUT_COMPONENTIDPICONLIST);
    layoutIdToLocal.put(R.layout.component_idp_list, LAYOUT_COMPONENTIDPLIST);
    layoutIdToLocal.put(R.layout.component_terms_agree, LAYOUT_COMPONENTTERMSAGREE);
    layoutIdToLocal.put(R.layout.fragment_accept_terms, LAYOUT_FRAGMENTACCEPTTERMS);
    layoutIdToLocal.put(R.layout.fragment_author_comment_banner, LAYOUT_FRAGMENTAUTHORCOMMENTBANNER);
    layoutIdToLocal.put(R.layout.fragment_bottom_sheet_dialog, LAYOUT_FRAGMENTBOTTOMSHEETDIALOG);
    layoutIdToLocal.put(R.layout.fragment_comics_viewer_layout, LAYOUT_FRAGMENTCOMICSVIEWERLAYOUT);
    layoutIdToLocal.put(R.layout.fragment_comment_recyclerview, LAYOUT_FRAGMENTCOMMENTRECYCLERVIEW);
    layoutIdToLocal.put(R.layout.fragment_darkmode_select, LAYOUT_FRAGMENTDARKMODESELECT);
    layoutIdToLocal.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    layoutIdToLocal.put(R.layout.fragment_magazine_ad, LAYOUT_FRAGMENTMAGAZINEAD);
    layoutIdToLocal.put(R.layout.fragment_magazine_last_layout, LAYOUT_FRAGMENTMAGAZINELASTLAYOUT);
    layoutIdToLocal.put(R.layout.fragment_maintenance, LAYOUT_FRAGMENTMAINTENANCE);
    layoutIdToLocal.put(R.layout.fragment_member_legacy_guest_signin, LAYOUT_FRAGMENTMEMBERLEGACYGUESTSIGNIN);
    layoutIdToLocal.put(R.layout.fragment_member_legacy_guest_signin_error, LAYOUT_FRAGMENTMEMBERLEGACYGUESTSIGNINERROR);
    layoutIdToLocal.put(R.layout.fragment_member_my_account, LAYOUT_FRAGMENTMEMBERMYACCOUNT);
    layoutIdToLocal.put(R.layout.fragment_member_signin, LAYOUT_FRAGMENTMEMBERSIGNIN);
    layoutIdToLocal.put(R.layout.fragment_member_signup, LAYOUT_FRAGMENTMEMBERSIGNUP);
    layoutIdToLocal.put(R.layout.fragment_member_signup_complete, LAYOUT_FRAGMENTMEMBERSIGNUPCOMPLETE);
    layoutIdToLocal.put(R.layout.fragment_my_account_edit, LAYOUT_FRAGMENTMYACCOUNTEDIT);
    layoutIdToLocal.put(R.layout.fragment_notification_settings_layout, LAYOUT_FRAGMENTNOTIFICATIONSETTINGSLAYOUT);
    layoutIdToLocal.put(R.layout.fragment_novel_sheet_dialog, LAYOUT_FRAGMENTNOVELSHEETDIALOG);
    layoutIdToLocal.put(R.layout.fragment_purchase_result_sheet_dialog, LAYOUT_FRAGMENTPURCHASERESULTSHEETDIALOG);
    layoutIdToLocal.put(R.layout.fragment_register_email, LAYOUT_FRAGMENTREGISTEREMAIL);
    layoutIdToLocal.put(R.layout.fragment_register_mobile, LAYOUT_FRAGMENTREGISTERMOBILE);
    layoutIdToLocal.put(R.layout.fragment_verify_email, LAYOUT_FRAGMENTVERIFYEMAIL);
    layoutIdToLocal.put(R.layout.item_bottom_sheet_dialog, LAYOUT_ITEMBOTTOMSHEETDIALOG);
    layoutIdToLocal.put(R.layout.item_comic_viewer_tail, LAYOUT_ITEMCOMICVIEWERTAIL);
    layoutIdToLocal.put(R.layout.item_comment_list_appbar, LAYOUT_ITEMCOMMENTLISTAPPBAR);
    layoutIdToLocal.put(R.layout.item_composeview_notification, LAYOUT_ITEMCOMPOSEVIEWNOTIFICATION);
    layoutIdToLocal.put(R.layout.item_detail_menu_bottom_bar, LAYOUT_ITEMDETAILMENUBOTTOMBAR);
    layoutIdToLocal.put(R.layout.item_detail_menu_top_bar, LAYOUT_ITEMDETAILMENUTOPBAR);
    layoutIdToLocal.put(R.layout.item_imageview, LAYOUT_ITEMIMAGEVIEW);
    layoutIdToLocal.put(R.layout.item_keyvisual, LAYOUT_ITEMKEYVISUAL);
    layoutIdToLocal.put(R.layout.item_magazine_detail_menu_bar, LAYOUT_ITEMMAGAZINEDETAILMENUBAR);
    layoutIdToLocal.put(R.layout.item_magazine_viewer_tail, LAYOUT_ITEMMAGAZINEVIEWERTAIL);
    layoutIdToLocal.put(R.layout.item_novel_sheet_dialog, LAYOUT_ITEMNOVELSHEETDIALOG);
    layoutIdToLocal.put(R.layout.item_snackbar_continue, LAYOUT_ITEMSNACKBARCONTINUE);
    layoutIdToLocal.put(R.layout.layout_dialog_progress, LAYOUT_LAYOUTDIALOGPROGRESS);
    layoutIdToLocal.put(R.layout.layout_scrollview_detail, LAYOUT_LAYOUTSCROLLVIEWDETAIL);
    layoutIdToLocal.put(R.layout.view_author_comment_banner, LAYOUT_VIEWAUTHORCOMMENTBANNER);
    layoutIdToLocal.put(R.layout.view_chapter_unlocked, LAYOUT_VIEWCHAPTERUNLOCKED);
    layoutIdToLocal.put(R.layout.view_charge_help, LAYOUT_VIEWCHARGEHELP);
    layoutIdToLocal.put(R.layout.view_comment_report, LAYOUT_VIEWCOMMENTREPORT);
    layoutIdToLocal.put(R.layout.view_content_info, LAYOUT_VIEWCONTENTINFO);
    layoutIdToLocal.put(R.layout.view_home_horizontal, LAYOUT_VIEWHOMEHORIZONTAL);
    layoutIdToLocal.put(R.layout.view_profile, LAYOUT_VIEWPROFILE);
    layoutIdToLocal.put(R.layout.view_viewer_horizontal, LAYOUT_VIEWVIEWERHORIZONTAL);
    layoutIdToLocal.put(R.layout.cell_coin_distributed_item, LAYOUT_CELLCOINDISTRIBUTEDITEM);
    layoutIdToLocal.put(R.layout.cell_coin_history_item, LAYOUT_CELLCOINHISTORYITEM);
    layoutIdToLocal.put(R.layout.cell_coin_used_item, LAYOUT_CELLCOINUSEDITEM);
    layoutIdToLocal.put(R.layout.cell_daily_grid, LAYOUT_CELLDAILYGRID);
    layoutIdToLocal.put(R.layout.cell_home_comic_basic, LAYOUT_CELLHOMECOMICBASIC);
    layoutIdToLocal.put(R.layout.cell_ranking_list, LAYOUT_CELLRANKINGLIST);
    layoutIdToLocal.put(R.layout.fragment_menu_layout, LAYOUT_FRAGMENTMENULAYOUT);
    layoutIdToLocal.put(R.layout.view_comic_info, LAYOUT_VIEWCOMICINFO);
    layoutIdToLocal.put(R.layout.itemview_content_library_list, LAYOUT_ITEMVIEWCONTENTLIBRARYLIST);
    layoutIdToLocal.put(R.layout.view_novel_setting, LAYOUT_VIEWNOVELSETTING);
  }

  /**
   * Main entry point: takes the layout resource id the view was inflated from and returns the
   * matching binding. The result depends on both layoutId and the view's tag, and the two must
   * name the same layout.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a resource id that was never put. A layout outside the
    // table therefore yields 0, fails both the > 0 and > 50 tests below, and ends at the null
    // return without its tag being read.
    int localizedLayoutId = layoutIdToLocal.get(layoutId);
    // Any mapped layout, local ids 1 to 83, enters this block. The tag is required before the
    // switch, so a view with no tag fails here with a RuntimeException rather than inside a case.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A plain RuntimeException, not IllegalArgumentException. Code that catches only
        // IllegalArgumentException for tag mismatches will not catch this one.
        throw new RuntimeException("view must have a tag");
      }
      // Only cases 1 to 50 live in this switch. For a number above 50 no case matches, so control
      // leaves the switch without returning and the second block handles it. For example, local id
      // 64 passes the > 0 test, falls through here and then matches LAYOUT_LAYOUTDIALOGPROGRESS
      // below.
      switch(localizedLayoutId) {
        // Each layout with one variant follows one pattern. Compare the tag with an exact string
        // made of the layout folder, the layout name and the suffix _0. On a match, build the
        // binding over the given component and view; otherwise throw IllegalArgumentException.
        // equals is called on the string literal, so a tag that is not a String simply fails to
        // match and reaches the throw.
        case  LAYOUT_CELLCHAPTERFOOTER: {
          // Worked trace: a view from cell_chapter_footer arrives with
          // R.layout.cell_chapter_footer, the table gives 1, and this case runs. The tag
          // layout/cell_chapter_footer_0 yields a CellChapterFooterBindingImpl. A tag of
          // layout/cell_chapter_header_0 on the same call would throw, even though that layout is
          // known, because the tag must agree with layoutId.
          if ("layout/cell_chapter_footer_0".equals(tag)) {
            // The binding wraps the view that was passed in, and the component argument is passed
            // straight through without being checked.
            return new CellChapterFooterBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag by string
          // concatenation, so a non-String tag shows its toString form. The throw also ends the
          // case, so no case falls through into the next one.
          throw new IllegalArgumentException("The tag for cell_chapter_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLCHAPTERHEADER: {
          if ("layout/cell_chapter_header_0".equals(tag)) {
            return new CellChapterHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_chapter_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLCHAPTERLIST: {
          if ("layout/cell_chapter_list_0".equals(tag)) {
            return new CellChapterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_chapter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLCOMMENTSLIST: {
          if ("layout/cell_comments_list_0".equals(tag)) {
            return new CellCommentsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_comments_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLHOMEBANNERLIST: {
          if ("layout/cell_home_banner_list_0".equals(tag)) {
            return new CellHomeBannerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_home_banner_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLHOMEBANNERLISTCONTENTBIG: {
          if ("layout/cell_home_banner_list_content_big_0".equals(tag)) {
            return new CellHomeBannerListContentBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_home_banner_list_content_big is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLHOMEBANNERSWIPE: {
          if ("layout/cell_home_banner_swipe_0".equals(tag)) {
            return new CellHomeBannerSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_home_banner_swipe is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLHOMEBANNERTOP: {
          if ("layout/cell_home_banner_top_0".equals(tag)) {
            return new CellHomeBannerTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_home_banner_top is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLHOMECONTENT: {
          if ("layout/cell_home_content_0".equals(tag)) {
            return new CellHomeContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_home_content is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLHOMECONTENTBIG: {
          if ("layout/cell_home_content_big_0".equals(tag)) {
            return new CellHomeContentBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_home_content_big is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLHOMEGENREBASIC: {
          if ("layout/cell_home_genre_basic_0".equals(tag)) {
            return new CellHomeGenreBasicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_home_genre_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLIDPLIST: {
          if ("layout/cell_idp_list_0".equals(tag)) {
            return new CellIdpListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_idp_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLIBRARYGRID: {
          if ("layout/cell_library_grid_0".equals(tag)) {
            return new CellLibraryGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_library_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLIBRARYLIST: {
          if ("layout/cell_library_list_0".equals(tag)) {
            return new CellLibraryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_library_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMENUCOMING: {
          if ("layout/cell_menu_coming_0".equals(tag)) {
            return new CellMenuComingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_menu_coming is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMENUEVENT: {
          if ("layout/cell_menu_event_0".equals(tag)) {
            return new CellMenuEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_menu_event is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMENUGRID: {
          if ("layout/cell_menu_grid_0".equals(tag)) {
            return new CellMenuGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_menu_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMENULIST: {
          if ("layout/cell_menu_list_0".equals(tag)) {
            return new CellMenuListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_menu_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMISSIONCONTENTBIG: {
          if ("layout/cell_mission_content_big_0".equals(tag)) {
            return new CellMissionContentBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_mission_content_big is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLREPORTCATEGORY: {
          if ("layout/cell_report_category_0".equals(tag)) {
            return new CellReportCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_report_category is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSEARCHHISTORY: {
          if ("layout/cell_search_history_0".equals(tag)) {
            return new CellSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSEARCHLIST: {
          if ("layout/cell_search_list_0".equals(tag)) {
            return new CellSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLUNLOCKEDLIST: {
          if ("layout/cell_unlocked_list_0".equals(tag)) {
            return new CellUnlockedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_unlocked_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLVIEWERCONTENTRECOMMEND: {
          if ("layout/cell_viewer_content_recommend_0".equals(tag)) {
            return new CellViewerContentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_viewer_content_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTAPPBAR: {
          if ("layout/comment_appbar_0".equals(tag)) {
            return new CommentAppbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTIDPICONLIST: {
          if ("layout/component_idp_icon_list_0".equals(tag)) {
            return new ComponentIdpIconListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_idp_icon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTIDPLIST: {
          if ("layout/component_idp_list_0".equals(tag)) {
            return new ComponentIdpListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_idp_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTERMSAGREE: {
          if ("layout/component_terms_agree_0".equals(tag)) {
            return new ComponentTermsAgreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_terms_agree is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCEPTTERMS: {
          if ("layout/fragment_accept_terms_0".equals(tag)) {
            return new FragmentAcceptTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accept_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHORCOMMENTBANNER: {
          if ("layout/fragment_author_comment_banner_0".equals(tag)) {
            return new FragmentAuthorCommentBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_author_comment_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETDIALOG: {
          if ("layout/fragment_bottom_sheet_dialog_0".equals(tag)) {
            return new FragmentBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMICSVIEWERLAYOUT: {
          if ("layout/fragment_comics_viewer_layout_0".equals(tag)) {
            return new FragmentComicsViewerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comics_viewer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTRECYCLERVIEW: {
          if ("layout/fragment_comment_recyclerview_0".equals(tag)) {
            return new FragmentCommentRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDARKMODESELECT: {
          if ("layout/fragment_darkmode_select_0".equals(tag)) {
            return new FragmentDarkmodeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_darkmode_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAGAZINEAD: {
          if ("layout/fragment_magazine_ad_0".equals(tag)) {
            return new FragmentMagazineAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_magazine_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAGAZINELASTLAYOUT: {
          if ("layout/fragment_magazine_last_layout_0".equals(tag)) {
            return new FragmentMagazineLastLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_magazine_last_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTENANCE: {
          if ("layout/fragment_maintenance_0".equals(tag)) {
            return new FragmentMaintenanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERLEGACYGUESTSIGNIN: {
          if ("layout/fragment_member_legacy_guest_signin_0".equals(tag)) {
            return new FragmentMemberLegacyGuestSigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_legacy_guest_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERLEGACYGUESTSIGNINERROR: {
          if ("layout/fragment_member_legacy_guest_signin_error_0".equals(tag)) {
            return new FragmentMemberLegacyGuestSigninErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_legacy_guest_signin_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERMYACCOUNT: {
          if ("layout/fragment_member_my_account_0".equals(tag)) {
            return new FragmentMemberMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERSIGNIN: {
          if ("layout/fragment_member_signin_0".equals(tag)) {
            return new FragmentMemberSigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERSIGNUP: {
          // Local id 43 serves two classes. A tag with the layout-sw600dp/ folder builds
          // FragmentMemberSignupBindingSw600dpImpl, and a tag with the plain layout/ folder builds
          // FragmentMemberSignupBindingImpl. Both checks are exact matches on different strings,
          // so testing the sw600dp form first does not change which class is chosen.
          if ("layout-sw600dp/fragment_member_signup_0".equals(tag)) {
            return new FragmentMemberSignupBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_member_signup_0".equals(tag)) {
            return new FragmentMemberSignupBindingImpl(component, view);
          }
          // Reached when the tag matches neither variant, for example
          // layout/fragment_member_signin_0 arriving with the signup layout id.
          throw new IllegalArgumentException("The tag for fragment_member_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERSIGNUPCOMPLETE: {
          // Here the default variant is tested before the sw600dp one. Each test is an exact match
          // on a distinct string, so either order gives the same result for every tag.
          if ("layout/fragment_member_signup_complete_0".equals(tag)) {
            return new FragmentMemberSignupCompleteBindingImpl(component, view);
          }
          // The folder part of the tag, layout-sw600dp/ rather than layout/, is the only
          // difference from the check above. It selects
          // FragmentMemberSignupCompleteBindingSw600dpImpl.
          if ("layout-sw600dp/fragment_member_signup_complete_0".equals(tag)) {
            return new FragmentMemberSignupCompleteBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_signup_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACCOUNTEDIT: {
          if ("layout/fragment_my_account_edit_0".equals(tag)) {
            return new FragmentMyAccountEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_account_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSETTINGSLAYOUT: {
          if ("layout/fragment_notification_settings_layout_0".equals(tag)) {
            return new FragmentNotificationSettingsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_settings_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOVELSHEETDIALOG: {
          if ("layout/fragment_novel_sheet_dialog_0".equals(tag)) {
            return new FragmentNovelSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_novel_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASERESULTSHEETDIALOG: {
          if ("layout/fragment_purchase_result_sheet_dialog_0".equals(tag)) {
            return new FragmentPurchaseResultSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_result_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTEREMAIL: {
          // Same two-variant rule as member signup. Tag layout-sw600dp/fragment_register_email_0
          // gives the Sw600dp class, tag layout/fragment_register_email_0 gives the default class,
          // and any other tag throws.
          if ("layout-sw600dp/fragment_register_email_0".equals(tag)) {
            return new FragmentRegisterEmailBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_register_email_0".equals(tag)) {
            return new FragmentRegisterEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_email is invalid. Received: " + tag);
        }
        // Local id 50, the last number this switch serves. Moving this layout's number above 50
        // would also require moving its case to the second switch.
        case  LAYOUT_FRAGMENTREGISTERMOBILE: {
          if ("layout/fragment_register_mobile_0".equals(tag)) {
            return new FragmentRegisterMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_mobile is invalid. Received: " + tag);
        }
      }
    }
    // Reached only by ids that left the first switch without returning or throwing. These are 51
    // to 83, plus the unmapped 0, which fails this test and goes straight to the null return. The
    // tag is read and checked again because the first block's tag variable is scoped to that
    // block.
    if(localizedLayoutId > 50) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Holds cases 51 to 83. An id from 1 to 50 never gets here, because each of those numbers
      // has a case above that either returns or throws.
      switch(localizedLayoutId) {
        // The third two-variant layout, sitting in this switch because its local id is 51. The
        // default tag is checked first, and the layout-sw600dp tag below it builds
        // FragmentVerifyEmailBindingSw600dpImpl.
        case  LAYOUT_FRAGMENTVERIFYEMAIL: {
          if ("layout/fragment_verify_email_0".equals(tag)) {
            return new FragmentVerifyEmailBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_verify_email_0".equals(tag)) {
            return new FragmentVerifyEmailBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_email is invalid. Received: " + tag);
        }
        // From here down to view_viewer_horizontal, local ids 52 to 73 use the single-variant
        // pattern described for the first switch, each tag naming its own layout.
        case  LAYOUT_ITEMBOTTOMSHEETDIALOG: {
          if ("layout/item_bottom_sheet_dialog_0".equals(tag)) {
            return new ItemBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMICVIEWERTAIL: {
          if ("layout/item_comic_viewer_tail_0".equals(tag)) {
            return new ItemComicViewerTailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comic_viewer_tail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTLISTAPPBAR: {
          if ("layout/item_comment_list_appbar_0".equals(tag)) {
            return new ItemCommentListAppbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_list_appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPOSEVIEWNOTIFICATION: {
          if ("layout/item_composeview_notification_0".equals(tag)) {
            return new ItemComposeviewNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_composeview_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILMENUBOTTOMBAR: {
          if ("layout/item_detail_menu_bottom_bar_0".equals(tag)) {
            return new ItemDetailMenuBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_menu_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILMENUTOPBAR: {
          if ("layout/item_detail_menu_top_bar_0".equals(tag)) {
            return new ItemDetailMenuTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_menu_top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEVIEW: {
          if ("layout/item_imageview_0".equals(tag)) {
            return new ItemImageviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_imageview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKEYVISUAL: {
          if ("layout/item_keyvisual_0".equals(tag)) {
            return new ItemKeyvisualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_keyvisual is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAGAZINEDETAILMENUBAR: {
          if ("layout/item_magazine_detail_menu_bar_0".equals(tag)) {
            return new ItemMagazineDetailMenuBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_magazine_detail_menu_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAGAZINEVIEWERTAIL: {
          if ("layout/item_magazine_viewer_tail_0".equals(tag)) {
            return new ItemMagazineViewerTailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_magazine_viewer_tail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOVELSHEETDIALOG: {
          if ("layout/item_novel_sheet_dialog_0".equals(tag)) {
            return new ItemNovelSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_novel_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSNACKBARCONTINUE: {
          if ("layout/item_snackbar_continue_0".equals(tag)) {
            return new ItemSnackbarContinueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_snackbar_continue is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGPROGRESS: {
          if ("layout/layout_dialog_progress_0".equals(tag)) {
            return new LayoutDialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSCROLLVIEWDETAIL: {
          if ("layout/layout_scrollview_detail_0".equals(tag)) {
            return new LayoutScrollviewDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_scrollview_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAUTHORCOMMENTBANNER: {
          if ("layout/view_author_comment_banner_0".equals(tag)) {
            return new ViewAuthorCommentBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_author_comment_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHAPTERUNLOCKED: {
          if ("layout/view_chapter_unlocked_0".equals(tag)) {
            return new ViewChapterUnlockedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chapter_unlocked is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHARGEHELP: {
          if ("layout/view_charge_help_0".equals(tag)) {
            return new ViewChargeHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_charge_help is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMENTREPORT: {
          if ("layout/view_comment_report_0".equals(tag)) {
            return new ViewCommentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_comment_report is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONTENTINFO: {
          if ("layout/view_content_info_0".equals(tag)) {
            return new ViewContentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_content_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEHORIZONTAL: {
          if ("layout/view_home_horizontal_0".equals(tag)) {
            return new ViewHomeHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROFILE: {
          if ("layout/view_profile_0".equals(tag)) {
            return new ViewProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIEWERHORIZONTAL: {
          if ("layout/view_viewer_horizontal_0".equals(tag)) {
            return new ViewViewerHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_viewer_horizontal is invalid. Received: " + tag);
        }
        // Case order inside a switch does not affect dispatch. These ten layouts, numbered 74 to
        // 83, work because their numbers exceed 50, not because of where they appear.
        case  LAYOUT_CELLCOINDISTRIBUTEDITEM: {
          if ("layout/cell_coin_distributed_item_0".equals(tag)) {
            return new CellCoinDistributedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_coin_distributed_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLCOINHISTORYITEM: {
          if ("layout/cell_coin_history_item_0".equals(tag)) {
            return new CellCoinHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_coin_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLCOINUSEDITEM: {
          if ("layout/cell_coin_used_item_0".equals(tag)) {
            return new CellCoinUsedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_coin_used_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLDAILYGRID: {
          if ("layout/cell_daily_grid_0".equals(tag)) {
            return new CellDailyGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_daily_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLHOMECOMICBASIC: {
          if ("layout/cell_home_comic_basic_0".equals(tag)) {
            return new CellHomeComicBasicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_home_comic_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLRANKINGLIST: {
          if ("layout/cell_ranking_list_0".equals(tag)) {
            return new CellRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENULAYOUT: {
          if ("layout/fragment_menu_layout_0".equals(tag)) {
            return new FragmentMenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMICINFO: {
          if ("layout/view_comic_info_0".equals(tag)) {
            return new ViewComicInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_comic_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWCONTENTLIBRARYLIST: {
          if ("layout/itemview_content_library_list_0".equals(tag)) {
            return new ItemviewContentLibraryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for itemview_content_library_list is invalid. Received: " + tag);
        }
        // Local id 83 is the highest in the table. A layout added after it would take 84 and its
        // case would belong in this switch.
        case  LAYOUT_VIEWNOVELSETTING: {
          if ("layout/view_novel_setting_0".equals(tag)) {
            return new ViewNovelSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_novel_setting is invalid. Received: " + tag);
        }
      }
    }
    // Every local id from 1 to 83 has a case that returns or throws. This line is therefore
    // reached only when layoutId was absent from the table and get returned 0, and it returns null
    // without reading the view.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. No binding object is built here. A
   * null or empty array returns null at once. For a mapped layout, the first view must carry a tag
   * or a RuntimeException is thrown. In every remaining case the result is null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below; without it an empty array would raise
    // ArrayIndexOutOfBoundsException, and a null array a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same 0-for-missing rule as the single-view overload. For example, an unmapped
    // id gives 0 and skips the tag check entirely.
    int localizedLayoutId = layoutIdToLocal.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are not inspected, and
      // a null element at index 0 would fail on getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch follows the tag check. A mapped layout with a tagged first view and an unmapped
    // layout both end here with null.
    return null;
  }

  /**
   * Works in the opposite direction from the static table: a tag string becomes a layout resource
   * id through LayoutIdMap.layoutIds, with 0 meaning no match.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag gets 0 before the lookup, so layoutIds is never asked about a null key.
    if (tag == null) {
      return 0;
    }
    // A tag absent from the map comes back as a null Integer, which the next line turns into 0. A
    // found value is auto-unboxed. For example, an unknown tag and a null tag both produce 0.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name through DataBindingKeys.keysById. The id is
   * used as the key directly, with no range check.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // The lookup result is returned as is, with no default substituted, so an id with no entry
    // yields whatever keysById.get gives for a missing key.
    String tmpVal = DataBindingKeys.keysById.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on. The list always holds exactly one element, a new
   * androidx baseAdapters DataBinderMapperImpl created fresh on each call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1 matches the single add below. A caller adding more elements would just
    // make the ArrayList grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required: inside this class, the simple name
    // DataBinderMapperImpl would refer to this class itself, not to the baseAdapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
