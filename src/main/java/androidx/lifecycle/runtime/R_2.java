/*
 * Holds a generated integer identifier for view_tree_lifecycle_owner inside holders that cannot be
 * instantiated.
 */
package androidx.lifecycle.runtime;

public final class R_2 {
    private R_2() {
    }

    public static final class id {
        public static int view_tree_lifecycle_owner = 2131363379;

        private id() {
        }
    }
}
