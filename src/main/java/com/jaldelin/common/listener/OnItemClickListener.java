package com.jaldelin.common.listener;

import android.view.View;

/**
 * A click listener for a view inside a list row; clicks arrive in onItemClick.
 */
public abstract class OnItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Subclasses implement onItemClick instead of onClick.
        onItemClick(view);
    }

    public abstract void onItemClick(View view);
}
