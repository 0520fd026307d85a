package databinding;

public abstract class LayoutIdMap {

    /**
     * 77 matches the 77 entries below. HashMap rounds the capacity up to 128 with a threshold of
     * 96 at the default 0.75 load factor, so filling it never triggers a resize.
     */
    public static final java.util.HashMap<String, Integer> layoutIds = new java.util.HashMap<String, Integer>(77);

    static {
        // Keys are layout tags with an "_0" suffix. A tag not listed here returns null from get,
        // and unboxing that null to int throws.
        layoutIds.put("layout/cell_chapter_footer_0", 2131558455);
        layoutIds.put("layout/cell_chapter_header_0", 2131558456);
        layoutIds.put("layout/cell_chapter_list_0", 2131558457);
        layoutIds.put("layout/cell_comments_list_0", 2131558458);
        layoutIds.put("layout/cell_home_banner_list_0", 2131558459);
        layoutIds.put("layout/cell_home_banner_list_content_big_0", 2131558460);
        layoutIds.put("layout/cell_home_banner_swipe_0", 2131558461);
        layoutIds.put("layout/cell_home_banner_top_0", 2131558462);
        layoutIds.put("layout/cell_home_content_0", 2131558463);
        layoutIds.put("layout/cell_home_content_big_0", 2131558464);
        layoutIds.put("layout/cell_home_genre_basic_0", 2131558465);
        layoutIds.put("layout/cell_idp_list_0", 2131558467);
        layoutIds.put("layout/cell_library_grid_0", 2131558468);
        layoutIds.put("layout/cell_library_list_0", 2131558469);
        layoutIds.put("layout/cell_menu_coming_0", 2131558470);
        layoutIds.put("layout/cell_menu_event_0", 2131558471);
        layoutIds.put("layout/cell_menu_grid_0", 2131558472);
        layoutIds.put("layout/cell_menu_list_0", 2131558473);
        layoutIds.put("layout/cell_mission_content_big_0", 2131558474);
        layoutIds.put("layout/cell_report_category_0", 2131558475);
        layoutIds.put("layout/cell_search_history_0", 2131558476);
        layoutIds.put("layout/cell_search_list_0", 2131558477);
        layoutIds.put("layout/cell_unlocked_list_0", 2131558478);
        layoutIds.put("layout/cell_viewer_content_recommend_0", 2131558479);
        layoutIds.put("layout/comment_appbar_0", 2131558485);
        layoutIds.put("layout/component_idp_icon_list_0", 2131558490);
        layoutIds.put("layout/component_idp_list_0", 2131558491);
        layoutIds.put("layout/component_terms_agree_0", 2131558492);
        layoutIds.put("layout/fragment_accept_terms_0", 2131558527);
        layoutIds.put("layout/fragment_author_comment_banner_0", 2131558529);
        layoutIds.put("layout/fragment_bottom_sheet_dialog_0", 2131558530);
        layoutIds.put("layout/fragment_comics_viewer_layout_0", 2131558532);
        layoutIds.put("layout/fragment_comment_recyclerview_0", 2131558533);
        layoutIds.put("layout/fragment_darkmode_select_0", 2131558535);
        layoutIds.put("layout/fragment_detail_0", 2131558538);
        layoutIds.put("layout/fragment_magazine_ad_0", 2131558544);
        layoutIds.put("layout/fragment_magazine_last_layout_0", 2131558545);
        layoutIds.put("layout/fragment_maintenance_0", 2131558546);
        layoutIds.put("layout/fragment_member_legacy_guest_signin_0", 2131558548);
        layoutIds.put("layout/fragment_member_legacy_guest_signin_error_0", 2131558549);
        layoutIds.put("layout/fragment_member_my_account_0", 2131558550);
        layoutIds.put("layout/fragment_member_signin_0", 2131558551);
        // A layout-sw600dp variant shares its resource id with the base layout. Both
        // fragment_member_signup tags map to 2131558552, so looking up by either tag gives the
        // same id.
        layoutIds.put("layout-sw600dp/fragment_member_signup_0", 2131558552);
        layoutIds.put("layout/fragment_member_signup_0", 2131558552);
        layoutIds.put("layout/fragment_member_signup_complete_0", 2131558553);
        layoutIds.put("layout-sw600dp/fragment_member_signup_complete_0", 2131558553);
        layoutIds.put("layout/fragment_my_account_edit_0", 2131558554);
        layoutIds.put("layout/fragment_notification_settings_layout_0", 2131558555);
        layoutIds.put("layout/fragment_novel_sheet_dialog_0", 2131558556);
        layoutIds.put("layout/fragment_purchase_result_sheet_dialog_0", 2131558557);
        // fragment_register_email has both a sw600dp and a base tag on 2131558559, but
        // fragment_register_mobile below has only the base tag.
        layoutIds.put("layout-sw600dp/fragment_register_email_0", 2131558559);
        layoutIds.put("layout/fragment_register_email_0", 2131558559);
        layoutIds.put("layout/fragment_register_mobile_0", 2131558560);
        layoutIds.put("layout/fragment_verify_email_0", 2131558564);
        layoutIds.put("layout-sw600dp/fragment_verify_email_0", 2131558564);
        layoutIds.put("layout/item_bottom_sheet_dialog_0", 2131558584);
        layoutIds.put("layout/item_comic_viewer_tail_0", 2131558585);
        layoutIds.put("layout/item_comment_list_appbar_0", 2131558586);
        layoutIds.put("layout/item_composeview_notification_0", 2131558587);
        layoutIds.put("layout/item_detail_menu_bottom_bar_0", 2131558588);
        layoutIds.put("layout/item_detail_menu_top_bar_0", 2131558589);
        layoutIds.put("layout/item_imageview_0", 2131558594);
        layoutIds.put("layout/item_keyvisual_0", 2131558596);
        layoutIds.put("layout/item_magazine_detail_menu_bar_0", 2131558601);
        layoutIds.put("layout/item_magazine_viewer_tail_0", 2131558602);
        layoutIds.put("layout/item_novel_sheet_dialog_0", 2131558604);
        layoutIds.put("layout/item_snackbar_continue_0", 2131558608);
        layoutIds.put("layout/layout_dialog_progress_0", 2131558609);
        layoutIds.put("layout/layout_scrollview_detail_0", 2131558613);
        layoutIds.put("layout/view_author_comment_banner_0", 2131558785);
        layoutIds.put("layout/view_chapter_unlocked_0", 2131558786);
        layoutIds.put("layout/view_charge_help_0", 2131558787);
        layoutIds.put("layout/view_comment_report_0", 2131558789);
        layoutIds.put("layout/view_content_info_0", 2131558790);
        layoutIds.put("layout/view_home_horizontal_0", 2131558792);
        layoutIds.put("layout/view_profile_0", 2131558796);
        layoutIds.put("layout/view_viewer_horizontal_0", 2131558798);
    }
}
