/*
 * Wires the app's dependency graph through a tree of nested components. The singleton component
 * holds the shared settings repository and its preferences DataStore. It hands out builders for
 * the activity-retained and service components. Activity-retained components create activity and
 * view-model components, and activities go on to create fragment, view and view-with-fragment
 * components. Each child gets references to its ancestors so that it can reach objects cached
 * higher up. View models are built on demand by index-switched providers, and those providers read
 * the singleton's cached repository.
 */
package io.drasavia.core

import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule

import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder

import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

import dagger.internal.DoubleCheck

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle

import javax.inject.Provider

import android.app.Activity
import android.app.Service
import android.view.View

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet

import io.drasavia.datastore.PreferenceMarker
import io.drasavia.datastore.SettingPreferencesRepository
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import io.drasavia.datastore.dataStore
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel_HiltModules_KeyModule_ProvideFactory
import io.drasavia.ui.chapter.contentviewer.fragment.magazine.MagazinePagingViewerMainFragment
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazinePagingViewerMainViewModel
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazinePagingViewerMainViewModel_HiltModules_KeyModule_ProvideFactory
import io.drasavia.ui.compose.activity.ComposeActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.MainViewModel
import io.drasavia.ui.main.MainViewModel_HiltModules_KeyModule_ProvideFactory
import io.drasavia.ui.main.account.coinhistory.CoinHistoryFragment
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel_HiltModules_KeyModule_ProvideFactory
import io.drasavia.ui.main.account.myaccount.sign.compose.SignUpViewModel
import io.drasavia.ui.main.account.myaccount.sign.compose.SignUpViewModel_HiltModules_KeyModule_ProvideFactory
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingFragment
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingViewModel
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingViewModel_HiltModules_KeyModule_ProvideFactory
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingFragment
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingViewModel
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingViewModel_HiltModules_KeyModule_ProvideFactory
import io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel
import io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel_HiltModules_KeyModule_ProvideFactory
import io.drasavia.ui.main.account.viewmodel.RecoveryViewModel
import io.drasavia.ui.main.account.viewmodel.RecoveryViewModel_HiltModules_KeyModule_ProvideFactory
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel_HiltModules_KeyModule_ProvideFactory
import io.drasavia.ui.main.inbox.GiftHistoryViewModel
import io.drasavia.ui.main.inbox.GiftHistoryViewModel_HiltModules_KeyModule_ProvideFactory
import io.drasavia.ui.main.onboarding.OnBoardingViewModel
import io.drasavia.ui.main.onboarding.OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory
import io.drasavia.ui.main.onboarding.OnboardingActivity
import io.drasavia.ui.screens.inbox.InBoxViewModel
import io.drasavia.ui.screens.inbox.InboxComposeFragment
import io.drasavia.ui.webview.WebViewFragment

/**
 * Holds no state and cannot be created. Callers start with builder() and reach everything else
 * through the component it builds.
 */
class DaggerDrasaviaApplication_HiltComponents_SingletonC private constructor() {
    /**
     * Root of the tree, built once by Builder.build() from an ApplicationContextModule. Every
     * child builder receives this instance, so objects cached here are shared app-wide.
     */
    class SingletonCImpl(private val applicationContextModule: ApplicationContextModule) : DrasaviaApplication_HiltComponents.SingletonC() {
        /**
         * Self-reference passed to child builders and providers. Kotlin runs initializers in
         * textual order, so it must stay above the init block that calls initialize().
         */
        private val singletonCImpl: SingletonCImpl = this
        /**
         * Assigned only in initialize(). Reading it before the constructor finishes throws,
         * because it is lateinit.
         */
        private lateinit var provideSettingDataStorePreferencesProvider: Provider<Any>
        /**
         * Unscoped provider for the repository. Every get() on it builds a new
         * SettingPreferencesRepositoryImpl, so callers go through
         * bindSettingPreferencesRepositoryProvider instead.
         */
        private lateinit var settingPreferencesRepositoryProvider: Provider<Any>
        /**
         * Cached wrapper over settingPreferencesRepositoryProvider. All view models that take the
         * repository receive this one instance.
         */
        private lateinit var bindSettingPreferencesRepositoryProvider: Provider<Any>

        /**
         * Returns an empty set, so this component supplies no value for that flag.
         */
        override fun getDisableFragmentGetContextFix(): Set<Boolean> {
            return ImmutableSet.of()
        }

        /**
         * Empty body: nothing is assigned on the application object here.
         */
        override fun injectDrasaviaApplication(drasaviaApplication: DrasaviaApplication?) {}

        /**
         * Each call returns a fresh builder. A separate activity-retained component, with its own
         * lifecycle object, comes from each build().
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
            return ActivityRetainedCBuilder(singletonCImpl)
        }

        /**
         * Each call returns a fresh ServiceCBuilder bound to this singleton.
         */
        override fun serviceComponentBuilder(): ServiceComponentBuilder {
            return ServiceCBuilder(singletonCImpl)
        }

        /**
         * Builds the three provider fields. Wrapping a provider in DoubleCheck.provider makes its
         * first get() create the value and every later get() return that same value. Both the
         * DataStore and the bound repository therefore exist at most once per singleton component.
         */
        private fun initialize(applicationContextModule: ApplicationContextModule) {
            // Index 1 selects the DataStore branch of SwitchingProvider, and DoubleCheck caches
            // the result.
            this.provideSettingDataStorePreferencesProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 1))
            // Index 0 selects the repository branch. This field is left uncached on purpose, and
            // caching is applied only on the next line.
            this.settingPreferencesRepositoryProvider = SwitchingProvider<Any>(singletonCImpl, 0)
            // The order among these three assignments does not matter. SwitchingProvider reads the
            // DataStore provider only when get() runs, not at construction.
            this.bindSettingPreferencesRepositoryProvider = DoubleCheck.provider(this.settingPreferencesRepositoryProvider)
        }

        /**
         * One class serves several bindings: id picks the branch in get(). Keeping ids 0 and 1
         * paired with the fields in initialize() is what ties each field to its object.
         */
        class SwitchingProvider<T>(private val singletonCImpl: SingletonCImpl, private val id: Int) : Provider<T> {
            public override fun get(): T {
                when (id) {
                    0 -> {
                        // Takes the DataStore through the cached provider, so every repository
                        // built here shares one DataStore. The unchecked cast relies on branch 1
                        // producing a DataStore<Preferences>.
                        return SettingPreferencesRepositoryImpl(getProvideSettingDataStorePreferencesProvider(singletonCImpl).get() as DataStore<Preferences>) as T
                    }

                    1 -> {
                        // Takes the application context from the module given to Builder. A null
                        // context makes checkNotNull throw a NullPointerException.
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(this.singletonCImpl))
                        Preconditions.checkNotNull(context)
                        // Reads the dataStore extension property from io.drasavia.datastore on the
                        // context. Because branch 1 is wrapped in DoubleCheck, this runs once per
                        // singleton component.
                        val dataStore = context.dataStore
                        Preconditions.checkNotNull(dataStore)
                        return dataStore as T
                    }
                    else -> {}
                }
                // Reached only for an id with no branch. Only 0 and 1 are created in initialize().
                throw AssertionError(id)
            }
        }

        /**
         * Runs after the singletonCImpl initializer above, so initialize() hands a non-null
         * self-reference to the providers.
         */
        init {
            initialize(applicationContextModule)
        }

        /**
         * Static accessors let nested provider classes read this component's private fields.
         */
        companion object {
            @JvmStatic
            fun getApplicationContextModule(impl: SingletonCImpl): ApplicationContextModule {
                return impl.applicationContextModule
            }

            /**
             * Returns the module captured at construction, used by branch 1 to obtain the context.
             */
            @JvmStatic
            fun getProvideSettingDataStorePreferencesProvider(impl: SingletonCImpl): Provider<Any> {
                return impl.provideSettingDataStorePreferencesProvider
            }

            /**
             * Returns the cached repository provider. ViewModelCImpl.SwitchingProvider calls this
             * for every view model that takes the repository, so they all share one instance.
             */
            @JvmStatic
            fun getBindSettingPreferencesRepositoryProvider(impl: SingletonCImpl): Provider<Any> {
                return impl.bindSettingPreferencesRepositoryProvider
            }
        }
    }

    /**
     * Collects the activity for one activity component. build() rejects a missing activity through
     * checkBuilderRequirement, which throws IllegalStateException.
     */
    class ActivityCBuilder(private val singletonCImpl: SingletonCImpl, private val activityRetainedCImpl: ActivityRetainedCImpl) : DrasaviaApplication_HiltComponents.ActivityC.Builder {
        private var activity: Activity? = null
        override fun activity(activity: Activity): ActivityCBuilder {
            this.activity = activity
            return this
        }

        /**
         * Passes the singleton and retained components down, so the new activity component can
         * create view-model and fragment builders tied to the same retained scope.
         */
        override fun build(): DrasaviaApplication_HiltComponents.ActivityC {
            Preconditions.checkBuilderRequirement(activity, Activity::class.java)
            return ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity)
        }
    }

    /**
     * Per-activity component. It keeps references to its ancestors and passes itself on to
     * fragment and view builders.
     */
    class ActivityCImpl(private val singletonCImpl: SingletonCImpl, private val activityRetainedCImpl: ActivityRetainedCImpl, activity: Activity?) : DrasaviaApplication_HiltComponents.ActivityC() {
        private val activityCImpl: ActivityCImpl = this

        /**
         * Lists the 13 view-model classes this activity may create through Hilt, each flagged
         * true. The keys are class-name strings, mostly obtained from each KeyModule factory,
         * while InBoxViewModel's name is written directly. LazyClassKeyMap lets lookups by Class
         * match those names. This set must list the same classes as the map in
         * ViewModelCImpl.getHiltViewModelMap(), or a listed view model will have no provider.
         */
        override fun getViewModelKeys(): Map<Class<*>, Boolean> {
            return LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize<String, Boolean>(13)
                .put(CoinHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true)
                .put(ContentViewerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true)
                .put(GiftHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true)
                .put(ImageQualitySettingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true)
                .put("io.drasavia.ui.screens.inbox.InBoxViewModel", true)
                .put(MagazinePagingViewerMainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true)
                .put(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true)
                .put(OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true)
                .put(RecoveryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true)
                .put(SalesCoinViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true)
                .put(SignInViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true)
                .put(SignUpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true)
                .put(ViewerSettingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true)
                .build())
        }

        /**
         * View-model builders hang off the retained component, not this activity. View models
         * therefore see the same retained scope across activity re-creation.
         */
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
            return ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)
        }

        /**
         * Fragment components get this activity component, so they can delegate view-model lookups
         * to it.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder {
            return FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)
        }

        override fun viewComponentBuilder(): ViewComponentBuilder {
            return ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)
        }

        /**
         * Empty bodies: none of these activities has anything assigned by this component.
         */
        override fun injectContentViewerActivity(contentViewerActivity: ContentViewerActivity?) {}
        override fun injectComposeActivity(composeActivity: ComposeActivity?) {}
        override fun injectMainActivity(mainActivity: MainActivity?) {}
        override fun injectOnboardingActivity(onboardingActivity: OnboardingActivity?) {}
        override fun injectEmptyActivity(emptyActivity: EmptyActivity?) {}
        /**
         * Builds a new factory on each call from the key set above and a fresh ViewModelCBuilder.
         * Example for MainViewModel: the key check finds "io.drasavia.ui.main.MainViewModel", the
         * builder gets a SavedStateHandle and lifecycle, and ViewModelCImpl's map returns provider
         * index 6. That provider then builds MainViewModel with the singleton repository.
         */
        override fun getHiltInternalFactoryFactory(): InternalFactoryFactory {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), ViewModelCBuilder(singletonCImpl, activityRetainedCImpl))
        }
    }

    /**
     * Builder for the component that outlives activity re-creation. build() requires that a
     * SavedStateHandleHolder was set first.
     */
    class ActivityRetainedCBuilder(private val singletonCImpl: SingletonCImpl) : DrasaviaApplication_HiltComponents.ActivityRetainedC.Builder {
        private var savedStateHandleHolder: SavedStateHandleHolder? = null
        override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedCBuilder {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
            return this
        }

        /**
         * checkBuilderRequirement throws IllegalStateException when savedStateHandleHolder was
         * never set. The holder's own setter already rejects null.
         */
        override fun build(): DrasaviaApplication_HiltComponents.ActivityRetainedC {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
            return ActivityRetainedCImpl(singletonCImpl)
        }
    }

    /**
     * Retained scope shared by an activity's components and its view models.
     */
    class ActivityRetainedCImpl(private val singletonCImpl: SingletonCImpl) : DrasaviaApplication_HiltComponents.ActivityRetainedC() {
        /**
         * Wrapped in DoubleCheck in the init block, so each retained component hands out a single
         * RetainedLifecycleImpl.
         */
        private val provideActivityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle>
        private val activityRetainedCImpl: ActivityRetainedCImpl = this

        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityCBuilder(singletonCImpl, activityRetainedCImpl)
        }

        /**
         * Repeated calls on one component return the same lifecycle object.
         */
        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
            return provideActivityRetainedLifecycleProvider.get()
        }

        /**
         * Only id 0 is bound, and any other id throws AssertionError.
         */
        class SwitchingProvider<T>(private val singletonCImpl: SingletonCImpl, private val activityRetainedCImpl: ActivityRetainedCImpl, private val id: Int) : Provider<T> {
            public override fun get(): T {
                if (id == 0) {
                    return RetainedLifecycleImpl() as T
                }
                throw AssertionError(id)
            }
        }

        /**
         * Uses activityRetainedCImpl, which is declared above, so it is already set when this
         * block runs.
         */
        init {
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0))
        }
    }

    /**
     * Collects the fragment. build() fails with IllegalStateException if none was given, then
     * passes all three ancestors to the fragment component.
     */
    class FragmentCBuilder(private val singletonCImpl: SingletonCImpl, private val activityRetainedCImpl: ActivityRetainedCImpl, private val activityCImpl: ActivityCImpl) : DrasaviaApplication_HiltComponents.FragmentC.Builder {
        private var fragment: Fragment? = null
        override fun fragment(fragment: Fragment): FragmentCBuilder {
            this.fragment = fragment
            return this
        }

        override fun build(): DrasaviaApplication_HiltComponents.FragmentC {
            Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
            return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment)
        }
    }

    /**
     * Per-fragment component. Its inject methods have empty bodies, so it contributes no members
     * to these fragments.
     */
    class FragmentCImpl(private val singletonCImpl: SingletonCImpl, private val activityRetainedCImpl: ActivityRetainedCImpl, private val activityCImpl: ActivityCImpl, fragment: Fragment?) : DrasaviaApplication_HiltComponents.FragmentC() {
        private val fragmentCImpl: FragmentCImpl = this

        override fun injectMagazinePagingViewerMainFragment(magazinePagingViewerMainFragment: MagazinePagingViewerMainFragment?) {}
        override fun injectWebViewFragment(webViewFragment: WebViewFragment?) {}
        override fun injectCoinHistoryFragment(coinHistoryFragment: CoinHistoryFragment?) {}
        override fun injectViewerSettingFragment(viewerSettingFragment: ViewerSettingFragment?) {}
        override fun injectImageQualitySettingFragment(imageQualitySettingFragment: ImageQualitySettingFragment?) {}
        override fun injectInboxComposeFragment(inboxComposeFragment: InboxComposeFragment?) {}
        /**
         * Fragments reuse the activity's factory logic, so a fragment can create exactly the view
         * models listed in ActivityCImpl.getViewModelKeys().
         */
        override fun getHiltInternalFactoryFactory(): InternalFactoryFactory {
            return activityCImpl.getHiltInternalFactoryFactory()
        }

        override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder {
            return ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl)
        }
    }

    /**
     * Service builders hang directly off the singleton, with no activity or retained scope between
     * them.
     */
    class ServiceCBuilder(private val singletonCImpl: SingletonCImpl) : DrasaviaApplication_HiltComponents.ServiceC.Builder {
        private var service: Service? = null
        override fun service(service: Service): ServiceCBuilder {
            this.service = service
            return this
        }

        override fun build(): DrasaviaApplication_HiltComponents.ServiceC {
            Preconditions.checkBuilderRequirement(service, Service::class.java)
            return ServiceCImpl(singletonCImpl, service)
        }
    }

    /**
     * Holds only its ancestor reference.
     */
    class ServiceCImpl(private val singletonCImpl: SingletonCImpl, service: Service?) : DrasaviaApplication_HiltComponents.ServiceC() {
        private val serviceCImpl: ServiceCImpl = this
    }

    /**
     * Builder for views attached to an activity without a fragment. A missing view fails build()
     * with IllegalStateException.
     */
    class ViewCBuilder(private val singletonCImpl: SingletonCImpl, private val activityRetainedCImpl: ActivityRetainedCImpl, private val activityCImpl: ActivityCImpl) : DrasaviaApplication_HiltComponents.ViewC.Builder {
        private var view: View? = null
        override fun view(view: View): ViewCBuilder {
            this.view = view
            return this
        }

        override fun build(): DrasaviaApplication_HiltComponents.ViewC {
            Preconditions.checkBuilderRequirement(view, View::class.java)
            return ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view)
        }
    }

    /**
     * Holds only its ancestor references.
     */
    class ViewCImpl(private val singletonCImpl: SingletonCImpl, private val activityRetainedCImpl: ActivityRetainedCImpl, private val activityCImpl: ActivityCImpl, view: View?) : DrasaviaApplication_HiltComponents.ViewC() {
        private val viewCImpl: ViewCImpl = this
    }

    /**
     * Both setters must be called before build(). Either one left unset makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    class ViewModelCBuilder(private val singletonCImpl: SingletonCImpl, private val activityRetainedCImpl: ActivityRetainedCImpl) : DrasaviaApplication_HiltComponents.ViewModelC.Builder {
        private var savedStateHandle: SavedStateHandle? = null
        private var viewModelLifecycle: ViewModelLifecycle? = null
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelCBuilder {
            this.savedStateHandle = handle
            return this
        }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelCBuilder {
            this.viewModelLifecycle = viewModelLifecycle
            return this
        }

        /**
         * Order of the two checks decides which missing value is reported first: the
         * SavedStateHandle.
         */
        override fun build(): DrasaviaApplication_HiltComponents.ViewModelC {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
            return ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle)
        }
    }

    /**
     * Short-lived component that builds one view model. It reaches the repository through the
     * singleton and the retained scope through activityRetainedCImpl.
     */
    class ViewModelCImpl(private val singletonCImpl: SingletonCImpl, private val activityRetainedCImpl: ActivityRetainedCImpl, savedStateHandle: SavedStateHandle?, viewModelLifecycle: ViewModelLifecycle?) : DrasaviaApplication_HiltComponents.ViewModelC() {
        /**
         * Maps the same 13 class names as ActivityCImpl.getViewModelKeys() to their providers.
         * None of these providers is wrapped in DoubleCheck, so each get() constructs a new view
         * model.
         */
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
            return LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize<String, Provider<ViewModel>>(13)
                .put("io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel", coinHistoryViewModelProvider)
                .put("io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel", contentViewerViewModelProvider)
                .put("io.drasavia.ui.main.inbox.GiftHistoryViewModel", giftHistoryViewModelProvider)
                .put("io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingViewModel", imageQualitySettingViewModelProvider)
                .put("io.drasavia.ui.screens.inbox.InBoxViewModel", inBoxViewModelProvider)
                .put("io.drasavia.ui.chapter.contentviewer.item.magazine.MagazinePagingViewerMainViewModel", magazinePagingViewerMainViewModelProvider)
                .put("io.drasavia.ui.main.MainViewModel", mainViewModelProvider)
                .put("io.drasavia.ui.main.onboarding.OnBoardingViewModel", onBoardingViewModelProvider)
                .put("io.drasavia.ui.main.account.viewmodel.RecoveryViewModel", recoveryViewModelProvider)
                .put("io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel", salesCoinViewModelProvider)
                .put("io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel", signInViewModelProvider)
                .put("io.drasavia.ui.main.account.myaccount.sign.compose.SignUpViewModel", signUpViewModelProvider)
                .put("io.drasavia.ui.main.account.setting.viewer.ViewerSettingViewModel", viewerSettingViewModelProvider)
                .build())
        }

        /**
         * Empty: no view model here takes assisted arguments.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
            return ImmutableMap.of()
        }

        /**
         * Each field is assigned once in the init block below, with the index that selects its
         * branch in SwitchingProvider.
         */
        private val coinHistoryViewModelProvider: Provider<ViewModel>
        private val contentViewerViewModelProvider: Provider<ViewModel>
        private val giftHistoryViewModelProvider: Provider<ViewModel>
        private val imageQualitySettingViewModelProvider: Provider<ViewModel>
        private val inBoxViewModelProvider: Provider<ViewModel>
        private val magazinePagingViewerMainViewModelProvider: Provider<ViewModel>
        private val mainViewModelProvider: Provider<ViewModel>
        private val onBoardingViewModelProvider: Provider<ViewModel>
        private val recoveryViewModelProvider: Provider<ViewModel>
        private val salesCoinViewModelProvider: Provider<ViewModel>
        private val signInViewModelProvider: Provider<ViewModel>
        private val signUpViewModelProvider: Provider<ViewModel>
        private val viewerSettingViewModelProvider: Provider<ViewModel>
        /**
         * Must stay above the init block, because Kotlin runs initializers in textual order and
         * the providers receive this reference.
         */
        private val viewModelCImpl: ViewModelCImpl = this

        /**
         * id picks which view model get() constructs. The indexes 0 to 12 in the init block must
         * match the branches here, or a class name in the map would build the wrong type.
         */
        class SwitchingProvider<T>(private val singletonCImpl: SingletonCImpl, private val activityRetainedCImpl: ActivityRetainedCImpl, private val viewModelCImpl: ViewModelCImpl, private val id: Int) : Provider<T> {
            public override fun get(): T {
                when (id) {
                    0 -> {
                        return CoinHistoryViewModel() as T
                    }

                    1 -> {
                        // The repository comes from the singleton's cached provider. Every view
                        // model here that takes it, in any activity, gets the same instance, cast
                        // to PreferenceMarker.
                        return ContentViewerViewModel(SingletonCImpl.getBindSettingPreferencesRepositoryProvider(this.singletonCImpl).get() as PreferenceMarker) as T
                    }

                    2 -> {
                        return GiftHistoryViewModel() as T
                    }

                    3 -> {
                        return ImageQualitySettingViewModel(SingletonCImpl.getBindSettingPreferencesRepositoryProvider(this.singletonCImpl).get() as PreferenceMarker) as T
                    }

                    4 -> {
                        return InBoxViewModel(SingletonCImpl.getBindSettingPreferencesRepositoryProvider(this.singletonCImpl).get() as PreferenceMarker) as T
                    }

                    5 -> {
                        return MagazinePagingViewerMainViewModel(SingletonCImpl.getBindSettingPreferencesRepositoryProvider(this.singletonCImpl).get() as PreferenceMarker) as T
                    }

                    6 -> {
                        return MainViewModel(SingletonCImpl.getBindSettingPreferencesRepositoryProvider(this.singletonCImpl).get() as PreferenceMarker) as T
                    }

                    7 -> {
                        // Same shared instance, cast to SettingPreferencesRepository this time.
                        // The one repository object must implement both types, or the cast throws
                        // ClassCastException.
                        return OnBoardingViewModel(SingletonCImpl.getBindSettingPreferencesRepositoryProvider(this.singletonCImpl).get() as SettingPreferencesRepository) as T
                    }

                    8 -> {
                        return RecoveryViewModel() as T
                    }

                    9 -> {
                        return SalesCoinViewModel() as T
                    }

                    10 -> {
                        return SignInViewModel() as T
                    }

                    11 -> {
                        return SignUpViewModel() as T
                    }

                    12 -> {
                        return ViewerSettingViewModel(SingletonCImpl.getBindSettingPreferencesRepositoryProvider(this.singletonCImpl).get() as PreferenceMarker) as T
                    }

                    else -> {}
                }
                // Thrown for any id outside 0 to 12. The init block only uses ids in that range.
                throw AssertionError(id)
            }
        }

        /**
         * Creates one provider per view model, with ids matching the branch order in
         * SwitchingProvider. Adding a view model means a new id, a field, an entry here, a map
         * entry and a key entry in ActivityCImpl.
         */
        init {
            this.coinHistoryViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0)
            this.contentViewerViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1)
            this.giftHistoryViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2)
            this.imageQualitySettingViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3)
            this.inBoxViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4)
            this.magazinePagingViewerMainViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5)
            this.mainViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6)
            this.onBoardingViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7)
            this.recoveryViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8)
            this.salesCoinViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9)
            this.signInViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10)
            this.signUpViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11)
            this.viewerSettingViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12)
        }
    }

    /**
     * Builder for views inside a fragment. It carries all four ancestors, and a missing view fails
     * build() with IllegalStateException.
     */
    class ViewWithFragmentCBuilder(private val singletonCImpl: SingletonCImpl, private val activityRetainedCImpl: ActivityRetainedCImpl, private val activityCImpl: ActivityCImpl, private val fragmentCImpl: FragmentCImpl) : DrasaviaApplication_HiltComponents.ViewWithFragmentC.Builder {
        private var view: View? = null
        override fun view(view: View): ViewWithFragmentCBuilder {
            this.view = view
            return this
        }

        override fun build(): DrasaviaApplication_HiltComponents.ViewWithFragmentC {
            Preconditions.checkBuilderRequirement(view, View::class.java)
            return ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view)
        }
    }

    /**
     * Holds only its ancestor references.
     */
    class ViewWithFragmentCImpl(private val singletonCImpl: SingletonCImpl, private val activityRetainedCImpl: ActivityRetainedCImpl, private val activityCImpl: ActivityCImpl, private val fragmentCImpl: FragmentCImpl, view: View?) : DrasaviaApplication_HiltComponents.ViewWithFragmentC() {
        private val viewWithFragmentCImpl: ViewWithFragmentCImpl = this
    }

    /**
     * Entry builder for the whole tree. The ApplicationContextModule is the only input it
     * requires.
     */
    class Builder {
        private var applicationContextModule: ApplicationContextModule? = null
        fun applicationContextModule(applicationContextModule: ApplicationContextModule): Builder {
            this.applicationContextModule = applicationContextModule
            return this
        }

        @Deprecated("")
        fun hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(fragmentGetContextFixModule: HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule?): Builder {
            // Always fails.
            throw NullPointerException()
        }

        /**
         * Fails with IllegalStateException when no module was set. Each call constructs a new
         * SingletonCImpl, with its own cached DataStore and repository.
         */
        fun build(): DrasaviaApplication_HiltComponents.SingletonC {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule::class.java)
            // The check above has already thrown for null, so this non-null assertion always
            // passes.
            return SingletonCImpl(applicationContextModule!!)
        }
    }

    /**
     * builder() is the only way to begin, since the outer class's constructor is private.
     */
    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
