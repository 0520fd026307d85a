package io.drasavia.core;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import io.drasavia.ui.activity.EmptyActivity_GeneratedInjector;
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity_GeneratedInjector;
import io.drasavia.ui.chapter.contentviewer.fragment.magazine.MagazinePagingViewerMainFragment_GeneratedInjector;
import io.drasavia.ui.compose.activity.ComposeActivityGeneratedInjector;
import io.drasavia.ui.main.MainActivity_GeneratedInjector;
import io.drasavia.ui.main.account.coinhistory.CoinHistoryFragment_GeneratedInjector;
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingFragment_GeneratedInjector;
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingFragment_GeneratedInjector;
import io.drasavia.ui.main.onboarding.OnboardingActivity_GeneratedInjector;
import io.drasavia.ui.screens.inbox.InboxComposeFragmentComponent;
import io.drasavia.ui.webview.WebViewFragment_GeneratedInjector;

public final class DrasaviaApplication_HiltComponents {
    private DrasaviaApplication_HiltComponents() {
    }

    public abstract static class SingletonC implements DrasaviaApplication_GeneratedInjector,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent {
    }

    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {

        public interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    public abstract static class ActivityC implements ContentViewerActivity_GeneratedInjector,
            ComposeActivityGeneratedInjector,
            MainActivity_GeneratedInjector,
            OnboardingActivity_GeneratedInjector,
            EmptyActivity_GeneratedInjector,
            ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent {

        public interface Builder extends ActivityComponentBuilder {
        }
    }

    public abstract static class ViewModelC implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {

        public interface Builder extends ViewModelComponentBuilder {
        }
    }

    public abstract static class ViewC implements ViewComponent,
            GeneratedComponent {

        public interface Builder extends ViewComponentBuilder {
        }
    }

    public abstract static class FragmentC implements MagazinePagingViewerMainFragment_GeneratedInjector,
            WebViewFragment_GeneratedInjector,
            CoinHistoryFragment_GeneratedInjector,
            ViewerSettingFragment_GeneratedInjector,
            ImageQualitySettingFragment_GeneratedInjector,
            InboxComposeFragmentComponent,
            FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            GeneratedComponent {

        public interface Builder extends FragmentComponentBuilder {
        }
    }

    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
            GeneratedComponent {

        public interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    public abstract static class ServiceC implements ServiceComponent,
            GeneratedComponent {

        public interface Builder extends ServiceComponentBuilder {
        }
    }
}
