// Stand-in for ActionBarSherlock's SherlockFragmentActivity (library not served): a plain AndroidX
// FragmentActivity.
package com.actionbarsherlock.app;

import androidx.fragment.app.FragmentActivity;

public class SherlockFragmentActivity extends FragmentActivity {
}
