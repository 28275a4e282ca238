/*
 * Shows a modal dialog that lets the user pick one entry from a list of strings and hands the
 * chosen index back to the caller. SingleSelectDialog keeps the current choice as an index into
 * optionsList and gives one RadioButtons row to each option. Each row compares its own text with
 * the text at that index to decide whether it is checked. Clicking a row reports its text, which
 * is turned back into an index. Only the submit button passes that index out, and every way of
 * closing ends in onDismissRequest.
 */
package com.zaldenia.learnword.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.zaldenia.learnword.R

@Composable
fun SingleSelectDialog(
    title: String,
    optionsList: List<String>,
    defaultSelected: Int,
    submitButtonText: String,
    exitButtonText: String,
    onSubmitButtonClick: (Int) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Since remember has no key, defaultSelected is read only when the dialog first composes, and
    // later changes to it are ignored. If optionsList is not empty, defaultSelected must be a
    // valid index, because the rows read optionsList at this index.
    val selectedOption = remember { mutableStateOf(defaultSelected) }
    // The caller must remove the dialog from composition inside onDismissRequest, because the
    // dialog does not hide itself.
    Dialog(onDismissRequest = { onDismissRequest() }) {
        Surface(
            modifier = Modifier.padding(
                start = 10.dp,
                top = 5.dp,
                end = 10.dp,
                bottom = 10.dp
            ),
            shape = RoundedCornerShape(10.dp)
        ) {
            Column(modifier = Modifier.padding(10.dp)) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(
                            Font(R.font.poppins_medium)
                        )
                    )
                )
                Spacer(Modifier.height(10.dp))
                LazyColumn {
                    // Rows are matched by text, not position. If two options share the same
                    // string, indexOf returns the first one's index, so both rows show as checked.
                    // For example, with ["a", "b", "a"], clicking the last row stores 0.
                    items(optionsList) { option ->
                        RadioButtons(
                            text = option,
                            selectedValue = optionsList[selectedOption.value],
                            onClickListener = { selectedValue: String ->
                                selectedOption.value = optionsList.indexOf(selectedValue)
                            }
                        )
                    }
                }
                Spacer(Modifier.height(10.dp))
                Row(
                    modifier = Modifier.padding(top = 10.dp)
                ) {
                    // Both buttons use weight(1f), so the Row splits its width equally between
                    // them.
                    OutlinedButton(
                        onClick = { onDismissRequest() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .weight(1f)
                    ) {
                        Text(exitButtonText)
                    }
                    // The index is delivered before onDismissRequest runs, so the caller receives
                    // the choice before it closes the dialog.
                    Button(
                        onClick = {
                            onSubmitButtonClick(selectedOption.value)
                            onDismissRequest()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .weight(1f)
                    ) {
                        Text(submitButtonText)
                    }
                }
            }
        }
    }
}

@Composable
fun RadioButtons(
    text: String,
    selectedValue: String,
    onClickListener: (String) -> Unit,
) {
    // The row is checked when its text equals the selected string.
    val isSelected = text == selectedValue
    // The whole row is made selectable, so a tap on the label also reports this row's text, just
    // as a tap on the radio button does.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = isSelected,
                onClick = { onClickListener(text) }
            )
    ) {
        RadioButton(
            selected = isSelected,
            onClick = { onClickListener(text) }
        )
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
