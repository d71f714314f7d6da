/*
 * Renders one list row: createItem inflates the backup-detail header binding without attaching it
 * to the parent, and bindView fills that binding with the time this object was constructed. The
 * timestamp is set only once, so binding the same instance again shows the same time rather than
 * the current clock.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.databinding.AdaptBackupDetailHeadBinding;
import com.mx.solravel.anytype.MXSingleLineAdapt;

public final class BackupHeadAdapt extends MXSingleLineAdapt {
  /**
   * Milliseconds since the epoch, captured in the constructor.
   */
  public final long createdAt;

  public BackupHeadAdapt() {
    this.createdAt = System.currentTimeMillis();
  }

  @Override
  public final void bindView(ViewBinding aBind) {
    AdaptBackupDetailHeadBinding tempBind;
    tempBind = (AdaptBackupDetailHeadBinding) aBind;
    tempBind.dateTxv.setText(ViewUtils.formatTime(this.createdAt, "yyyy-MM-dd HH:mm"));
    // The info message repeats the same timestamp in a longer date pattern inside a fixed
    // sentence.
    tempBind.infoTxv.setText(
        new StringBuilder(
                "已经将您的当前数据全部备份到云服务器端，以后如果想恢复到目前的数据，请在云备份历史列表中，选择")
            .append(ViewUtils.formatTime(this.createdAt, "yyyy年MM月dd日 HH:mm"))
            .append("的备份恢复.")
            .toString());
    tempBind.accompanyView.setTitle("已坚持记录");
  }

  @Override
  public final ViewBinding createItem(LayoutInflater aInflater, ViewGroup aGroup) {
    AdaptBackupDetailHeadBinding tempAdapt;
    tempAdapt = AdaptBackupDetailHeadBinding.inflate(aInflater, aGroup, false);
    return tempAdapt;
  }
}
