// Stand-in for Shimmer (starts/stops the highlight sweep on a ShimmerTextView). Plain: it only records whether it runs.
package com.romainpiel.shimmer;

public class Shimmer {
    private ShimmerTextView target;

    public void start(ShimmerTextView view) {
        target = view;
    }

    public void cancel() {
        target = null;
    }
}
