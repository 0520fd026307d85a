package io.drasavia.ui.main.account.setting.image_quality;

public interface ImageQualitySettingFragment_GeneratedInjector {
    void injectImageQualitySettingFragment(ImageQualitySettingFragment imageQualitySettingFragment);
}
