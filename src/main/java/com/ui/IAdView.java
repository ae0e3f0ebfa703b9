/*
 * Host activity's hook that SMItemSelection calls after opening a story.
 */
package com.ui;

public interface IAdView {
    void show();
}
