package com.taltero.singleapp.base;

import app.exit.BaseActivity;

/** The home screen, where the splash forwards its intent (its screen comes with the home issue). */
public class MainActivity extends BaseActivity {
}
