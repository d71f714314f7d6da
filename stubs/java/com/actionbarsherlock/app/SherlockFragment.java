// Stand-in for ActionBarSherlock's SherlockFragment (library not served): a plain AndroidX Fragment.
package com.actionbarsherlock.app;

import androidx.fragment.app.Fragment;

public class SherlockFragment extends Fragment {
}
