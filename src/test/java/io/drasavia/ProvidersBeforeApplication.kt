package io.drasavia

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import java.security.Security

/**
 * Test host set-up (robolectric.properties): as Android does, the manifest's content providers are
 * created before Application.onCreate (Robolectric creates them only when first asked for), in a
 * process named after the package. The "AndroidKeyStore" provider that Android has is its stand-in here.
 */
@Implements(Application::class)
class ProvidersBeforeApplication : ShadowApplication() {
    @RealObject
    lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        // As Android's package manager does, the application's process takes its package's name (WorkManager runs work only there).
        application.applicationInfo.processName = application.packageName
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(AndroidKeyStoreStandIn())
        val info = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach { provider ->
            (Class.forName(provider.name).getDeclaredConstructor().newInstance() as ContentProvider)
                .attachInfo(application, provider)
        }
    }
}
