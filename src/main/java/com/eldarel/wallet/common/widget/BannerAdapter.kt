/*
 * Feeds a list of card banners to CarouselBanner view holders and gives each bound holder its
 * banner plus a shared auto-play flag. Either setter replaces its value and rebinds every item, so
 * a change to the flag also reaches holders already on screen.
 */
package com.eldarel.wallet.common.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

internal class BannerAdapter : RecyclerView.Adapter<CarouselBanner.BannerViewHolder>() {
    private var autoPlay: Boolean = true
    private var banners: List<CardDetail.Banner> = listOf()

    override fun onBindViewHolder(holder: CarouselBanner.BannerViewHolder, position: Int) {
        holder.bind(banners[position], autoPlay)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselBanner.BannerViewHolder {
        return CarouselBanner.BannerViewHolder(parent)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        notifyDataSetChanged()
    }

    fun setBanners(banners: List<CardDetail.Banner>) {
        this.banners = banners
        notifyDataSetChanged()
    }

    /**
     * The count follows the list, so an empty list shows no items.
     */
    override fun getItemCount(): Int = banners.size
}
