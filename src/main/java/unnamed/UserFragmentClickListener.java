/*
 * A single click-listener class serves many views of a user fragment. Each instance holds a
 * fragment and an action index. onClick passes both the fragment and the clicked view to the
 * static UserFragment initView lambda that the index selects. Indexes 0 to 26 each call the lambda
 * with the same number. Any other value, including 27, negatives and larger numbers, calls lambda
 * 27.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.user.user_home.UserFragment;

public final class UserFragmentClickListener implements View.OnClickListener {
    /**
     * The index is never checked, so an out-of-range value picks the default branch rather than
     * failing.
     */
    public final int action;
    /**
     * Passed unchanged as the first argument to whichever lambda runs.
     */
    public final UserFragment fragment;

    /**
     * The constructor takes the fragment first and the index second, while the body assigns them
     * in the opposite order.
     */
    public UserFragmentClickListener(UserFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        UserFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // For example, action 0 runs lambda 0 with this fragment and the view that was
                // clicked.
                UserFragment.initView$lambda$0(fragment, view);
                break;
            case 1:
                UserFragment.initView$lambda$1(fragment, view);
                break;
            case 2:
                UserFragment.initView$lambda$2(fragment, view);
                break;
            case 3:
                UserFragment.initView$lambda$3(fragment, view);
                break;
            case 4:
                UserFragment.initView$lambda$4(fragment, view);
                break;
            case 5:
                UserFragment.initView$lambda$5(fragment, view);
                break;
            case 6:
                UserFragment.initView$lambda$6(fragment, view);
                break;
            case 7:
                UserFragment.initView$lambda$7(fragment, view);
                break;
            case 8:
                UserFragment.initView$lambda$8(fragment, view);
                break;
            case 9:
                UserFragment.initView$lambda$9(fragment, view);
                break;
            case 10:
                UserFragment.initView$lambda$10(fragment, view);
                break;
            case 11:
                UserFragment.initView$lambda$11(fragment, view);
                break;
            case 12:
                UserFragment.initView$lambda$12(fragment, view);
                break;
            case 13:
                UserFragment.initView$lambda$13(fragment, view);
                break;
            case 14:
                UserFragment.initView$lambda$14(fragment, view);
                break;
            case 15:
                UserFragment.initView$lambda$15(fragment, view);
                break;
            case 16:
                UserFragment.initView$lambda$16(fragment, view);
                break;
            case 17:
                UserFragment.initView$lambda$17(fragment, view);
                break;
            case 18:
                UserFragment.initView$lambda$18(fragment, view);
                break;
            case 19:
                UserFragment.initView$lambda$19(fragment, view);
                break;
            case 20:
                UserFragment.initView$lambda$20(fragment, view);
                break;
            case 21:
                UserFragment.initView$lambda$21(fragment, view);
                break;
            case 22:
                UserFragment.initView$lambda$22(fragment, view);
                break;
            case 23:
                UserFragment.initView$lambda$23(fragment, view);
                break;
            case 24:
                UserFragment.initView$lambda$24(fragment, view);
                break;
            case 25:
                UserFragment.initView$lambda$25(fragment, view);
                break;
            case 26:
                UserFragment.initView$lambda$26(fragment, view);
                break;
            // The default branch sends action 27 and every other unmatched value, such as -1 or
            // 40, to lambda 27.
            default:
                UserFragment.initView$lambda$27(fragment, view);
                break;
        }
    }
}
