// Stand-in for Skeleton's SkeletonScreen: a placeholder list shown while content loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
