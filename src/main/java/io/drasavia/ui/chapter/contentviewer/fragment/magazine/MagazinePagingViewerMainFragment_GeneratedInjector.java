package io.drasavia.ui.chapter.contentviewer.fragment.magazine;

public interface MagazinePagingViewerMainFragment_GeneratedInjector {
    void injectMagazinePagingViewerMainFragment(MagazinePagingViewerMainFragment magazinePagingViewerMainFragment);
}
