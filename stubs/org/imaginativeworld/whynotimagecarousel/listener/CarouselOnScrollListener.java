/*
 * Stand-in for whynotimagecarousel's CarouselOnScrollListener: onScrollStateChanged = the carousel settled (position = the centred
 * item's position, edgePosition = the first visible position, width = the centred item view's width, centeredItem =
 * that item), onScrolled = it scrolled by dx/dy (currentItem = the item now nearest the centre).
 */
package org.imaginativeworld.whynotimagecarousel.listener;

import androidx.recyclerview.widget.RecyclerView;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public interface CarouselOnScrollListener {
    void onScrollStateChanged(RecyclerView view, int position, int edgePosition, int width, CarouselItem centeredItem);

    void onScrolled(RecyclerView carousel, int dx, int dy, CarouselItem currentItem);
}
