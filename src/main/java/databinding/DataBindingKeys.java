/*
 * Maps integer binding ids to variable names in a SparseArray that a static initializer fills once
 * when the class loads. The ids run from 0 to 34 with no gaps.
 */
package databinding;

public abstract class DataBindingKeys {

    /**
     * Capacity 35 matches the 35 entries put below, ids 0 through 34.
     */
    public static final android.util.SparseArray<String> keysById = new android.util.SparseArray<String>(35);

    static {
        // A lookup of an id that was never put, such as 35, returns null from SparseArray.get.
        keysById.put(0, "_all");
        keysById.put(1, "authorComment");
        keysById.put(2, "authorRole");
        keysById.put(3, "bannerItem");
        keysById.put(4, "chapter");
        keysById.put(5, "chapterItem");
        keysById.put(6, "content");
        keysById.put(7, "data");
        keysById.put(8, "fragment");
        keysById.put(9, "idpListener");
        keysById.put(10, "inventory");
        keysById.put(11, "isAbleOverScroll");
        keysById.put(12, "isComic");
        keysById.put(13, "isEditable");
        keysById.put(14, "isFloatingMessage");
        keysById.put(15, "isGuest");
        keysById.put(16, "isLandscape");
        keysById.put(17, "isMagazineContent");
        keysById.put(18, "isMobile");
        keysById.put(19, "isOverScroll");
        keysById.put(20, "isSignUp");
        keysById.put(21, "isTocData");
        keysById.put(22, "isTrial");
        keysById.put(23, "isUpperOS");
        keysById.put(24, "listener");
        keysById.put(25, "naviData");
        keysById.put(26, "onItemClick");
        keysById.put(27, "onLegacyUserReactionListener");
        keysById.put(28, "position");
        keysById.put(29, "ranking");
        keysById.put(30, "switchChanged");
        keysById.put(31, "termUserModel");
        keysById.put(32, "termsKindsVisibility");
        keysById.put(33, "titleId");
        keysById.put(34, "viewModel");
    }
}
