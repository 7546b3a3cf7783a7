/*
 * Republishes the package's R resource identifiers through one holder class, split into nested
 * classes by resource kind: color, drawable, style, view id, animator, dimen, menu, layout,
 * navigation and string. Every field is a public static int whose initializer copies the
 * same-named field from the matching R nested class, so no methods or call order are involved;
 * callers just read AppResource.kind.name. Each nested class initializes lazily, on the first read
 * of one of its fields, and only then copies all of its values from R. The view-id group is
 * published as ViewIds, so R.id.toolbar is reached as AppResource.ViewIds.toolbar.
 */
package com.valbeto.features.newsfeed;

/**
 * Declared final with a private constructor and holding only static nested classes, so it is never
 * instantiated and everything is reached statically. No field here is final, so none is a
 * compile-time constant: AppResource.ViewIds.toolbar cannot serve as a switch case label, and
 * comparisons against these values need if/else chains or a lookup.
 */
public final class AppResource {
    /**
     * Only code inside AppResource's own body could call this, and nothing here does; loading
     * AppResource also initializes none of its nested classes.
     */
    private AppResource() {
    }

    /**
     * Auto generated class R.color
     */
    public static final class color {
        /**
         * Every nested class below uses this private-constructor pattern: the class serves only as
         * a namespace for its static fields, which are assigned when the class is first
         * initialized, not at construction.
         */
        private color() {
        }

        /**
         * These initializers run once, in declaration order, when code first reads any field of
         * color; reading AppResource.color.red therefore also copies tab_text_selector and every
         * other color entry at that moment. No initializer refers to another field here, so
         * reordering or inserting lines changes no value.
         */
        public static int tab_text_selector = R.color.tab_text_selector;
        /**
         * Unrelated to drawable.bg_sub_category_timeline despite the similar name; the two live in
         * different nested classes and copy from different R classes, so one cannot stand in for
         * the other.
         */
        public static int bg_sub_cat_timeline = R.color.bg_sub_cat_timeline;
        public static int section_header_img_bg_color = R.color.section_header_img_bg_color;
        public static int red = R.color.red;
        public static int color_series_view_all_bg = R.color.color_series_view_all_bg;
        /**
         * This color entry and drawable.drawable_score_card_shimmer_bg and
         * drawable.score_shimmer_rounded_bg are identifiers of different resource kinds; passing
         * one where another kind is expected still compiles, because all are plain int.
         */
        public static int color_score_card_shimmer_20 = R.color.color_score_card_shimmer_20;
        public static int score_bg_color = R.color.score_bg_color;
        public static int score_shimmer_color = R.color.score_shimmer_color;
        /**
         * Market-related identifiers are spread across four nested classes: this color,
         * style.Theme_MarketWatch, ViewIds.market_layout and layout.item_market_watch. Each is
         * updated in the class of its own kind.
         */
        public static int market_bg_color = R.color.market_bg_color;
    }

    /**
     * Auto generated class R.drawable
     */
    public static final class drawable {
        private drawable() {
        }

        /**
         * Named img_majority_line here while the view id is ViewIds.image_majority_line; the names
         * differ, so a search for one misses the other.
         */
        public static int img_majority_line = R.drawable.img_majority_line;
        /**
         * Three red-dot entries exist under different names: this drawable,
         * drawable.ic_activity_notif_red_dot and the view id ViewIds.img_red_dot; each copies its
         * own R field independently.
         */
        public static int ic_red_dot = R.drawable.ic_red_dot;
        public static int ic_win = R.drawable.ic_win;
        public static int drawable_score_card_shimmer_bg = R.drawable.drawable_score_card_shimmer_bg;
        public static int ic_view_all = R.drawable.ic_view_all;
        public static int ic_timeline = R.drawable.ic_timeline;
        public static int bg_sub_category_timeline = R.drawable.bg_sub_category_timeline;
        public static int section_category_bg = R.drawable.section_category_bg;
        public static int score_shimmer_rounded_bg = R.drawable.score_shimmer_rounded_bg;
        public static int ic_themed_arrow_right = R.drawable.ic_themed_arrow_right;
        public static int separator_line_with_bg = R.drawable.separator_line_with_bg;
        public static int ic_activity_notif_red_dot = R.drawable.ic_activity_notif_red_dot;
        public static int ic_gift_filled = R.drawable.ic_gift_filled;
        public static int ic_plus = R.drawable.ic_plus;
        public static int ic_video_unfilled_24 = R.drawable.ic_video_unfilled_24;
        public static int ic_info = R.drawable.ic_info;
        /**
         * The divider drawables (this and divider_series_widget) sit beside the layout
         * layout.item_divider and the view ids ViewIds.divider and ViewIds.view_divider; each is a
         * different resource kind held in its own class.
         */
        public static int divider_news_feed = R.drawable.divider_news_feed;
        public static int canvas_update_bg = R.drawable.canvas_update_bg;
        public static int ic_banner_cross = R.drawable.ic_banner_cross;
        public static int bg_rounded_red_fill = R.drawable.bg_rounded_red_fill;
        public static int ic_outline_info_24 = R.drawable.ic_outline_info_24;
        public static int selected_dot = R.drawable.selected_dot;
        public static int unselected_dot = R.drawable.unselected_dot;
        public static int live_text_round_bg = R.drawable.live_text_round_bg;
        public static int cat_tag_round_bg = R.drawable.cat_tag_round_bg;
        public static int ic_notification_alert = R.drawable.ic_notification_alert;
        public static int ic_notification = R.drawable.ic_notification;
        public static int action_outline = R.drawable.action_outline;
        public static int canvas_overlap_fade_bg = R.drawable.canvas_overlap_fade_bg;
        public static int ic_location_48 = R.drawable.ic_location_48;
        public static int canvas_gps_bg_round = R.drawable.canvas_gps_bg_round;
        public static int drawable_round_border_with_bg = R.drawable.drawable_round_border_with_bg;
        public static int action_box_drawable = R.drawable.action_box_drawable;
        public static int bg_video_story = R.drawable.bg_video_story;
        public static int gradient_video_story = R.drawable.gradient_video_story;
        public static int ic_location_edit = R.drawable.ic_location_edit;
        public static int drawable_circle_with_border = R.drawable.drawable_circle_with_border;
        public static int bg_notification_banner_prompt = R.drawable.bg_notification_banner_prompt;
        /**
         * Last of the 39 drawable entries, all copied together the first time any drawable field
         * is read. An exception from any one initializer leaves the whole drawable class unusable:
         * the first access throws ExceptionInInitializerError and later ones NoClassDefFoundError.
         */
        public static int divider_series_widget = R.drawable.divider_series_widget;
    }

    /**
     * Auto generated class R.style
     */
    public static final class style {
        private style() {
        }

        /**
         * Holding a style id does nothing by itself; the value only matters once some caller hands
         * it on, and this class neither applies nor checks it.
         */
        public static int Theme_Score = R.style.Theme_Score;
        public static int Theme_MarketWatch = R.style.Theme_MarketWatch;
        public static int NoMarginsDialog = R.style.NoMarginsDialog;
        public static int Theme_VideoStory = R.style.Theme_VideoStory;
    }

    /**
     * Auto generated class R.id
     */
    public static final class ViewIds {
        /**
         * The R.id group is exposed under this name instead of id, so a reference R.id.x becomes
         * AppResource.ViewIds.x; the field names inside stay identical to R.id.
         */
        private ViewIds() {
        }

        /**
         * Initializing ViewIds copies every view id below in one pass on the first read of any of
         * them; the first use of ViewIds.recycler_view, for example, also reads
         * R.id.blog_container and every entry after it down to R.id.view_stub_shimmer_detail.
         */
        public static int blog_container = R.id.blog_container;
        public static int text_view_header = R.id.text_view_header;
        public static int tv_live = R.id.tv_live;
        public static int text_view_date = R.id.text_view_date;
        public static int iv_live_blink = R.id.iv_live_blink;
        public static int layout_live_blog = R.id.layout_live_blog;
        public static int btn_read_free = R.id.btn_read_free;
        public static int image_view_banner = R.id.image_view_banner;
        public static int container_carousel = R.id.container_carousel;
        public static int carousel_index = R.id.carousel_index;
        public static int text_play_podcast = R.id.text_play_podcast;
        /**
         * This destination id is separate from layout.fragment_paywall_nudge and
         * layout.item_paywall; the three fields live in different nested classes and copy
         * different R entries.
         */
        public static int news_detail_paywall_nudge_dest = R.id.news_detail_paywall_nudge_dest;
        public static int image_play_icon = R.id.image_play_icon;
        public static int expandable_recycler_view = R.id.expandable_recycler_view;
        public static int barrier_item_centre_new = R.id.barrier_item_centre_new;
        public static int text_timestamp = R.id.text_timestamp;
        public static int text_share_horizontal = R.id.text_share_horizontal;
        public static int iv_line = R.id.iv_line;
        /**
         * Shares its simple name with string.action_games, and the same holds for action_epaper
         * and action_search; the nested class decides which R entry is read, so
         * AppResource.ViewIds.action_games copies R.id.action_games while
         * AppResource.string.action_games copies R.string.action_games.
         */
        public static int action_games = R.id.action_games;
        public static int new_tag_text_view = R.id.new_tag_text_view;
        public static int barrier = R.id.barrier;
        public static int cl_series = R.id.cl_series;
        public static int anchor_view_video_duration_for_image = R.id.anchor_view_video_duration_for_image;
        public static int tv_info_message = R.id.tv_info_message;
        public static int barrier_end_img = R.id.barrier_end_img;
        public static int iv_arrow = R.id.iv_arrow;
        public static int action_search = R.id.action_search;
        public static int tv_vs = R.id.tv_vs;
        public static int btn_show_all_image = R.id.btn_show_all_image;
        public static int text_story_count = R.id.text_story_count;
        public static int carousel_caption_container = R.id.carousel_caption_container;
        public static int ivImage = R.id.ivImage;
        public static int ivBack = R.id.ivBack;
        public static int market_layout = R.id.market_layout;
        public static int text_description = R.id.text_description;
        public static int vBanner = R.id.vBanner;
        public static int ic_podcast_pitch = R.id.ic_podcast_pitch;
        public static int rv_series = R.id.rv_series;
        public static int candidate_barrier = R.id.candidate_barrier;
        public static int header_barrier = R.id.header_barrier;
        public static int media_card_view = R.id.media_card_view;
        public static int trending_topic_host_toolbar = R.id.trending_topic_host_toolbar;
        public static int ring_layout = R.id.ring_layout;
        /**
         * vTitle, vTitle2, vTitle3 and tvTitle, tvTitle2, tvTitle3 are six separate fields
         * scattered through this class, not an array; each copies only the R.id entry of exactly
         * the same name.
         */
        public static int vTitle2 = R.id.vTitle2;
        public static int text_image_caption = R.id.text_image_caption;
        public static int ll_trending_topics = R.id.ll_trending_topics;
        public static int text_view_time = R.id.text_view_time;
        public static int action_wa_share = R.id.action_wa_share;
        public static int container_news_item = R.id.container_news_item;
        public static int trending_topic_host_layout = R.id.trending_topic_host_layout;
        public static int thumbnail_image_view = R.id.thumbnail_image_view;
        public static int iv_share = R.id.iv_share;
        public static int image_epaper = R.id.image_epaper;
        public static int ph_category = R.id.ph_category;
        public static int video_duration_text_view = R.id.video_duration_text_view;
        /**
         * Differs from text_view_subheader further down only by the underscore in sub_header; the
         * two fields copy two different R.id entries, so picking the wrong spelling still
         * compiles.
         */
        public static int text_view_sub_header = R.id.text_view_sub_header;
        public static int tab_layout_divider = R.id.tab_layout_divider;
        public static int pw_divider = R.id.pw_divider;
        public static int container_feed_category = R.id.container_feed_category;
        public static int text_candidate_constituency = R.id.text_candidate_constituency;
        public static int text_candidate_vote_count = R.id.text_candidate_vote_count;
        public static int video_story_1 = R.id.video_story_1;
        public static int text_candidate_name = R.id.text_candidate_name;
        /**
         * shimmer_layout, shimmer_layout_1 and shimmer_layout_2 plus shimmerlayoutFeed,
         * shimmerlayoutCategory and shimmerlayoutDetail are independent ids with mixed naming
         * styles; each name must match its R.id entry exactly.
         */
        public static int shimmer_layout_1 = R.id.shimmer_layout_1;
        public static int action_layout = R.id.action_layout;
        public static int text_view_subheader = R.id.text_view_subheader;
        public static int icons_widget_layout = R.id.icons_widget_layout;
        public static int loader_container = R.id.loader_container;
        public static int vTitle = R.id.vTitle;
        public static int floating_update_button = R.id.floating_update_button;
        public static int feed_text_tag = R.id.feed_text_tag;
        public static int text_section_header = R.id.text_section_header;
        public static int category_text_view = R.id.category_text_view;
        public static int button_update = R.id.button_update;
        public static int tv_category_snack = R.id.tv_category_snack;
        public static int iv_candidate_pic = R.id.iv_candidate_pic;
        public static int shimmerlayoutFeed = R.id.shimmerlayoutFeed;
        public static int text_view_tag = R.id.text_view_tag;
        public static int vTitle3 = R.id.vTitle3;
        public static int tv_story_title = R.id.tv_story_title;
        public static int section_header = R.id.section_header;
        public static int action_update_city = R.id.action_update_city;
        public static int gradientColorCircle = R.id.gradientColorCircle;
        public static int title_text_view = R.id.title_text_view;
        public static int persistent_widget_recycler_view = R.id.persistent_widget_recycler_view;
        public static int rv_highlights = R.id.rv_highlights;
        public static int scrolling_indicator = R.id.scrolling_indicator;
        public static int ph_title = R.id.ph_title;
        public static int detail_list = R.id.detail_list;
        public static int view_pager = R.id.view_pager;
        public static int tv_live_blinker_support = R.id.tv_live_blinker_support;
        public static int img_first_team = R.id.img_first_team;
        public static int barrier_title = R.id.barrier_title;
        public static int author_text_view = R.id.author_text_view;
        public static int ring_text_view = R.id.ring_text_view;
        public static int plan_barrier = R.id.plan_barrier;
        public static int btn_bookmark = R.id.btn_bookmark;
        public static int view_more_button = R.id.view_more_button;
        /**
         * As with action_games, string.action_epaper copies from a different R class, and
         * layout.layout_menu_epaper is a third, layout-kind entry.
         */
        public static int action_epaper = R.id.action_epaper;
        public static int img_logo = R.id.img_logo;
        public static int appbar = R.id.appbar;
        public static int bullet_text_view = R.id.bullet_text_view;
        public static int tv_title_first_team = R.id.tv_title_first_team;
        public static int tabbed_item_container_layout = R.id.tabbed_item_container_layout;
        public static int tv_series_title = R.id.tv_series_title;
        public static int txt_view_local_empty_state = R.id.txt_view_local_empty_state;
        public static int footer_text_view = R.id.footer_text_view;
        public static int flex_subtitle = R.id.flex_subtitle;
        public static int text_article_free_type = R.id.text_article_free_type;
        public static int text_banner_prompt = R.id.text_banner_prompt;
        public static int ring_image_view = R.id.ring_image_view;
        public static int iv_story = R.id.iv_story;
        public static int tv_widget_datetime = R.id.tv_widget_datetime;
        public static int text_news_feed_title = R.id.text_news_feed_title;

        /**
         * The blank line before this field marks no group in code; guideline and the fields after
         * it are initialized in the same pass as those above.
         */
        public static int guideline = R.id.guideline;
        public static int btn_buy_membership = R.id.btn_buy_membership;
        public static int card_first_team = R.id.card_first_team;
        public static int action_share = R.id.action_share;
        public static int home_toolbar = R.id.home_toolbar;
        public static int trending_topic_host_coordinator_layout = R.id.trending_topic_host_coordinator_layout;
        public static int text_location = R.id.text_location;
        public static int barrier_table = R.id.barrier_table;
        public static int btn_not_now = R.id.btn_not_now;
        public static int action_option_menu = R.id.action_option_menu;
        /**
         * The numbered btn_img_1 to btn_img_4 and btn_text_1 to btn_text_4 fields are declared out
         * of numeric order across this class; since none reads another, their order affects
         * nothing.
         */
        public static int btn_img_2 = R.id.btn_img_2;
        public static int iv_lock_icon = R.id.iv_lock_icon;
        public static int text_video_duration_new = R.id.text_video_duration_new;
        public static int btn_cta = R.id.btn_cta;
        public static int layout_description = R.id.layout_description;
        public static int item_tabs = R.id.item_tabs;
        public static int section_img = R.id.section_img;
        public static int shimmer_layout = R.id.shimmer_layout;
        /**
         * One of three similar names: this field, navigation_category_grid_fragment_dest below,
         * and navigation.navigation_category_grid, which copies from R.navigation rather than
         * R.id.
         */
        public static int navigation_category_grid_dest = R.id.navigation_category_grid_dest;
        public static int iv_bullet = R.id.iv_bullet;
        public static int text_news_detail_title = R.id.text_news_detail_title;
        public static int carousel = R.id.carousel;
        public static int iv_podcast_play = R.id.iv_podcast_play;
        public static int card_banner = R.id.card_banner;
        public static int d_chart = R.id.d_chart;
        public static int recycler_view_news_feed = R.id.recycler_view_news_feed;
        public static int tabs = R.id.tabs;
        public static int btn_local_empty_state = R.id.btn_local_empty_state;
        public static int text_view_t_n_c = R.id.text_view_t_n_c;
        public static int localnews_city_selection = R.id.localnews_city_selection;
        public static int text_header_title = R.id.text_header_title;
        public static int plan_shimmer = R.id.plan_shimmer;
        /**
         * stub_score_loader and score_loader are separate view ids, as are stub_score_item and
         * score_layout; layout.layout_score_loader_feed is a layout id in another class.
         */
        public static int stub_score_loader = R.id.stub_score_loader;
        public static int action_activity_notification = R.id.action_activity_notification;
        public static int btn_add_city = R.id.btn_add_city;
        public static int iv_empty_city = R.id.iv_empty_city;
        /**
         * Four toolbar ids exist here (toolbar, home_toolbar, trending_topic_host_toolbar,
         * collapsing_toolbar); each is its own field, so a caller must name the exact one.
         */
        public static int toolbar = R.id.toolbar;
        public static int rv_blog_template = R.id.rv_blog_template;
        public static int layout_offer_plan_2 = R.id.layout_offer_plan_2;
        public static int card_second_team = R.id.card_second_team;
        public static int new_activity_count = R.id.new_activity_count;
        public static int layout_video_icon_duration = R.id.layout_video_icon_duration;
        public static int text_subtitle = R.id.text_subtitle;
        public static int text_video_duration_carousel = R.id.text_video_duration_carousel;
        public static int ph_subtitle = R.id.ph_subtitle;
        public static int recycler_view_suggestion = R.id.recycler_view_suggestion;
        public static int category_or_date_view_stub = R.id.category_or_date_view_stub;
        public static int recycler_view = R.id.recycler_view;
        public static int tvTitle3 = R.id.tvTitle3;
        public static int btn_img_1 = R.id.btn_img_1;
        public static int btn_img_4 = R.id.btn_img_4;
        public static int image_footer_info = R.id.image_footer_info;
        public static int text_view_trending = R.id.text_view_trending;
        public static int table_layout_container = R.id.table_layout_container;
        public static int guideline_left = R.id.guideline_left;
        public static int text_view_title = R.id.text_view_title;
        public static int item_election_faces_container = R.id.item_election_faces_container;
        public static int play_button = R.id.play_button;
        public static int base_coordinator_layout = R.id.base_coordinator_layout;
        public static int btn_text_2 = R.id.btn_text_2;
        public static int text_title_slug = R.id.text_title_slug;
        public static int text_view_chip = R.id.text_view_chip;
        public static int text_video_duration = R.id.text_video_duration;
        public static int candidate_pic_layout = R.id.candidate_pic_layout;
        public static int btn_text_4 = R.id.btn_text_4;
        public static int plan_selection = R.id.plan_selection;
        /**
         * The innings score ids come in several shapes: first or second team with first or second
         * inning, plus tv_score_first_inning and tv_score_second_inning without a team; all are
         * plain copies of the R.id entries of the same names.
         */
        public static int tv_score_first_team_second_inning = R.id.tv_score_first_team_second_inning;
        public static int iv_candidate_flag = R.id.iv_candidate_flag;
        /**
         * Same simple name as navigation.navigation_category_feed; this copies
         * R.id.navigation_category_feed while the other copies
         * R.navigation.navigation_category_feed. The same split holds for navigation_news,
         * navigation_news_detail, navigation_sub_category_feed and navigation_trending_topic_feed.
         */
        public static int navigation_category_feed = R.id.navigation_category_feed;
        /**
         * Differs from feed_cat_image_thumb only by the _Shimmer suffix with a capital S; Java
         * names are case-sensitive, so the capital must match the R.id entry exactly.
         */
        public static int feed_cat_image_thumb_Shimmer = R.id.feed_cat_image_thumb_Shimmer;
        public static int chip_group = R.id.chip_group;
        public static int tv_score_second_inning = R.id.tv_score_second_inning;
        public static int tv_score_first_team_first_inning = R.id.tv_score_first_team_first_inning;
        public static int cities_ui = R.id.cities_ui;
        public static int gallery_recycler_view = R.id.gallery_recycler_view;
        public static int video_story_2 = R.id.video_story_2;
        public static int btn_text_3 = R.id.btn_text_3;
        public static int swipe_refresh_layout = R.id.swipe_refresh_layout;
        public static int text_caption = R.id.text_caption;
        public static int activity_barrier = R.id.activity_barrier;
        public static int table_layout = R.id.table_layout;
        public static int tvTitle2 = R.id.tvTitle2;
        public static int trending_topic_error_layout = R.id.trending_topic_error_layout;
        public static int text_next_article_title = R.id.text_next_article_title;
        /**
         * barrier, barrier_1 and barrier11 are three distinct names, barrier11 without an
         * underscore; each copies only its own R.id entry.
         */
        public static int barrier11 = R.id.barrier11;
        public static int divider = R.id.divider;
        public static int img_profile = R.id.img_profile;
        public static int barrier_icons = R.id.barrier_icons;
        public static int navigation_trending_topic_feed = R.id.navigation_trending_topic_feed;
        public static int layout_offer_plan_1 = R.id.layout_offer_plan_1;
        public static int constraint_candidate_layout = R.id.constraint_candidate_layout;
        public static int btn_share = R.id.btn_share;
        public static int podcast_layout = R.id.podcast_layout;
        public static int news_detail_recycler_view = R.id.news_detail_recycler_view;
        public static int tv_score_second_team_second_inning = R.id.tv_score_second_team_second_inning;
        /**
         * empty_election_faces, layout_empty_election_faces and item_election_faces_container are
         * view ids, while layout.layout_empty_election_faces and layout.item_empty_election_faces
         * are layout ids; the first of those layout ids shares its name with a view id here.
         */
        public static int empty_election_faces = R.id.empty_election_faces;
        public static int liner_layout_tag = R.id.liner_layout_tag;
        public static int shimmerlayoutCategory = R.id.shimmerlayoutCategory;
        public static int video_thumbnail_image_view = R.id.video_thumbnail_image_view;
        public static int text_view = R.id.text_view;
        public static int video_tint_overlay = R.id.video_tint_overlay;
        public static int img_second_team = R.id.img_second_team;
        public static int view_divider = R.id.view_divider;
        public static int image_carousel_preview = R.id.image_carousel_preview;
        public static int container_media = R.id.container_media;
        public static int feed_cat_image_thumb = R.id.feed_cat_image_thumb;
        /**
         * Ids ending in _dest (news_sub_feed_dest, news_sub_category_feed_dest, news_feed_dest,
         * news_detail_dest, news_tt_feed_dest, news_detail_paywall_nudge_dest and the
         * navigation_category_grid pair) are ordinary R.id copies like the rest; nothing in this
         * class ties them to the navigation class.
         */
        public static int news_sub_feed_dest = R.id.news_sub_feed_dest;
        public static int shimmerCircleView = R.id.shimmerCircleView;
        public static int img_red_dot = R.id.img_red_dot;
        /**
         * Worked case of a shared name: AppResource.ViewIds.navigation_news reads
         * R.id.navigation_news when ViewIds initializes, and
         * AppResource.navigation.navigation_news reads R.navigation.navigation_news when
         * navigation initializes; the two reads are independent and may yield different numbers.
         */
        public static int navigation_news = R.id.navigation_news;
        public static int show_all_btn = R.id.show_all_btn;
        public static int stub_score_item = R.id.stub_score_item;
        public static int news_sub_category_feed_dest = R.id.news_sub_category_feed_dest;
        /**
         * Wrapped over two lines but still one field copying
         * R.id.navigation_category_grid_fragment_dest.
         */
        public static int navigation_category_grid_fragment_dest =
            R.id.navigation_category_grid_fragment_dest;
        public static int img_nav_search = R.id.img_nav_search;
        public static int item_gallery_container = R.id.item_gallery_container;
        public static int tv_action_view_all = R.id.tv_action_view_all;
        public static int score_layout = R.id.score_layout;
        public static int image_play_icon_new = R.id.image_play_icon_new;
        public static int item_tabs_container = R.id.item_tabs_container;
        public static int btn_banner_cta = R.id.btn_banner_cta;
        public static int btn_text_1 = R.id.btn_text_1;
        public static int navigation_news_detail = R.id.navigation_news_detail;
        public static int navigation_sub_category_feed = R.id.navigation_sub_category_feed;
        public static int image_story_recycler_view = R.id.image_story_recycler_view;

        /**
         * share_text_view, text_share, text_share_horizontal, iv_share, btn_share and action_share
         * are all separate view ids; none is derived from another.
         */
        public static int share_text_view = R.id.share_text_view;
        public static int image_games = R.id.image_games;
        public static int barrier_top_media_component = R.id.barrier_top_media_component;
        public static int iv_time = R.id.iv_time;
        public static int barrier_1 = R.id.barrier_1;
        public static int shimmerlayoutDetail = R.id.shimmerlayoutDetail;
        public static int shimmer_layout_2 = R.id.shimmer_layout_2;
        public static int tvTitle = R.id.tvTitle;
        public static int btn_img_3 = R.id.btn_img_3;
        public static int view_location_timestamp_divider = R.id.view_location_timestamp_divider;
        public static int news_local_feed = R.id.news_local_feed;
        public static int home_appbar = R.id.home_appbar;
        public static int text_title_tag = R.id.text_title_tag;
        public static int view_slug_divider = R.id.view_slug_divider;
        public static int iv_podcast_logo = R.id.iv_podcast_logo;
        public static int trending_topic_host_appbar = R.id.trending_topic_host_appbar;
        public static int image_up_magazine = R.id.image_up_magazine;
        public static int iv_option_menu = R.id.iv_option_menu;
        public static int score_card = R.id.score_card;
        public static int news_feed_dest = R.id.news_feed_dest;
        public static int tv_widget_title = R.id.tv_widget_title;
        public static int tv_title_second_team = R.id.tv_title_second_team;
        public static int tv_score_second_team_first_inning = R.id.tv_score_second_team_first_inning;
        public static int barrier_bottom_media_component = R.id.barrier_bottom_media_component;
        public static int collapsing_toolbar = R.id.collapsing_toolbar;
        public static int coordinator_layout = R.id.coordinator_layout;
        /**
         * From here to the end of ViewIds the fields run in alphabetical order, unlike the block
         * above; because initializers only read R, this ordering is cosmetic and new entries can
         * go anywhere in the class.
         */
        public static int election_faces = R.id.election_faces;
        public static int election_faces_recycler_view = R.id.election_faces_recycler_view;
        public static int feed_text_title = R.id.feed_text_title;
        public static int feed_text_title2 = R.id.feed_text_title2;
        public static int image_activity_notification = R.id.image_activity_notification;
        public static int image_majority_line = R.id.image_majority_line;
        public static int image_play_icon_carousel = R.id.image_play_icon_carousel;
        public static int image_thumbnail = R.id.image_thumbnail;
        public static int img_banner = R.id.img_banner;
        public static int img_cross = R.id.img_cross;
        public static int img_first_team_winner = R.id.img_first_team_winner;
        public static int img_second_team_winner = R.id.img_second_team_winner;
        public static int item_nested_host = R.id.item_nested_host;
        public static int item_tab_viewpager = R.id.item_tab_viewpager;
        public static int iv_sub_category = R.id.iv_sub_category;
        public static int label_podcast = R.id.label_podcast;
        public static int layout_election_faces = R.id.layout_election_faces;
        public static int layout_empty_election_faces = R.id.layout_empty_election_faces;
        public static int layout_item_1 = R.id.layout_item_1;
        public static int layout_item_2 = R.id.layout_item_2;
        public static int layout_item_3 = R.id.layout_item_3;
        public static int layout_item_4 = R.id.layout_item_4;
        public static int ll_local_empty_state = R.id.ll_local_empty_state;
        public static int ll_persistent_widget = R.id.ll_persistent_widget;
        public static int news_detail_dest = R.id.news_detail_dest;
        public static int news_tt_feed_dest = R.id.news_tt_feed_dest;
        public static int persistent_widget_ring_view = R.id.persistent_widget_ring_view;
        public static int score_loader = R.id.score_loader;
        public static int show_all_news_btn = R.id.show_all_news_btn;
        public static int text_share = R.id.text_share;
        public static int text_title = R.id.text_title;
        public static int tint_guideline = R.id.tint_guideline;
        public static int trending_topic_host_tabs = R.id.trending_topic_host_tabs;
        public static int trending_topic_host_view_pager = R.id.trending_topic_host_view_pager;
        public static int trending_topic_recycler_view = R.id.trending_topic_recycler_view;
        public static int tv_score_first_inning = R.id.tv_score_first_inning;
        public static int view_author_location_divider = R.id.view_author_location_divider;
        /**
         * view_stub_carousel, view_stub_local_empty_state, view_stub_media and
         * view_stub_shimmer_detail, like category_or_date_view_stub, hold numbers only; this class
         * performs no lookup with them.
         */
        public static int view_stub_carousel = R.id.view_stub_carousel;
        public static int view_stub_local_empty_state = R.id.view_stub_local_empty_state;
        public static int view_stub_media = R.id.view_stub_media;
        public static int view_stub_shimmer_detail = R.id.view_stub_shimmer_detail;
    }

    /**
     * Auto generated class R.animator
     */
    public static final class animator {
        private animator() {
        }

        /**
         * The name aplha_animation matches the R.animator entry letter for letter; renaming only
         * one side makes this initializer fail to compile.
         */
        public static int aplha_animation = R.animator.aplha_animation;
    }

    /**
     * Auto generated class R.dimen
     */
    public static final class dimen {
        private dimen() {
        }

        /**
         * The only dimen entry; it is the int identifier copied from R.dimen, so a caller still
         * resolves it to an actual size through the platform resources.
         */
        public static int profile_ftue_vertical_offset = R.dimen.profile_ftue_vertical_offset;
    }

    /**
     * Auto generated class R.menu
     */
    public static final class menu {
        private menu() {
        }

        /**
         * Menu ids from R.menu; layout.layout_menu_activity_notification and the other layout_menu
         * entries are layout ids in a different class, not members of this one.
         */
        public static int menu_news = R.menu.menu_news;
        public static int menu_sub_category = R.menu.menu_sub_category;
        public static int menu_local_cat = R.menu.menu_local_cat;
        public static int menu_detail = R.menu.menu_detail;
    }

    /**
     * Auto generated class R.layout
     */
    public static final class layout {
        private layout() {
        }

        /**
         * trending_chip_layout and item_section_divider sit ahead of an otherwise alphabetical run
         * from category_custom_snack_bar_view to section_header_feed_item_layout; the order
         * changes no value.
         */
        public static int trending_chip_layout = R.layout.trending_chip_layout;
        public static int item_section_divider = R.layout.item_section_divider;
        public static int category_custom_snack_bar_view = R.layout.category_custom_snack_bar_view;
        public static int category_feed_shimmer = R.layout.category_feed_shimmer;
        public static int divider_feed_item_layout = R.layout.divider_feed_item_layout;
        public static int fragment_news_detail = R.layout.fragment_news_detail;
        public static int fragment_news_feed = R.layout.fragment_news_feed;
        public static int fragment_news_sub_category_feed = R.layout.fragment_news_sub_category_feed;
        public static int fragment_newsfeed_view_pager = R.layout.fragment_newsfeed_view_pager;
        public static int fragment_paywall_nudge = R.layout.fragment_paywall_nudge;
        public static int fragment_tab_newsfeed_item = R.layout.fragment_tab_newsfeed_item;
        public static int fragment_trending_topics_host = R.layout.fragment_trending_topics_host;
        public static int item_banner = R.layout.item_banner;
        public static int item_big_image_subhead_news_feed = R.layout.item_big_image_subhead_news_feed;
        public static int item_blog_container = R.layout.item_blog_container;
        public static int item_centre_aligned_news_feed = R.layout.item_centre_aligned_news_feed;
        public static int item_detail_news_feed = R.layout.item_detail_news_feed;
        public static int item_divider = R.layout.item_divider;
        public static int item_election_faces = R.layout.item_election_faces;
        public static int item_empty_election_faces = R.layout.item_empty_election_faces;
        public static int item_feed_category = R.layout.item_feed_category;
        public static int item_feed_category_shimmer = R.layout.item_feed_category_shimmer;
        public static int item_gallery_feed = R.layout.item_gallery_feed;
        public static int item_gallery_item_story = R.layout.item_gallery_item_story;
        public static int item_heading_title = R.layout.item_heading_title;
        /**
         * item_hightlight keeps the spelling of its R.layout entry, while ViewIds.rv_highlights is
         * spelled differently, so a text search for one spelling misses the other.
         */
        public static int item_hightlight = R.layout.item_hightlight;
        public static int item_icons_widget = R.layout.item_icons_widget;
        public static int item_image_focused_news_feed = R.layout.item_image_focused_news_feed;
        public static int item_image_story_gallery_feed = R.layout.item_image_story_gallery_feed;
        public static int item_image_story_item = R.layout.item_image_story_item;
        public static int item_market_watch = R.layout.item_market_watch;
        public static int item_new_detail_title = R.layout.item_new_detail_title;
        public static int item_news_detail_shimmer = R.layout.item_news_detail_shimmer;
        public static int item_news_feed_shimmer = R.layout.item_news_feed_shimmer;
        public static int item_news_feed_title = R.layout.item_news_feed_title;
        public static int item_next_article_title = R.layout.item_next_article_title;
        public static int item_notification_banner_prompt = R.layout.item_notification_banner_prompt;
        public static int item_paywall = R.layout.item_paywall;
        public static int item_score_feed = R.layout.item_score_feed;
        public static int item_series_widget = R.layout.item_series_widget;
        public static int item_series_widget_story = R.layout.item_series_widget_story;
        public static int item_tab_home = R.layout.item_tab_home;
        public static int item_ui_component = R.layout.item_ui_component;
        public static int item_vertical_image_news_feed = R.layout.item_vertical_image_news_feed;
        public static int item_video_stories = R.layout.item_video_stories;
        public static int item_view_all = R.layout.item_view_all;
        public static int item_widget = R.layout.item_widget;
        public static int layout_carousel_caption = R.layout.layout_carousel_caption;
        public static int layout_detail_carousel = R.layout.layout_detail_carousel;
        public static int layout_detail_media = R.layout.layout_detail_media;
        public static int layout_election_faces_feed = R.layout.layout_election_faces_feed;
        public static int layout_election_recyclerview = R.layout.layout_election_recyclerview;
        /**
         * Same name as ViewIds.layout_empty_election_faces; this one copies R.layout and that one
         * R.id, so the two are separate values.
         */
        public static int layout_empty_election_faces = R.layout.layout_empty_election_faces;
        public static int layout_menu_activity_notification = R.layout.layout_menu_activity_notification;
        public static int layout_menu_epaper = R.layout.layout_menu_epaper;
        public static int layout_menu_games = R.layout.layout_menu_games;
        public static int layout_menu_up_magazine = R.layout.layout_menu_up_magazine;
        public static int layout_news_feed_page = R.layout.layout_news_feed_page;
        public static int layout_persistent_widget = R.layout.layout_persistent_widget;
        public static int layout_profile = R.layout.layout_profile;
        public static int layout_score_feed = R.layout.layout_score_feed;
        /**
         * layout_score_feed and layout_score_loader_feed are distinct layout ids, and
         * item_score_feed above is a third.
         */
        public static int layout_score_loader_feed = R.layout.layout_score_loader_feed;
        public static int layout_search = R.layout.layout_search;
        public static int news_feed_placeholder_layout = R.layout.news_feed_placeholder_layout;
        public static int part_local_empty_state = R.layout.part_local_empty_state;
        public static int part_offer_shimmer_layout = R.layout.part_offer_shimmer_layout;
        public static int part_shimmer_news_detail = R.layout.part_shimmer_news_detail;
        public static int part_shimmer_news_feed = R.layout.part_shimmer_news_feed;
        public static int part_video_story = R.layout.part_video_story;
        public static int section_header_feed_item_layout = R.layout.section_header_feed_item_layout;
    }

    /**
     * Auto generated class R.navigation
     */
    public static final class navigation {
        private navigation() {
        }

        /**
         * Five of these six names also appear in ViewIds; only navigation_category_grid is unique
         * to this class, and only the qualifying nested class tells which R group a reference
         * reads.
         */
        public static int navigation_news = R.navigation.navigation_news;
        public static int navigation_category_feed = R.navigation.navigation_category_feed;
        public static int navigation_category_grid = R.navigation.navigation_category_grid;
        public static int navigation_news_detail = R.navigation.navigation_news_detail;
        public static int navigation_sub_category_feed = R.navigation.navigation_sub_category_feed;
        public static int navigation_trending_topic_feed = R.navigation.navigation_trending_topic_feed;
    }

    /**
     * Auto generated class R.string
     */
    public static final class string {
        /**
         * Namespace for string identifiers; like the other nested classes it is initialized on
         * first access and copies every entry then.
         */
        private string() {
        }

        /**
         * Each field is an int, so it holds the identifier of a string resource, not the text;
         * callers resolve it to text themselves. The initializer wraps over two lines but declares
         * a single field.
         */
        public static int action_no_trending_topics =
            R.string.action_no_trending_topics;
        public static int action_epaper = R.string.action_epaper;
        public static int action_games = R.string.action_games;
        public static int title_video = R.string.title_video;
        public static int action_add_city = R.string.action_add_city;
        public static int app_name = R.string.app_name;
        public static int action_select_local_city = R.string.action_select_local_city;
        /**
         * label_blog_new_updates and label_blog_new_update further down differ only by the final
         * s; they copy two different R.string entries, so mixing them up still compiles.
         */
        public static int label_blog_new_updates = R.string.label_blog_new_updates;
        public static int action_account = R.string.action_account;
        public static int label_live = R.string.label_live;
        public static int label_detail_news = R.string.label_detail_news;
        public static int msg_local_city_empty = R.string.msg_local_city_empty;
        public static int action_view_more = R.string.action_view_more;
        public static int title_activity = R.string.title_activity;
        public static int msg_saved_in_profile = R.string.msg_saved_in_profile;
        public static int action_search = R.string.action_search;
        public static int msg_live_blog_new_update = R.string.msg_live_blog_new_update;
        public static int label_vs = R.string.label_vs;
        public static int label_tb = R.string.label_tb;
        /**
         * no_trending_topics_name_msg, no_trending_topics_msg and action_no_trending_topics are
         * three separate string ids; the wrapped line still declares one field.
         */
        public static int no_trending_topics_name_msg =
            R.string.no_trending_topics_name_msg;
        public static int label_blog_new_update = R.string.label_blog_new_update;
        public static int feedback_news_story_subject =
            R.string.feedback_news_story_subject;
        public static int label_trending_topic = R.string.label_trending_topic;
        public static int up_magazine_title = R.string.up_magazine_title;
        public static int title_next_related_articles = R.string.title_next_related_articles;
        public static int no_trending_topics_msg = R.string.no_trending_topics_msg;
        public static int action_see_all = R.string.action_see_all;
        public static int label_same_category_message = R.string.label_same_category_message;
        public static int title_local_news = R.string.title_local_news;
        public static int msg_change_feedback = R.string.msg_change_feedback;
        /**
         * Another wrapped declaration; msg_feedback_changed_confirmed and msg_change_feedback are
         * separate entries.
         */
        public static int msg_feedback_changed_confirmed =
            R.string.msg_feedback_changed_confirmed;
        public static int no_data_error_msg_detail = R.string.no_data_error_msg_detail;
        public static int label_new_update = R.string.label_new_update;
        public static int content_desc = R.string.content_desc;
        public static int all_news = R.string.all_news;
        /**
         * Last string entry; additions can go anywhere in this class because no initializer reads
         * another field here.
         */
        public static int label_add = R.string.label_add;
    }
}
