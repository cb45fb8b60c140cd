package com.calrovan.project.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that sets its layout by kind: a grid, a vertical or a horizontal list.
 */
public class RecyclerViewManager extends RecyclerView {
    public enum LayoutType {
        GRID, VERTICAL, HORIZONTAL
    }

    public RecyclerViewManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A grid gets two columns.
     */
    public void setLayoutManager(LayoutType type) {
        setLayoutManager(type, 2);
    }

    /**
     * spanCount: the grid's columns; lists ignore it.
     */
    public void setLayoutManager(LayoutType type, int spanCount) {
        switch (type) {
            case GRID:
                setLayoutManager(new GridLayoutManager(getContext(), spanCount));
                break;
            case HORIZONTAL:
                setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                break;
            default:
                setLayoutManager(new LinearLayoutManager(getContext()));
                break;
        }
    }
}
