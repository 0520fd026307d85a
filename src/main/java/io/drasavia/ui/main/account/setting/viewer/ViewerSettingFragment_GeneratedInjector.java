package io.drasavia.ui.main.account.setting.viewer;

public interface ViewerSettingFragment_GeneratedInjector {
    void injectViewerSettingFragment(ViewerSettingFragment viewerSettingFragment);
}
