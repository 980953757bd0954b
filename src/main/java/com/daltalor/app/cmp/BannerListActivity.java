package com.daltalor.app.cmp;

import com.daltalor.app.main.MaterialActivity;

/**
 * The goods of a banner's section ("section", an int, and "title"): the section is a material
 * id, listed as MaterialActivity lists it.
 */
public class BannerListActivity extends MaterialActivity {

    @Override
    protected void parseIntent() {
        // Must come before super.parseIntent reads mid; a missing section becomes mid "0".
        getIntent().putExtra("mid", String.valueOf(getIntent().getIntExtra("section", 0)));
        super.parseIntent();
    }
}
