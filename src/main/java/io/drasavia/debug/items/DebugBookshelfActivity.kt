package io.drasavia.debug.items

import android.os.Bundle
import androidx.activity.compose.setContent
import io.drasavia.model.ContentsModel
import io.drasavia.model.body.ContentBody
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseActivity

class DebugBookshelfActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getStringExtra(PRAMS_KEY).orEmpty()
        setContent {
            CreateBookshelf(value = type) { action, count ->
                if (action == 0 && count is Int) {
                    deleteFromLibrary(type, count)
                }
            }
        }
    }

    private fun deleteFromLibrary(type: String, count: Int) {
        val list = when (type) {
            "littlebookshelf" -> "subscribed"
            "recent" -> "recent"
            else -> return
        }
        Api.service.getLibrary(list, pageSize = count).send({ model: ContentsModel ->
            model.data.contents?.map { ContentBody(it.id, it.type) }?.let {
                (if (list == "recent") Api.service.deleteRecent(it) else Api.service.deleteSubscribed(it)).send()
            }
        })
    }

    companion object {
        const val PRAMS_KEY = "PRAMS_KEY"
    }
}
