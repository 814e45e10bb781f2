/* Stand-in for whynotimagecarousel's CarouselGravity (the library's model.CarouselGravity): where the current item sits. */
package org.imaginativeworld.whynotimagecarousel.model;

public enum CarouselGravity {
    START, CENTER
}
