package com.zaldenia.learnword.dialogs

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldenia.learnword.R
import com.zaldenia.learnword.databinding.FragBottomOverlayBinding

class CallBottomSheetFragment(
    val onDismiss: () -> Unit
) : BottomSheetDialogFragment() {

    private var _binding: FragBottomOverlayBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragBottomOverlayBinding.inflate(inflater, container, false)




        // The dialog already exists when onCreateView runs, so the listener can be attached here.
        dialog!!.setOnShowListener {
            // Posting delays the sheet lookup to a later looper message, after the show pass has
            // finished.
            Handler(Looper.myLooper()!!).postDelayed({
                val dialog = it as BottomSheetDialog
                val parentLayout =
                    dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

                context?.let { context ->
                    parentLayout!!.setBackgroundColor(context.getColor(R.color.trans))
                }
                val behaviour = BottomSheetBehavior.from(parentLayout!!)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                // Skipping the collapsed state means a drag down dismisses the sheet instead of
                // stopping at peek height.
                behaviour.skipCollapsed = true
            }, 0)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Outside taps no longer close the sheet. The button is the intended way out.
        dialog?.setCanceledOnTouchOutside(false)


        // The sheet is dismissed before onDismiss runs, so the callback sees it closing.
        binding.btnAllow.setOnClickListener {
            dismiss()
            onDismiss.invoke()
        }
    }

    override fun onStart() {
        super.onStart()

        // make the window background transparent
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // The window is only reliably available once the dialog is started.
        val window = dialog!!.window
        if (window != null) {
            // get the height of the screen
            val displayMetrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getMetrics(displayMetrics)


            // create an array of two drawables
            val drawables = arrayOfNulls<Drawable>(2)

            // calculate the height of the first drawable
            val height = displayMetrics.heightPixels

            // first drawable is empty and spans the whole height of the screen
            val bd1 = GradientDrawable()

            // second drawable is a rectangle with white background that spans the whole width
            val bd2 = GradientDrawable()
            bd2.shape = GradientDrawable.RECTANGLE
            bd2.setColor(resources.getColor(R.color.white))
            drawables[0] = bd1
            drawables[1] = bd2

            // merge both drawables into a layer drawable
            val windowBackground = LayerDrawable(drawables)

            // push the white rectangle down by the screen height
            windowBackground.setLayerInsetTop(1, height)

            // set the drawable as the window background
            window.setBackgroundDrawable(windowBackground)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }


}
