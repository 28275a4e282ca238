/*
 * Builds the custom view that Calldorado shows after a call. It loads a random word for the user's
 * chosen level from the local database and shows the word and its description. Tapping the app
 * image sends an ACTION_SEND intent to this app's own package, with the word's ID as an extra.
 */
package com.zaldenia.learnword.cdo

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import com.calldorado.ui.views.custom.CalldoradoCustomView
import com.zaldenia.learnword.database.entitys.Words_tb
import com.zaldenia.learnword.databinding.FragmentAfterCallFeatureBinding
import com.zaldenia.learnword.repositrory.VocasDBRepository
import com.zaldenia.learnword.utils.PreferenceManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class AfterCallFeatureFragment(context: Context) : CalldoradoCustomView(context) {

    lateinit var binding: FragmentAfterCallFeatureBinding

    /**
     * The binding is inflated before init runs, so its views exist when init fills them in.
     */
    override fun getRootView(): View {
        binding = FragmentAfterCallFeatureBinding.inflate(LayoutInflater.from(context))
        init()
        return binding.root
    }

    private fun init() {
        val preferenceManager = PreferenceManager(context)
        val dbRepository = VocasDBRepository(context)

        // runBlocking blocks the calling thread until the IO lookup returns, so the word is known
        // before the view is returned.
        val randomWord: Words_tb?  = runBlocking(Dispatchers.IO) {
            dbRepository.getRandomWord(preferenceManager.getApplyLevel())
        }

        // With no word at the level the view is returned without a word.
        if (randomWord == null) return
        binding.txtWord.text = randomWord.Words
        binding.txtDesc.text = randomWord.Description

        binding.imgApp.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.setPackage("com.zaldenia.learnword")
            intent.putExtra("ID", randomWord.ID)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If no activity in the package accepts the intent, the failure is only logged and the
            // tap does nothing.
            try {
                context.startActivity(intent)
            }catch (e : ActivityNotFoundException){
                Log.i("TAG","Vocabulary have not been installed.")
            }
        }
    }
}
