package io.drasavia.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Process
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.ui.base.BaseActivity

object ExitProcess {
    @JvmStatic
    fun endApp(context: Context) {
        finishActivities(context)
        Process.killProcess(Process.myPid())
    }

    @JvmStatic
    fun restartApp(context: Context) {
        val intent = Intent.makeRestartActivityTask(ComponentName(context, SplashActivity::class.java))
        context.applicationContext.startActivity(intent)
        finishActivities(context)
        Process.killProcess(Process.myPid())
    }

    private fun finishActivities(context: Context) {
        BaseActivity.activityStack?.toList()?.forEach { it.finish() }
        (context as? Activity)?.finishAffinity()
    }
}
