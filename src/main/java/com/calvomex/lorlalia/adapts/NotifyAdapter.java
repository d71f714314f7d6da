/*
 * Adapts a caller-owned list of NotificationBean to a ListView, one row per notification. Each row
 * shows the title, the brief and the issue date. The count, items and row ids are all read from
 * that list at call time.
 */
package com.calvomex.lorlalia.adapts;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.models.NotificationBean;

import java.util.List;

/** Rows of the notification list: title, brief and issue date of each notification. */
public class NotifyAdapter extends BaseAdapter {
    /**
     * The constructor keeps the caller's list reference. Edits the caller makes show up after
     * notifyDataSetChanged.
     */
    private final List<NotificationBean> notifications;

    public NotifyAdapter(List<NotificationBean> notifications) {
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public NotificationBean getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the notification's own id, not its position, so a click listener receives
        // that id.
        return notifications.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. A new row is inflated with attachToRoot false because
        // the ListView attaches it itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_old_notification, parent, false);
        // Multiplying by 1000L makes the seconds a long, so the millisecond value cannot overflow
        // int before DateFormat formats it as yyyy-MM-dd.
        NotificationBean n = getItem(position);
        ((TextView) row.findViewById(R.id.tv_notify_title)).setText(n.getTitle());
        ((TextView) row.findViewById(R.id.tv_notify_brief)).setText(n.getBrief());
        // issued_time is in epoch seconds
        ((TextView) row.findViewById(R.id.tv_notify_time))
                .setText(DateFormat.format("yyyy-MM-dd", n.getIssued_time() * 1000L));
        return row;
    }
}
