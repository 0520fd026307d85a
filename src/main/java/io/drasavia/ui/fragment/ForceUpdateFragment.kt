package io.drasavia.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import io.drasavia.R
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGDialog
import io.drasavia.utils.ExitProcess

class ForceUpdateFragment : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        CGDialog(context, false)
            .set(
                R.string.dialog_notice_title,
                R.string.dialog_notice_body,
                R.string.cancel,
                R.string.update,
                {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                },
                {
                    ExitProcess.endApp(context)
                }
            )
            .setDisableCancel(false, false)
            .setBlockDismiss(true)
            .show()
    }
}
