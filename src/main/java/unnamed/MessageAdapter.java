/*
 * Binds BRMessage items into inflated AdaptMessageItemBinding rows, filling in the title and brief
 * text, the poster image and the issue date. A non-empty poster is handled by a RequestCoroutine
 * launched on the activity's coroutine scope; otherwise the image view is hidden. The issue time
 * is shown as a yyyy-MM-dd date.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.databinding.AdaptMessageItemBinding;
import com.calvomex.lorlalia.model.BRMessage;
import com.mx.solravel.MXBaseSimpleAdapt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MessageAdapter extends MXBaseSimpleAdapt {
   public final BaseActivity activity;
   public final SimpleDateFormat dateFormat;

   public MessageAdapter(BaseActivity activity) {
      super();
      this.activity = activity;
      Locale locale = Locale.ENGLISH;
      // A fixed English locale keeps the date text independent of the device language, while the
      // time zone stays the default one.
      this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
   }

   @Override
   public final void bindView(int position, ViewBinding binding, Object item) {
      BRMessage message = (BRMessage)item;
      binding.getClass();
      message.getClass();
      AdaptMessageItemBinding itemBinding = (AdaptMessageItemBinding)binding;
      itemBinding.titleTxv.setText(message.getTitle());
      itemBinding.msgTxv.setText(message.getBrief());
      String poster = message.getPoster();
      // Poster work runs as a coroutine on the activity scope, so binding returns before the image
      // is ready.
      if (poster != null && !poster.isEmpty()) {
         CommonUtils.launchAtomic(this.activity.getScope(), null, new RequestCoroutine(this, message, binding, null, (byte) 9), 3);
      } else {
         // The value 8 is View.GONE, so the image takes no space in rows without a poster.
         itemBinding.img.setVisibility(8);
      }

      TextView timeTxv = itemBinding.timeTxv;
      // issued time is in seconds
      Date date = new Date(message.getIssued_time() * 1000L);
      timeTxv.setText(this.dateFormat.format(date));
   }

   @Override
   public final ViewBinding createItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
      inflater.getClass();
      parent.getClass();
      // Inflated without attaching to the parent, which leaves attaching to the caller.
      AdaptMessageItemBinding binding = AdaptMessageItemBinding.inflate(inflater, parent, false);
      binding.getClass();
      return binding;
   }

   public final BaseActivity getActivity() {
      return this.activity;
   }
}
