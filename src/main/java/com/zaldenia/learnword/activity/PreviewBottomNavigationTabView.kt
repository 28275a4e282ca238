/*
 * Composes the main word screen from state held in DatabaseImportViewModel flows and
 * PreferenceManager flags. On first composition an effect loads either the list starting at a
 * given word ID or the list for the selected category, and the pager's page count follows the
 * collected allWordList. Page changes and list changes both feed PageFavoriteCollector with the
 * isFav state that the heart icon reads. Results from the theme and settings screens update the
 * background, font state and level, then reload words; a granted image permission saves the stored
 * card view. Separate boolean states gate the share, rating and widget dialogs, and the banner
 * slots load through AdvertiseHandler.
 */
package com.zaldenia.learnword.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.android.gms.ads.AdView
import com.zaldenia.learnword.R
import com.zaldenia.learnword.ads.AdEventListener
import com.zaldenia.learnword.ads.AdvertiseHandler
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.common.Constant
import com.zaldenia.learnword.extentions.findActivity
import com.zaldenia.learnword.utils.PreferenceManager
import com.zaldenia.learnword.viewModel.DatabaseImportViewModel

/**
 * Home screen: a top bar over the theme background, the Home tab with the word pager and the
 * Explore tab with the categories, plus the share, rating and widget dialogs.
 */
@Composable
fun PreviewBottomNavigationTabView(
    vocaViewModel: DatabaseImportViewModel,
    textToSpeech: TextToSpeech,
    wordsID: Int
) {
    val context = LocalContext.current
    val activity = context.findActivity()
    // Remembered so one PreferenceManager serves every recomposition and every lambda built below.
    val preferenceManager = remember { PreferenceManager(context) }

    // List order sets the tab index: 0 is Home and 1 is Explore, matching the checks on
    // selectedTabIndex further down.
    val tabs = listOf(
        BottomTab(stringResource(R.string.home), painterResource(R.drawable.ic_tab_unhome), painterResource(R.drawable.ic_tab_home)),
        BottomTab(stringResource(R.string.explore), painterResource(R.drawable.ic_tab_unexplore), painterResource(R.drawable.ic_tab_explore))
    )
    // Index 0 shows the pager with the home banner; any other value shows the category grid with
    // the category banner.
    val selectedTabIndex = remember { mutableStateOf(0) }
    val resetTab = PreviewResetTabAction(selectedTabIndex)
    val bgColor = remember { DefaultBgColor() }
    // Set to true before the first request starts, so the start-up effect below loads words only
    // while the flag is still false.
    val isDataFetched = remember { DefaultIsDataFetched() }
    // Holds 1 when the current word is a favourite; any other value shows the empty heart.
    val isFav = remember { mutableStateOf(0) }
    // Starts from the stored category and is handed to the grid items, which share it with the
    // preferences.
    val isSelect = remember { mutableStateOf(preferenceManager.getApplyCategory()) }
    val categoryList = remember { AppUtils.categoryList(context) }
    val showShareDialog = remember { mutableStateOf(false) }
    val showRateDialog = remember { mutableStateOf(false) }
    // Starts from the stored flag, so the widget hint opens on the first composition whenever that
    // flag is set.
    val showWidgetDialog = remember { mutableStateOf(preferenceManager.isDiaWidget()) }

    // Taken over during composition, so a page that a shorter or emptied list drops leaves the
    // pager in the same frame, before its view would rebind to a missing index.
    val wordsData = rememberUpdatedState(vocaViewModel.allWordList.collectAsState().value)
    val favList = vocaViewModel.favWordList.collectAsState()
    val fontFamily = vocaViewModel.fontStyle.collectAsState()
    val fontColors = vocaViewModel.fontColor.collectAsState()
    val storeView = vocaViewModel.storeView.collectAsState()
    // The page count lambda reads the updated list, so the pager shrinks or grows with it; an
    // empty list gives zero pages.
    val pagerState = rememberPagerState(pageCount = { wordsData.value.size })
    val shareClick = PreviewShareClickAction(vocaViewModel, activity, wordsData, showShareDialog)

    // Random (11) and favourites (12) have their own loaders; any other category goes through
    // refreshWords.
    val loadWords: () -> Unit = {
        when (vocaViewModel.sharedData.value) {
            // Random words are fetched for the level held in levelData rather than read again from
            // preferences.
            11 -> vocaViewModel.getRandomWord(vocaViewModel.levelData.value)
            12 -> vocaViewModel.getFavoritesWord()
            else -> vocaViewModel.refreshWords(preferenceManager)
        }
    }
    LaunchedEffect(Unit) {
        if (!isDataFetched.value) {
            isDataFetched.value = true
            // A word ID from a notification, the widget or the after-call view starts the list at
            // that word.
            val startID = if (wordsID != 0) wordsID else preferenceManager.getShareID()
            // For example, with wordsID 0 and a stored share ID of 42, getWordsData(42, level)
            // runs; when both are 0, loadWords picks the loader for the category.
            if (startID != 0) vocaViewModel.getWordsData(startID, vocaViewModel.levelData.value) else loadWords()
        }
    }

    // The heart follows page changes, and list changes for the page already shown.
    LaunchedEffect(pagerState) {
        // snapshotFlow re-runs the provider when the state it reads changes and emits only values
        // that differ from the last one. A list change that keeps the same page therefore needs
        // the effect below.
        snapshotFlow(CurrentPageProvider(pagerState)).collect(PageFavoriteCollector(wordsData, isFav))
    }
    // Keyed on the list value, this effect restarts each time a new list arrives and pushes the
    // page now shown through the same collector.
    LaunchedEffect(wordsData.value) {
        emitCurrentPage(PageFavoriteCollector(wordsData, isFav), pagerState)
        // A share tap on the widget opens the share dialog once the words are loaded.
        if (preferenceManager.getWidShare() && wordsData.value.isNotEmpty()) {
            preferenceManager.setWidShare(false)
            shareClick()
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets its own observer; the returned
    // ObserverDisposable is given the owner and the observer for disposal.
    DisposableEffect(lifecycleOwner) {
        // The observer receives the shared bgColor state, so lifecycle events can change the
        // background image that the pager key depends on.
        val observer = PreviewBottomNavigationObserver(preferenceManager, bgColor)
        lifecycleOwner.lifecycle.addObserver(observer)
        ObserverDisposable(lifecycleOwner, observer)
    }

    val themeLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // ThemesActivity must send its extras back with RESULT_OK: data and the IS_THEME_F
            // string are unwrapped with !!, and the two ints fall back to 1 and R.color.pop_font.
            val data = result.data!!
            bgColor.value = data.getIntExtra(Constant.IS_THEME_C, 1)
            vocaViewModel.updateFontStyle(data.getStringExtra(Constant.IS_THEME_F)!!)
            vocaViewModel.updateFontColor(data.getIntExtra(Constant.IS_THEME_FC, R.color.pop_font))
        }
    }
    // Settings returns RESULT_OK after a level change, so the words reload at the stored level.
    val settingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // levelData is updated before loadWords because the random loader reads levelData, not
            // the preference.
            vocaViewModel.setLevelData(preferenceManager.getApplyLevel())
            loadWords()
        }
    }
    // Does nothing while no card view has been stored yet.
    val saveCard: () -> Unit = { storeView.value?.let { AppUtils.saveImageToGallery(context, it) } }
    // Launched only after checkImagePermission fails; a denial leaves nothing saved and shows
    // nothing.
    val imagePermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) saveCard()
    }

    // Back on Explore returns to Home; on Home it asks for a rating until rateUs is set.
    BackHandler {
        if (selectedTabIndex.value != 0) resetTab()
        else if (preferenceManager.isRateUs()) activity.finish()
        else showRateDialog.value = true
    }

    // Rebuilt on each composition with the current states. The callback it receives resets the tab
    // first and then reloads words for the category now stored.
    val exploreCategoryItem = ExploreCategoryItem(
        categoryList, isSelect, preferenceManager, vocaViewModel,
        { resetTab(); loadWords() }, activity, favList
    )

    // The theme image is drawn first and fills the Box, so the bar, pager and navigation in the
    // Column sit on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(AppUtils.getImageDrawable(bgColor.value)),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.fillMaxSize().safeDrawingPadding()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The greeting uses the collected font colour and font, so a theme result restyles
                // it on the next recomposition.
                Text(
                    text = AppUtils.getGreeting(context),
                    modifier = Modifier.weight(1f),
                    color = colorResource(fontColors.value),
                    fontSize = 20.sp,
                    fontFamily = AppUtils.getApplyFont(fontFamily.value, context)
                )
                Image(
                    painter = painterResource(R.drawable.ic_settings),
                    contentDescription = stringResource(R.string.settings),
                    modifier = Modifier
                        .padding(5.dp)
                        .clickable { settingsLauncher.launch(Intent(context, SettingsActivity::class.java)) }
                )
                Image(
                    painter = painterResource(R.drawable.ic_theme),
                    contentDescription = stringResource(R.string.theme),
                    modifier = Modifier
                        .padding(5.dp)
                        .clickable { themeLauncher.launch(Intent(context, ThemesActivity::class.java)) }
                )
            }

            // The branch taken is chosen by the tab index; leaving a branch removes its
            // composables, including its banner slot.
            if (selectedTabIndex.value == 0) {
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    // PagerPageFactory sets the theme and font colour only when it builds a page,
                    // so a change of either rebuilds the pages.
                    key(bgColor.value, fontColors.value) {
                        // Each page's factory builds a view once, while update rebinds it on
                        // recomposition, so list or font changes reach pages already built.
                        VerticalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                            AndroidView(
                                factory = PagerPageFactory(preferenceManager, page, context, wordsData, fontFamily, fontColors),
                                modifier = Modifier.fillMaxSize(),
                                update = PagerPageBinder(page, context, wordsData, fontFamily, vocaViewModel)
                            )
                        }
                    }
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(20.dp),
                        horizontalArrangement = Arrangement.spacedBy(25.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_volume),
                            contentDescription = "Speak",
                            modifier = Modifier.clickable {
                                // getOrNull turns a tap on an empty or shortened list into a
                                // no-op. QUEUE_FLUSH drops any speech still queued before speaking
                                // the word.
                                wordsData.value.getOrNull(pagerState.currentPage)?.let {
                                    textToSpeech.speak(it.Words, TextToSpeech.QUEUE_FLUSH, null, null)
                                }
                            }
                        )
                        Image(
                            painter = painterResource(if (isFav.value == 1) R.drawable.ic_favorite else R.drawable.ic_unfavorite),
                            contentDescription = "Favorite",
                            modifier = Modifier.clickable {
                                wordsData.value.getOrNull(pagerState.currentPage)?.let {
                                    // Flips the stored flag: a word with ISFavorite 1 is set to 0,
                                    // and any other value is set to 1, at the current level.
                                    vocaViewModel.updateFavoriteStatus(it.ID, if (it.ISFavorite == 1) 0 else 1, vocaViewModel.levelData.value)
                                }
                            }
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_share),
                            contentDescription = "Share",
                            modifier = Modifier.clickable(onClick = shareClick)
                        )
                    }
                }
                // false selects the home listener for this slot.
                BannerContainer(AdvertiseHandler.getInstance().HOME_BAN_ADS_ID, false)
            } else {
                // The favourites list decides whether the favourites tile opens.
                LaunchedEffect(Unit) { vocaViewModel.getExpFavoritesWord() }
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .weight(1f)
                        .background(colorResource(R.color.white)),
                    contentPadding = PaddingValues(15.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Each index in the category list is passed, together with the grid item
                    // scope, to the item builder.
                    items(categoryList.size) { i -> exploreCategoryItem(this, i) }
                }
                // true selects the category listener for this slot.
                BannerContainer(AdvertiseHandler.getInstance().CAT_BAN_ADS_ID, true)
            }

            // The items fill the bar, so it keeps a fixed height; 24 dp tab icons leave room for the labels.
            BottomNavigation(
                modifier = Modifier.height(65.dp),
                backgroundColor = colorResource(R.color.white),
                elevation = 0.dp,
                content = { with(PreviewBottomNavigationItemContent(tabs, selectedTabIndex)) { invoke() } }
            )
        }
    }

    // The dialog stays composed while the flag is true; dismissing it from outside clears the
    // flag.
    if (showShareDialog.value) {
        Dialog(onDismissRequest = { showShareDialog.value = false }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.dia_bg), RoundedCornerShape(20.dp))
                    .padding(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An aspect ratio of 0.7 makes the card taller than it is wide: a 300 dp wide card
                // is about 429 dp tall.
                Box(modifier = Modifier.fillMaxWidth().aspectRatio(0.7f).clip(RoundedCornerShape(16.dp))) {
                    // The laid-out page is shown as it is; until a page has been laid out, the
                    // current word is drawn on the theme image instead.
                    val view = storeView.value
                    // The bitmap is captured again each time this block recomposes, so the preview
                    // shows the stored view as it is at that moment.
                    if (view != null) {
                        Image(
                            bitmap = AppUtils.captureViewAsBitmap(view).asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.matchParentSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Image(
                            painter = painterResource(AppUtils.getImageDrawable(bgColor.value)),
                            contentDescription = null,
                            modifier = Modifier.matchParentSize(),
                            contentScale = ContentScale.Crop
                        )
                        // The fallback page is built for the pager's current page with the
                        // collected font and colour states.
                        AndroidView(
                            factory = PagerSeparatorPageFactory(pagerState.currentPage, context, wordsData, fontFamily, fontColors),
                            modifier = Modifier.matchParentSize(),
                            update = PagerSeparatorPageBinder(pagerState.currentPage, context, wordsData, fontFamily)
                        )
                    }
                }
                Row(
                    modifier = Modifier.padding(top = 15.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // Sharing does nothing until a card view has been stored.
                    Image(
                        painter = painterResource(R.drawable.ic_share),
                        contentDescription = "Share image",
                        modifier = Modifier
                            .background(colorResource(R.color.dia_share), RoundedCornerShape(50))
                            .clickable { storeView.value?.let { AppUtils.shareViewAsImage(context, it) } }
                            .padding(12.dp)
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_download),
                        contentDescription = "Save image",
                        modifier = Modifier
                            .background(colorResource(R.color.dia_save), RoundedCornerShape(50))
                            .clickable {
                                // Saves at once when the permission check passes; otherwise it
                                // asks for READ_MEDIA_IMAGES, and the launcher saves on grant.
                                if (AppUtils.checkImagePermission(activity)) saveCard()
                                else imagePermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES)
                            }
                            .padding(12.dp)
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_cancel),
                        contentDescription = "Close",
                        modifier = Modifier
                            .clickable { showShareDialog.value = false }
                            .padding(12.dp)
                    )
                }
            }
        }
    }

    if (showRateDialog.value) {
        // Remembered inside the dialog branch, so each time the dialog opens the rating starts
        // again at 5 stars.
        val rating = remember { mutableStateOf(5f) }
        val ratingChange = RatingChangeAction(rating)
        // Above 3 opens the store page, otherwise the feedback mail with the rating.
        val onRate: (Float) -> Unit = { rated ->
            if (rated > 3.0f) AppUtils.rateApp(Constant.RATE_US_URL, context)
            else AppUtils.feedback(context, rated)
            preferenceManager.setRateUs(true)
            showRateDialog.value = false
        }
        // Only the close icon (maybe later) or the button leave the dialog.
        Dialog(onDismissRequest = NoOpAction) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.white), RoundedCornerShape(20.dp))
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_rate_close),
                    contentDescription = stringResource(R.string.text_cancel),
                    modifier = Modifier
                        .align(Alignment.End)
                        .clickable(onClick = RateUsMaybeLaterAction(activity, preferenceManager, activity::finish))
                )
                // The picture shown depends on the rating held in the state.
                Image(painter = painterResource(AppUtils.getRateImage(rating.value)), contentDescription = null)
                Text(
                    text = stringResource(R.string.rate_app),
                    modifier = Modifier.padding(top = 10.dp),
                    style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.poppins_medium)))
                )
                Text(
                    text = stringResource(R.string.can_rate),
                    modifier = Modifier.padding(vertical = 8.dp),
                    style = TextStyle(fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.poppins_regular)), textAlign = TextAlign.Center)
                )
                Row {
                    // A star is filled when its number is at or below the rating: with 3, stars 1
                    // to 3 are filled and 4 and 5 are empty. A tap passes that star's number as a
                    // float.
                    for (i in 1..5) {
                        Image(
                            painter = painterResource(if (i <= rating.value) R.drawable.ic_rate_str else R.drawable.ic_rate_str_un),
                            contentDescription = "$i",
                            modifier = Modifier
                                .padding(4.dp)
                                .clickable { ratingChange(i.toFloat()) }
                        )
                    }
                }
                // Given onRate and the rating state. With onRate as written, 4 or 5 stars pass the
                // > 3 test and open the store page, while 1 to 3 send feedback; either way rateUs
                // is set and the dialog closes.
                Button(
                    onClick = RateUsSubmitAction(onRate, rating),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.appTheme)),
                    content = { with(RateUsButtonLabel(rating)) { invoke() } }
                )
            }
        }
    }

    if (showWidgetDialog.value) {
        // Clearing the flag keeps the hint to once until SplashActivity sets it again.
        val closeWidgetDialog: () -> Unit = {
            preferenceManager.setDiaWidget(false)
            showWidgetDialog.value = false
        }
        Dialog(onDismissRequest = HomeScreenNoOp) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.white), RoundedCornerShape(20.dp))
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(R.drawable.ic_wid_pop), contentDescription = stringResource(R.string.widget))
                Text(
                    text = stringResource(R.string.widget),
                    modifier = Modifier.padding(top = 10.dp),
                    style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.poppins_medium)))
                )
                Text(
                    text = stringResource(R.string.widget_desc),
                    modifier = Modifier.padding(vertical = 8.dp),
                    style = TextStyle(fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.poppins_regular)), textAlign = TextAlign.Center)
                )
                // The flag is cleared and the dialog closed before goToWidget runs, so the hint
                // does not reappear on return.
                Button(
                    onClick = {
                        closeWidgetDialog()
                        goToWidget(context)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.appTheme))
                ) {
                    Text(text = stringResource(R.string.add_widget))
                }
                // Closes the hint without opening the widget flow.
                Text(
                    text = stringResource(R.string.got_it),
                    modifier = Modifier
                        .clickable(onClick = closeWidgetDialog)
                        .padding(10.dp)
                )
            }
        }
    }
}

/**
 * Banner slot loaded through AdvertiseHandler; the home or category listener keeps the loaded
 * banner in the handler.
 */
@Composable
private fun BannerContainer(adsId: String, isCategory: Boolean) {
    // Starts true and is handed to the listener, which holds the same state object.
    val isAdLoading = remember { mutableStateOf(true) }
    val adHandler = AdvertiseHandler.getInstance()
    // The factory runs once per composition of this slot. Switching tabs removes the slot, so
    // coming back builds a new FrameLayout and starts a fresh banner load.
    AndroidView(
        factory = { ctx ->
            FrameLayout(ctx).also {
                // Each listener gets the shared event object, the handler and the loading flag.
                adHandler.LoadAdaptiveBanner(
                    ctx, it, adsId,
                    if (isCategory) AdContainerCategoryListener(BannerEvents, adHandler, isAdLoading)
                    else AdContainerHomeListener(BannerEvents, adHandler, isAdLoading)
                )
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.ads_banner_bg))
    )
}

/**
 * The screen itself takes no action on banner events.
 */
private object BannerEvents : AdEventListener {
    override fun onAdLoaded(adView: AdView) {}
    override fun onLoadError(errorMessage: String) {}
    override fun onAdsClick() {}
    override fun onAdClosed() {}
}
