/* Stand-in for whynotimagecarousel's CarouselType: BLOCK (one item at a time) or SHOWCASE (neighbours visible). */
package org.imaginativeworld.whynotimagecarousel.model;

public enum CarouselType {
    BLOCK, SHOWCASE
}
