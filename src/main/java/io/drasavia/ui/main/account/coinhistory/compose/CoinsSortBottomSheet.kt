package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.drasavia.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoinsSortBottomSheet(
    selectedType: CoinSortType,
    onSortTypeSelected: (CoinSortType) -> Unit,
    onDismiss: () -> Unit
) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = colorResource(R.color.white)) {
        Column(modifier = Modifier.padding(bottom = 24.dp)) {
            CoinSortType.entries.forEach { sortType ->
                Text(
                    text = stringResource(sortType.textResId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSortTypeSelected(sortType) }
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    color = colorResource(if (sortType == selectedType) R.color.fg_account_common else R.color.black),
                    fontWeight = if (sortType == selectedType) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}
