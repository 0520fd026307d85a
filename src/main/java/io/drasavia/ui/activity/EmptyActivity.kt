/*
 * Hosts one fragment chosen at launch. start puts the caller's bundle into an intent; onCreate
 * reads the class name stored under FRAGMENT, builds the fragment through that class's static
 * newInstance(Bundle) and commits it into frameLayout. Activity results are then passed on to that
 * fragment.
 */
package io.drasavia.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import io.drasavia.R
import io.drasavia.ui.base.BaseFragment

@AndroidEntryPoint
class EmptyActivity : Hilt_EmptyActivity() {

    companion object {
        const val FRAGMENT = "FRAGMENT"

        fun start(context: Context?, bundle: Bundle) {
            context ?: return
            val intent = Intent(context, EmptyActivity::class.java).putExtras(bundle)
            // A non-Activity context has no task to join, so startActivity needs NEW_TASK here.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    var fragment: BaseFragment? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the fragment built in onCreate gets results; if building it failed, results go
        // nowhere.
        fragment?.resultActivity(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isCensentsProcess = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)

        val bundle = intent.extras
        // The fragment class name comes from the launching intent; its static newInstance(Bundle) builds it
        val cls = Class.forName(bundle?.getString(FRAGMENT).toString())
        try {
            val method = cls?.getMethod("newInstance", Bundle::class.java)
            // The receiver is null because newInstance is static; a result that is not a
            // BaseFragment throws inside the try, so fragment stays null.
            fragment = method?.let { it.invoke(null, bundle) as BaseFragment }
            commitFragment()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun commitFragment() {
        fragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            // An added fragment is only shown again; otherwise replace swaps out whatever is in
            // frameLayout.
            if (it.isAdded) {
                transaction.show(it).commit()
            } else {
                transaction.replace(R.id.frameLayout, it).commit()
            }
        }
    }
}
