package com.quamero.qingtian.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamero.qingtian.R;

/**
 * The white title bar of a screen: a back button and a title (layout base_white_header).
 */
public class BaseWhiteHeaderView extends LinearLayout {

    private final ImageView imgBack;
    private final TextView tvTitle;
    private BaseDefaultHeaderWhiteActions headerActions;

    public BaseWhiteHeaderView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout goes inside this LinearLayout and the ids below are
        // found under it.
        LayoutInflater.from(activity).inflate(R.layout.base_white_header, this, true);
        imgBack = findViewById(R.id.img_header_back);
        tvTitle = findViewById(R.id.tv_header_title);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back does nothing until setHeaderActions is called. Setting null turns it off
                // again.
                if (headerActions != null) {
                    headerActions.onBackClick();
                }
            }
        });
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setHeaderActions(BaseDefaultHeaderWhiteActions actions) {
        this.headerActions = actions;
    }
}
