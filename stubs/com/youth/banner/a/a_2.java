// Stand-in for the banner library's click listener: b(position) gets the clicked image's index (from 0).
package com.youth.banner.a;

public interface a_2 {
    void b(int position);
}
