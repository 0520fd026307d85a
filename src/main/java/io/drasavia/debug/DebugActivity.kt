package io.drasavia.debug

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.ui.base.BaseActivity

/**
 * The developer screen opened from the debug notification: server state, accounts, data resets
 * and test switches.
 */
class DebugActivity : BaseActivity() {
    val viewModel: DebugViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DebugActivityContent(this)
        }
    }

    @Composable
    fun Container() {
        Scaffold(
            topBar = { DebugTopAppBarContent(this)() },
            content = { DebugActivityContainer(this)(it) }
        )
    }

    fun encrypt(value: String): String = io.drasavia.utils.encrypt(value).orEmpty()

    fun data(): () -> Unit = DebugResetDataDialog(this)

    fun debugAccountErrorFlow() {
        DebugAccountErrorAction(this)()
    }

    fun sendAbTestToken() {
        DebugFetchFirebaseToken(this)()
    }

    fun adData() {
        DebugClearAdvertisementData(this)()
    }

    fun addContentToView(content: @Composable () -> Unit) {
        findViewById<ViewGroup>(android.R.id.content).addView(ComposeView(this).apply { setContent(content) })
    }

    @Composable
    fun sectionTitle(title: String, top: Dp = 16.dp) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = top, bottom = 4.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    fun rowButton(modifier: Modifier, text: String, onClick: () -> Unit) {
        debugButton(modifier, text, onClick)
    }

    @Composable
    fun switchRow(modifier: Modifier?, label: String, checked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        Row(
            modifier = (modifier ?: Modifier).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val state = remember { mutableStateOf(checked) }
            Text(text = label, modifier = Modifier.weight(1f), fontSize = 14.sp)
            Switch(
                checked = state.value,
                onCheckedChange = {
                    state.value = it
                    onCheckChanged(it)
                }
            )
        }
    }

    @Composable
    fun debugSwitch(label: String, checked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        switchRow(null, label, checked, onCheckChanged)
    }

    @Composable
    fun debugButton(modifier: Modifier, text: String, onClick: () -> Unit) {
        Button(onClick = onClick, modifier = modifier) {
            Text(text = text, fontSize = 12.sp)
        }
    }

    companion object {
        val titleContent: @Composable () -> Unit = { Text(text = "Debug") }

        val backButtonContent: @Composable () -> Unit = {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }

        val playStoreButtonContent: @Composable () -> Unit = {
            Icon(Icons.Filled.ShoppingCart, contentDescription = null)
        }
    }
}

class DebugTopAppBarBackAction(private val activity: DebugActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
