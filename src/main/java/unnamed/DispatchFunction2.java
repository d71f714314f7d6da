/*
 * Packs five unrelated two-argument callbacks into one Function2, chosen by kind, with target as
 * the captured object they act on: a station-map result handler, two text searches, an
 * upgrade-state coroutine launcher and a user-info account action. Each branch casts target and
 * both arguments to the types it expects, so pairing a kind with the wrong target fails with
 * ClassCastException. The two search branches return a ValuePair of match start and match length,
 * or null when nothing matches. Kinds 3 and up return Unit, and kind 0 returns whatever
 * StationMapFragment.onCustomizeResult yields.
 */
package unnamed;

import android.content.Intent;

import com.calvomex.lorlalia.app.fuel.station.fragments.StationMapFragment;
import com.calvomex.lorlalia.app.upgrade.UpgradeActivity;
import com.calvomex.lorlalia.app.user.info.UserInfoActivity;
import com.calvomex.lorlalia.model.BRChildAccountInfo;
import com.calvomex.lorlalia.model.BRThirdToken;
import com.sina.weibo.sdk.openapi.IWBAPI;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class DispatchFunction2 implements Function2 {
	public final byte kind;
	public final Object target;

	public DispatchFunction2(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		byte kind = this.kind;
		UnitValue unit = UnitValue.INSTANCE;
		ValuePair pair = null;
		Object target = this.target;
		switch (kind) {
			case 0:
				{
					final StationMapFragment f = (StationMapFragment) target;
					return StationMapFragment.onCustomizeResult(f, (Integer) p1, (Intent) p2);
				}
			case 1:
				{
					final CharSequence charSequence = (CharSequence) p1;
					int startIndex = (Integer) p2;
					final char[] chars = (char[]) target;
					// The getClass() call only forces a NullPointerException on null text before
					// any search runs.
					charSequence.getClass();
					// Kind 1 finds the first char of the captured array at or after startIndex, so
					// a hit always has length 1; for example, chars ',' and ';' searched in "a;b"
					// from 0 give (1, 1).
					int idx = StringUtils.indexOfAny(charSequence, chars, startIndex, false);
					if (idx >= 0) {
						pair = new ValuePair(idx, 1);
					}
					return pair;
				}
			case 2:
				{
					final CharSequence charSequence2 = (CharSequence) p1;
					int startIndex = (Integer) p2;
					List strings = (List) target;
					charSequence2.getClass();
					Collection collection = (Collection) strings;
					ValuePair found = null;
					// With exactly one candidate the search is handed to a substring indexOf, and
					// the position-by-position scan below runs only for zero or several
					// candidates.
					if (collection.size() == 1) {
						String single = (String) CollectionUtils2.single((Iterable) collection);
						int idx = StringUtils.indexOf(charSequence2, single, startIndex, false, 4);
						if (idx >= 0) {
							found = new ValuePair(idx, single);
						}
					} else {
						// scan each position from startIndex for the first string that matches there
						if (startIndex < 0) {
							startIndex = 0;
						}
						// The range runs from startIndex up to the text length itself with step 1,
						// so the end position is tested too.
						NumberProgression range = new NumberRange(startIndex, charSequence2.length(), 1);
						int step = range.step;
						int last = range.last;
						// An empty range, such as a startIndex past the length, skips the scan and
						// leaves the result null.
						if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
							while (true) {
								String match = null;
								// Candidates are tried in collection order and the first match
								// wins, not the longest one; with ["a", "ab"] at position 0 of
								// "abc" the match is "a".
								for (Object candidate : collection) {
									String s = (String) candidate;
									boolean matches = charSequence2 instanceof String
											? s.regionMatches(0, (String) charSequence2, startIndex, s.length())
											: StringUtils.regionMatches(s, 0, charSequence2, startIndex, s.length(), false);
									if (matches) {
										match = s;
										break;
									}
								}
								if (match != null) {
									found = new ValuePair(startIndex, match);
									break;
								}
								// The loop ends after testing the last position itself, rather
								// than stepping past it and checking afterwards.
								if (startIndex == last) {
									break;
								}
								startIndex += step;
							}
						}
					}
					if (found != null) {
						// The matched string is swapped for its length; for example, "cd" found at
						// 2 in "abcd" yields (2, 2).
						pair = new ValuePair(found.first, Integer.valueOf(((String) found.second).length()));
					}
					return pair;
				}
			case 3:
				{
					UpgradeActivity upgradeActivity = (UpgradeActivity) target;
					// Starts the upgrade work on the activity's coroutine scope with the new state
					// and the integer, then returns Unit at once without waiting for it.
					CommonUtils.launchAtomic(upgradeActivity.getScope(), null, new UpgradeActivityContinuation(upgradeActivity, (UpgradeState) p1, (Integer) p2, null), 3);
					return unit;
				}
			default:
				{
					UserInfoActivity activity = (UserInfoActivity) target;
					UserInfoLoginCallback callback = activity.loginCallback;
					int type = (Integer) p1;
					BRChildAccountInfo info = (BRChildAccountInfo) p2;
					// Null account info means a fresh third-party login, where the type picks
					// which lazily created helper runs with the activity's loginCallback; a type
					// matching none of the four does nothing.
					if (info == null) {
						if (type == BRThirdToken.Companion.getQQ()) {
							((LoginFragment) activity.qqLogin.getValue()).login(callback);
						} else if (type == BRThirdToken.Companion.getWX()) {
							((WxLoginHelper) activity.wxLogin.getValue()).login(callback);
						} else if (type == BRThirdToken.Companion.getWEI_BO()) {
							WeiboShareHelper helper = (WeiboShareHelper) activity.weiboLogin.getValue();
							// The callback is stored on the helper first, but authorization starts
							// only when wbApi is non-null, so otherwise no login begins.
							helper.callback = callback;
							IWBAPI wbApi = helper.wbApi;
							if (wbApi != null) {
								wbApi.authorize(helper.activity, helper.listener);
							}
						} else if (type == BRThirdToken.Companion.getZFB()) {
							((AlipayLauncher) activity.alipayLogin.getValue()).login(callback);
						}
					} else {
						// With account info present, an AccountActionCoroutine handles the type
						// and info on the activity scope instead of a login helper.
						CommonUtils.launchAtomic(activity.getScope(), null, new AccountActionCoroutine(activity, type, info, null), 3);
					}
					return unit;
				}
		}
	}
}
