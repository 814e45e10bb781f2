/* Stand-in for whynotimagecarousel's CarouselItem: imageUrl = the item's image URL (MatchFragment keeps a sign number there). */
package org.imaginativeworld.whynotimagecarousel.model;

public final class CarouselItem {
    public final String imageUrl;

    public CarouselItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
