package com.cafe.gm;

/** Base of the share sheet: a BaseActivity that knows its name for analytics. */
public class BaseChooserActivity extends BaseActivity {
    protected String activityName;

    public void setActivityName(String name) {
        this.activityName = name;
    }
}
