/*
 * Draws one square tile of the category grid and handles taps on it. A tile is highlighted when
 * the shared isSelect state holds its category id. A tap stores that id in isSelect, in
 * PreferenceManager and in the view model, runs onCategoryClick and then resets the share id to 0.
 * Category 12 is refused with a toast while favList is empty.
 */
package com.zaldenia.learnword.activity

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldenia.learnword.R
import com.zaldenia.learnword.database.entitys.Words_tb
import com.zaldenia.learnword.models.CategoryEntity
import com.zaldenia.learnword.utils.PreferenceManager
import com.zaldenia.learnword.viewModel.DatabaseImportViewModel

/**
 * One instance serves every grid cell through the index passed to invoke. All tiles share a single
 * isSelect value, so choosing one tile removes the highlight from the previously chosen tile.
 */
class ExploreCategoryItem(
    private val categoryList: ArrayList<CategoryEntity>,
    private val isSelect: MutableState<Int>,
    private val preferenceManager: PreferenceManager,
    private val vocaViewModel: DatabaseImportViewModel,
    private val onCategoryClick: () -> Unit,
    private val activity: Activity,
    private val favList: State<List<Words_tb>>
) {
    /**
     * i must be a valid index into categoryList. The list is read both during composition and
     * later inside the click handler.
     */
    @Composable
    operator fun invoke(lazyGridItemScope: LazyGridItemScope, i: Int) {
        // If isSelect.value and this tile's id are both 5, the tile gets the appTheme_10 fill and
        // a 2dp appTheme border. Otherwise it gets a wht_t fill and the same 2dp border drawn
        // transparent.
        var tileModifier = Modifier
            .height(100.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(
                if (isSelect.value == categoryList[i].id) colorResource(R.color.appTheme_10)
                else colorResource(R.color.wht_t)
            )
            .border(
                width = 2.dp,
                color = if (isSelect.value == categoryList[i].id) colorResource(R.color.appTheme) else Color.Transparent,
                shape = RoundedCornerShape(16.dp)
            )
            .fillMaxWidth()
            .aspectRatio(1f)
        var txt = categoryList[i].name
        var textStyle = TextStyle(
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily(Font(R.font.poppins_medium)),
            textAlign = TextAlign.Start
        )
        Box(modifier = tileModifier, contentAlignment = Alignment.Center) {
            // clickable comes after padding, so the tap and ripple area is the Column without its
            // 10dp top and bottom bands.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 0.dp, vertical = 10.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        enabled = true,
                        onClick = {

                            // Category 12 only opens when the favourites list has entries
                            if (categoryList[i].id == 12) {
                                // favList is read when the tile is tapped, not when it is
                                // composed, so the check uses the current favourites.
                                if (favList.value.isNotEmpty()) {
                                    isSelect.value = categoryList[i].id
                                    // The new id is written to the UI state, preferences and view
                                    // model before onCategoryClick runs, so the callback can
                                    // already read it from them.
                                    preferenceManager.setApplyCategory(categoryList[i].id)
                                    vocaViewModel.setSharedData(categoryList[i].id)
                                    onCategoryClick()

                                    // The share id is reset only after the callback returns, so
                                    // during onCategoryClick it still holds its earlier value.
                                    preferenceManager.setShareID(0)
                                } else {
                                    // With no favourites, the selection, preferences and view
                                    // model are left unchanged, and only a short toast appears,
                                    // using the activity as context.
                                    Toast
                                        .makeText(
                                            activity,
                                            activity.getString(R.string.no_data_found),
                                            Toast.LENGTH_SHORT
                                        )
                                        .show()
                                }
                            } else {
                                // Every other id follows the same steps without the emptiness
                                // check.
                                isSelect.value = categoryList[i].id
                                preferenceManager.setApplyCategory(categoryList[i].id)
                                vocaViewModel.setSharedData(categoryList[i].id)
                                onCategoryClick()
                                preferenceManager.setShareID(0)

                            }
                        }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // img is a drawable resource id passed straight to painterResource.
                Image(
                    painter = painterResource(id = categoryList[i].img),
                    contentDescription = "avatar",
                    modifier = Modifier
                        .align(alignment = Alignment.Start)
                        .padding(vertical = 0.dp, horizontal = 20.dp)
                )

                Text(
                    text = txt,
                    modifier = Modifier
                        .padding(vertical = 10.dp, horizontal = 20.dp)
                        .align(alignment = Alignment.Start),
                    style = textStyle
                )
            }

        }
    }
}
