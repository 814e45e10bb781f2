/* Stand-in for whynotimagecarousel's CarouselGravity (carousel.CarouselGravity): where the current item sits. */
package carousel;

public enum CarouselGravity {
    START, CENTER
}
