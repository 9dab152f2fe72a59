/*
 * Wraps the replacement_summary layout in a LinearLayout. Every constructor inflates it and adds
 * it as the only child, filling the parent, so the view works the same when built from code or
 * from XML.
 */
package com.telnetec.components.benefits.zfb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telnetec.components.R;

public class ReplacementSummaryView extends LinearLayout {
    public ReplacementSummaryView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initView();
    }

    public ReplacementSummaryView(Context context, AttributeSet attrs){
        super(context,attrs);
        initView();
    }

    public ReplacementSummaryView(Context context){
        super(context);
        initView();
    }

    private void initView(){
        // Inflated with a null root, so the MATCH_PARENT params set below decide its size.
        View view = inflate(getContext(), R.layout.replacement_summary, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        addView(view);
    }
}
