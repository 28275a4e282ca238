/*
 * Holds the word-learning screen state: word lists, a single "random" word, category and level
 * selection, and font style and colour, loaded from `VocasDBRepository` and seeded from
 * `PreferenceManager`. Loaders run on the IO dispatcher and publish through StateFlow or LiveData,
 * which the UI observes. `_allWordList` is the shared target of most list loaders and of favourite
 * toggles, so whichever write lands last is what observers see. The widget-oriented methods either
 * post a single word to `_randomWordList` or block the caller with `runBlocking` and return the
 * result directly.
 */
package com.zaldenia.learnword.viewModel

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zaldenia.learnword.database.entitys.Category_tb
import com.zaldenia.learnword.database.entitys.Words_tb
import com.zaldenia.learnword.repositrory.VocasDBRepository
import com.zaldenia.learnword.utils.PreferenceManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DatabaseImportViewModel(application: Application) : AndroidViewModel(application) {
    private val context: Context = application.applicationContext
    internal val databaseRepository = VocasDBRepository(context)
    val preferenceManager = PreferenceManager.getInstance(application)
    /**
     * These flags start false and every list loader resets both to false. Only `updateWords` sets
     * the insert flag to true, so an observer sees true until the next load.
     */
    private val _deleteData = MutableLiveData<Boolean?>(false)
    private val _InsertData = MutableLiveData<Boolean?>(false)
    val deleteData: LiveData<Boolean?> get() = _deleteData
    val insertData: LiveData<Boolean?> get() = _InsertData
    /**
     * The category, first-id, all-words, random and favourites loaders all replace this list.
     * `updateFavoriteStatus` rewrites it in place, so concurrent calls race and the last
     * assignment wins.
     */
    private val _allWordList:MutableStateFlow<List<Words_tb>> = MutableStateFlow(emptyList())
    val allWordList: StateFlow<List<Words_tb>> = _allWordList.asStateFlow()

    /**
     * Kept apart from `_allWordList` so loading favourites this way leaves the main list
     * untouched.
     */
    private val _favWordList:MutableStateFlow<List<Words_tb>> = MutableStateFlow(emptyList())
    val favWordList: StateFlow<List<Words_tb>> = _favWordList.asStateFlow()

    private val _allCategoryList = MutableLiveData<List<Category_tb>>()
    val allCategoryList: LiveData<List<Category_tb>> get() = _allCategoryList

    /**
     * Fed by three methods: `getWidgetRandomWord`, `getWidgetWordData` and `updateFavoriteStatus`.
     * Each posts a single word or null.
     */
    private val _randomWordList = MutableLiveData<Words_tb?>()
    val randomWordList: LiveData<Words_tb?> get() = _randomWordList

    private val _randomNotiWordList = MutableLiveData<Words_tb?>()
    val randomNotiWordList: LiveData<Words_tb?> get() = _randomNotiWordList

    private val _firstFavorite = MediatorLiveData<Words_tb>()
    val firstFavorite: LiveData<Words_tb> get() = _firstFavorite

    /**
     * Category and level start from the stored preferences when the ViewModel is built. Their
     * setters change only the flow, not the stored preference.
     */
    private val _sharedData: MutableStateFlow<Int> = MutableStateFlow(preferenceManager.getApplyCategory())
    val sharedData: StateFlow<Int> = _sharedData.asStateFlow()

    private val _levelData: MutableStateFlow<Int> = MutableStateFlow(preferenceManager.getApplyLevel())
    val levelData: StateFlow<Int> = _levelData.asStateFlow()

    fun setLevelData(data: Int) {
        _levelData.value = data
    }

    fun setSharedData(data: Int) {
        _sharedData.value = data
    }

    var _showImage:MutableStateFlow<Boolean> = MutableStateFlow(false)
    val showImage: StateFlow<Boolean> = _showImage.asStateFlow()

    fun setShowImage(isShow: Boolean) {
        _showImage.value = isShow
    }

    var _storeView:MutableStateFlow<View?> = MutableStateFlow(null)
    val storeView: StateFlow<View?> = _storeView.asStateFlow()

    fun setStoreView(view: View?) {
        _storeView.value = view
    }

    private val _fontStyle = MutableStateFlow(preferenceManager.getApplyFont())
    val fontStyle: StateFlow<String> = _fontStyle.asStateFlow()

    private val _fontColor = MutableStateFlow(preferenceManager.getFontColor())
    val fontColor: StateFlow<Int> = _fontColor.asStateFlow()


    /**
     * Unlike the category and level setters, the font setters also persist the value. A new
     * instance therefore starts with it through `getApplyFont` and `getFontColor`.
     */
    fun updateFontStyle(newFont: String) {
        _fontStyle.value = newFont
        preferenceManager.setApplyFont(newFont)

    }

    fun updateFontColor(newColor: Int) {
        _fontColor.value = newColor
        preferenceManager.setFontColor(newColor)
    }

    /**
     * Clears the list and waits 100 ms before loading. StateFlow skips a value equal to the
     * current one, so this lets collectors see an empty state and then the reloaded list. Without
     * the clear, a reload returning an equal list would emit nothing.
     */
    fun getWordsData(id: Int,level_id: Int) = viewModelScope.launch(Dispatchers.IO) {
        _allWordList.value = emptyList()
        delay(100)
        _allWordList.value = databaseRepository.getWordsData(id,level_id)
        _deleteData.postValue(false)
        _InsertData.postValue(false)

    }
    fun getAllWordsFistId(id: Int,level_id: Int) = viewModelScope.launch(Dispatchers.IO){
        _allWordList.value = emptyList()
        delay(100)
        _allWordList.value = databaseRepository.getAllWordsFistId(id,level_id)
        _deleteData.postValue(false)
        _InsertData.postValue(false)

    }
    /**
     * `refreshWords` calls this when the stored category id is 0.
     */
    fun getAllWordsData(level_id: Int) = viewModelScope.launch(Dispatchers.IO) {
        _allWordList.value = emptyList()
        delay(100)
        _allWordList.value = databaseRepository.getAllWordsData(level_id)
        _deleteData.postValue(false)
        _InsertData.postValue(false)

    }

    /**
     * Fills the whole list from `getRandomWordList`. `getWidgetRandomWord` instead posts one word
     * to `_randomWordList`.
     */
    fun getRandomWord(level_id: Int) = viewModelScope.launch(Dispatchers.IO) {
        _allWordList.value = emptyList()
        delay(100)
        _allWordList.value = databaseRepository.getRandomWordList(level_id)
        _deleteData.postValue(false)
        _InsertData.postValue(false)

    }

    fun getExpFavoritesWord() = viewModelScope.launch(Dispatchers.IO) {
        _favWordList.value = emptyList()
        delay(100)
        _favWordList.value = databaseRepository.getFavoritesWordList()
        _deleteData.postValue(false)
        _InsertData.postValue(false)
    }

    /**
     * Same query as `getExpFavoritesWord`, but it replaces the main list instead of
     * `_favWordList`.
     */
    fun getFavoritesWord() = viewModelScope.launch(Dispatchers.IO) {
        _allWordList.value = emptyList()
        delay(100)
        _allWordList.value = databaseRepository.getFavoritesWordList()
        _deleteData.postValue(false)
        _InsertData.postValue(false)
    }
    fun getWidgetRandomWord(level_id: Int) = viewModelScope.launch(Dispatchers.IO) {
        _randomWordList.postValue(databaseRepository.getRandomWord(level_id))
    }
    fun getNotificationRandomWord(level_id: Int) = viewModelScope.launch(Dispatchers.IO) {
        _randomNotiWordList.postValue(databaseRepository.getNotificationRandomWord(level_id))
    }

    /**
     * The repository call runs on the caller's thread, with no coroutine. `postValue` lets the
     * flag update come from any thread.
     */
    fun updateWords(words: Words_tb) {
        databaseRepository.updateWords(words)
        _InsertData.postValue(true)
    }

    fun updateFavoriteStatus(wordId: Int, isFavorite: Int, level_id: Int) {
        Log.i("UPD:FAV::>","$wordId :: $isFavorite")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Builds a new list in which only the entry whose ID matches is copied with the
                // new flag. For example, wordId 7 and isFavorite 1 change only the word with ID 7.
                // If no ID matches, the new list equals the old and the StateFlow emits nothing.
                _allWordList.value = _allWordList.value.map { word ->
                    if (word.ID == wordId) {
                        word.copy(ISFavorite = isFavorite)
                    } else {
                        word
                    }
                }
                // The in-memory change is applied before either repository call. An exception from
                // these calls is only logged, so the list keeps the new flag even if the row write
                // fails.
                _randomWordList.postValue(databaseRepository.getRandomWord(level_id))
                databaseRepository.updateFavoriteStatus(wordId, isFavorite)
            } catch (e: Exception) {
                Log.e("UpdateFavoriteStatus", "Error updating favorite status", e)
            }
        }
    }

    fun updateWidgetFavoriteStatus(wordId: Int, isFavorite: Int) {
        Log.i("UPD:WID:FAV::>","$wordId :: $isFavorite")
        // Blocks until the row is written, so the widget's redraw right after reads the new flag.
        runBlocking(Dispatchers.IO) {
            try {
                // Stores the inverse of the given favourite flag
                val isFav = if (isFavorite == 0) 1 else 0
                databaseRepository.updateFavoriteStatus(wordId, isFav)
            } catch (e: Exception) {
                Log.e("UpdateFavoriteStatus", "Error updating favorite status", e)
            }
        }
    }

    /**
     * Loads one word by id into the same LiveData the random-word paths use. A failure is logged
     * and leaves the last posted word in place.
     */
    fun getWidgetWordData(wordId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _randomWordList.postValue(databaseRepository.getSingleWordsData(wordId))
            } catch (e: Exception) {
                Log.e("UpdateFavoriteStatus", "Error updating favorite status", e)
            }
        }
    }
    /**
     * The check uses the `PreferenceManager` passed in, not the field. Each branch launches its
     * own loader coroutine from inside this one.
     */
    fun refreshWords(preferenceManager: PreferenceManager) {
        viewModelScope.launch(Dispatchers.IO) {

            if(preferenceManager.getCurrentCategoryId() == 0){
                getAllWordsData(preferenceManager.getApplyLevel())
            }else{
                getWordsData(preferenceManager.getCurrentCategoryId(), preferenceManager.getApplyLevel())
            }
        }
    }

    /**
     * Blocks the calling thread until the repository returns. The caller gets the word as a return
     * value rather than through an observable.
     */
    fun getWidgetRandomWordSync(level: Int): Words_tb = runBlocking(Dispatchers.IO) {
        databaseRepository.getRandomWord(level)
    }
    fun getWidgetWordDataSync(wordID: Int): Words_tb? = runBlocking(Dispatchers.IO) {
        databaseRepository.getWordById(wordID)
    }
}
