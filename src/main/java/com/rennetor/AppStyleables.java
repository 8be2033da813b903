package com.rennetor;

import com.rennetor.shoptv.R;

/**
 * The app's styleables (res/values/attrs.xml), under the names the views read them by.
 */
public final class AppStyleables {

    public static final class styleable {
        /** The toolbar's attributes merged with the support Toolbar's: 29 logo, 30 add button, 31 elevation. */
        public static final int[] Toolbar = R.styleable.Toolbar;
    }

    public static final class ToolbarStyleable {
        public static final int[] SpielView = R.styleable.SpielView;
        public static final int[] StyledSpinner = R.styleable.StyledSpinner;
        public static final int[] SortBar = R.styleable.SortBar;
        public static final int[] DrawerItemWithIcon = R.styleable.DrawerItemWithIcon;
        public static final int[] StepHeaderView = R.styleable.StepHeaderView;
    }
}
