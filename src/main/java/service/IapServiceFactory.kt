package service

import android.text.TextUtils

import com.cynovio.android.iap.google.GoogleIapService

import iap.IapServiceOptions

import java.lang.reflect.InvocationTargetException

object IapServiceFactory {

    /**
     * Looks up the service class for the store code and calls its static `newService` factory.
     */
    @JvmStatic
    fun create(config: IapServiceOptions): GoogleIapService {
        val storeCode = config.storeCode
        var storeClass: String? = null

        // Matching ignores case; an unknown code leaves storeClass null.
        when {
            "GG".equals(storeCode, true) -> storeClass = "com.cynovio.android.iap.google.GoogleIapService"
            "ONESTORE".equals(storeCode, true) -> storeClass = "com.cynovio.android.iap.onestore.OneStoreIapService"
            "GALAXY".equals(storeCode, true) -> storeClass = "com.cynovio.android.iap.galaxy.GalaxyIapService"
            "AMAZON".equals(storeCode, true) -> storeClass = "com.cynovio.android.iap.amazon.AmazonIapService"
            "HUAWEI".equals(storeCode, true) -> storeClass = "com.cynovio.android.iap.huawei.HuaweiIapService"
            "MYCARD".equals(storeCode, true) -> storeClass = "com.cynovio.android.iap.mycard.MyCardIapService"
        }

        if (!TextUtils.isEmpty(storeClass)) {
            try {
                val serviceClass = Class.forName(storeClass!!)
                val param = IapServiceOptions::class.java
                val newServiceMethod = serviceClass.getDeclaredMethod("newService", param)
                // Lets a non-public newService be called.
                newServiceMethod.isAccessible = true
                // The receiver is null because newService is static.
                return newServiceMethod.invoke(null, config) as GoogleIapService
            } catch (exception: ClassNotFoundException) {
                // Reflection failures are only printed, so they end in the same
                // IllegalArgumentException as an unknown code.
                exception.printStackTrace()
            } catch (exception: NoSuchMethodException) {
                exception.printStackTrace()
            } catch (exception: IllegalAccessException) {
                exception.printStackTrace()
            } catch (exception: InvocationTargetException) {
                // Exceptions thrown inside newService arrive wrapped here.
                exception.printStackTrace()
            }
        }
        throw IllegalArgumentException("\"" + storeCode + "\"" + " is not supported store code.")
    }
}
