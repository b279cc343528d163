/*
 * Turns layout resource ids into binding objects and tag strings back into layout resource ids,
 * for 89 layouts, and turns numeric binding-property ids into names. getDataBinder looks a layout
 * resource id up in INTERNAL_LAYOUT_ID_LOOKUP to get a small local id, then a switch compares the
 * root view's tag with that layout's expected string before building the matching BindingImpl.
 * getLayoutId goes the other way through InnerLayoutIdLookup, so both tables and the switch must
 * list the same layouts with identical tag strings. convertBrIdToString reads a separate
 * id-to-name table, and collectDependencies returns three further mappers.
 */
package com.torbelor.psmaster;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.torbelor.psmaster.databinding.ActivityAnimateTextBindingImpl;
import com.torbelor.psmaster.databinding.ActivityFacePasteBindingImpl;
import com.torbelor.psmaster.databinding.ActivityImageCropBindingImpl;
import com.torbelor.psmaster.databinding.ActivityImageEditBindingImpl;
import com.torbelor.psmaster.databinding.ActivityLotsPicForPickBindingImpl;
import com.torbelor.psmaster.databinding.ActivityLotsPicResultBindingImpl;
import com.torbelor.psmaster.databinding.ActivityMainBindingImpl;
import com.torbelor.psmaster.databinding.ActivityMosaicBindingImpl;
import com.torbelor.psmaster.databinding.ActivityPenBindingImpl;
import com.torbelor.psmaster.databinding.ActivityPersonalBindingImpl;
import com.torbelor.psmaster.databinding.ActivityPickAnimateTextBindingImpl;
import com.torbelor.psmaster.databinding.ActivitySimpleBindingImpl;
import com.torbelor.psmaster.databinding.ActivityTakePhotoBindingImpl;
import com.torbelor.psmaster.databinding.ActivityTemplateEditPageBindingImpl;
import com.torbelor.psmaster.databinding.ActivityTitleFragmentBindingImpl;
import com.torbelor.psmaster.databinding.BbsAdCardBindingImpl;
import com.torbelor.psmaster.databinding.BbsCardBindingImpl;
import com.torbelor.psmaster.databinding.BtnSetTemplateItemBindingImpl;
import com.torbelor.psmaster.databinding.FragmentCoolTextEmotionBindingImpl;
import com.torbelor.psmaster.databinding.FragmentImageFilterBindingImpl;
import com.torbelor.psmaster.databinding.FragmentLocalFaceHistoryBindingImpl;
import com.torbelor.psmaster.databinding.FragmentTextEditBindingImpl;
import com.torbelor.psmaster.databinding.FragmentTextPasteBindingImpl;
import com.torbelor.psmaster.databinding.ItemAddLocalPasteImageBindingImpl;
import com.torbelor.psmaster.databinding.ItemBookmarkTemplateBindingImpl;
import com.torbelor.psmaster.databinding.ItemComment2BindingImpl;
import com.torbelor.psmaster.databinding.ItemCommentAdBindingImpl;
import com.torbelor.psmaster.databinding.ItemCommentBindingImpl;
import com.torbelor.psmaster.databinding.ItemCommentHeaderBindingImpl;
import com.torbelor.psmaster.databinding.ItemCommentMessageBindingImpl;
import com.torbelor.psmaster.databinding.ItemDiscoverAdBindingImpl;
import com.torbelor.psmaster.databinding.ItemDiscoverTemplateBindingImpl;
import com.torbelor.psmaster.databinding.ItemDoutuSpaceBindingImpl;
import com.torbelor.psmaster.databinding.ItemEmotionFolderBindingImpl;
import com.torbelor.psmaster.databinding.ItemEmptyCommentBindingImpl;
import com.torbelor.psmaster.databinding.ItemFaceBindingImpl;
import com.torbelor.psmaster.databinding.ItemFaceHistoryItemBindingImpl;
import com.torbelor.psmaster.databinding.ItemFeedAdBindingImpl;
import com.torbelor.psmaster.databinding.ItemFightAdBindingImpl;
import com.torbelor.psmaster.databinding.ItemFightGroupNameBindingImpl;
import com.torbelor.psmaster.databinding.ItemFightTabAdBindingImpl;
import com.torbelor.psmaster.databinding.ItemFightTemplateBindingImpl;
import com.torbelor.psmaster.databinding.ItemFightTopBindingImpl;
import com.torbelor.psmaster.databinding.ItemHistoryTagBindingImpl;
import com.torbelor.psmaster.databinding.ItemHorizontalSpaceBindingImpl;
import com.torbelor.psmaster.databinding.ItemHotTagBindingImpl;
import com.torbelor.psmaster.databinding.ItemHotTextBindingImpl;
import com.torbelor.psmaster.databinding.ItemIconBindingImpl;
import com.torbelor.psmaster.databinding.ItemIndexExpressAdBindingImpl;
import com.torbelor.psmaster.databinding.ItemInputContentRecommendBindingImpl;
import com.torbelor.psmaster.databinding.ItemKeyboardManageTabBindingImpl;
import com.torbelor.psmaster.databinding.ItemKeyboardTabBindingImpl;
import com.torbelor.psmaster.databinding.ItemLocalFaceTemplateBindingImpl;
import com.torbelor.psmaster.databinding.ItemLotsPicSelectTemplateBindingImpl;
import com.torbelor.psmaster.databinding.ItemLotsPicTemplateBindingImpl;
import com.torbelor.psmaster.databinding.ItemMessageBindingImpl;
import com.torbelor.psmaster.databinding.ItemNoMoreBindingImpl;
import com.torbelor.psmaster.databinding.ItemPBbsAdBindingImpl;
import com.torbelor.psmaster.databinding.ItemPBbsListBindingImpl;
import com.torbelor.psmaster.databinding.ItemPasteImageItemBindingImpl;
import com.torbelor.psmaster.databinding.ItemPasteImageSectionBindingImpl;
import com.torbelor.psmaster.databinding.ItemPasteImageTemplateItemBindingImpl;
import com.torbelor.psmaster.databinding.ItemPasteImageTypeBindingImpl;
import com.torbelor.psmaster.databinding.ItemPasteSectionDividerBindingImpl;
import com.torbelor.psmaster.databinding.ItemPicToolsBindingImpl;
import com.torbelor.psmaster.databinding.ItemRecommendEmotionFolderBindingImpl;
import com.torbelor.psmaster.databinding.ItemSearchNoMoreBindingImpl;
import com.torbelor.psmaster.databinding.ItemSearchNoResultNewBindingImpl;
import com.torbelor.psmaster.databinding.ItemSearchNumberBindingImpl;
import com.torbelor.psmaster.databinding.ItemSmearHotTextBindingImpl;
import com.torbelor.psmaster.databinding.ItemSpaceBindingImpl;
import com.torbelor.psmaster.databinding.ItemTemplateAdBindingImpl;
import com.torbelor.psmaster.databinding.ItemTemplateApplyBindingImpl;
import com.torbelor.psmaster.databinding.ItemTemplateBindingImpl;
import com.torbelor.psmaster.databinding.ItemTemplateCardBindingImpl;
import com.torbelor.psmaster.databinding.ItemTemplateCenterAdBindingImpl;
import com.torbelor.psmaster.databinding.ItemTemplateCenterClassTagBindingImpl;
import com.torbelor.psmaster.databinding.ItemTemplateCenterTagBindingImpl;
import com.torbelor.psmaster.databinding.ItemTemplateCenterTemplateBindingImpl;
import com.torbelor.psmaster.databinding.ItemTemplateGroupTopBindingImpl;
import com.torbelor.psmaster.databinding.ItemTemplateImageBindingImpl;
import com.torbelor.psmaster.databinding.ItemTemplateSketchBindingImpl;
import com.torbelor.psmaster.databinding.ItemTemplateTextBindingImpl;
import com.torbelor.psmaster.databinding.ItemTextEmotionHotLineBindingImpl;
import com.torbelor.psmaster.databinding.ItemZbTemplateCardBindingImpl;
import com.torbelor.psmaster.databinding.PageAnimateTextEnumBindingImpl;
import com.torbelor.psmaster.databinding.PageGifTemplateBindingImpl;
import com.torbelor.psmaster.databinding.VideoInputImageBindingImpl;
import com.torbelor.psmaster.databinding.VideoInputTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state lives in the private static tables below. Each table is filled once in a static
 * initializer and only read after that, so instances have no fields of their own and every
 * instance answers the same way. Each public method overrides DataBinderMapper. The class answers
 * only for the layouts and property ids listed here, and gives null or 0 for anything else.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 89 with no gaps, one per layout, ordered by layout file name in plain
   * character order. Numbering starts at 1 because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder reads 0 as "not a layout of this mapper". Ids 1 to 15 cover the
   * activity_ layouts.
   */
  private static final int LAYOUT_ACTIVITYANIMATETEXT = 1;

  private static final int LAYOUT_ACTIVITYFACEPASTE = 2;

  private static final int LAYOUT_ACTIVITYIMAGECROP = 3;

  private static final int LAYOUT_ACTIVITYIMAGEEDIT = 4;

  private static final int LAYOUT_ACTIVITYLOTSPICFORPICK = 5;

  private static final int LAYOUT_ACTIVITYLOTSPICRESULT = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMOSAIC = 8;

  private static final int LAYOUT_ACTIVITYPEN = 9;

  private static final int LAYOUT_ACTIVITYPERSONAL = 10;

  private static final int LAYOUT_ACTIVITYPICKANIMATETEXT = 11;

  private static final int LAYOUT_ACTIVITYSIMPLE = 12;

  private static final int LAYOUT_ACTIVITYTAKEPHOTO = 13;

  private static final int LAYOUT_ACTIVITYTEMPLATEEDITPAGE = 14;

  private static final int LAYOUT_ACTIVITYTITLEFRAGMENT = 15;

  /**
   * Ids 16 to 18 cover bbs_ad_card, bbs_card and btn_set_template_item, still in file-name order:
   * "bbs_ad_card" sorts ahead of "bbs_card" because 'a' comes before 'c'.
   */
  private static final int LAYOUT_BBSADCARD = 16;

  private static final int LAYOUT_BBSCARD = 17;

  private static final int LAYOUT_BTNSETTEMPLATEITEM = 18;

  /**
   * Ids 19 to 23 are the five fragment_ layouts.
   */
  private static final int LAYOUT_FRAGMENTCOOLTEXTEMOTION = 19;

  private static final int LAYOUT_FRAGMENTIMAGEFILTER = 20;

  private static final int LAYOUT_FRAGMENTLOCALFACEHISTORY = 21;

  private static final int LAYOUT_FRAGMENTTEXTEDIT = 22;

  private static final int LAYOUT_FRAGMENTTEXTPASTE = 23;

  /**
   * Ids 24 to 85 are the item_ layouts, most of the table. Inserting a new item_ layout by name
   * shifts every later id by one. That is harmless only while the static block, the switch cases
   * and any other reader use these constants and never literal numbers.
   */
  private static final int LAYOUT_ITEMADDLOCALPASTEIMAGE = 24;

  private static final int LAYOUT_ITEMBOOKMARKTEMPLATE = 25;

  /**
   * item_comment takes 26 and item_comment_2 takes 27, because "item_comment" is a prefix of
   * "item_comment_2" and sorts first. The import list is ordered by class name instead, with
   * ItemComment2BindingImpl ahead of ItemCommentBindingImpl, so the import order cannot be used to
   * place new ids.
   */
  private static final int LAYOUT_ITEMCOMMENT = 26;

  private static final int LAYOUT_ITEMCOMMENT2 = 27;

  private static final int LAYOUT_ITEMCOMMENTAD = 28;

  private static final int LAYOUT_ITEMCOMMENTHEADER = 29;

  private static final int LAYOUT_ITEMCOMMENTMESSAGE = 30;

  private static final int LAYOUT_ITEMDISCOVERAD = 31;

  private static final int LAYOUT_ITEMDISCOVERTEMPLATE = 32;

  private static final int LAYOUT_ITEMDOUTUSPACE = 33;

  private static final int LAYOUT_ITEMEMOTIONFOLDER = 34;

  private static final int LAYOUT_ITEMEMPTYCOMMENT = 35;

  private static final int LAYOUT_ITEMFACE = 36;

  private static final int LAYOUT_ITEMFACEHISTORYITEM = 37;

  private static final int LAYOUT_ITEMFEEDAD = 38;

  private static final int LAYOUT_ITEMFIGHTAD = 39;

  private static final int LAYOUT_ITEMFIGHTGROUPNAME = 40;

  private static final int LAYOUT_ITEMFIGHTTABAD = 41;

  private static final int LAYOUT_ITEMFIGHTTEMPLATE = 42;

  private static final int LAYOUT_ITEMFIGHTTOP = 43;

  private static final int LAYOUT_ITEMHISTORYTAG = 44;

  private static final int LAYOUT_ITEMHORIZONTALSPACE = 45;

  private static final int LAYOUT_ITEMHOTTAG = 46;

  private static final int LAYOUT_ITEMHOTTEXT = 47;

  private static final int LAYOUT_ITEMICON = 48;

  private static final int LAYOUT_ITEMINDEXEXPRESSAD = 49;

  private static final int LAYOUT_ITEMINPUTCONTENTRECOMMEND = 50;

  private static final int LAYOUT_ITEMKEYBOARDMANAGETAB = 51;

  private static final int LAYOUT_ITEMKEYBOARDTAB = 52;

  private static final int LAYOUT_ITEMLOCALFACETEMPLATE = 53;

  private static final int LAYOUT_ITEMLOTSPICSELECTTEMPLATE = 54;

  private static final int LAYOUT_ITEMLOTSPICTEMPLATE = 55;

  private static final int LAYOUT_ITEMMESSAGE = 56;

  private static final int LAYOUT_ITEMNOMORE = 57;

  private static final int LAYOUT_ITEMPBBSAD = 58;

  private static final int LAYOUT_ITEMPBBSLIST = 59;

  private static final int LAYOUT_ITEMPASTEIMAGEITEM = 60;

  private static final int LAYOUT_ITEMPASTEIMAGESECTION = 61;

  private static final int LAYOUT_ITEMPASTEIMAGETEMPLATEITEM = 62;

  private static final int LAYOUT_ITEMPASTEIMAGETYPE = 63;

  private static final int LAYOUT_ITEMPASTESECTIONDIVIDER = 64;

  private static final int LAYOUT_ITEMPICTOOLS = 65;

  private static final int LAYOUT_ITEMRECOMMENDEMOTIONFOLDER = 66;

  private static final int LAYOUT_ITEMSEARCHNOMORE = 67;

  private static final int LAYOUT_ITEMSEARCHNORESULTNEW = 68;

  private static final int LAYOUT_ITEMSEARCHNUMBER = 69;

  private static final int LAYOUT_ITEMSMEARHOTTEXT = 70;

  private static final int LAYOUT_ITEMSPACE = 71;

  /**
   * item_template gets 72 ahead of item_template_ad at 73 for the same prefix reason as
   * item_comment.
   */
  private static final int LAYOUT_ITEMTEMPLATE = 72;

  private static final int LAYOUT_ITEMTEMPLATEAD = 73;

  private static final int LAYOUT_ITEMTEMPLATEAPPLY = 74;

  private static final int LAYOUT_ITEMTEMPLATECARD = 75;

  private static final int LAYOUT_ITEMTEMPLATECENTERAD = 76;

  private static final int LAYOUT_ITEMTEMPLATECENTERCLASSTAG = 77;

  private static final int LAYOUT_ITEMTEMPLATECENTERTAG = 78;

  private static final int LAYOUT_ITEMTEMPLATECENTERTEMPLATE = 79;

  private static final int LAYOUT_ITEMTEMPLATEGROUPTOP = 80;

  private static final int LAYOUT_ITEMTEMPLATEIMAGE = 81;

  private static final int LAYOUT_ITEMTEMPLATESKETCH = 82;

  private static final int LAYOUT_ITEMTEMPLATETEXT = 83;

  private static final int LAYOUT_ITEMTEXTEMOTIONHOTLINE = 84;

  private static final int LAYOUT_ITEMZBTEMPLATECARD = 85;

  /**
   * Ids 86 and 87 are the page_ layouts.
   */
  private static final int LAYOUT_PAGEANIMATETEXTENUM = 86;

  private static final int LAYOUT_PAGEGIFTEMPLATE = 87;

  /**
   * Ids 88 and 89 are the video_input_ layouts, last in name order.
   */
  private static final int LAYOUT_VIDEOINPUTIMAGE = 88;

  /**
   * 89 is the highest local id. It also equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * to InnerLayoutIdLookup.sKeys. Adding a layout means raising both numbers if the tables are to
   * stay presized exactly.
   */
  private static final int LAYOUT_VIDEOINPUTTEXT = 89;

  /**
   * Keys are R.layout resource ids and values are the local ids above. The capacity of 89 matches
   * the number of puts in the static block, so the backing arrays need not grow while it is
   * filled. A read of an absent key returns 0, which getDataBinder uses to reject layouts this
   * mapper does not know.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(89);

  static {
    // Runs once, when the class is initialized, which is before any instance method can be called,
    // so getDataBinder never sees a partly filled table. Each put links one layout resource to the
    // constant named after it. A layout left out here makes both getDataBinder overloads return
    // null for it, even if its switch case and its tag entry exist.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_animate_text, LAYOUT_ACTIVITYANIMATETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_paste, LAYOUT_ACTIVITYFACEPASTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_crop, LAYOUT_ACTIVITYIMAGECROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_edit, LAYOUT_ACTIVITYIMAGEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lots_pic_for_pick, LAYOUT_ACTIVITYLOTSPICFORPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lots_pic_result, LAYOUT_ACTIVITYLOTSPICRESULT);
    // activity_main is the seventh key. For example, getDataBinder(component, root,
    // R.layout.activity_main) reads 7 here and is dispatched to case LAYOUT_ACTIVITYMAIN.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mosaic, LAYOUT_ACTIVITYMOSAIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pen, LAYOUT_ACTIVITYPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_animate_text, LAYOUT_ACTIVITYPICKANIMATETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simple, LAYOUT_ACTIVITYSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_take_photo, LAYOUT_ACTIVITYTAKEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template_edit_page, LAYOUT_ACTIVITYTEMPLATEEDITPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_title_fragment, LAYOUT_ACTIVITYTITLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bbs_ad_card, LAYOUT_BBSADCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bbs_card, LAYOUT_BBSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.btn_set_template_item, LAYOUT_BTNSETTEMPLATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cool_text_emotion, LAYOUT_FRAGMENTCOOLTEXTEMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_filter, LAYOUT_FRAGMENTIMAGEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_face_history, LAYOUT_FRAGMENTLOCALFACEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_edit, LAYOUT_FRAGMENTTEXTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_paste, LAYOUT_FRAGMENTTEXTPASTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_local_paste_image, LAYOUT_ITEMADDLOCALPASTEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark_template, LAYOUT_ITEMBOOKMARKTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_2, LAYOUT_ITEMCOMMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_ad, LAYOUT_ITEMCOMMENTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_header, LAYOUT_ITEMCOMMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_message, LAYOUT_ITEMCOMMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_ad, LAYOUT_ITEMDISCOVERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_template, LAYOUT_ITEMDISCOVERTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_doutu_space, LAYOUT_ITEMDOUTUSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emotion_folder, LAYOUT_ITEMEMOTIONFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_comment, LAYOUT_ITEMEMPTYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_face, LAYOUT_ITEMFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_face_history_item, LAYOUT_ITEMFACEHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_ad, LAYOUT_ITEMFEEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fight_ad, LAYOUT_ITEMFIGHTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fight_group_name, LAYOUT_ITEMFIGHTGROUPNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fight_tab_ad, LAYOUT_ITEMFIGHTTABAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fight_template, LAYOUT_ITEMFIGHTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fight_top, LAYOUT_ITEMFIGHTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_tag, LAYOUT_ITEMHISTORYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_space, LAYOUT_ITEMHORIZONTALSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_tag, LAYOUT_ITEMHOTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_text, LAYOUT_ITEMHOTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon, LAYOUT_ITEMICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_index_express_ad, LAYOUT_ITEMINDEXEXPRESSAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_input_content_recommend, LAYOUT_ITEMINPUTCONTENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyboard_manage_tab, LAYOUT_ITEMKEYBOARDMANAGETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyboard_tab, LAYOUT_ITEMKEYBOARDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_face_template, LAYOUT_ITEMLOCALFACETEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lots_pic_select_template, LAYOUT_ITEMLOTSPICSELECTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lots_pic_template, LAYOUT_ITEMLOTSPICTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_more, LAYOUT_ITEMNOMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_p_bbs_ad, LAYOUT_ITEMPBBSAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_p_bbs_list, LAYOUT_ITEMPBBSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paste_image_item, LAYOUT_ITEMPASTEIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paste_image_section, LAYOUT_ITEMPASTEIMAGESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paste_image_template_item, LAYOUT_ITEMPASTEIMAGETEMPLATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paste_image_type, LAYOUT_ITEMPASTEIMAGETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paste_section_divider, LAYOUT_ITEMPASTESECTIONDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_tools, LAYOUT_ITEMPICTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_emotion_folder, LAYOUT_ITEMRECOMMENDEMOTIONFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_no_more, LAYOUT_ITEMSEARCHNOMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_no_result_new, LAYOUT_ITEMSEARCHNORESULTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_number, LAYOUT_ITEMSEARCHNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_smear_hot_text, LAYOUT_ITEMSMEARHOTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_space, LAYOUT_ITEMSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template, LAYOUT_ITEMTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_ad, LAYOUT_ITEMTEMPLATEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_apply, LAYOUT_ITEMTEMPLATEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_card, LAYOUT_ITEMTEMPLATECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_center_ad, LAYOUT_ITEMTEMPLATECENTERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_center_class_tag, LAYOUT_ITEMTEMPLATECENTERCLASSTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_center_tag, LAYOUT_ITEMTEMPLATECENTERTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_center_template, LAYOUT_ITEMTEMPLATECENTERTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_group_top, LAYOUT_ITEMTEMPLATEGROUPTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_image, LAYOUT_ITEMTEMPLATEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_sketch, LAYOUT_ITEMTEMPLATESKETCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_text, LAYOUT_ITEMTEMPLATETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_emotion_hot_line, LAYOUT_ITEMTEXTEMOTIONHOTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zb_template_card, LAYOUT_ITEMZBTEMPLATECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_animate_text_enum, LAYOUT_PAGEANIMATETEXTENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_gif_template, LAYOUT_PAGEGIFTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_input_image, LAYOUT_VIDEOINPUTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_input_text, LAYOUT_VIDEOINPUTTEXT);
  }

  /**
   * Builds the binding for a layout with a single root view. For example, with
   * R.layout.activity_main and a view tagged "layout/activity_main_0", the lookup gives 7, the tag
   * is non-null, the case for 7 matches, and a new ActivityMainBindingImpl(component, view) is
   * returned. An unknown layoutId returns null without touching view. A known one needs a non-null
   * view, because getTag is called on it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Every value stored in the table lies between 1 and 89, so the result here is either 0 or
    // exactly one of the switch constants.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An id that was never put in the static block reads as 0 and skips straight to the final
    // return null. Such a layout reaches neither the tag check nor the switch.
    if(localizedLayoutId > 0) {
      // The tag is fetched once and shared by whichever case runs.
      final Object tag = view.getTag();
      // A missing tag is rejected before the switch, with one fixed RuntimeException message for
      // every layout, instead of reaching the per-layout IllegalArgumentException below. A view
      // from the right layout whose tag was never set, or was cleared, ends here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows the same pattern: compare the tag with "layout/" plus the resource name
      // plus "_0", build the matching BindingImpl on a match, and throw on a mismatch. Since each
      // case returns or throws and the lookup yields only 1 to 89, no case falls through. Control
      // leaves the switch normally only for a value with no case, which the table never produces.
      switch(localizedLayoutId) {
        // Tag "layout/activity_animate_text_0" yields a new ActivityAnimateTextBindingImpl built
        // from component and view. A tag such as "layout/activity_animate_text_1", or
        // "layout/activity_main_0" (which is valid only for id 7), fails the comparison and throws
        // below.
        case  LAYOUT_ACTIVITYANIMATETEXT: {
          // The literal is the receiver of equals, so a tag that is not a String, for example an
          // Integer, compares unequal and leads to the throw rather than a cast error. The match
          // is exact: same characters and same case.
          if ("layout/activity_animate_text_0".equals(tag)) {
            return new ActivityAnimateTextBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag through string
          // concatenation, which uses the tag's toString.
          throw new IllegalArgumentException("The tag for activity_animate_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACEPASTE: {
          if ("layout/activity_face_paste_0".equals(tag)) {
            return new ActivityFacePasteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_paste is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGECROP: {
          if ("layout/activity_image_crop_0".equals(tag)) {
            return new ActivityImageCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEEDIT: {
          if ("layout/activity_image_edit_0".equals(tag)) {
            return new ActivityImageEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTSPICFORPICK: {
          if ("layout/activity_lots_pic_for_pick_0".equals(tag)) {
            return new ActivityLotsPicForPickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lots_pic_for_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTSPICRESULT: {
          if ("layout/activity_lots_pic_result_0".equals(tag)) {
            return new ActivityLotsPicResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lots_pic_result is invalid. Received: " + tag);
        }
        // The expected string here is also the key InnerLayoutIdLookup holds for activity_main. So
        // a tag passed to getLayoutId, and the resulting id passed back in here with the same
        // view, ends in an ActivityMainBindingImpl.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOSAIC: {
          if ("layout/activity_mosaic_0".equals(tag)) {
            return new ActivityMosaicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mosaic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPEN: {
          if ("layout/activity_pen_0".equals(tag)) {
            return new ActivityPenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONAL: {
          if ("layout/activity_personal_0".equals(tag)) {
            return new ActivityPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKANIMATETEXT: {
          if ("layout/activity_pick_animate_text_0".equals(tag)) {
            return new ActivityPickAnimateTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pick_animate_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMPLE: {
          if ("layout/activity_simple_0".equals(tag)) {
            return new ActivitySimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEPHOTO: {
          if ("layout/activity_take_photo_0".equals(tag)) {
            return new ActivityTakePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_take_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPLATEEDITPAGE: {
          if ("layout/activity_template_edit_page_0".equals(tag)) {
            return new ActivityTemplateEditPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_template_edit_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTITLEFRAGMENT: {
          if ("layout/activity_title_fragment_0".equals(tag)) {
            return new ActivityTitleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_title_fragment is invalid. Received: " + tag);
        }
        // From here to case LAYOUT_BTNSETTEMPLATEITEM the layouts have neither the activity_ nor
        // the fragment_ prefix. The tag rule is unchanged: the resource name sits between
        // "layout/" and "_0".
        case  LAYOUT_BBSADCARD: {
          if ("layout/bbs_ad_card_0".equals(tag)) {
            return new BbsAdCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbs_ad_card is invalid. Received: " + tag);
        }
        case  LAYOUT_BBSCARD: {
          if ("layout/bbs_card_0".equals(tag)) {
            return new BbsCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbs_card is invalid. Received: " + tag);
        }
        case  LAYOUT_BTNSETTEMPLATEITEM: {
          if ("layout/btn_set_template_item_0".equals(tag)) {
            return new BtnSetTemplateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for btn_set_template_item is invalid. Received: " + tag);
        }
        // Fragment layouts, local ids 19 to 23, are checked and built the same way as the activity
        // layouts.
        case  LAYOUT_FRAGMENTCOOLTEXTEMOTION: {
          if ("layout/fragment_cool_text_emotion_0".equals(tag)) {
            return new FragmentCoolTextEmotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cool_text_emotion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEFILTER: {
          if ("layout/fragment_image_filter_0".equals(tag)) {
            return new FragmentImageFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALFACEHISTORY: {
          if ("layout/fragment_local_face_history_0".equals(tag)) {
            return new FragmentLocalFaceHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_face_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTEDIT: {
          if ("layout/fragment_text_edit_0".equals(tag)) {
            return new FragmentTextEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTPASTE: {
          if ("layout/fragment_text_paste_0".equals(tag)) {
            return new FragmentTextPasteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_paste is invalid. Received: " + tag);
        }
        // Item layouts run from here to case LAYOUT_ITEMZBTEMPLATECARD, ids 24 to 85, and each
        // builds its own BindingImpl class. Adding one needs an import, a constant, a put in the
        // static block, a case here, and a matching key in InnerLayoutIdLookup.
        case  LAYOUT_ITEMADDLOCALPASTEIMAGE: {
          if ("layout/item_add_local_paste_image_0".equals(tag)) {
            return new ItemAddLocalPasteImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_local_paste_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKMARKTEMPLATE: {
          if ("layout/item_bookmark_template_0".equals(tag)) {
            return new ItemBookmarkTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bookmark_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        // For item_comment_2 the expected tag is "layout/item_comment_2_0". The layout's own "_2"
        // stays in the name and "_0" is appended after it, so only a tag ending in "_2_0" passes.
        case  LAYOUT_ITEMCOMMENT2: {
          if ("layout/item_comment_2_0".equals(tag)) {
            return new ItemComment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTAD: {
          if ("layout/item_comment_ad_0".equals(tag)) {
            return new ItemCommentAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTHEADER: {
          if ("layout/item_comment_header_0".equals(tag)) {
            return new ItemCommentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTMESSAGE: {
          if ("layout/item_comment_message_0".equals(tag)) {
            return new ItemCommentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCOVERAD: {
          if ("layout/item_discover_ad_0".equals(tag)) {
            return new ItemDiscoverAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCOVERTEMPLATE: {
          if ("layout/item_discover_template_0".equals(tag)) {
            return new ItemDiscoverTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOUTUSPACE: {
          if ("layout/item_doutu_space_0".equals(tag)) {
            return new ItemDoutuSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_doutu_space is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMOTIONFOLDER: {
          if ("layout/item_emotion_folder_0".equals(tag)) {
            return new ItemEmotionFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_emotion_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYCOMMENT: {
          if ("layout/item_empty_comment_0".equals(tag)) {
            return new ItemEmptyCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFACE: {
          if ("layout/item_face_0".equals(tag)) {
            return new ItemFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_face is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFACEHISTORYITEM: {
          if ("layout/item_face_history_item_0".equals(tag)) {
            return new ItemFaceHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_face_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDAD: {
          if ("layout/item_feed_ad_0".equals(tag)) {
            return new ItemFeedAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIGHTAD: {
          if ("layout/item_fight_ad_0".equals(tag)) {
            return new ItemFightAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fight_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIGHTGROUPNAME: {
          if ("layout/item_fight_group_name_0".equals(tag)) {
            return new ItemFightGroupNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fight_group_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIGHTTABAD: {
          if ("layout/item_fight_tab_ad_0".equals(tag)) {
            return new ItemFightTabAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fight_tab_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIGHTTEMPLATE: {
          if ("layout/item_fight_template_0".equals(tag)) {
            return new ItemFightTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fight_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIGHTTOP: {
          if ("layout/item_fight_top_0".equals(tag)) {
            return new ItemFightTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fight_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYTAG: {
          if ("layout/item_history_tag_0".equals(tag)) {
            return new ItemHistoryTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHORIZONTALSPACE: {
          if ("layout/item_horizontal_space_0".equals(tag)) {
            return new ItemHorizontalSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_space is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTTAG: {
          if ("layout/item_hot_tag_0".equals(tag)) {
            return new ItemHotTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTTEXT: {
          if ("layout/item_hot_text_0".equals(tag)) {
            return new ItemHotTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMICON: {
          if ("layout/item_icon_0".equals(tag)) {
            return new ItemIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINDEXEXPRESSAD: {
          if ("layout/item_index_express_ad_0".equals(tag)) {
            return new ItemIndexExpressAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_index_express_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINPUTCONTENTRECOMMEND: {
          if ("layout/item_input_content_recommend_0".equals(tag)) {
            return new ItemInputContentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_content_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKEYBOARDMANAGETAB: {
          if ("layout/item_keyboard_manage_tab_0".equals(tag)) {
            return new ItemKeyboardManageTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_keyboard_manage_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKEYBOARDTAB: {
          if ("layout/item_keyboard_tab_0".equals(tag)) {
            return new ItemKeyboardTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_keyboard_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALFACETEMPLATE: {
          if ("layout/item_local_face_template_0".equals(tag)) {
            return new ItemLocalFaceTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_face_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOTSPICSELECTTEMPLATE: {
          if ("layout/item_lots_pic_select_template_0".equals(tag)) {
            return new ItemLotsPicSelectTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lots_pic_select_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOTSPICTEMPLATE: {
          if ("layout/item_lots_pic_template_0".equals(tag)) {
            return new ItemLotsPicTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lots_pic_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGE: {
          if ("layout/item_message_0".equals(tag)) {
            return new ItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOMORE: {
          if ("layout/item_no_more_0".equals(tag)) {
            return new ItemNoMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_no_more is invalid. Received: " + tag);
        }
        // item_p_bbs_ad builds ItemPBbsAdBindingImpl. The class name capitalizes each
        // underscore-separated piece of the layout name, the single letter p included.
        case  LAYOUT_ITEMPBBSAD: {
          if ("layout/item_p_bbs_ad_0".equals(tag)) {
            return new ItemPBbsAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_p_bbs_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPBBSLIST: {
          if ("layout/item_p_bbs_list_0".equals(tag)) {
            return new ItemPBbsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_p_bbs_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASTEIMAGEITEM: {
          if ("layout/item_paste_image_item_0".equals(tag)) {
            return new ItemPasteImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paste_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASTEIMAGESECTION: {
          if ("layout/item_paste_image_section_0".equals(tag)) {
            return new ItemPasteImageSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paste_image_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASTEIMAGETEMPLATEITEM: {
          if ("layout/item_paste_image_template_item_0".equals(tag)) {
            return new ItemPasteImageTemplateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paste_image_template_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASTEIMAGETYPE: {
          if ("layout/item_paste_image_type_0".equals(tag)) {
            return new ItemPasteImageTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paste_image_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASTESECTIONDIVIDER: {
          if ("layout/item_paste_section_divider_0".equals(tag)) {
            return new ItemPasteSectionDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paste_section_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICTOOLS: {
          if ("layout/item_pic_tools_0".equals(tag)) {
            return new ItemPicToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDEMOTIONFOLDER: {
          if ("layout/item_recommend_emotion_folder_0".equals(tag)) {
            return new ItemRecommendEmotionFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_emotion_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHNOMORE: {
          if ("layout/item_search_no_more_0".equals(tag)) {
            return new ItemSearchNoMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_no_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHNORESULTNEW: {
          if ("layout/item_search_no_result_new_0".equals(tag)) {
            return new ItemSearchNoResultNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_no_result_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHNUMBER: {
          if ("layout/item_search_number_0".equals(tag)) {
            return new ItemSearchNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMEARHOTTEXT: {
          if ("layout/item_smear_hot_text_0".equals(tag)) {
            return new ItemSmearHotTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_smear_hot_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPACE: {
          if ("layout/item_space_0".equals(tag)) {
            return new ItemSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_space is invalid. Received: " + tag);
        }
        // item_template and item_template_ad have separate cases with different tags. Because
        // equals needs an exact match, a view tagged "layout/item_template_ad_0" passed with
        // R.layout.item_template throws, even though the strings share a prefix.
        case  LAYOUT_ITEMTEMPLATE: {
          if ("layout/item_template_0".equals(tag)) {
            return new ItemTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATEAD: {
          if ("layout/item_template_ad_0".equals(tag)) {
            return new ItemTemplateAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATEAPPLY: {
          if ("layout/item_template_apply_0".equals(tag)) {
            return new ItemTemplateApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATECARD: {
          if ("layout/item_template_card_0".equals(tag)) {
            return new ItemTemplateCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATECENTERAD: {
          if ("layout/item_template_center_ad_0".equals(tag)) {
            return new ItemTemplateCenterAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_center_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATECENTERCLASSTAG: {
          if ("layout/item_template_center_class_tag_0".equals(tag)) {
            return new ItemTemplateCenterClassTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_center_class_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATECENTERTAG: {
          if ("layout/item_template_center_tag_0".equals(tag)) {
            return new ItemTemplateCenterTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_center_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATECENTERTEMPLATE: {
          if ("layout/item_template_center_template_0".equals(tag)) {
            return new ItemTemplateCenterTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_center_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATEGROUPTOP: {
          if ("layout/item_template_group_top_0".equals(tag)) {
            return new ItemTemplateGroupTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_group_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATEIMAGE: {
          if ("layout/item_template_image_0".equals(tag)) {
            return new ItemTemplateImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATESKETCH: {
          if ("layout/item_template_sketch_0".equals(tag)) {
            return new ItemTemplateSketchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_sketch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATETEXT: {
          if ("layout/item_template_text_0".equals(tag)) {
            return new ItemTemplateTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTEMOTIONHOTLINE: {
          if ("layout/item_text_emotion_hot_line_0".equals(tag)) {
            return new ItemTextEmotionHotLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_emotion_hot_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZBTEMPLATECARD: {
          if ("layout/item_zb_template_card_0".equals(tag)) {
            return new ItemZbTemplateCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zb_template_card is invalid. Received: " + tag);
        }
        // The two page_ layouts, ids 86 and 87, follow the same check.
        case  LAYOUT_PAGEANIMATETEXTENUM: {
          if ("layout/page_animate_text_enum_0".equals(tag)) {
            return new PageAnimateTextEnumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_animate_text_enum is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEGIFTEMPLATE: {
          if ("layout/page_gif_template_0".equals(tag)) {
            return new PageGifTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_gif_template is invalid. Received: " + tag);
        }
        // The video_input_ layouts, ids 88 and 89, are the last two cases, matching the highest
        // constants.
        case  LAYOUT_VIDEOINPUTIMAGE: {
          if ("layout/video_input_image_0".equals(tag)) {
            return new VideoInputImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_input_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOINPUTTEXT: {
          if ("layout/video_input_text_0".equals(tag)) {
            return new VideoInputTextBindingImpl(component, view);
          }
          // This is the last throw reachable from the switch. After it, every local id from 1 to
          // 89 has a case that either returns a binding or throws.
          throw new IllegalArgumentException("The tag for video_input_text is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every positive id meets a case that returns or
    // throws. Callers therefore get null for a layout this mapper does not know, and an exception
    // for a known layout with a bad tag.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. A null or empty array returns
   * null before any lookup, and an unknown layoutId also returns null. For a known layout only
   * views[0] is read, and its tag must be non-null. The switch below has no cases, so after that
   * check the method returns null for every layout in this table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array first keeps views[0] from throwing ArrayIndexOutOfBoundsException on an
    // empty array, or NullPointerException on a null one.
    if(views == null || views.length == 0) {
        return null;
    }
    // Same translation as the single-view overload: 0 means the layout is not one of the 89
    // listed, and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined. The other roots are not read here, so a null
      // element after index 0 causes no error.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this module is handled as a multi-root layout, so control always leaves this
      // empty switch and reaches the final return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag strings used by the switch: a tag string becomes the R.layout id it belongs
   * to. For example, "layout/item_face_0" gives R.layout.item_face. A null tag, or any string not
   * listed, such as "layout/item_face" without the "_0", gives 0, so the caller cannot tell these
   * two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The conditional yields an int, so tmpVal is unboxed only on the non-null branch. Unboxing a
    // null Integer would throw NullPointerException, which is why a missing key is tested first.
    // The first call also triggers initialization of InnerLayoutIdLookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the property name for a numeric id: 0 gives "_all", 174 gives "vm" and 176 gives
   * "zbTemplateCardVm". Any id outside 0 to 176, negatives included, gives null, because
   * SparseArray.get returns null for an absent key. The result is returned as is, with no fallback
   * to the mappers from collectDependencies.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first read of InnerBrLookup.sKeys initializes that holder class, so its 177 puts run on
    // the first call here rather than when this class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list with three new mapper instances: the library's base-adapters
   * mapper and the mappers of com.torbelor.buguabase and com.torbelor.model. Nothing is cached
   * between calls, and the list is not checked for duplicates. The capacity of 3 matches the three
   * adds, so the list does not grow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torbelor.buguabase.DataBinderMapperImpl());
    result.add(new com.torbelor.model.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the property-id table, read only by convertBrIdToString. Java class initialization
   * runs its static block once, on first access to sKeys, and other threads that arrive while it
   * runs wait for it to finish.
   */
  private static class InnerBrLookup {
    /**
     * Keys are contiguous from 0 to 176, so there are 177 entries, matching the capacity. The
     * names are sorted in plain character order, with uppercase before lowercase ("topY" comes
     * before "topicAdVm"), and each id is the name's position in that sorted list. Inserting a
     * name therefore shifts every later id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(177);

    static {
      // "_all" is the only name starting with an underscore, which sorts ahead of every letter, so
      // it holds id 0 and real property names start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "adBarVisibility");
      sKeys.put(2, "adView");
      sKeys.put(3, "animateTextPreviewVM");
      sKeys.put(4, "background");
      sKeys.put(5, "bgColor");
      sKeys.put(6, "bgColorIndicatorVisibility");
      sKeys.put(7, "bgColorResource");
      sKeys.put(8, "bgColorSettingVisibility");
      sKeys.put(9, "bgColorTextColor");
      sKeys.put(10, "bgTransparent");
      sKeys.put(11, "bgTransparentIndicatorRes");
      sKeys.put(12, "bgTransparentIndicatorVisibility");
      sKeys.put(13, "bookmark");
      sKeys.put(14, "borderChecked");
      sKeys.put(15, "bottomBtnRes");
      sKeys.put(16, "bottomBtnVisibility");
      sKeys.put(17, "bottomMargin");
      sKeys.put(18, "bottomVm");
      sKeys.put(19, "bottomX");
      sKeys.put(20, "bottomY");
      sKeys.put(21, "btn11Res");
      sKeys.put(22, "btn43Res");
      sKeys.put(23, "btnCameraTransVisibility");
      sKeys.put(24, "btnEraserRes");
      sKeys.put(25, "btnEraserTextColor");
      sKeys.put(26, "btnFlipRes");
      sKeys.put(27, "btnFreeRes");
      sKeys.put(28, "btnHotTextBg");
      sKeys.put(29, "btnHotTextColor");
      sKeys.put(30, "btnKeyboardTextBg");
      sKeys.put(31, "btnKeyboardTextColor");
      sKeys.put(32, "btnLikeRes");
      sKeys.put(33, "btnPenRes");
      sKeys.put(34, "btnPenTextColor");
      sKeys.put(35, "btnRedoRes");
      sKeys.put(36, "btnRotateRes");
      sKeys.put(37, "btnUndoRes");
      sKeys.put(38, "cancelVm");
      sKeys.put(39, "checkboxVisibility");
      sKeys.put(40, "clearButtonVisibility");
      sKeys.put(41, "content");
      sKeys.put(42, "coverHeight");
      sKeys.put(43, "coverVisibility");
      sKeys.put(44, "coverWidth");
      sKeys.put(45, "currentBgColor");
      sKeys.put(46, "currentBgTransparent");
      sKeys.put(47, "currentText");
      sKeys.put(48, "currentTxtColor");
      sKeys.put(49, "cursorMarginLeft");
      sKeys.put(50, "cursorMarginTop");
      sKeys.put(51, "cursorPreview");
      sKeys.put(52, "cursorVisibility");
      sKeys.put(53, "deleteVm");
      sKeys.put(54, "dotVisibility");
      sKeys.put(55, "editVm");
      sKeys.put(56, "emotionFolderVm");
      sKeys.put(57, "enable");
      sKeys.put(58, "fightAdVm");
      sKeys.put(59, "fightGroupName");
      sKeys.put(60, "fightTemplateVm");
      sKeys.put(61, "fightTopVm");
      sKeys.put(62, "finishText");
      sKeys.put(63, "flashSwitchRes");
      sKeys.put(64, "functionsVisibility");
      sKeys.put(65, "gifTabPageVM");
      sKeys.put(66, "gifTagVisibility");
      sKeys.put(67, "grayBottomBgVisibility");
      sKeys.put(68, "greenIconDrawable");
      sKeys.put(69, "height");
      sKeys.put(70, "helpVisibility");
      sKeys.put(71, "hotLineVm");
      sKeys.put(72, "hotTextColor");
      sKeys.put(73, "hotTextDrawable");
      sKeys.put(74, "hotTextHeight");
      sKeys.put(75, "hotTextVisibility");
      sKeys.put(76, "iconUri");
      sKeys.put(77, "imageUri");
      sKeys.put(78, "imageVisibility");
      sKeys.put(79, "indicatorMarginLeft");
      sKeys.put(80, "indicatorMarginTop");
      sKeys.put(81, "indicatorResources");
      sKeys.put(82, "indicatorVisibility");
      sKeys.put(83, "infoVisibility");
      sKeys.put(84, "itemAreaHeight");
      sKeys.put(85, "keyboardDrawable");
      sKeys.put(86, "keyboardHeight");
      sKeys.put(87, "keyboardManageTabVm");
      sKeys.put(88, "keyboardTabVm");
      sKeys.put(89, "keyboardTextColor");
      sKeys.put(90, "leftBottomX");
      sKeys.put(91, "leftBottomY");
      sKeys.put(92, "leftMargin");
      sKeys.put(93, "leftTopX");
      sKeys.put(94, "leftTopY");
      sKeys.put(95, "leftX");
      sKeys.put(96, "leftY");
      sKeys.put(97, "like");
      sKeys.put(98, "likeCountColor");
      sKeys.put(99, "likeNumber");
      sKeys.put(100, "lineCoverVisibility");
      sKeys.put(101, "loginVisibility");
      sKeys.put(102, "lotsPicForPickActivityVm");
      sKeys.put(103, "lotsPicOneClickItemVm");
      sKeys.put(104, "moreVisible");
      sKeys.put(105, "name");
      sKeys.put(106, "number");
      sKeys.put(107, "numberVm");
      sKeys.put(108, "operateButtonVisibility");
      sKeys.put(109, "originIconDrawable");
      sKeys.put(110, "paddingBottom");
      sKeys.put(111, "paddingTop");
      sKeys.put(112, "pageViewVM");
      sKeys.put(113, "penColor");
      sKeys.put(114, "prepareViewVisibility");
      sKeys.put(115, "previewBitmap");
      sKeys.put(116, "previewHeight");
      sKeys.put(117, "previewVisibility");
      sKeys.put(118, "progress");
      sKeys.put(119, "recommendVM");
      sKeys.put(120, "redoIcon");
      sKeys.put(121, "rightBottomX");
      sKeys.put(122, "rightBottomY");
      sKeys.put(123, "rightMargin");
      sKeys.put(124, "rightTopX");
      sKeys.put(125, "rightTopY");
      sKeys.put(126, "rightX");
      sKeys.put(127, "rightY");
      sKeys.put(128, "saveButtonEnable");
      sKeys.put(129, "selected");
      sKeys.put(130, "selected0Visibility");
      sKeys.put(131, "selected1Visibility");
      sKeys.put(132, "selected2Visibility");
      sKeys.put(133, "selected3Visibility");
      sKeys.put(134, "selected4Visibility");
      sKeys.put(135, "selected5Visibility");
      sKeys.put(136, "size1Icon");
      sKeys.put(137, "size2Icon");
      sKeys.put(138, "size3Icon");
      sKeys.put(139, "size4Icon");
      sKeys.put(140, "spaceVm");
      sKeys.put(141, "status");
      sKeys.put(142, "stepOneVisibility");
      sKeys.put(143, "stepTwoVisibility");
      sKeys.put(144, "styleDrawable");
      sKeys.put(145, "styleTextColor");
      sKeys.put(146, "styleVisibility");
      sKeys.put(147, "takeResources");
      sKeys.put(148, "templateCardVm");
      sKeys.put(149, "templateGroupTopVm");
      sKeys.put(150, "textColor");
      sKeys.put(151, "textColorRes");
      sKeys.put(152, "threeDIconDrawable");
      sKeys.put(153, "timeFliesIconDrawable");
      sKeys.put(154, "titleText");
      sKeys.put(155, "topLineVisibility");
      sKeys.put(156, "topMargin");
      sKeys.put(157, "topX");
      sKeys.put(158, "topY");
      sKeys.put(159, "topicAdVm");
      sKeys.put(160, "topicVm");
      sKeys.put(161, "txtColor");
      sKeys.put(162, "txtColorIndicatorVisibility");
      sKeys.put(163, "txtColorResources");
      sKeys.put(164, "txtColorSettingVisibility");
      sKeys.put(165, "txtColorTextColor");
      sKeys.put(166, "txtTransparentIndicatorRes");
      sKeys.put(167, "txtTransparentIndicatorVisibility");
      sKeys.put(168, "undoIcon");
      sKeys.put(169, "uri");
      sKeys.put(170, "user");
      sKeys.put(171, "videoImageInput");
      sKeys.put(172, "videoInputText");
      sKeys.put(173, "visibility");
      sKeys.put(174, "vm");
      sKeys.put(175, "whiteIconVisibility");
      // 176 is the highest id. convertBrIdToString(177) finds no key and returns null.
      sKeys.put(176, "zbTemplateCardVm");
    }
  }

  /**
   * Holder for the tag-to-layout map, read only by getLayoutId and initialized on its first
   * access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There are 89 entries, one per local layout constant. HashMap rounds the requested capacity
     * of 89 up to a table of 128. With the default 0.75 load factor that table holds 96 entries
     * before it resizes, so the 89 puts fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(89);

    static {
      // Each key must match, character for character, the literal that the corresponding switch
      // case compares against. For example, "layout/activity_animate_text_0" appears both here and
      // in case LAYOUT_ACTIVITYANIMATETEXT, so getLayoutId on a view's tag, followed by
      // getDataBinder with the result and that view, succeeds.
      sKeys.put("layout/activity_animate_text_0", R.layout.activity_animate_text);
      sKeys.put("layout/activity_face_paste_0", R.layout.activity_face_paste);
      sKeys.put("layout/activity_image_crop_0", R.layout.activity_image_crop);
      sKeys.put("layout/activity_image_edit_0", R.layout.activity_image_edit);
      sKeys.put("layout/activity_lots_pic_for_pick_0", R.layout.activity_lots_pic_for_pick);
      sKeys.put("layout/activity_lots_pic_result_0", R.layout.activity_lots_pic_result);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mosaic_0", R.layout.activity_mosaic);
      sKeys.put("layout/activity_pen_0", R.layout.activity_pen);
      sKeys.put("layout/activity_personal_0", R.layout.activity_personal);
      sKeys.put("layout/activity_pick_animate_text_0", R.layout.activity_pick_animate_text);
      sKeys.put("layout/activity_simple_0", R.layout.activity_simple);
      sKeys.put("layout/activity_take_photo_0", R.layout.activity_take_photo);
      sKeys.put("layout/activity_template_edit_page_0", R.layout.activity_template_edit_page);
      sKeys.put("layout/activity_title_fragment_0", R.layout.activity_title_fragment);
      sKeys.put("layout/bbs_ad_card_0", R.layout.bbs_ad_card);
      sKeys.put("layout/bbs_card_0", R.layout.bbs_card);
      sKeys.put("layout/btn_set_template_item_0", R.layout.btn_set_template_item);
      sKeys.put("layout/fragment_cool_text_emotion_0", R.layout.fragment_cool_text_emotion);
      sKeys.put("layout/fragment_image_filter_0", R.layout.fragment_image_filter);
      sKeys.put("layout/fragment_local_face_history_0", R.layout.fragment_local_face_history);
      sKeys.put("layout/fragment_text_edit_0", R.layout.fragment_text_edit);
      sKeys.put("layout/fragment_text_paste_0", R.layout.fragment_text_paste);
      sKeys.put("layout/item_add_local_paste_image_0", R.layout.item_add_local_paste_image);
      sKeys.put("layout/item_bookmark_template_0", R.layout.item_bookmark_template);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      // The item_comment_2 key ends in "_2_0", the same string the LAYOUT_ITEMCOMMENT2 case
      // expects. The item_comment key on the line above maps to a different resource.
      sKeys.put("layout/item_comment_2_0", R.layout.item_comment_2);
      sKeys.put("layout/item_comment_ad_0", R.layout.item_comment_ad);
      sKeys.put("layout/item_comment_header_0", R.layout.item_comment_header);
      sKeys.put("layout/item_comment_message_0", R.layout.item_comment_message);
      sKeys.put("layout/item_discover_ad_0", R.layout.item_discover_ad);
      sKeys.put("layout/item_discover_template_0", R.layout.item_discover_template);
      sKeys.put("layout/item_doutu_space_0", R.layout.item_doutu_space);
      sKeys.put("layout/item_emotion_folder_0", R.layout.item_emotion_folder);
      sKeys.put("layout/item_empty_comment_0", R.layout.item_empty_comment);
      sKeys.put("layout/item_face_0", R.layout.item_face);
      sKeys.put("layout/item_face_history_item_0", R.layout.item_face_history_item);
      sKeys.put("layout/item_feed_ad_0", R.layout.item_feed_ad);
      sKeys.put("layout/item_fight_ad_0", R.layout.item_fight_ad);
      sKeys.put("layout/item_fight_group_name_0", R.layout.item_fight_group_name);
      sKeys.put("layout/item_fight_tab_ad_0", R.layout.item_fight_tab_ad);
      sKeys.put("layout/item_fight_template_0", R.layout.item_fight_template);
      sKeys.put("layout/item_fight_top_0", R.layout.item_fight_top);
      sKeys.put("layout/item_history_tag_0", R.layout.item_history_tag);
      sKeys.put("layout/item_horizontal_space_0", R.layout.item_horizontal_space);
      sKeys.put("layout/item_hot_tag_0", R.layout.item_hot_tag);
      sKeys.put("layout/item_hot_text_0", R.layout.item_hot_text);
      sKeys.put("layout/item_icon_0", R.layout.item_icon);
      sKeys.put("layout/item_index_express_ad_0", R.layout.item_index_express_ad);
      sKeys.put("layout/item_input_content_recommend_0", R.layout.item_input_content_recommend);
      sKeys.put("layout/item_keyboard_manage_tab_0", R.layout.item_keyboard_manage_tab);
      sKeys.put("layout/item_keyboard_tab_0", R.layout.item_keyboard_tab);
      sKeys.put("layout/item_local_face_template_0", R.layout.item_local_face_template);
      sKeys.put("layout/item_lots_pic_select_template_0", R.layout.item_lots_pic_select_template);
      sKeys.put("layout/item_lots_pic_template_0", R.layout.item_lots_pic_template);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_no_more_0", R.layout.item_no_more);
      sKeys.put("layout/item_p_bbs_ad_0", R.layout.item_p_bbs_ad);
      sKeys.put("layout/item_p_bbs_list_0", R.layout.item_p_bbs_list);
      sKeys.put("layout/item_paste_image_item_0", R.layout.item_paste_image_item);
      sKeys.put("layout/item_paste_image_section_0", R.layout.item_paste_image_section);
      sKeys.put("layout/item_paste_image_template_item_0", R.layout.item_paste_image_template_item);
      sKeys.put("layout/item_paste_image_type_0", R.layout.item_paste_image_type);
      sKeys.put("layout/item_paste_section_divider_0", R.layout.item_paste_section_divider);
      sKeys.put("layout/item_pic_tools_0", R.layout.item_pic_tools);
      sKeys.put("layout/item_recommend_emotion_folder_0", R.layout.item_recommend_emotion_folder);
      sKeys.put("layout/item_search_no_more_0", R.layout.item_search_no_more);
      sKeys.put("layout/item_search_no_result_new_0", R.layout.item_search_no_result_new);
      sKeys.put("layout/item_search_number_0", R.layout.item_search_number);
      sKeys.put("layout/item_smear_hot_text_0", R.layout.item_smear_hot_text);
      sKeys.put("layout/item_space_0", R.layout.item_space);
      sKeys.put("layout/item_template_0", R.layout.item_template);
      sKeys.put("layout/item_template_ad_0", R.layout.item_template_ad);
      sKeys.put("layout/item_template_apply_0", R.layout.item_template_apply);
      sKeys.put("layout/item_template_card_0", R.layout.item_template_card);
      sKeys.put("layout/item_template_center_ad_0", R.layout.item_template_center_ad);
      sKeys.put("layout/item_template_center_class_tag_0", R.layout.item_template_center_class_tag);
      sKeys.put("layout/item_template_center_tag_0", R.layout.item_template_center_tag);
      sKeys.put("layout/item_template_center_template_0", R.layout.item_template_center_template);
      sKeys.put("layout/item_template_group_top_0", R.layout.item_template_group_top);
      sKeys.put("layout/item_template_image_0", R.layout.item_template_image);
      sKeys.put("layout/item_template_sketch_0", R.layout.item_template_sketch);
      sKeys.put("layout/item_template_text_0", R.layout.item_template_text);
      sKeys.put("layout/item_text_emotion_hot_line_0", R.layout.item_text_emotion_hot_line);
      sKeys.put("layout/item_zb_template_card_0", R.layout.item_zb_template_card);
      sKeys.put("layout/page_animate_text_enum_0", R.layout.page_animate_text_enum);
      sKeys.put("layout/page_gif_template_0", R.layout.page_gif_template);
      sKeys.put("layout/video_input_image_0", R.layout.video_input_image);
      // This is the last of the 89 keys. A tag not in this list, or one that differs only in its
      // trailing number, such as "layout/video_input_text_1", gives 0 from getLayoutId.
      sKeys.put("layout/video_input_text_0", R.layout.video_input_text);
    }
  }
}
