package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.remind.remind_add_edit.RemindAddActivity;
import com.calvomex.lorlalia.base.BaseFragment;
import com.calvomex.lorlalia.base.MyApp;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRChildAccountInfo;
import com.calvomex.lorlalia.model.BRRemind;
import com.calvomex.lorlalia.model.CostMonthGroup;
import com.calvomex.lorlalia.views.TabView;
import com.mx.solravel.MXBaseSimpleAdapt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

/**
 * One listener for several click actions, chosen by kind. target and extra are cast according to
 * kind, so a mismatch throws ClassCastException.
 */
public final class CarActionClickListener implements View.OnClickListener {
	public final byte kind;
	public final Object target;
	public final int position;
	public final Object extra;

	public CarActionClickListener(Object target, int position, Object extra, byte code) {
		this.kind = code;
		this.target = target;
		this.position = position;
		this.extra = extra;
	}

	/**
	 * Same as the other constructor with extra and position swapped.
	 */
	public CarActionClickListener(Object target, Object extra, int position, byte code) {
		this.kind = code;
		this.target = target;
		this.extra = extra;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				Function2 function = (Function2) this.target;
				BRChildAccountInfo info = (BRChildAccountInfo) this.extra;
				function.invoke(this.position, info);
				return;
			}
			case 1: {
				CostListAdapter adapter = (CostListAdapter) this.extra;
				CostMonthGroup group = (CostMonthGroup) this.target;
				// Collapse or expand the month group in place
				if (group.isShowGroup()) {
					adapter.getList().removeAll(group.getList());
					group.setShowGroup(false);
				} else {
					// The children go directly after the header row at position. Collapsing
					// removes them wherever they now sit.
					adapter.getList().addAll(this.position + 1, group.getList());
					group.setShowGroup(true);
				}
				adapter.notifyDataSetChanged();
				return;
			}
			case 2:
				MXBaseSimpleAdapt.a((MXBaseSimpleAdapt) this.target, this.position, this.extra, view);
				return;
			case 3: {
				MainActivity activity = (MainActivity) this.target;
				TabView selectedTab = (TabView) this.extra;
				for (TabView tab : activity.tabViewsLazy.getValue()) {
					tab.setSelected(kotlin.jvm.internal.Intrinsics.areEqual(tab, selectedTab));
				}
				BaseFragment fragment = ((BaseFragment[]) activity.fragmentsLazy.getValue())[this.position];
				FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
				BaseFragment current = activity.currentFragment;
				// Clicking the tab that is already showing calls clickPage and commits no
				// transaction.
				if (current == fragment) {
					fragment.clickPage();
				} else {
					if (current != null) {
						transaction.hide(current);
					}
					// The first visit adds the fragment, tagged with its simple class name. Later
					// visits show it. Other fragments are hidden, not removed, so they keep their
					// state.
					if (!fragment.isAdded()) {
						transaction.add(activity.getBinding().container.getId(), fragment,
								fragment.getClass().getSimpleName());
					} else {
						transaction.show(fragment);
					}
					// Allows the commit after the state has been saved. The change can then be
					// lost if the activity is restored.
					transaction.commitAllowingStateLoss();
					activity.currentFragment = fragment;
				}
				ArrayList activities = MyApp.activityStack;
				// clickEvents uses the same index as the fragment array.
				AppContext.logEvent(activity.clickEvents[this.position]);
				return;
			}
			// Here position holds the mileage already recorded for the car.
			default: {
				BRCar car = (BRCar) this.target;
				RemindAddActivity activity = (RemindAddActivity) this.extra;
				long carUuid = car.getCAR_UUID();
				String name = kotlin.text.StringsKt.trim((CharSequence) activity.getBinding().xmTxv.getText().toString()).toString();
				int byDate = activity.getBinding().rqModTxv.isChecked() ? 1 : 0;
				// notifyType is 1 when date mode is unchecked and 0 when it is checked.
				int notifyType = byDate ^ 1;
				boolean loopMode = activity.getBinding().roundCb.isChecked();
				// Blank or non-numeric fields become 0. The loop start mileage stays null so it
				// can be rejected below.
				Integer mileageValue = kotlin.text.StringsKt.toIntOrNull(
						kotlin.text.StringsKt.trim((CharSequence) activity.getBinding().lcTxv.getText().toString()).toString());
				int mileage;
				if (mileageValue != null) {
					mileage = mileageValue;
				} else {
					mileage = 0;
				}
				Integer loopStartMileage = kotlin.text.StringsKt.toIntOrNull(
						kotlin.text.StringsKt.trim((CharSequence) activity.getBinding().lcxhStartTxv.getText().toString()).toString());
				Long dayDiffValue = kotlin.text.StringsKt.toLongOrNull(
						kotlin.text.StringsKt.trim((CharSequence) activity.getBinding().rqxhTxv.getText().toString()).toString());
				long dayDiff;
				if (dayDiffValue != null) {
					dayDiff = dayDiffValue;
				} else {
					dayDiff = 0L;
				}
				Long mileageDiffValue = kotlin.text.StringsKt.toLongOrNull(
						kotlin.text.StringsKt.trim((CharSequence) activity.getBinding().lcxhTxv.getText().toString()).toString());
				long mileageDiff;
				if (mileageDiffValue != null) {
					mileageDiff = mileageDiffValue;
				} else {
					mileageDiff = 0L;
				}
				if (name.length() == 0) {
					activity.showToast("请输入提醒名称");
				} else {
					if (!loopMode && byDate != 0) {
						if (activity.notifyDate <= 0L) {
							activity.showToast("请选择时间");
							return;
						}
					} else if (!loopMode && notifyType == 1) {
						// This check runs before the positive check. For example, with position
						// 12000, an entry of 11000 is rejected.
						if (mileage < this.position) {
							activity.showToast(
									"输入的里程小于当前已记录的里程数：" + this.position + " 公里");
							return;
						}

						if (mileage <= 0) {
							activity.showToast("请输入里程");
							return;
						}
					} else if (loopMode && byDate != 0) {
						if (activity.loopStartTime <= 0L) {
							activity.showToast("请选择开始时间");
							return;
						}

						if (dayDiff <= 0L) {
							activity.showToast("请输入循环间隔天数");
							return;
						}
					} else if (loopMode && notifyType == 1) {
						if (loopStartMileage == null || loopStartMileage.intValue() < 0) {
							activity.showToast("请输入开始里程");
							return;
						}

						if (mileageDiff <= 0L) {
							activity.showToast("请输入循环间隔里程");
							return;
						}
					}

					// An existing reminder being edited is reused, so put overwrites it instead of
					// adding a new one.
					BRRemind remind = activity.remind;
					if (remind == null) {
						remind = new BRRemind();
					}
					remind.setCAR_ID(carUuid);
					// ADD_TIME is reset on every save, edits included.
					remind.setADD_TIME(System.currentTimeMillis());
					remind.setICON_INDEX(activity.iconIndex);
					remind.setMESSAGE(activity.getBinding().msgTxv.getText());
					remind.setNOTIFY_TYPE(notifyType);
					remind.setPROJECT_NAME(name);
					remind.setLOOP_MOD(loopMode);
					if (!loopMode && byDate != 0) {
						remind.setNOTIFY_DATE(activity.notifyDate);
					} else if (!loopMode && notifyType == 1) {
						remind.setNOTIFY_MILEAGE(mileage);
					} else if (loopMode && byDate != 0) {
						remind.setLOOP_DIFF(dayDiff);
						remind.setLOOP_START(activity.loopStartTime);
					} else if (loopMode && notifyType == 1) {
						remind.setLOOP_DIFF(mileageDiff);
						if (loopStartMileage == null) {
							return;
						}

						remind.setLOOP_START(loopStartMileage.intValue());
					}

					remind.setCURRENT_MILEAGE(this.position);
					// Clearing HAS_NOTIFY lets the saved reminder fire again.
					remind.setHAS_NOTIFY(0);
					CarRepository.getReminderDao().getBox().put(remind);
					activity.showToast("添加成功！");
					// A sync is requested after the local put and before the screen closes.
					CloudBackupManager.INSTANCE.requestSync(false);
					activity.finish();
				}
				return;
			}
		}
	}
}
