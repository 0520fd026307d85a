/*
 * Builds three tutorial popup models once, at class load, each from a first string argument, a
 * list of TutorialPage entries (drawable, title, body) and false. The first argument depends on
 * StoreInfo: it is empty when isPocketComics is true and a fixed string otherwise. Because the
 * check runs in a static initializer, the outcome is fixed for the life of the process, and
 * StoreInfo.Companion.getInstance() must already be usable when this class is first touched.
 */
package io.drasavia.ui.screens.popup.tutorial;

import io.drasavia.R;
import io.drasavia.core.StoreInfo;

import kotlin.collections.CollectionsKt;

public abstract class TutorialPopupModels {

    public static final TutorialPopupModel welcomeTutorialModel;

    public static final TutorialPopupModel freeRentalTutorialModel;

    public static final TutorialPopupModel lowQualityModeTutorialModel;

    static {
        String str;
        StoreInfo.Companion companion = StoreInfo.Companion;
        boolean isPocketComics = companion.getInstance().isPocketComics();
        String str2 = "";

        // With isPocketComics false the welcome model gets "1"; with true it gets "".
        str = isPocketComics ? "" : "1";
        TutorialPage[] elements = {
                new TutorialPage(R.drawable.img_tutorial_gift,
                        "ダウンロードしてくれてありがとう！comicoの楽しみ方をご紹介",
                        "drasavia はオリジナルマンガが1,000作品以上！いろんな作品を楽しんでね！まずは簡単な使い方を紹介するよ！"),
                new TutorialPage(R.drawable.img_tutorial_present,
                        "ログインしたら受取BOXからギフトを受け取ろう！",
                        "受取BOXにログインプレゼントやあなた限定のギフトなどが届くよ！アプリを起動したらチェックしてみてね！"),
                new TutorialPage(R.drawable.img_tutorial_reward,
                        "ミッションやデイリーボーナスで報酬がもらえる！",
                        "ホーム右下の宝箱アイコンからは、ミッションやデイリーボーナスに挑戦できるよ！チケットやコインをゲットしよう！")
        };
        welcomeTutorialModel = new TutorialPopupModel(str, CollectionsKt.listOf(elements), false);

        // Asks StoreInfo again instead of reusing the earlier flag, and gives "2" or "" by the
        // same rule.
        str = companion.getInstance().isPocketComics() ? "" : "2";
        freeRentalTutorialModel = new TutorialPopupModel(str, CollectionsKt.listOf(new TutorialPage[]{
                new TutorialPage(R.drawable.img_tutorial_free_rental, "無料レンタルゲージで\n作品を読もう！", "無料レンタルゲージは23時間で回復！ゲージを消費した後もCMを見てレンタルすることができるよ！※一部の作品を除く"),
                new TutorialPage(R.drawable.img_tutorial_free_ticket, "レンタルチケットを使うとゲージ回復中も作品を楽しめる！", "チケットを持っていると「無料でレンタル (チケットを使う)」が表示！気になる作品の続きを楽しもう！※一部の作品を除く")
        }), false);

        // Decides whether the single-page model gets the fixed version string or str2, which stays
        // empty.
        boolean bIsPocketComics = companion.getInstance().isPocketComics();

        lowQualityModeTutorialModel = new TutorialPopupModel(
                !bIsPocketComics ? "7.25.0" : str2,
                CollectionsKt.listOf(new TutorialPage(R.drawable.img_tutorial_low_quality, "漫画の画質を変更できる、低画質モードを追加しました！",
                        "通信量を節約したい場合にご活用いただけます。アカウント＞設定＞漫画の画質設定からお試しください！")),
                false);
    }
}
