/*
 * Forwards two callbacks to static methods of the MagazinePagingViewerMainFragment it was built
 * with, adding that fragment as the first argument: k goes to handlePageChange and n to
 * handlePageScroll, with the other arguments unchanged.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine;

import D3.d;
import D3.e;
import D3.f_2;

public final class MagazinePageListener
implements e,
f_2 {
    public final MagazinePagingViewerMainFragment fragment;

    public MagazinePageListener(MagazinePagingViewerMainFragment magazinePagingViewerMainFragment) {
        this.fragment = magazinePagingViewerMainFragment;
    }

    @Override
    public void k(d pageTarget, int n, int n2) {
        MagazinePagingViewerMainFragment.handlePageChange(this.fragment, pageTarget, n, n2);
    }

    @Override
    public void n(d pageTarget, int n, float f) {
        MagazinePagingViewerMainFragment.handlePageScroll(this.fragment, pageTarget, n, f);
    }
}
