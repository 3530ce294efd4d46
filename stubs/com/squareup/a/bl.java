// Stand-in for the progress callback that FileUtil takes (absent from Picasso 2.5.2): receives the percent written.
package com.squareup.a;

public interface bl {
    void a(int percent);
}
