package com.android.databinding.library;

public final class R {
  private R() {}

  public static final class attr {
    public static final int font = 0x7f0300eb;
    public static final int fontProviderAuthority = 0x7f0300ed;
    public static final int fontProviderCerts = 0x7f0300ee;
    public static final int fontProviderFetchStrategy = 0x7f0300ef;
    public static final int fontProviderFetchTimeout = 0x7f0300f0;
    public static final int fontProviderPackage = 0x7f0300f1;
    public static final int fontProviderQuery = 0x7f0300f2;
    public static final int fontStyle = 0x7f0300f3;
    public static final int fontWeight = 0x7f0300f5;
    private attr() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f040000;
    private bool() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f05009f;
    public static final int notification_icon_bg_color = 0x7f0500a0;
    public static final int ripple_material_light = 0x7f0500ab;
    public static final int secondary_text_default_material_light = 0x7f0500af;
    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f060064;
    public static final int compat_button_inset_vertical_material = 0x7f060065;
    public static final int compat_button_padding_horizontal_material = 0x7f060066;
    public static final int compat_button_padding_vertical_material = 0x7f060067;
    public static final int compat_control_corner_material = 0x7f060068;
    public static final int notification_action_icon_size = 0x7f06012a;
    public static final int notification_action_text_size = 0x7f06012b;
    public static final int notification_big_circle_margin = 0x7f06012c;
    public static final int notification_content_margin_start = 0x7f06012d;
    public static final int notification_large_icon_height = 0x7f06012e;
    public static final int notification_large_icon_width = 0x7f06012f;
    public static final int notification_main_column_padding_top = 0x7f060130;
    public static final int notification_media_narrow_margin = 0x7f060131;
    public static final int notification_right_icon_size = 0x7f060132;
    public static final int notification_right_side_padding_top = 0x7f060133;
    public static final int notification_small_icon_background_padding = 0x7f060134;
    public static final int notification_small_icon_size_as_large = 0x7f060135;
    public static final int notification_subtext_size = 0x7f060136;
    public static final int notification_top_pad = 0x7f060137;
    public static final int notification_top_pad_large_text = 0x7f060138;
    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f0702fd;
    public static final int notification_bg = 0x7f0702fe;
    public static final int notification_bg_low = 0x7f0702ff;
    public static final int notification_bg_low_normal = 0x7f070300;
    public static final int notification_bg_low_pressed = 0x7f070301;
    public static final int notification_bg_normal = 0x7f070302;
    public static final int notification_bg_normal_pressed = 0x7f070303;
    public static final int notification_icon_background = 0x7f070304;
    public static final int notification_template_icon_bg = 0x7f070305;
    public static final int notification_template_icon_low_bg = 0x7f070306;
    public static final int notification_tile_bg = 0x7f070307;
    public static final int notify_panel_notification_icon_bg = 0x7f070308;
    private drawable() {}
  }

  public static final class id {
    public static final int action_container = 0x7f080010;
    public static final int action_divider = 0x7f080012;
    public static final int action_image = 0x7f080013;
    public static final int action_text = 0x7f08001a;
    public static final int actions = 0x7f08001b;
    public static final int async = 0x7f080043;
    public static final int blocking = 0x7f08006d;
    public static final int chronometer = 0x7f080111;
    public static final int dataBinding;
    public static final int forever = 0x7f0801af;
    public static final int icon = 0x7f0801d7;
    public static final int icon_group = 0x7f0801db;
    public static final int info = 0x7f08020c;
    public static final int italic = 0x7f080218;
    public static final int line1 = 0x7f08025d;
    public static final int line3 = 0x7f08025e;
    public static final int normal = 0x7f0802d4;
    public static final int notification_background = 0x7f0802d5;
    public static final int notification_main_column = 0x7f0802da;
    public static final int notification_main_column_container = 0x7f0802db;
    public static final int right_icon = 0x7f08033d;
    public static final int right_side = 0x7f08033f;
    public static final int text = 0x7f0803b2;
    public static final int text2 = 0x7f0803b3;
    public static final int time = 0x7f0803c2;
    public static final int title = 0x7f0803c3;

    static {
      dataBinding = 0x7f080149;
    }

    private id() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f090010;
    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 0x7f0b0149;
    public static final int notification_action_tombstone = 0x7f0b014a;
    public static final int notification_template_custom_big = 0x7f0b0151;
    public static final int notification_template_icon_group = 0x7f0b0152;
    public static final int notification_template_part_chronometer = 0x7f0b0156;
    public static final int notification_template_part_time = 0x7f0b0157;
    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f0f0199;
    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f100125;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f100126;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f100128;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f10012b;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f10012d;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f1001d4;
    public static final int Widget_Compat_NotificationActionText = 0x7f1001d5;
    private style() {}
  }

  public static final class styleable {
    public static final int[] FontFamily = { 0x7f0300ed, 0x7f0300ee, 0x7f0300ef, 0x7f0300f0, 0x7f0300f1, 0x7f0300f2 };
    public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0300eb, 0x7f0300f3, 0x7f0300f4, 0x7f0300f5, 0x7f030252 };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    private styleable() {}
  }
}
