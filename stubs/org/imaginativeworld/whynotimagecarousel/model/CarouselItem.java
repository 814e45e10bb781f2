/* Stand-in for whynotimagecarousel's CarouselItem: a = the item's image URL (MatchFragment keeps a sign number there). */
package org.imaginativeworld.whynotimagecarousel.model;

public final class CarouselItem {
    public final String a;

    public CarouselItem(String imageUrl) {
        this.a = imageUrl;
    }
}
