package app.jalbefen.compose

import L0.c_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import b0.b_2
import q0.a_2
import s0.e_2

@Composable
fun submissionItem(
    name: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = 16.dp),
        horizontalArrangement = b_2.a.f(),
        verticalAlignment = c_2.a.l(),
    ) {
        Text(
            text = name,
            modifier = Modifier.weight(1.0f),
        )
        Icon(
            imageVector = e_2.a(a_2.a.a()),
            contentDescription = null,
        )
    }
}
