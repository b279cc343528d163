/*
 * Holds one public static final int id per bindable property name, with values running from 0 to
 * 176 without gaps or repeats and assigned in the code-point order of the names. The class has no
 * methods or state, so callers only read these constants. Each is a compile-time constant, so the
 * Java compiler copies its value into every class that uses it, and a changed value reaches only
 * code that is recompiled against this class. In Android data binding, ids like these are what
 * notifyPropertyChanged takes to name the property whose value changed.
 */
package com.android.databinding.library.baseAdapters;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance would
 * carry nothing because every member is static.
 */
public class BR {
  /**
   * In Android data binding, a field id of 0 means that every property changed rather than one. It
   * sorts first because the underscore sits below all lowercase letters in code-point order.
   */
  public static final int _all = 0;
  public static final int adBarVisibility = 1;
  public static final int adView = 2;
  public static final int animateTextPreviewVM = 3;
  public static final int background = 4;
  public static final int bgColor = 5;
  public static final int bgColorIndicatorVisibility = 6;
  public static final int bgColorResource = 7;
  public static final int bgColorSettingVisibility = 8;
  public static final int bgColorTextColor = 9;
  public static final int bgTransparent = 10;
  public static final int bgTransparentIndicatorRes = 11;
  public static final int bgTransparentIndicatorVisibility = 12;
  public static final int bookmark = 13;
  public static final int borderChecked = 14;
  public static final int bottomBtnRes = 15;
  public static final int bottomBtnVisibility = 16;
  public static final int bottomMargin = 17;
  public static final int bottomVm = 18;
  public static final int bottomX = 19;
  public static final int bottomY = 20;
  /**
   * btn11Res and btn43Res come before btnCameraTransVisibility because digits sort below uppercase
   * letters, for example '1' (0x31) below 'C' (0x43), and the values follow that order.
   */
  public static final int btn11Res = 21;
  public static final int btn43Res = 22;
  public static final int btnCameraTransVisibility = 23;
  public static final int btnEraserRes = 24;
  public static final int btnEraserTextColor = 25;
  public static final int btnFlipRes = 26;
  public static final int btnFreeRes = 27;
  public static final int btnHotTextBg = 28;
  public static final int btnHotTextColor = 29;
  public static final int btnKeyboardTextBg = 30;
  public static final int btnKeyboardTextColor = 31;
  public static final int btnLikeRes = 32;
  public static final int btnPenRes = 33;
  public static final int btnPenTextColor = 34;
  public static final int btnRedoRes = 35;
  public static final int btnRotateRes = 36;
  public static final int btnUndoRes = 37;
  public static final int cancelVm = 38;
  public static final int checkboxVisibility = 39;
  public static final int clearButtonVisibility = 40;
  public static final int content = 41;
  public static final int coverHeight = 42;
  public static final int coverVisibility = 43;
  public static final int coverWidth = 44;
  public static final int currentBgColor = 45;
  public static final int currentBgTransparent = 46;
  /**
   * currentText (47) precedes currentTxtColor (48) because after "current" the uppercase 'T'
   * matches and then 'e' sorts below 'x'.
   */
  public static final int currentText = 47;
  public static final int currentTxtColor = 48;
  public static final int cursorMarginLeft = 49;
  public static final int cursorMarginTop = 50;
  public static final int cursorPreview = 51;
  public static final int cursorVisibility = 52;
  public static final int deleteVm = 53;
  public static final int dotVisibility = 54;
  public static final int editVm = 55;
  public static final int emotionFolderVm = 56;
  public static final int enable = 57;
  public static final int fightAdVm = 58;
  public static final int fightGroupName = 59;
  public static final int fightTemplateVm = 60;
  public static final int fightTopVm = 61;
  public static final int finishText = 62;
  public static final int flashSwitchRes = 63;
  public static final int functionsVisibility = 64;
  public static final int gifTabPageVM = 65;
  public static final int gifTagVisibility = 66;
  public static final int grayBottomBgVisibility = 67;
  public static final int greenIconDrawable = 68;
  /**
   * height sits at 69 only because of where it falls alphabetically, so a value says nothing about
   * what the property is for.
   */
  public static final int height = 69;
  public static final int helpVisibility = 70;
  public static final int hotLineVm = 71;
  public static final int hotTextColor = 72;
  public static final int hotTextDrawable = 73;
  public static final int hotTextHeight = 74;
  public static final int hotTextVisibility = 75;
  public static final int iconUri = 76;
  public static final int imageUri = 77;
  public static final int imageVisibility = 78;
  public static final int indicatorMarginLeft = 79;
  public static final int indicatorMarginTop = 80;
  public static final int indicatorResources = 81;
  public static final int indicatorVisibility = 82;
  public static final int infoVisibility = 83;
  public static final int itemAreaHeight = 84;
  public static final int keyboardDrawable = 85;
  public static final int keyboardHeight = 86;
  public static final int keyboardManageTabVm = 87;
  public static final int keyboardTabVm = 88;
  public static final int keyboardTextColor = 89;
  public static final int leftBottomX = 90;
  public static final int leftBottomY = 91;
  public static final int leftMargin = 92;
  public static final int leftTopX = 93;
  public static final int leftTopY = 94;
  public static final int leftX = 95;
  public static final int leftY = 96;
  public static final int like = 97;
  public static final int likeCountColor = 98;
  public static final int likeNumber = 99;
  public static final int lineCoverVisibility = 100;
  public static final int loginVisibility = 101;
  public static final int lotsPicForPickActivityVm = 102;
  public static final int lotsPicOneClickItemVm = 103;
  public static final int moreVisible = 104;
  public static final int name = 105;
  public static final int number = 106;
  public static final int numberVm = 107;
  public static final int operateButtonVisibility = 108;
  public static final int originIconDrawable = 109;
  public static final int paddingBottom = 110;
  public static final int paddingTop = 111;
  public static final int pageViewVM = 112;
  public static final int penColor = 113;
  public static final int prepareViewVisibility = 114;
  public static final int previewBitmap = 115;
  public static final int previewHeight = 116;
  public static final int previewVisibility = 117;
  public static final int progress = 118;
  public static final int recommendVM = 119;
  public static final int redoIcon = 120;
  public static final int rightBottomX = 121;
  public static final int rightBottomY = 122;
  public static final int rightMargin = 123;
  public static final int rightTopX = 124;
  public static final int rightTopY = 125;
  public static final int rightX = 126;
  public static final int rightY = 127;
  public static final int saveButtonEnable = 128;
  public static final int selected = 129;
  /**
   * selected0Visibility through selected5Visibility take 130 to 135 directly after selected at
   * 129, because a name sorts before every longer name that begins with it.
   */
  public static final int selected0Visibility = 130;
  public static final int selected1Visibility = 131;
  public static final int selected2Visibility = 132;
  public static final int selected3Visibility = 133;
  public static final int selected4Visibility = 134;
  public static final int selected5Visibility = 135;
  public static final int size1Icon = 136;
  public static final int size2Icon = 137;
  public static final int size3Icon = 138;
  public static final int size4Icon = 139;
  public static final int spaceVm = 140;
  public static final int status = 141;
  public static final int stepOneVisibility = 142;
  public static final int stepTwoVisibility = 143;
  public static final int styleDrawable = 144;
  public static final int styleTextColor = 145;
  public static final int styleVisibility = 146;
  public static final int takeResources = 147;
  public static final int templateCardVm = 148;
  public static final int templateGroupTopVm = 149;
  public static final int textColor = 150;
  public static final int textColorRes = 151;
  public static final int threeDIconDrawable = 152;
  public static final int timeFliesIconDrawable = 153;
  public static final int titleText = 154;
  public static final int topLineVisibility = 155;
  /**
   * topLineVisibility, topMargin, topX and topY precede topicAdVm because uppercase letters sort
   * below lowercase ones, for example 'X' (0x58) below 'i' (0x69).
   */
  public static final int topMargin = 156;
  public static final int topX = 157;
  public static final int topY = 158;
  public static final int topicAdVm = 159;
  public static final int topicVm = 160;
  public static final int txtColor = 161;
  public static final int txtColorIndicatorVisibility = 162;
  public static final int txtColorResources = 163;
  public static final int txtColorSettingVisibility = 164;
  public static final int txtColorTextColor = 165;
  public static final int txtTransparentIndicatorRes = 166;
  public static final int txtTransparentIndicatorVisibility = 167;
  public static final int undoIcon = 168;
  public static final int uri = 169;
  public static final int user = 170;
  public static final int videoImageInput = 171;
  public static final int videoInputText = 172;
  public static final int visibility = 173;
  /**
   * vm (174) follows visibility (173) because 'i' sorts below 'm' in the second position.
   */
  public static final int vm = 174;
  public static final int whiteIconVisibility = 175;
  /**
   * This is the last id, and its value 176 is the count of constants minus one, so there are 177
   * in all. Keeping the same ordering when a name is added shifts every later value up by one: a
   * new name between vm and whiteIconVisibility would take 175, moving whiteIconVisibility to 176
   * and zbTemplateCardVm to 177, and any class compiled against the older values would keep the
   * old numbers.
   */
  public static final int zbTemplateCardVm = 176;
}
