/*
 * A plain Activity subclass that adds nothing of its own.
 */
package com.talnerix.flavorstheme.screens;

import android.app.Activity;

public class BaseActivity extends Activity {
}
