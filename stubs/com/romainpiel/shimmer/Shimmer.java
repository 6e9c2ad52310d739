// Stand-in for Shimmer (starts the highlight sweep on a ShimmerTextView). Plain: the highlight is not drawn, so start does nothing.
package com.romainpiel.shimmer;

public class Shimmer {

    public void start(ShimmerTextView view) {
    }
}
