package io.drasavia.ui.chapter.contentviewer;

public interface ContentViewerActivity_GeneratedInjector {
    void injectContentViewerActivity(ContentViewerActivity contentViewerActivity);
}
