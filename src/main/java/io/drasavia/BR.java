package io.drasavia;

public class BR {
  public static final int _all = 0;

  public static final int authorComment = 1;

  public static final int authorRole = 2;

  public static final int bannerItem = 3;

  public static final int chapter = 4;

  public static final int chapterItem = 5;

  public static final int content = 6;

  public static final int data = 7;

  public static final int fragment = 8;

  public static final int idpListener = 9;

  public static final int inventory = 10;

  public static final int isAbleOverScroll = 11;

  public static final int isComic = 12;

  public static final int isEditable = 13;

  public static final int isFloatingMessage = 14;

  public static final int isGuest = 15;

  public static final int isLandscape = 16;

  public static final int isMagazineContent = 17;

  public static final int isMobile = 18;

  public static final int isOverScroll = 19;

  public static final int isSignUp = 20;

  public static final int isTocData = 21;

  public static final int isTrial = 22;

  public static final int isUpperOS = 23;

  public static final int listener = 24;

  public static final int naviData = 25;

  public static final int onItemClick = 26;

  public static final int onLegacyUserReactionListener = 27;

  public static final int position = 28;

  public static final int ranking = 29;

  public static final int switchChanged = 30;

  public static final int termUserModel = 31;

  public static final int termsKindsVisibility = 32;

  public static final int titleId = 33;

  public static final int viewModel = 34;

  public static final int flagClearTop = 35;

  public static final int itemListener = 36;

  public static final int nickname = 37;

  public static final int isPhone = 38;
}
