/*
 * Draws one bottom navigation item per tab inside a row, with the selected tab taken from a shared
 * mutable index. Clicking an item writes its index back into that state. The selected flag, the
 * icon and the label colour all read the same state, so Compose redraws every item whenever it
 * changes.
 */
package com.zaldenia.learnword.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldenia.learnword.R

/**
 * Both the tab list and the index state come from the caller. forEachIndexed ties each item to its
 * position in the list, so an index outside 0 until tabs.size leaves no item selected.
 */
internal class PreviewBottomNavigationItemContent(
    private val tabs: List<BottomTab>,
    private val selectedTabIndex: MutableState<Int>,
) {
    @Composable
    operator fun RowScope.invoke() {
        tabs.forEachIndexed { index, screen ->
            BottomNavigationItem(
                selected = selectedTabIndex.value == index,
                onClick = { selectedTabIndex.value = index },
                icon = {
                    Icon(
                        painter = if (selectedTabIndex.value == index) screen.selectedIcon else screen.unselectedIcon,
                        contentDescription = screen.title,
                        modifier = Modifier.padding(5.dp)
                    )
                },
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .background(colorResource(R.color.transp))
                    .fillMaxSize(),
                label = {
                    Text(
                        text = screen.title,
                        modifier = Modifier.padding(5.dp),
                        color = if (selectedTabIndex.value == index) colorResource(R.color.tab_select) else colorResource(
                            R.color.tab_unselect
                        ),
                        fontSize = 13.sp,
                        fontFamily = FontFamily(
                            Font(R.font.poppins_medium)
                        )
                    )
                },
                selectedContentColor = colorResource(R.color.tab_select),
                unselectedContentColor = colorResource(R.color.tab_unselect),
            )
        }
    }
}
