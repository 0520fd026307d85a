/*
 * Maps layout tag strings of the form folder/name_0 to generated R.layout resource ids, in a
 * HashMap that a static initializer fills once when the class loads. Lookup is by exact string
 * through HashMap.get, which returns null for a tag not put here, so a caller that unboxes the
 * Integer has to handle that case. A tag under layout-sw600dp maps to the same id as its base
 * layout tag, so the folder prefix never changes the id a lookup returns.
 */
package databinding;

import io.drasavia.R;

public abstract class LayoutIdMap {

    /**
     * Capacity 77 equals the number of puts below. HashMap rounds it up to a 128-slot table with a
     * threshold of 96 at the default 0.75 load factor, so all 77 entries fit without a resize.
     */
    public static final java.util.HashMap<String, Integer> layoutIds = new java.util.HashMap<String, Integer>(77);

    static {
        // The _0 suffix is part of the key, so looking up "layout/cell_chapter_footer" without it
        // returns null.
        layoutIds.put("layout/cell_chapter_footer_0", R.layout.cell_chapter_footer);
        layoutIds.put("layout/cell_chapter_header_0", R.layout.cell_chapter_header);
        layoutIds.put("layout/cell_chapter_list_0", R.layout.cell_chapter_list);
        layoutIds.put("layout/cell_comments_list_0", R.layout.cell_comments_list);
        layoutIds.put("layout/cell_home_banner_list_0", R.layout.cell_home_banner_list);
        layoutIds.put("layout/cell_home_banner_list_content_big_0", R.layout.cell_home_banner_list_content_big);
        layoutIds.put("layout/cell_home_banner_swipe_0", R.layout.cell_home_banner_swipe);
        layoutIds.put("layout/cell_home_banner_top_0", R.layout.cell_home_banner_top);
        layoutIds.put("layout/cell_home_content_0", R.layout.cell_home_content);
        layoutIds.put("layout/cell_home_content_big_0", R.layout.cell_home_content_big);
        layoutIds.put("layout/cell_home_genre_basic_0", R.layout.cell_home_genre_basic);
        layoutIds.put("layout/cell_idp_list_0", R.layout.cell_idp_list);
        layoutIds.put("layout/cell_library_grid_0", R.layout.cell_library_grid);
        layoutIds.put("layout/cell_library_list_0", R.layout.cell_library_list);
        layoutIds.put("layout/cell_menu_coming_0", R.layout.cell_menu_coming);
        layoutIds.put("layout/cell_menu_event_0", R.layout.cell_menu_event);
        layoutIds.put("layout/cell_menu_grid_0", R.layout.cell_menu_grid);
        layoutIds.put("layout/cell_menu_list_0", R.layout.cell_menu_list);
        layoutIds.put("layout/cell_mission_content_big_0", R.layout.cell_mission_content_big);
        layoutIds.put("layout/cell_report_category_0", R.layout.cell_report_category);
        layoutIds.put("layout/cell_search_history_0", R.layout.cell_search_history);
        layoutIds.put("layout/cell_search_list_0", R.layout.cell_search_list);
        layoutIds.put("layout/cell_unlocked_list_0", R.layout.cell_unlocked_list);
        layoutIds.put("layout/cell_viewer_content_recommend_0", R.layout.cell_viewer_content_recommend);
        layoutIds.put("layout/comment_appbar_0", R.layout.comment_appbar);
        layoutIds.put("layout/component_idp_icon_list_0", R.layout.component_idp_icon_list);
        layoutIds.put("layout/component_idp_list_0", R.layout.component_idp_list);
        layoutIds.put("layout/component_terms_agree_0", R.layout.component_terms_agree);
        layoutIds.put("layout/fragment_accept_terms_0", R.layout.fragment_accept_terms);
        layoutIds.put("layout/fragment_author_comment_banner_0", R.layout.fragment_author_comment_banner);
        layoutIds.put("layout/fragment_bottom_sheet_dialog_0", R.layout.fragment_bottom_sheet_dialog);
        layoutIds.put("layout/fragment_comics_viewer_layout_0", R.layout.fragment_comics_viewer_layout);
        layoutIds.put("layout/fragment_comment_recyclerview_0", R.layout.fragment_comment_recyclerview);
        layoutIds.put("layout/fragment_darkmode_select_0", R.layout.fragment_darkmode_select);
        layoutIds.put("layout/fragment_detail_0", R.layout.fragment_detail);
        layoutIds.put("layout/fragment_magazine_ad_0", R.layout.fragment_magazine_ad);
        layoutIds.put("layout/fragment_magazine_last_layout_0", R.layout.fragment_magazine_last_layout);
        layoutIds.put("layout/fragment_maintenance_0", R.layout.fragment_maintenance);
        layoutIds.put("layout/fragment_member_legacy_guest_signin_0", R.layout.fragment_member_legacy_guest_signin);
        layoutIds.put("layout/fragment_member_legacy_guest_signin_error_0", R.layout.fragment_member_legacy_guest_signin_error);
        layoutIds.put("layout/fragment_member_my_account_0", R.layout.fragment_member_my_account);
        // layout-sw600dp is the Android resource qualifier for screens whose smallest width is at
        // least 600dp.
        layoutIds.put("layout/fragment_member_signin_0", R.layout.fragment_member_signin);
        // A layout-sw600dp variant shares its resource id with the base layout. Both
        // fragment_member_signup tags map to R.layout.fragment_member_signup, so looking up by either tag gives the
        // same id.
        layoutIds.put("layout-sw600dp/fragment_member_signup_0", R.layout.fragment_member_signup);
        layoutIds.put("layout/fragment_member_signup_0", R.layout.fragment_member_signup);
        // Here the base tag comes before the sw600dp tag, the reverse of signup above. Put order
        // does not matter because the two keys are different strings with the same value.
        layoutIds.put("layout/fragment_member_signup_complete_0", R.layout.fragment_member_signup_complete);
        layoutIds.put("layout-sw600dp/fragment_member_signup_complete_0", R.layout.fragment_member_signup_complete);
        layoutIds.put("layout/fragment_my_account_edit_0", R.layout.fragment_my_account_edit);
        layoutIds.put("layout/fragment_notification_settings_layout_0", R.layout.fragment_notification_settings_layout);
        layoutIds.put("layout/fragment_novel_sheet_dialog_0", R.layout.fragment_novel_sheet_dialog);
        layoutIds.put("layout/fragment_purchase_result_sheet_dialog_0", R.layout.fragment_purchase_result_sheet_dialog);
        // fragment_register_email has both a sw600dp and a base tag on R.layout.fragment_register_email, but
        // fragment_register_mobile below has only the base tag.
        layoutIds.put("layout-sw600dp/fragment_register_email_0", R.layout.fragment_register_email);
        layoutIds.put("layout/fragment_register_email_0", R.layout.fragment_register_email);
        layoutIds.put("layout/fragment_register_mobile_0", R.layout.fragment_register_mobile);
        // verify_email follows the same two-tag pattern as fragment_member_signup_complete: the
        // base tag is put first, then the sw600dp tag, and both carry one id.
        layoutIds.put("layout/fragment_verify_email_0", R.layout.fragment_verify_email);
        layoutIds.put("layout-sw600dp/fragment_verify_email_0", R.layout.fragment_verify_email);
        // From here to the end, every key uses the plain layout folder, so each of these layouts
        // has exactly one tag.
        layoutIds.put("layout/item_bottom_sheet_dialog_0", R.layout.item_bottom_sheet_dialog);
        layoutIds.put("layout/item_comic_viewer_tail_0", R.layout.item_comic_viewer_tail);
        layoutIds.put("layout/item_comment_list_appbar_0", R.layout.item_comment_list_appbar);
        layoutIds.put("layout/item_composeview_notification_0", R.layout.item_composeview_notification);
        layoutIds.put("layout/item_detail_menu_bottom_bar_0", R.layout.item_detail_menu_bottom_bar);
        layoutIds.put("layout/item_detail_menu_top_bar_0", R.layout.item_detail_menu_top_bar);
        layoutIds.put("layout/item_imageview_0", R.layout.item_imageview);
        layoutIds.put("layout/item_keyvisual_0", R.layout.item_keyvisual);
        layoutIds.put("layout/item_magazine_detail_menu_bar_0", R.layout.item_magazine_detail_menu_bar);
        layoutIds.put("layout/item_magazine_viewer_tail_0", R.layout.item_magazine_viewer_tail);
        layoutIds.put("layout/item_novel_sheet_dialog_0", R.layout.item_novel_sheet_dialog);
        layoutIds.put("layout/item_snackbar_continue_0", R.layout.item_snackbar_continue);
        layoutIds.put("layout/layout_dialog_progress_0", R.layout.layout_dialog_progress);
        layoutIds.put("layout/layout_scrollview_detail_0", R.layout.layout_scrollview_detail);
        layoutIds.put("layout/view_author_comment_banner_0", R.layout.view_author_comment_banner);
        layoutIds.put("layout/view_chapter_unlocked_0", R.layout.view_chapter_unlocked);
        layoutIds.put("layout/view_charge_help_0", R.layout.view_charge_help);
        layoutIds.put("layout/view_comment_report_0", R.layout.view_comment_report);
        layoutIds.put("layout/view_content_info_0", R.layout.view_content_info);
        layoutIds.put("layout/view_home_horizontal_0", R.layout.view_home_horizontal);
        layoutIds.put("layout/view_profile_0", R.layout.view_profile);
        // Last put. After the initializer runs, the map holds 77 entries, and nothing else in this
        // class changes it.
        layoutIds.put("layout/view_viewer_horizontal_0", R.layout.view_viewer_horizontal);
    }
}
