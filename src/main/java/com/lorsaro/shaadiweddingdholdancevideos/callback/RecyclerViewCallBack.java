/*
 * Reports a click on a list item by its position.
 */
package com.lorsaro.shaadiweddingdholdancevideos.callback;

public interface RecyclerViewCallBack {
    void OnItemClick(int pos);
}
