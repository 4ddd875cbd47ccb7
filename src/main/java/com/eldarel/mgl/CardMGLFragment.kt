/*
 * Shows a lead-generation card's image and, on tap, opens the lead-generation screen using details
 * of the parent card. The view model is built lazily from the "arg-mgl" argument through
 * viewModelFactory, so that factory must be assigned before vm is first read. On view creation
 * Glide loads the image and falls back to a drawable on failure. A click reads names and the
 * currency on the IO dispatcher, then navigates on the main thread.
 */
package com.eldarel.mgl

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.eldarel.mgl.databinding.MglLayoutCardBinding
import com.eldarel.wallet.base.BaseDetailFragment
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.show
import app.mgl.inject.injectCardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di.module.CardDetailRoute
import by.kirich1409.viewbindingdelegate.viewBinding
/**
 * For cards that are set up for lead generation
 */
@Keep
class CardMGLFragment : BaseDetailFragment<CardMGLFragment.CardMGLViewModel>(
    R.layout.mgl_layout_card
) {

    private val binding by viewBinding(MglLayoutCardBinding::bind)

    /**
     * Read only inside the vm factory lambda; accessing vm before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: CardMGLViewModel.CardMGLViewModelFactory

    override val vm by viewModels<CardMGLViewModel> {
        createFragmentViewModelFactory {
            // The arguments must contain a parcelable under "arg-mgl", or the !! throws when vm is
            // first used.
            viewModelFactory.create(requireArguments().getParcelable("arg-mgl")!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectCardFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            Glide.with(root.context)
                .load(vm.imageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning true marks the failure as handled, so the green ellipse set
                        // here replaces whatever Glide would show on error.
                        imageView.setImageResource(R.drawable.bg_ellipse_green)
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false still lets Glide place the drawable into imageView
                        // itself.
                        imageView.show()
                        return false
                    }
                })
                .into(imageView)

            cardView.setOnClickListener {
                val card = parentVm.cardDetail.value
                // A tap before the parent card detail has loaded is ignored.
                if (card == null) return@setOnClickListener
                // Disabling stops repeated taps from starting several launches while the
                // background work runs; it is enabled again after navigation.
                cardView.isEnabled = false
                lifecycleScope.launch(Dispatchers.IO) {
                    val cardId = card.id
                    // Falls back from the loyalty customer name to the stored reward user (a
                    // database query, hence the IO dispatcher), then to an empty string.
                    val brandName = card.loyalty?.customer?.name
                        ?: vm.database.getRewardDao().getUser()?.name
                        ?: ""
                    val currency = card.merchant?.currencyCode ?: ""

                    val intent = CardDetailRoute.MglRoute.buildIntent(
                        requireContext(),
                        cardId,
                        vm.generation,
                        brandName,
                        currency
                    )

                    // Navigation and view changes must run on the main thread.
                    launch(Dispatchers.Main) {
                        navigate(R.id.action_Card_to_Mgl, intent.extras)
                        cardView.isEnabled = true
                    }
                }
            }
        }
    }


    class CardMGLViewModel(
        mgl: CardDetail.LorbeNor,
        private val appDatabase: AppDatabase
    ) : BaseDetailFragment.DetailVm() {

        /**
         * The whole argument object is kept so it can be passed into the route intent.
         */
        val generation = mgl
        val imageUrl = mgl.imageUrl

        /**
         * Exposed so the fragment can query the reward DAO when resolving the brand name.
         */
        val database: AppDatabase
            get() = appDatabase

        interface CardMGLViewModelFactory {
            fun create(mgl: CardDetail.LorbeNor): CardMGLViewModel
        }
    }


}
